/*
 * Validator for applications and their component references, extending the generated
 * ComponentValidator. validateApplication and validateComponentReference store the application and
 * reference being validated in instance fields. The constraint methods then read these fields, so
 * they give meaningful results only when called during one of those validate calls. After a
 * reference is validated, its diagnostics are rendered into the reference's errors attribute. The
 * checks cover whether the referenced file exists in the application's project, name pattern and
 * uniqueness, at most one and at least one enabled configurator per file extension, and whether
 * each required feature is exported by exactly one other enabled component.
 */
package com.st.stellar.component.impl;

import com.st.stellar.component.API.ComponentAPI;
import com.st.stellar.component.API.Utils;
import com.st.stellar.component.Application;
import com.st.stellar.component.Component;
import com.st.stellar.component.ComponentPackage;
import com.st.stellar.component.ComponentReference;
import com.st.stellar.component.ComponentValidation;
import com.st.stellar.component.util.ComponentValidator;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EObjectValidator;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.CollectionLiterals;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;

@SuppressWarnings( "all")
public class MyComponentValidator extends ComponentValidator {
  /**
   * Shared instance; since the current application and reference are stored on it, each validate
   * call replaces the context that the constraint methods see.
   */
  public final static MyComponentValidator INSTANCE = new MyComponentValidator();
  
  /**
   * Set by validateApplication and validateComponentReference. validateuri_t_checkUri and
   * checkName treat null as nothing to check and return true.
   */
  private Application currentApplication = null;
  
  /**
   * Null until a reference has been validated. validateuri_t_checkEnable returns true while it is
   * null, whereas checkDuplicates and checkNoComponentEnabled call isEnabled on it and so need it
   * set.
   */
  private ComponentReference currentComponentRef = null;
  
  /**
   * These strings are passed as the diagnostic source; every diagnostic here uses numeric code 99.
   */
  private final static String ISSUE_CODE_PREFIX = "com.st.stellar.component.";
  
  private final static String WRONG_URI = (ISSUE_CODE_PREFIX + "wrongUri");
  
  private final static String WRONG_NAME = (ISSUE_CODE_PREFIX + "wrongName");
  
  private final static String ONE_OF_A_TYPE = (ISSUE_CODE_PREFIX + "oneOfAType");
  
  private final static String MISSING_FEATURE = (ISSUE_CODE_PREFIX + "missingfeature");
  
  /**
   * One or more letters first, then letters, digits, dots or underscores. For example "a1.x"
   * matches, while "1a.x" and "cfg/a.x" do not, because a digit cannot lead and '/' is not
   * allowed.
   */
  private static final Pattern REGEX_NAME = Pattern.compile("^[a-zA-Z]+[a-zA-Z0-9\\._]*$");
  
  @Override
  protected boolean validate_DataValueConforms(final EObject eObject, final EAttribute eAttribute, final DiagnosticChain diagnostics, final Map<Object, Object> context) {
    // Data-value conformance is handed over entirely to ComponentValidation instead of the
    // inherited check.
    return ComponentValidation.validate_DataValueConforms(eObject, eAttribute, diagnostics, context);
  }
  
  @Override
  public boolean validateApplication(final Application application, final DiagnosticChain diagnostics, final Map<Object, Object> context) {
    // Stored before the super call, because that call dispatches to the constraint methods that
    // read it.
    this.currentApplication = application;
    return super.validateApplication(application, diagnostics, context);
  }
  
  @Override
  public boolean validateComponentReference(final ComponentReference ref, final DiagnosticChain diagnostics, final Map<Object, Object> context) {
    // The cast requires every reference to be contained directly in an Application.
    this.currentApplication = ((Application) ref.eContainer());
    this.currentComponentRef = ref;
    final boolean res = super.validateComponentReference(ref, diagnostics, context);
    // When the chain is a BasicDiagnostic, any severity other than OK is rendered by
    // Utils.populateDiagnostics into the reference's errors; otherwise the errors are cleared to
    // an empty string.
    if (BasicDiagnostic.class.isInstance(diagnostics)) {
      BasicDiagnostic diag = ((BasicDiagnostic) diagnostics);
      String mess = "";
      if (diag.getSeverity() != Diagnostic.OK) {
        mess = Utils.populateDiagnostics(diag, 99);
      }
      ref.setErrors(mess);
    } else {
      ref.setErrors("");
    }
    return res;
  }
  
  @Override
  public boolean validateComponentReference_checkUri(final ComponentReference componentRef, final DiagnosticChain diagnostics, final Map<Object, Object> context) {
    
    // Get the root type
    final Application app = this.currentApplication;
    // Relies on currentApplication having been set and on its resource mapping to a workspace
    // file, whose project is the base for every referenced uri.
    IFile appFile = Utils.getFileFromResource(app.eResource().getURI());
    IProject project = appFile.getProject();
    boolean res = true;
    if (componentRef.isEnabled()) {
      // Check if we can find the required featured in the available configurators
      // References resolve relative to the application's project. Project "p" with uri "cfg/a.x"
      // gives platform resource "/p/cfg/a.x".
      String uriToValidateStr = "/" + project.getName() + "/" + componentRef.getUri();
      URI uriToValidate = URI.createPlatformResourceURI(uriToValidateStr, true);
      // A null result means the referenced component could not be obtained, and the reference is
      // then accepted without checking its features.
      final Component compToValidate = ((Component) ComponentAPI.getEObject(app, uriToValidate.appendFragment("")));
      if ((compToValidate == null)) {
        // can't verify with a non-existent reference 
        return true;
      }
      List<String> required_features = compToValidate.getRequiredFeatures();
      // Duplicates are removed so that each required feature is checked and reported once.
      for (final String feature : Utils.removeDuplicates(required_features)) {
        {
          // Collects the other enabled references whose components export this feature. An empty
          // set gives an "at least one" error and more than one gives an "only one" error. For
          // example, if both a.x and b.x are enabled and export "clk", the size is 2 and the check
          // fails.
          final HashSet<Component> configuratorsList = CollectionLiterals.<Component>newHashSet();
          final Functions.Function1<ComponentReference, Boolean> _function = (ComponentReference it) -> {
            return Boolean.valueOf(it.isEnabled());
          };
          for (final ComponentReference ref : IterableExtensions.<ComponentReference>filter(app.getComponents(), _function)) {
            // The reference under check is excluded by identity, so a component cannot satisfy its
            // own required feature.
            if (ref != componentRef) {
              URI refUri = URI.createPlatformResourceURI("/" + project.getName() + "/" + ref.getUri(), true);
              final Component comp = ((Component) ComponentAPI.getEObject(app, refUri.appendFragment("")));
              if ((comp != null)) {
                if (Utils.removeDuplicates(comp.getExportedFeatures()).contains(feature)) {
                  configuratorsList.add(comp);
                }
              }
            }
          }
          if (configuratorsList.isEmpty()) {
            if ((diagnostics != null)) {
              StringConcatenation _builder = new StringConcatenation();
              _builder.append("At least one configurator must export feature \'");
              _builder.append(feature);
              _builder.append("\'.");
              final String uriText = componentRef.getUri();
              // Both feature errors use the MISSING_FEATURE source and carry the reference's uri
              // as data.
              final BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.ERROR, 
                MISSING_FEATURE, 99, 
                _builder.toString(), new Object[] {uriText});
              diagnostics.add(diagnostic);
            }
            // The loop keeps going after a failure, so each unsatisfied feature adds its own
            // diagnostic.
            res = false;
          } else {
            if (configuratorsList.size() > 1) {
              if ((diagnostics != null)) {
                StringConcatenation _builder_1 = new StringConcatenation();
                _builder_1.append("Only one configurator must export feature \'");
                _builder_1.append(feature);
                _builder_1.append("\'.");
                final String uriText = componentRef.getUri();
                final BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.ERROR, 
                  MISSING_FEATURE, 99, 
                  _builder_1.toString(), new Object[] {uriText});
                diagnostics.add(diagnostic);
              }
              res = false;
            }
          }
        }
      }
    } else {
      res = true;
    }
    return res;
  }
  
  @Override
  public boolean validateuri_t_checkUri(final String nameToValidate, final DiagnosticChain diagnostics, final Map<Object, Object> context) {
    final Application app = this.currentApplication;
    if (app == null) {
    	return true;
    }
    // Three checks run in order (file exists, name, then one enabled per type). The first that
    // fails adds its diagnostic and the later ones are skipped.
    boolean res = this.checkUriExists(nameToValidate);
    if ((res == false)) {
      if ((diagnostics != null)) {
        final String valueLabel = EObjectValidator.getValueLabel(ComponentPackage.Literals.URI_T, nameToValidate, context);
        diagnostics.add(this.createDiagnostic(
          Diagnostic.ERROR,  MyComponentValidator.WRONG_URI, 99, "_UI_GenericConstraint_diagnostic", 
          new Object[] { "checkUriExists", valueLabel },
          new Object[] { nameToValidate }, context));
      }
      res = false;
    } else {
      res = this.checkName(nameToValidate);
      if ((res == false)) {
        if ((diagnostics != null)) {
          final String valueLabel = EObjectValidator.getValueLabel(ComponentPackage.Literals.URI_T, nameToValidate, context);
          diagnostics.add(this.createDiagnostic(
            Diagnostic.ERROR,  MyComponentValidator.WRONG_NAME, 99, "_UI_GenericConstraint_diagnostic", 
            new Object[] { "checkName", valueLabel },
            new Object[] { nameToValidate }, context));
        }
        res = false;
      } else {
        res = this.checkDuplicates(nameToValidate);
        if ((res == false)) {
        	if ((diagnostics != null)) {
            StringConcatenation _builder = new StringConcatenation();
            _builder.append("Only one configurator of type \'");
            // Shows the text after the first dot, so "lib.clock.x" is shown as "clock.x", while
            // checkDuplicates compares only the text after the last dot.
            _builder.append(nameToValidate.substring(nameToValidate.indexOf(".") + 1));
            _builder.append("\' must be enabled.");
            final BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.ERROR, 
              ONE_OF_A_TYPE, 99, 
              _builder.toString(), new Object[] {nameToValidate});
            diagnostics.add(diagnostic);
          }
          res = false;
        }
      }
    }
    return res;
  }
  
  @Override
  public boolean validateuri_t_checkEnable(final String uri, final DiagnosticChain diagnostics, final Map<Object, Object> context) {
    boolean result = false;
    {
      // The extension to group by is taken from currentComponentRef's uri.
      final ComponentReference componentRef = this.currentComponentRef;
      final Application app = this.currentApplication;
      if ((componentRef == null)) {
      	return true;
      }
      boolean res = true;
      final String uriExtension = MyComponentValidator.getExtension(componentRef.getUri());
      final Functions.Function1<ComponentReference, Boolean> _function = (ComponentReference it) -> {
        return Boolean.valueOf(Objects.equals(MyComponentValidator.getExtension(it.getUri()), uriExtension));
      };
      // The group includes the current reference. If no member is enabled, the error fires; for
      // example, with a.x and b.x both disabled the message names type 'x'. Uris without a dot
      // have a null extension and form one group through Objects.equals.
      List<ComponentReference> name_list = IterableExtensions.<ComponentReference>toList(IterableExtensions.<ComponentReference>filter(app.getComponents(), _function));
      final Functions.Function1<ComponentReference, Boolean> _function_1 = (ComponentReference it) -> {
        return Boolean.valueOf(it.isEnabled());
      };
      if (IterableExtensions.<ComponentReference>findFirst(name_list, _function_1) == null) {
        if ((diagnostics != null)) {
          StringConcatenation _builder = new StringConcatenation();
          _builder.append("At least one configurator of type \'");
          _builder.append(uriExtension);
          _builder.append("\' must be enabled.");
          final String refUri = componentRef.getUri();
          final BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.ERROR, 
            MISSING_FEATURE, 99, 
            _builder.toString(), new Object[] {refUri});
          diagnostics.add(diagnostic);
        }
        res = false;
      }
      result = res;
    }
    return result;
  }
 
  /**
   * Resolves uriStr against the application's project, so "cfg/a.x" in project "p" checks
   * "/p/cfg/a.x". When the application has no resource, the file is assumed to exist. Requires
   * currentApplication to be non-null.
   */
  public boolean checkUriExists(final String uriStr) {
    final IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
    final Resource resource = this.currentApplication.eResource();
    if (resource != null) {
      IProject project = Utils.getFileFromResource(resource.getURI()).getProject();
      final IFile f = workspaceRoot.getFile(new Path("/" + project.getName() + "/" + uriStr.toString()));
      return f.exists();
    }
    return true;
  }
  
  /**
   * True when the name matches REGEX_NAME and no other reference in the application has an equal
   * uri. A null application is also accepted.
   */
  public boolean checkName(final String nameToValidate) {
    boolean result = false;
    {
      final Application parent = this.currentApplication;
      if ((parent == null)) {
      	return true;
      }
      result = false;
      if (!MyComponentValidator.REGEX_NAME.matcher(nameToValidate).matches()) {
       return result;
      }
      final Functions.Function1<ComponentReference, Boolean> _function = (ComponentReference it) -> {
        // The current reference is excluded by identity so its own uri does not count as a clash.
        return Boolean.valueOf((it != this.currentComponentRef));
      };
      final Functions.Function1<ComponentReference, String> _function_1 = (ComponentReference it) -> {
        return it.getUri();
      };
      List<String> name_list = IterableExtensions.<String>toList(IterableExtensions.<ComponentReference, String>map(IterableExtensions.<ComponentReference>filter(parent.getComponents(), _function), _function_1));
      if ((name_list == null)) {
      	return true;
      }
      final Functions.Function1<String, Boolean> _function_2 = (String it) -> {
        return Boolean.valueOf(it.equals(nameToValidate));
      };
      // A count of zero other references with the same uri means the name is unique.
      result = IterableExtensions.size(IterableExtensions.<String>filter(name_list, _function_2)) < 1;
    }
    return result;
  }
  
  /**
   * False when the current reference is enabled and another enabled reference shares its
   * extension. For example, with a.x and b.x both enabled, each fails. A disabled current
   * reference always passes.
   */
  public boolean checkDuplicates(final String nameToValidate) {
    boolean result = false;
    {
      if (!this.currentComponentRef.isEnabled()) {
      	// no verification if the component is not enabled
      	return true;
      }
      final Application parent = this.currentApplication;
      if ((parent == null)) {
      	return true;
      }
      result = false;
      final Functions.Function1<ComponentReference, Boolean> _function = (ComponentReference it) -> {
        return Boolean.valueOf(((it != this.currentComponentRef) && it.isEnabled()));
      };
      final Functions.Function1<ComponentReference, String> _function_1 = (ComponentReference it) -> {
        return MyComponentValidator.getExtension(it.getUri());
      };
      List<String> name_list = IterableExtensions.<String>toList(IterableExtensions.<ComponentReference, String>map(IterableExtensions.<ComponentReference>filter(parent.getComponents(), _function), _function_1));
      if ((name_list == null)) {
      	return true;
      }
      final Functions.Function1<String, Boolean> _function_2 = (String it) -> {
        return Boolean.valueOf(Objects.equals(it, MyComponentValidator.getExtension(nameToValidate)));
      };
      result = IterableExtensions.size(IterableExtensions.<String>filter(name_list, _function_2)) < 1;
    }
    return result;
  }
  
  /**
   * Computes the same result as checkDuplicates: true only when no other enabled reference shares
   * the extension of nameToValidate.
   */
  public boolean checkNoComponentEnabled(final String nameToValidate) {
    boolean result = false;
    {
      if (!this.currentComponentRef.isEnabled()) {
      	// no verification if the component is not enabled
      	return true;
      }
      final Application parent = this.currentApplication;
      if ((parent == null)) {
        return true;
      }
      result = false;
      final Functions.Function1<ComponentReference, Boolean> _function = (ComponentReference it) -> {
        return Boolean.valueOf(((it != this.currentComponentRef) && it.isEnabled()));
      };
      final Functions.Function1<ComponentReference, String> _function_1 = (ComponentReference it) -> {
        return MyComponentValidator.getExtension(it.getUri());
      };
      List<String> name_list = IterableExtensions.<String>toList(IterableExtensions.<ComponentReference, String>map(IterableExtensions.<ComponentReference>filter(parent.getComponents(), _function), _function_1));
      if ((name_list == null)) {
      	return true;
      }
      final Functions.Function1<String, Boolean> _function_2 = (String it) -> {
        return Boolean.valueOf(Objects.equals(it, MyComponentValidator.getExtension(nameToValidate)));
      };
      result = IterableExtensions.size(IterableExtensions.<String>filter(name_list, _function_2)) < 1;
    }
    return result;
  }
  
  /**
   * Returns the text after the last dot, or null for a null uri or one with no dot. For example,
   * "a.b.x" gives "x" and "a." gives "".
   */
  public static String getExtension(final String uri) {
    if ((uri == null)) {
      return null;
    }
    int i = uri.lastIndexOf(".");
    if ((i == (-1))) {
      return null;
    }
    return uri.substring((i + 1));
  }
}
