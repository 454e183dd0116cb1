/*
 * Keeps, for each workspace project, an Application model read from or written to its appcfg file,
 * which lists the project's component configurator files with an enabled flag each. Static maps
 * cache the application per project, an enabled flag per configurator or exported-feature URI
 * string, and, per application resource path, the loaded configurators and objects. Resource add,
 * remove and change events are grouped by project and lead to refreshApplication, which syncs the
 * references with the files on disk and rebuilds the enabled flags. Attribute lookups find the
 * enabled configurator that exports a feature id and read a property by slash path, preferring an
 * editor's copy. A differing value can trigger a confirmation dialog on the UI thread that applies
 * the value through a SetCommand.
 */
package com.st.stellar.component.API;

import com.st.stellar.component.Application;
import com.st.stellar.component.Component;
import com.st.stellar.component.ComponentPackage;
import com.st.stellar.component.ComponentReference;
import com.st.stellar.component.DerivedAttributesNotifier;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.eclipse.core.internal.resources.ResourceException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.IResourceProxyVisitor;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.common.util.SegmentSequence;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.xbase.lib.CollectionLiterals;
import org.eclipse.xtext.xbase.lib.Exceptions;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.InputOutput;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.Pair;

public class ComponentAPI {
  private static Logger logger = LogManager.getLogger(Utils.class);

  /**
   * Created during class initialization by init(); the static methods reach the instance-held
   * editingDomains map through this field, and both refresh methods that rebuild enabled flags
   * synchronize on it.
   */
  private static ComponentAPI eInstance = ComponentAPI.init();

  /**
   * Enabled flag per URI string key, either a configurator file URI or an exported-feature URI
   * such as platform:/resource/demo/clock; every isEnabled variant treats a missing key as false.
   */
  private static EMap<String, Boolean> enabledConfigurators = new BasicEMap<String, Boolean>();

  private static final String PATH_SEPARATOR = "/";

  private static final String SEGMENT_SEPARATOR = "@";


  public static ComponentAPI getInstance() {
    return ComponentAPI.eInstance;
  }
  
  /**
   * Each call returns a fresh instance; only the one held in eInstance carries the editing domains
   * that the static methods read and write.
   */
  public static ComponentAPI init() {
    return new ComponentAPI();
  }
  
  /**
   * Every enable or disable path ends here; the EMap put returns the flag previously stored for
   * the key, or null when the key was new.
   */
  public static Boolean adaptEnabledConfigurator(final String uri, final boolean b) {
    return ComponentAPI.enabledConfigurators.put(uri, Boolean.valueOf(b));
  }
  
  /**
   * Builds the key from the project of the object's application file rather than from the object's
   * own URI, and returns false when there is no resource, no application, or no stored flag.
   */
  public static boolean isEnabled(final EObject obj, final String prefix) {
    boolean result = false;
    if (obj.eResource() == null) {
      return false;
    } else {
      final Application app = ComponentAPI.getApplication(obj.eResource());
      if (((app != null) && (app.eResource() != null))) {
        final IProject project = Utils.getFileFromResource(app.eResource().getURI()).getProject();
        final String projectName = project.getName();
        // key is "<project>/<prefix>"
        final String projectPrefix = (projectName + ComponentAPI.PATH_SEPARATOR);
        // With project demo and prefix clock the looked-up key is demo/clock.
        final String key = (projectPrefix + prefix);
        final Boolean enabled = ComponentAPI.enabledConfigurators.get(key);
        if ((enabled != null)) {
          return (enabled).booleanValue();
        }
        result = false;
      }
    }
    return result;
  }
  
  /**
   * The stack checks run first, so during EMF validation or a command's canExecute the answer is
   * false whatever the stored flag says.
   */
  public static boolean isEnabled(final EObject obj) {
    boolean result = false;
    if (ComponentAPI.isBeingValidated()) {
      return false;
    }
    if (ComponentAPI.isCommandBeingEvaluated()) {
      return false;
    }
    if (obj.eResource() == null) {
      return false;
    } else {
      // EcoreUtil.getURI of an object held in a resource carries a fragment, so the text before
      // '#' is the resource URI; platform:/resource/demo/a.comp#//x is looked up as
      // platform:/resource/demo/a.comp.
      final String uri = EcoreUtil.getURI(obj).toString();
      final int pos = uri.indexOf("#");
      final Boolean enabled = ComponentAPI.enabledConfigurators.get(uri.substring(0, pos));
      if ((enabled != null)) {
        return (enabled).booleanValue();
      }
      result = false;
    }
    return result;
  }
  
  /**
   * Strips a fragment only when '#' is found after position 0; a string without '#' is looked up
   * whole, so both configurator file URIs and feature URIs can be passed directly.
   */
  public static boolean isEnabled(final String uri) {
    boolean result = false;
    final int pos = uri.indexOf("#");
    final String uriRoot;
    if ((pos > 0)) {
      uriRoot = uri.substring(0, pos);
    } else {
      uriRoot = uri;
    }
    final Boolean enabled = ComponentAPI.enabledConfigurators.get(uriRoot);
    if ((enabled != null)) {
      return (enabled).booleanValue();
    }
    result = false;
    return result;
  }
  
  /**
   * Editing domains keyed by prefix, which getPrefix derives as the resource URI string of a root
   * object; held on the instance, so only eInstance's map is consulted.
   */
  private Map<String,EditingDomain> editingDomains = CollectionLiterals.<String, EditingDomain>newHashMap();
  
  /**
   * A null or empty prefix is logged as an error but the domain is still stored under it.
   */
  public static void addEditingDomain(final String nsPrefix, final EditingDomain domain) {
    if (((nsPrefix == null) || nsPrefix.isEmpty())) {
      StringConcatenation _builder = new StringConcatenation();
      _builder.append("cannot add editing domain for: \'");
      _builder.append(nsPrefix, "");
      _builder.append("\' ");
      ComponentAPI.logger.error(_builder);
    }
    ComponentAPI.eInstance.editingDomains.put(nsPrefix, domain);
  }
  
  /**
   * Stores null instead of dropping the key, so later lookups by this prefix find no domain and
   * the read paths fall back to the objects they were given.
   */
  public static void removeEditingDomain(final String nsPrefix) {
    if (((nsPrefix == null) || nsPrefix.isEmpty())) {
      StringConcatenation _builder = new StringConcatenation();
      _builder.append("cannot remove editing domain for: \'");
      _builder.append(nsPrefix, "");
      _builder.append("\' ");
      ComponentAPI.logger.error(_builder);
    }
    ComponentAPI.eInstance.editingDomains.put(nsPrefix, null);
  }
  
  public static EditingDomain getEditingDomain(final String nsPrefix) {
    if (((nsPrefix == null) || nsPrefix.isEmpty())) {
      StringConcatenation _builder = new StringConcatenation();
      _builder.append("cannot remove editing domain for: \'");
      _builder.append(nsPrefix, "");
      _builder.append("\' ");
      ComponentAPI.logger.error(_builder);
    }
    return ComponentAPI.eInstance.editingDomains.get(nsPrefix);
  }
  
  /**
   * Cache of the Application per project; filled by getApplication and createApplication, and
   * evicted and refilled by refreshApplication(IProject, boolean).
   */
  private static EMap<IProject,Application> applications = new BasicEMap<IProject, Application>();
  
  /**
   * Returns the cached application of the resource's project, or on a miss loads it from the
   * project's appcfg file, or creates and saves a new one, then caches it and rebuilds its enabled
   * flags.
   */
  public static Application getApplication(final Resource r) {
    final Level level;
    if (Utils.getDebugOption()) {
      level = Level.DEBUG;
    } else {
      level = Level.INFO;
    }
    // The level is reapplied on every call, so a change of the debug option takes effect at the
    // next lookup.
    ComponentAPI.logger.setLevel(level);
    if ((r == null)) {
      return null;
    }
    final IFile ifile = Utils.getFileFromResource(r.getURI());
    final IProject project = ifile.getProject();
    Application application = ComponentAPI.applications.get(project);
    if ((application == null)) {
      application = ComponentAPI.getApplicationFromFile(project);
      if ((application == null)) {
        // Reached only when the project has no loadable appcfg file, so a missing file is written
        // to disk here.
        application = ComponentAPI.createApplication(r);
      }
      ComponentAPI.applications.put(project, application);
      // Runs only on a cache miss; a cached application keeps the enabled flags it had.
      ComponentAPI.refreshApplication(application);
    }
    return application;
  }
  
  private static Application getApplicationFromFile(final IProject project) {
    // Returns null when the project has no appcfg file, or when the object loaded under fragment
    // application is not an Application.
    List<IFile> applications = Utils.findFilesWithExtension(project, "appcfg");
    if (applications.size() == 0) {
      return null;
    }
    if (applications.size() > 1) {
      // With several appcfg files the error is logged and the first one found is still used.
      ComponentAPI.logger.error("Must have only one appcfg file inside a project");
    }
    final IFile appliFile = applications.get(0);
    final IPath path = appliFile.getFullPath();
    final URI loadUri = URI.createPlatformResourceURI(path.toString(), true);
    final EObject a = ComponentAPI.getEObject(loadUri.appendFragment("application"));
    if (Application.class.isInstance(a)) {
      return Application.class.cast(a);
    }
    return null;
  }
  
  /**
   * Creates application.appcfg at the project root, with one enabled reference per configurator
   * file matching the suffix of r's file name, registers each configurator and its features, saves
   * the file as UTF-8 and caches the new application.
   */
  public static Application createApplication(final Resource r) {
    try {
      final ResourceSetImpl resourceSet = new ResourceSetImpl();
      final IFile ifile = Utils.getFileFromResource(r.getURI());
      final IProject project = ifile.getProject();
      final IFile appFile = project.getFile(new Path("application.appcfg"));
      final URI fileURI = URI.createPlatformResourceURI(appFile.getFullPath().toString(), true);
      final Resource resource = resourceSet.createResource(fileURI);
      final Application app = ComponentPackage.eINSTANCE.getComponentFactory().createApplication();
      app.setName("application");
      final String fileName = r.getURI().lastSegment();
      // The suffix is everything after the first dot of the file name, so board.cfg.comp gives
      // cfg.comp and application.appcfg gives appcfg.
      final String suffix = fileName.substring(fileName.indexOf(".") + 1);
      final Collection<URI> configurators = ComponentAPI.getConfigurators(r, appFile, suffix);
      // Each c is the relative file URI of a project-relative path, so toFileString gives back
      // that path, such as models/a.comp, which is what the reference stores and what later
      // lookups prefix with /project/.
      for (final URI c : configurators) {
        {
          final ComponentReference ref = ComponentPackage.eINSTANCE.getComponentFactory().createComponentReference();
          ref.setUri(c.toFileString());
          final String name = (IPath.SEPARATOR + project.getName() + IPath.SEPARATOR + c);
          final URI objectUri = URI.createPlatformResourceURI(name, true);
          // Loaded without the per-application cache. When the empty fragment resolves to nothing,
          // loadEObject falls back to the resource's first root if that is a Component.
          // Class.cast throws ClassCastException for a loaded object that is not a Component.
          final Component component = Component.class.cast(ComponentAPI.getEObject(objectUri.appendFragment("")));
          // The configurator is registered under the path of the new appcfg resource URI, the same
          // key refreshApplication and getConfigurator compute later from app.eResource().
          ComponentAPI.addConfiguratorToApplication(resource.getURI().path(), component);
          ref.setEnabled(true);
          app.getComponents().add(ref);
          ComponentAPI.adaptEnabledConfigurator(objectUri.toString(), true);
        }
      }
      if ((app != null)) {
        resource.getContents().add(app);
      }
      final HashMap<Object, Object> options = new HashMap<Object, Object>();
      options.put(XMLResource.OPTION_ENCODING, "UTF-8");
      // A save failure wrapped as Resource.IOWrappedException is printed and the application is
      // still cached and returned; any other failure propagates.
      try {
        resource.save(options);
      } catch (final Throwable _t) {
        if (_t instanceof Resource.IOWrappedException) {
          final Resource.IOWrappedException e = (Resource.IOWrappedException)_t;
          e.printStackTrace();
        } else {
          throw Exceptions.sneakyThrow(_t);
        }
      }
      ComponentAPI.applications.put(project, app);
      return app;
    } catch (Throwable _e) {
      throw Exceptions.sneakyThrow(_e);
    }
  }
  
  /**
   * Rebuilds the enabled flags of one application: drops every flag under the project's platform
   * URI prefix and then re-applies each reference's own flag through setEnabledConfigurator.
   */
  public static void refreshApplication(final Application application) {
    synchronized (ComponentAPI.eInstance) {
      {
        final IFile appFile = Utils.getFileFromResource(application.eResource().getURI());
        final IProject project = appFile.getProject();
        final String appUri = application.eResource().getURI().path();
        // The per-application configurator map is created on first use so the removeKey calls
        // below always have a target.
        EMap<String, Component> componentsUri = ComponentAPI.applicationConfigurators.get(appUri);
        if ((componentsUri == null)) {
          componentsUri = new BasicEMap<String, Component>();
          ComponentAPI.applicationConfigurators.put(appUri, componentsUri);
        }
        // Keys are copied into a separate list first because entries are removed from
        // enabledConfigurators while looping.
        final List<String> enabledKeys = Collections.<String>unmodifiableList(IterableExtensions.<String>toList(ComponentAPI.enabledConfigurators.keySet()));
        for (final String en : enabledKeys) {
          final String name = (IPath.SEPARATOR + project.getName() + IPath.SEPARATOR);
          final URI projectUri = URI.createPlatformResourceURI(name, true);
          // For project demo the prefix is platform:/resource/demo/, so every configurator and
          // feature flag of that project is dropped, both from the flags and from this
          // application's configurator map.
          if (en.startsWith(projectUri.toString())) {
            ComponentAPI.enabledConfigurators.removeKey(en);
            componentsUri.removeKey(en);
          }
        }
        final EList<ComponentReference> components = application.getComponents();
        for (final ComponentReference ref : components) {
          final String name = (IPath.SEPARATOR + project.getName() + IPath.SEPARATOR + ref.getUri());
          final URI objectUri = URI.createPlatformResourceURI(name, true);
          ComponentAPI.setEnabledConfigurator(application, objectUri.toString(), ref.isEnabled());
        }
      }
    }
  }
  
  /**
   * Clears the configurator caches of every application, not only this one, then rescans r's
   * project, creating an appcfg file if it has none; always returns null.
   */
  public static Object refreshApplication(final Resource r) {
    if ((r == null)) {
      return null;
    }
    final IFile ifile = Utils.getFileFromResource(r.getURI());
    final IProject project = ifile.getProject();
    ComponentAPI.applicationConfigurators.clear();
    ComponentAPI.refreshApplication(project);
    return null;
  }
  
  public static void refreshApplication(final IProject project) {
    ComponentAPI.refreshApplication(project, true);
  }
  
  /**
   * Syncs the project's appcfg model with the files on disk: adds enabled references for new
   * configurator files, removes references to files that no longer exist, saves when anything
   * changed, re-caches the application and rebuilds the enabled flags.
   */
  public static void refreshApplication(final IProject project, final boolean createIfNeeded) {
    try {
      final List<IFile> applicationList = Utils.findFilesWithExtension(project, "appcfg");
      Application application = null;
      if (applicationList.size() == 0) {
        if ((!createIfNeeded)) {
          // Without createIfNeeded a project lacking an appcfg file is left untouched.
          return;
        }
        final ResourceSetImpl resourceSet = new ResourceSetImpl();
        final Map<String, Object> factoryMap = resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap();
        // The wildcard maps every file extension to XMI, and registering the package lets
        // component files load without a global registry.
        factoryMap.put("*", new XMIResourceFactoryImpl());
        resourceSet.getPackageRegistry().put(ComponentPackage.eNS_URI, ComponentPackage.eINSTANCE);
        final String appPath = (IPath.SEPARATOR + project.getName() + "/application.appcfg");
        final Resource r = resourceSet.createResource(URI.createPlatformResourceURI(appPath, true));
        // createApplication only reads the URI of r, so r need not exist on disk; it writes the
        // file itself.
        application = ComponentAPI.createApplication(r);
        if ((application == null)) {
          return;
        }
      } else {
        if (applicationList.size() > 1) {
          ComponentAPI.logger.error("Must have only one appcfg file inside a project");
          // Unlike getApplicationFromFile, several appcfg files make this refresh stop without
          // changing anything.
          return;
        }
        final IFile appliFile = applicationList.get(0);
        final IPath path = appliFile.getFullPath();
        final URI loadUri = URI.createPlatformResourceURI(path.toString(), true);
        final EObject a = ComponentAPI.getEObject(loadUri.appendFragment("application"));
        if (Application.class.isInstance(a)) {
          application = Application.class.cast(a);
        }
      }
      if ((application == null)) {
        return;
      }
      final Resource appResource = application.eResource();
      final IFile appFile = project.getFile(new Path("application.appcfg"));
      boolean toBeSaved = false;
      // With no suffix the visitor keeps every file, so each project file whose first root is a
      // Component marked as part of the application model is returned.
      final Collection<URI> configurators = ComponentAPI.getConfigurators(appResource, appFile);
      for (final URI c : configurators) {
        {
          final Functions.Function1<ComponentReference, Boolean> _function = (ComponentReference it) -> {
            return Boolean.valueOf(it.getUri().equals(c.toFileString()));
          };
          final ComponentReference old = IterableExtensions.<ComponentReference>findFirst(application.getComponents(), _function);
          if ((old == null)) {
            final ComponentReference ref = ComponentPackage.eINSTANCE.getComponentFactory().createComponentReference();
            ref.setUri(c.toFileString());
            ref.setEnabled(true);
            application.getComponents().add(ref);
            final String name = (IPath.SEPARATOR + project.getName() + IPath.SEPARATOR + c);
            final URI objectUri = URI.createPlatformResourceURI(name, true);
            ComponentAPI.setEnabledConfigurator(application, objectUri.toString(), true);
            toBeSaved = true;
          }
        }
      }
      final ArrayList<ComponentReference> toBeRemoved = CollectionLiterals.<ComponentReference>newArrayList();
      // A reference whose file is missing under /project/ is collected and removed after this
      // loop, since removing during iteration over the same list would break it.
      for (final ComponentReference comp : application.getComponents()) {
        if (!ComponentAPI.checkUriExists(project, comp.getUri())) {
          toBeRemoved.add(comp);
          toBeSaved = true;
        }
      }
      final int count = toBeRemoved.size();
      final int originalSize = application.getComponents().size();
      for (final ComponentReference removed : toBeRemoved) {
        {
          final boolean isRemoved = application.getComponents().remove(removed);
          if (!isRemoved) {
            StringConcatenation _builder = new StringConcatenation();
            _builder.append("Cannot remove ");
            _builder.append(removed.getUri());
            _builder.append(" from project ");
            _builder.append(project.getName());
            InputOutput.<String>println(_builder.toString());
          }
        }
      }
      // With 5 references and 2 collected, the list must hold 3 afterwards, as 3 + 2 == 5;
      // otherwise Assert.isTrue throws.
      final boolean sizesMatch = ((application.getComponents().size() + count) == originalSize);
      StringConcatenation _builder_1 = new StringConcatenation();
      _builder_1.append("Expecting ");
      _builder_1.append(originalSize);
      _builder_1.append(" == ");
      _builder_1.append(application.getComponents().size());
      _builder_1.append(" + ");
      _builder_1.append(count);
      Assert.isTrue(sizesMatch, _builder_1.toString());
      if (toBeSaved) {
        // The stale cache entry is dropped before the save is queued and is put back below once
        // the refresh finishes.
        ComponentAPI.applications.remove(project);
        final Display display = Display.getDefault();
        final Runnable _function_1 = new Runnable() {
          public void run() {
            try {
              final HashMap<Object, Object> options = new HashMap<Object, Object>();
              options.put(XMLResource.OPTION_ENCODING, "UTF-8");
              appResource.save(options);
            } catch (Throwable _e) {
              throw Exceptions.sneakyThrow(_e);
            }
          }
        };
        // The save is queued to the display thread, and refreshLocal runs right after queuing,
        // without waiting for it.
        display.asyncExec(_function_1);
        project.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
      }
      ComponentAPI.applications.put(project, application);
      ComponentAPI.refreshEnabledConfigurators(application);
    } catch (Throwable _e) {
      throw Exceptions.sneakyThrow(_e);
    }
  }
  
  /**
   * Handles a batch of deleted resources: per accessible project it records how many configurator
   * keys its application had, clears the shared caches, and refreshes each project that still has
   * keys left after the removed files are counted.
   */
  public static void removeResources(final Set<IResource> toBeRemoved) {
    try {
      final HashMap<IProject, Integer> applications = new HashMap<IProject, Integer>();
      final HashMap<IProject, Set<IResource>> resources = new HashMap<IProject, Set<IResource>>();
      final Functions.Function1<IResource, String> _function = (IResource it) -> {
        return it.getName();
      };
      final String joined = IterableExtensions.join(IterableExtensions.<IResource, String>map(toBeRemoved, _function), ",");
      ComponentAPI.logger.debug("Remove: " + joined);
      for (final IResource r : toBeRemoved) {
        {
          final IProject project = r.getProject();
          int size = 0;
          if (((project != null) && project.isAccessible())) {
            // Sizes are read before the caches are cleared below; each application key containing
            // the project name overwrites the recorded size, so the last match wins.
            for (final String a : ComponentAPI.applicationConfigurators.keySet()) {
              if (a.contains(project.getName())) {
                size = ComponentAPI.applicationConfigurators.get(a).keySet().size();
                applications.put(project, Integer.valueOf(size));
              }
            }
            Set<IResource> projectResources = resources.get(project);
            if ((projectResources == null)) {
              projectResources = new HashSet<IResource>();
              resources.put(project, projectResources);
            }
            projectResources.add(r);
          }
        }
      }
      // All applications lose their configurator and object caches here, not only those of the
      // touched projects.
      DerivedAttributesNotifier.clearExternalAttributes();
      ComponentAPI.applicationConfigurators.clear();
      ComponentAPI.applicationEObjects.clear();
      for (final IProject p : resources.keySet()) {
        {
          final Integer size;
          if (applications.get(p) != null) {
            size = applications.get(p);
          } else {
            size = Integer.valueOf(0);
          }
          int nbRemovedFiles = 0;
          boolean appliRemoved = false;
          final Set<IResource> projectResources = resources.get(p);
          for (final IResource r : projectResources) {
            {
              final String workspaceRelativePath = r.getFullPath().toString();
              final URI emfUri = URI.createPlatformResourceURI(workspaceRelativePath, true);
              StringConcatenation _builder = new StringConcatenation();
              _builder.append("Remove resource ");
              _builder.append(emfUri);
              ComponentAPI.logger.debug(_builder);
              // Deleting the appcfg file sets createIfNeeded for the refresh, so a new one is
              // generated.
              if (workspaceRelativePath.contains("application.appcfg")) {
                appliRemoved = true;
              }
              nbRemovedFiles++;
            }
          }
          // With 4 recorded keys and 1 removed file, 4 - 1 = 3 > 0 and the project is refreshed; a
          // project with no recorded size counts as 0 and is never refreshed.
          if (((size).intValue() - nbRemovedFiles) > 0) {
            ComponentAPI.refreshApplication(p, appliRemoved);
          }
        }
      }
    } catch (final Throwable _t) {
      if (_t instanceof ResourceException) {
        final ResourceException re = (ResourceException)_t;
        ComponentAPI.logger.error(re.getMessage());
      } else {
        throw Exceptions.sneakyThrow(_t);
      }
    }
  }
  
  /**
   * Collects every file in the visited tree; returning true lets the visit descend into folders.
   */
  public static class ProjectListVisitor implements IResourceProxyVisitor {
    private List<IResource> list;
    
    public ProjectListVisitor(final List<IResource> list) {
      this.list = list;
    }
    
    @Override
    public boolean visit(final IResourceProxy proxy) throws CoreException {
      if (proxy.getType() == IResource.FILE) {
        this.list.add(proxy.requestResource());
      }
      return true;
    }
  }
  
  /**
   * A CoreException during the visit is logged and the number of files found so far is returned.
   */
  public static int projectNbFiles(final IProject project) {
    final ArrayList<IResource> files = new ArrayList<IResource>();
    final ComponentAPI.ProjectListVisitor visitor = new ComponentAPI.ProjectListVisitor(files);
    try {
      project.accept(visitor, IResource.NONE);
    } catch (final Throwable _t) {
      if (_t instanceof CoreException) {
        final CoreException e = (CoreException)_t;
        ComponentAPI.logger.error(e.getMessage());
      } else {
        throw Exceptions.sneakyThrow(_t);
      }
    }
    return files.size();
  }
  
  /**
   * Prints the derived-attribute caches and each enabled flag with tab indentation, and returns
   * the indent depth reached, which is 2.
   */
  private static int displayCaches() {
    DerivedAttributesNotifier.displayCaches();
    int indent = 1;
    System.out.println("\t".repeat(indent) + "Configurators");
    indent++;
    for (final String cfg : ComponentAPI.enabledConfigurators.keySet()) {
      final Boolean externalAttrs = ComponentAPI.enabledConfigurators.get(cfg);
      System.out.println("\t".repeat(indent) + cfg + " -> " + externalAttrs.toString());
    }
    return indent;
  }
  
  /**
   * Groups added resources by accessible project, logs them, and refreshes each project once,
   * creating its appcfg file if missing.
   */
  public static void addResources(final Set<IResource> toBeAdded) {
    final HashMap<IProject, Set<IResource>> resources = new HashMap<IProject, Set<IResource>>();
    final Functions.Function1<IResource, String> _function = (IResource it) -> {
      return it.getName();
    };
    final String joined = IterableExtensions.join(IterableExtensions.<IResource, String>map(toBeAdded, _function), ",");
    ComponentAPI.logger.debug("Add: " + joined);
    for (final IResource r : toBeAdded) {
      {
        final IProject project = r.getProject();
        if (((project != null) && project.isAccessible())) {
          Set<IResource> projectResources = resources.get(project);
          if ((projectResources == null)) {
            projectResources = new HashSet<IResource>();
            resources.put(project, projectResources);
          }
          projectResources.add(r);
        }
      }
    }
    for (final IProject p : resources.keySet()) {
      {
        final Set<IResource> resourcesOfProject = resources.get(p);
        for (final IResource r : resourcesOfProject) {
          {
            final String workspaceRelativePath = r.getFullPath().toString();
            final URI emfUri = URI.createPlatformResourceURI(workspaceRelativePath, true);
            StringConcatenation _builder = new StringConcatenation();
            _builder.append("Add resource ");
            _builder.append(emfUri);
            ComponentAPI.logger.debug(_builder);
          }
        }
        ComponentAPI.refreshApplication(p, true);
      }
    }
  }
  
  /**
   * Groups changed resources by accessible project; for each project it reloads the application
   * from its appcfg file, refreshes its external dependencies and then refreshes the project
   * without creating an appcfg file.
   */
  public static void changeResources(final Set<IResource> toBeChanged) {
    final HashMap<IProject, Set<IResource>> resources = new HashMap<IProject, Set<IResource>>();
    final Functions.Function1<IResource, String> _function = (IResource it) -> {
      return it.getName();
    };
    final String joined = IterableExtensions.join(IterableExtensions.<IResource, String>map(toBeChanged, _function), ",");
    ComponentAPI.logger.debug("Change: " + joined);
    for (final IResource r : toBeChanged) {
      {
        final IProject project = r.getProject();
        if (((project != null) && project.isAccessible())) {
          Set<IResource> projectResources = resources.get(project);
          if ((projectResources == null)) {
            projectResources = new HashSet<IResource>();
            resources.put(project, projectResources);
          }
          projectResources.add(r);
        }
      }
    }
    final ResourceSetImpl resourceSet = new ResourceSetImpl();
    for (final IProject p : resources.keySet()) {
      {
        final Application app = ComponentAPI.getApplicationFromFile(p);
        final Set<IResource> resourcesOfProject = resources.get(p);
        for (final IResource r : resourcesOfProject) {
          {
            final String workspaceRelativePath = r.getFullPath().toString();
            final URI emfUri = URI.createPlatformResourceURI(workspaceRelativePath, true);
            try {
              // Load-on-demand is false, so this only finds a resource already present in this
              // local set and never reads from disk.
              final Resource resource = resourceSet.getResource(emfUri, false);
              if ((resource != null)) {
                StringConcatenation _builder = new StringConcatenation();
                _builder.append("Change resource ");
                _builder.append(emfUri);
                ComponentAPI.logger.debug(_builder);
              }
            } catch (final Throwable _t) {
              if (_t instanceof ResourceException) {
              } else {
                throw Exceptions.sneakyThrow(_t);
              }
            }
          }
        }
        // app may be null when the project has no appcfg file; refreshExternalDependencies then
        // returns at once.
        ComponentAPI.refreshExternalDependencies(app);
        ComponentAPI.refreshApplication(p, false);
      }
    }
  }
  
  /**
   * True when /project/uriStr names an existing workspace file; the path is built by
   * concatenation, so uriStr must be project-relative without a leading slash.
   */
  public static boolean checkUriExists(final IProject project, final String uriStr) {
    final IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
    final String fullPath = (IPath.SEPARATOR + project.getName() + IPath.SEPARATOR + uriStr.toString());
    final IFile f = workspaceRoot.getFile(new Path(fullPath));
    return f.exists();
  }
  
  /**
   * Application resource URI path to a map whose keys are configurator URI strings,
   * /project/feature strings or configurator resource URI strings, all pointing to the Component
   * that provides them.
   */
  private static EMap<String,EMap<String,Component>> applicationConfigurators = new BasicEMap<String, EMap<String, Component>>();
  
  /**
   * Application resource URI path to the objects loaded for it, keyed by the object URI string;
   * lets repeated lookups reuse one loaded instance.
   */
  private static EMap<String,EMap<String,EObject>> applicationEObjects = new BasicEMap<String, EMap<String, EObject>>();
  
  public static Component getConfigurator(final EObject object, final String confId) {
    final Application application = ComponentAPI.getApplication(object.eResource());
    if ((application != null)) {
      return ComponentAPI.getConfigurator(application, confId);
    }
    return null;
  }
  
  /**
   * Walks the application's references in order, loading and registering each enabled configurator
   * until one exports compId, and returns that one; otherwise returns whatever the per-application
   * map holds under compId, or null.
   */
  public static Component getConfigurator(final Application app, final String compId) {
    if ((app == null)) {
      return null;
    }
    if (app.eResource() == null) {
      return null;
    }
    final String appUri = app.eResource().getURI().path();
    EMap<String, Component> configuratorsUri = ComponentAPI.applicationConfigurators.get(appUri);
    if ((configuratorsUri == null)) {
      configuratorsUri = new BasicEMap<String, Component>();
      ComponentAPI.applicationConfigurators.put(appUri, configuratorsUri);
    }
    final IFile appFile = Utils.getFileFromResource(app.eResource().getURI());
    final IProject project = appFile.getProject();
    final EList<ComponentReference> configurators = app.getComponents();
    Component found = null;
    for (final ComponentReference c : configurators) {
      if ((found == null)) {
        {
          final String name = (IPath.SEPARATOR + project.getName() + IPath.SEPARATOR + c.getUri());
          final URI objectUri = URI.createPlatformResourceURI(name, true);
          // The enabled check uses the same platform URI string that refreshEnabledConfigurators
          // stores, so a disabled reference is skipped without being loaded.
          if (ComponentAPI.isEnabled(objectUri.toString())) {
            EObject comp = configuratorsUri.get(objectUri.toString());
            if ((comp == null)) {
              comp = ComponentAPI.getEObject(app, objectUri.appendFragment(""));
              // A loaded object that is not a Component fails this cast; a null result is stored
              // as null and the isInstance check below skips it.
              configuratorsUri.put(objectUri.toString(), ((Component) comp));
            }
            if (Component.class.isInstance(comp)) {
              final Component ccomp = Component.class.cast(comp);
              ComponentAPI.addConfiguratorToApplication(appUri, ccomp);
              // exportedFeatures holds plain ids, so compId clock matches a configurator listing
              // clock, while the fallback below can also match a URI key.
              if (ccomp.getExportedFeatures().contains(compId)) {
                found = ccomp;
              }
            }
          }
        }
      }
    }
    if ((found != null)) {
      return found;
    }
    return configuratorsUri.get(compId);
  }
  
  /**
   * Registers a configurator under /project/feature for each distinct exported feature, plus under
   * its resource URI string, in the map of appUri; the project comes from the configurator's own
   * file.
   */
  public static Component addConfiguratorToApplication(final String appUri, final Component app) {
    final IFile appFile = Utils.getFileFromResource(app.eResource().getURI());
    final IProject project = appFile.getProject();
    final String projectPath = (IPath.SEPARATOR + project.getName() + IPath.SEPARATOR);
    EMap<String, Component> appConfigurators = ComponentAPI.applicationConfigurators.get(appUri);
    if ((appConfigurators == null)) {
      appConfigurators = new BasicEMap<String, Component>();
      ComponentAPI.applicationConfigurators.put(appUri, appConfigurators);
    }
    final List<String> features = Utils.removeDuplicates(app.getExportedFeatures());
    for (final String f : features) {
      appConfigurators.put((projectPath + f), app);
    }
    // Returns the Component previously stored under the resource URI key, or null if there was
    // none.
    return appConfigurators.put(app.eResource().getURI().toString(), app);
  }
  
  /**
   * Loads without caching, so each call yields a new instance from its own resource set.
   */
  public static EObject getEObject(final URI eObjectURI) {
    return ComponentAPI.getInstance().loadEObject(eObjectURI);
  }
  
  /**
   * Cached per application: the first load for a URI is kept and returned to later calls, so
   * callers share one instance until the cache is cleared.
   */
  public static EObject getEObject(final Application app, final URI eObjectURI) {
    final String appUri = app.eResource().getURI().path();
    EMap<String, EObject> eobjectsUri = ComponentAPI.applicationEObjects.get(appUri);
    if ((eobjectsUri == null)) {
      eobjectsUri = new BasicEMap<String, EObject>();
      ComponentAPI.applicationEObjects.put(appUri, eobjectsUri);
    }
    EObject o = eobjectsUri.get(eObjectURI.toString());
    // A null result is stored but still counts as a miss, so the next call tries to load again.
    if ((o == null)) {
      o = ComponentAPI.getInstance().loadEObject(eObjectURI);
      eobjectsUri.put(eObjectURI.toString(), o);
    }
    return o;
  }
  
  /**
   * Loads the resource into a new resource set and returns the object at the URI's fragment, or
   * else the first root when it is a Component; ResourceException and WrappedException are
   * swallowed and give null.
   */
  private EObject loadEObject(final URI eObjectURI) {
    try {
      final ResourceSet resourceSet = new ResourceSetImpl();
      final Map<String, Object> factoryMap = resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap();
      factoryMap.put("*", new XMIResourceFactoryImpl());
      resourceSet.getPackageRegistry().put(ComponentPackage.eNS_URI, ComponentPackage.eINSTANCE);
      try {
        try {
          // The resource is loaded first so the fallback below can inspect its roots when the
          // fragment finds nothing.
          final Resource resource = resourceSet.getResource(eObjectURI.trimFragment(), true);
          final EObject eObject = resourceSet.getEObject(eObjectURI, true);
          if ((eObject != null)) {
            return eObject;
          }
          if ((resource == null)) {
            return null;
          }
          // fall back to the first root object when it is a Component
          InputOutput.<String>println(("load: " + eObjectURI));
          resource.load(resourceSet.getLoadOptions());
          final EList<EObject> contents = resource.getContents();
          if (!contents.isEmpty()) {
            final EObject comp = contents.get(0);
            if (Component.class.isInstance(comp)) {
              return comp;
            }
          }
        } catch (final Throwable _t) {
          if (_t instanceof ResourceException) {
          } else {
            throw Exceptions.sneakyThrow(_t);
          }
        }
      } catch (final Throwable _t_1) {
        if (_t_1 instanceof WrappedException) {
        } else {
          throw Exceptions.sneakyThrow(_t_1);
        }
      }
    } catch (Throwable _e) {
      throw Exceptions.sneakyThrow(_e);
    }
    return null;
  }
  
  /**
   * Returns the copy of root held by the editing domain registered for root's resource, loading it
   * into that domain's set if needed; null when no domain is registered.
   */
  public static Component getConfiguratorProperty(final Component root) {
    if ((root == null)) {
      return null;
    }
    final EditingDomain editingDomain = ComponentAPI.getInstance().editingDomains.get(ComponentAPI.getPrefix(root));
    if ((editingDomain != null)) {
      final URI rootUri = EcoreUtil.getURI(root);
      return ((Component) ComponentAPI.getEObjectFromEditingDomain(editingDomain, rootUri));
    } else {
      return null;
    }
  }
  
  /**
   * Same lookup as getConfiguratorProperty, returning the Application copy from the registered
   * editing domain, or null without one.
   */
  public static Application getEditedApplication(final Application root) {
    if ((root == null)) {
      return null;
    }
    final EditingDomain editingDomain = ComponentAPI.getInstance().editingDomains.get(ComponentAPI.getPrefix(root));
    if ((editingDomain != null)) {
      final URI rootUri = EcoreUtil.getURI(root);
      return ((Application) ComponentAPI.getEObjectFromEditingDomain(editingDomain, rootUri));
    } else {
      return null;
    }
  }
  
  /**
   * Reads a property of root by a slash path whose leading segments name nested features; values
   * come from the editing domain's copy when one is registered, and the result pairs a root with
   * the value, or is null when a plain name is unknown.
   */
  public static Pair<Component, Object> getPropertyValueFromPath(final Component root, final String path) {
    Component newRoot = root;
    final boolean hasSlash = path.contains(ComponentAPI.PATH_SEPARATOR);
    if (hasSlash) {
      Object result = null;
      final String[] pathSegments = SegmentSequence.create(ComponentAPI.PATH_SEPARATOR, path).segments();
      // build the "@a/@b" fragment of the group holding the property
      String groupSegment = "";
      // For path a/b/c the loop builds the fragment @a/@b and propName becomes c.
      for (int i = 0; (i < (pathSegments.length - 1)); i++) {
        final String seg = (ComponentAPI.SEGMENT_SEPARATOR + pathSegments[i]);
        if (groupSegment.length() > 0) {
          groupSegment += "/" + seg;
        } else {
          groupSegment += seg;
        }
      }
      final String propName = pathSegments[pathSegments.length - 1];
      try {
        // EcoreUtil.getEObject resolves each @name segment as a feature of the previous object; a
        // segment it cannot resolve raises the IllegalArgumentException caught below, leaving
        // result null.
        EObject group = EcoreUtil.getEObject(newRoot, groupSegment);
        final EStructuralFeature property = group.eClass().getEStructuralFeature(propName);
        if ((property != null)) {
          result = group.eGet(property);
          // The value is read again from the domain's copy of the group so unsaved edits in an
          // open editor are returned.
          final EditingDomain editingDomain = ComponentAPI.getInstance().editingDomains.get(ComponentAPI.getPrefix(root));
          if ((editingDomain != null)) {
            group = ComponentAPI.getEObjectFromEditingDomain(editingDomain, EcoreUtil.getURI(group));
            result = group.eGet(property);
          }
        } else {
          final EditingDomain editingDomain = ComponentAPI.getInstance().editingDomains.get(ComponentAPI.getPrefix(root));
          if ((editingDomain != null)) {
            group = ComponentAPI.getEObjectFromEditingDomain(editingDomain, EcoreUtil.getURI(group));
            // When the group has no such feature, propName is resolved as a fragment from root,
            // not from the group.
            result = EcoreUtil.getEObject(newRoot, propName);
          }
        }
      } catch (final Throwable _t) {
        if (_t instanceof IllegalArgumentException) {
          ComponentAPI.logger.error((("Cannot find property named \'" + path) + "\'"));
        } else {
          throw Exceptions.sneakyThrow(_t);
        }
      }
      // In the slash case the returned key is always the root given, never the editor's copy.
      return new Pair<Component, Object>(newRoot, result);
    } else {
      final EStructuralFeature property = newRoot.eClass().getEStructuralFeature(path);
      if ((property != null)) {
        Object propertyValue = newRoot.eGet(property);
        final EditingDomain editingDomain = ComponentAPI.getInstance().editingDomains.get(ComponentAPI.getPrefix(root));
        if ((editingDomain != null)) {
          // Here the key becomes the domain's copy; if that copy cannot be found both the key and
          // the value are null.
          newRoot = (Component) ComponentAPI.getEObjectFromEditingDomain(editingDomain, EcoreUtil.getURI(newRoot));
          if ((newRoot != null)) {
            propertyValue = newRoot.eGet(property);
          } else {
            propertyValue = null;
          }
        }
        return new Pair<Component, Object>(newRoot, propertyValue);
      } else {
        ComponentAPI.logger.error((("Cannot find property named \'" + path) + "\'"));
      }
    }
    return null;
  }
  
  /**
   * Same path parsing as getPropertyValueFromPath, returning the feature of the group named by the
   * leading segments; null when the last segment names no feature or the path cannot be resolved.
   */
  public static EStructuralFeature getFeatureFromPath(final Component root, final String path) {
    final boolean hasSlash = path.contains(ComponentAPI.PATH_SEPARATOR);
    if (hasSlash) {
      final String[] pathSegments = SegmentSequence.create(ComponentAPI.PATH_SEPARATOR, path).segments();
      String groupSegment = "";
      for (int i = 0; (i < (pathSegments.length - 1)); i++) {
        final String seg = (ComponentAPI.SEGMENT_SEPARATOR + pathSegments[i]);
        if (groupSegment.length() > 0) {
          groupSegment += "/" + seg;
        } else {
          groupSegment += seg;
        }
      }
      final String propName = pathSegments[pathSegments.length - 1];
      try {
        final EObject group = EcoreUtil.getEObject(root, groupSegment);
        return group.eClass().getEStructuralFeature(propName);
      } catch (final Throwable _t) {
        if (_t instanceof IllegalArgumentException) {
          ComponentAPI.logger.error((("Cannot find property named \'" + path) + "\'"));
          return null;
        } else {
          throw Exceptions.sneakyThrow(_t);
        }
      }
    } else {
      final EStructuralFeature property = root.eClass().getEStructuralFeature(path);
      if ((property != null)) {
        return property;
      } else {
        ComponentAPI.logger.error((("Cannot find property named \'" + path) + "\'"));
        return null;
      }
    }
  }
  
  /**
   * Loads the resource of the URI into a new resource set and returns the object at its fragment
   * only when it is an EAttribute.
   */
  public static EAttribute getEAttributeFromURI(final String uriString) {
    final ResourceSetImpl resourceSet = new ResourceSetImpl();
    final URI uri = URI.createURI(uriString);
    final Resource resource = resourceSet.getResource(uri.trimFragment(), true);
    final EObject eObject = resource.getEObject(uri.fragment());
    if ((eObject instanceof EAttribute)) {
      return ((EAttribute) eObject);
    }
    return null;
  }
  
  /**
   * The prefix is the resource URI string, such as platform:/resource/demo/a.comp, and is the key
   * of the editingDomains map; null for objects outside a resource.
   */
  public static String getPrefix(final EObject root) {
    if (((root != null) && (root.eResource() != null))) {
      final URI fileUri = root.eResource().getURI();
      return fileUri.toString();
    }
    return null;
  }
  
  /**
   * Returns only the fragment of the object's URI, locating it within its resource.
   */
  public static String getRelativePath(final EObject eObject) {
    if ((eObject == null)) {
      return null;
    }
    final URI uri = EcoreUtil.getURI(eObject);
    return uri.fragment();
  }
  
  /**
   * Resolves the URI inside the domain's resource set, loading the resource on demand, so the
   * result is the editor's instance rather than the caller's.
   */
  public static EObject getEObjectFromEditingDomain(final EditingDomain editingDomain, final URI eObjectURI) {
    final ResourceSet rs = editingDomain.getResourceSet();
    final Resource resource = rs.getResource(eObjectURI.trimFragment(), true);
    if ((resource != null)) {
      return resource.getEObject(eObjectURI.fragment());
    } else {
      return null;
    }
  }
  
  /**
   * Resolves uriStr against context through EcoreUtil2, loads it, and returns it only when it has
   * at least one root; any Exception is logged and gives null.
   */
  private static Resource getResource(final Resource context, final String uriStr) {
    Resource res = null;
    if (((uriStr == null) || (context == null))) {
      return res;
    } else {
      try {
        final Resource r = EcoreUtil2.getResource(context, uriStr);
        if ((r != null)) {
          r.load(null);
        }
        if ((r != null)) {
          if (r.getContents().size() > 0) {
            res = r;
          }
        } else {
          return null;
        }
      } catch (final Throwable _t) {
        if (_t instanceof Exception) {
          final Exception e = (Exception)_t;
          ComponentAPI.logger.error(e.getMessage());
        } else {
          throw Exceptions.sneakyThrow(_t);
        }
      }
    }
    return res;
  }
  
  /**
   * Returns a new list of every project file whose first root is a Component in the application
   * model, with no suffix filter.
   */
  public static Collection<URI> getConfigurators(final Resource resource, final IFile modelFile) {
    final ArrayList<URI> list = new ArrayList<URI>();
    final Collection<URI> localModels = ComponentAPI.getLocalModels(resource, modelFile);
    for (final URI u : localModels) {
      list.add(u);
    }
    return list;
  }
  
  /**
   * As above, limited to files whose project-relative path ends with suffix.
   */
  public static Collection<URI> getConfigurators(final Resource resource, final IFile modelFile, final String suffix) {
    final ArrayList<URI> list = new ArrayList<URI>();
    final Collection<URI> localModels = ComponentAPI.getLocalModels(resource, modelFile, suffix);
    for (final URI u : localModels) {
      list.add(u);
    }
    return list;
  }
  
  private static Collection<URI> getLocalModels(final Resource context, final IFile file) {
    return ComponentAPI.getLocalModels(context, file, null);
  }
  
  /**
   * Visits the project of file to collect candidates, then keeps, as relative file URIs, those
   * ending with suffix whose first root is a Component with isInApplicationModel set; a null file
   * gives an empty list, a failed visit is logged and gives an empty list.
   */
  private static Collection<URI> getLocalModels(final Resource context, final IFile file, final String suffix) {
    final ArrayList<IResource> files = new ArrayList<IResource>();
    final ResourceSetImpl resourceSet = new ResourceSetImpl();
    if ((file == null)) {
      return new ArrayList<URI>();
    } else {
      final IProject project = file.getProject();
      final ComponentAPI.ProjectVisitor visitor = new ComponentAPI.ProjectVisitor(files, suffix);
      final ArrayList<URI> handles = new ArrayList<URI>();
      try {
        project.accept(visitor, IResource.NONE);
      } catch (final Throwable _t) {
        if (_t instanceof ResourceException) {
          final ResourceException e = (ResourceException)_t;
          ComponentAPI.logger.error(e.getMessage());
          return handles;
        } else if (_t instanceof CoreException) {
          final CoreException coreEx = (CoreException)_t;
          ComponentAPI.logger.error(coreEx.getMessage());
          return handles;
        } else {
          throw Exceptions.sneakyThrow(_t);
        }
      }
      final Iterator<IResource> iter = files.iterator();
      while (iter.hasNext()) {
        try {
          final IFile f = ((IFile) iter.next());
          String decodedUri = null;
          try {
            boolean match = true;
            if ((suffix != null)) {
              match = f.getProjectRelativePath().toOSString().endsWith(suffix);
            }
            if (match) {
              // The path is URL-decoded before loading, so %20 becomes a space and + also becomes
              // a space.
              decodedUri = URLDecoder.decode(f.getProjectRelativePath().toOSString(), "UTF-8");
              final Resource loadResource = ComponentAPI.getResource(context, decodedUri);
              final Resource created = resourceSet.createResource(URI.createFileURI(decodedUri));
              resourceSet.getResources().add(created);
              if ((loadResource != null)) {
                loadResource.load(resourceSet.getLoadOptions());
                final EList<EObject> contents = loadResource.getContents();
                if (contents.size() > 0) {
                  final EObject comp = contents.get(0);
                  if (Component.class.isInstance(comp)) {
                    final Component applicationComp = Component.class.cast(comp);
                    if (applicationComp.isInApplicationModel()) {
                      handles.add(URI.createFileURI(decodedUri));
                    }
                  }
                }
              }
            }
          } catch (final Throwable _t_1) {
            // A failure on one file is printed and the loop moves on to the next file.
            if (_t_1 instanceof Exception) {
              final Exception e_1 = (Exception)_t_1;
              InputOutput.<String>println(e_1.getMessage());
            } else {
              throw Exceptions.sneakyThrow(_t_1);
            }
          }
        } catch (Throwable _e) {
          throw Exceptions.sneakyThrow(_e);
        }
      }
      return handles;
    }
  }
  
  /**
   * Collects files whose names end with any of the comma-separated extensions given; a null
   * extension string becomes empty.
   */
  public static class ProjectVisitor implements IResourceProxyVisitor {
    private List<IResource> list;
    
    private String extensions;
    
    public ProjectVisitor(final List<IResource> list, final String ext) {
      this.list = list;
      if ((ext == null)) {
        this.extensions = "";
      } else {
        this.extensions = ext;
      }
    }
    
    @Override
    public boolean visit(final IResourceProxy proxy) throws CoreException {
      if (proxy.getType() == IResource.FILE) {
        final Path path = new Path(proxy.getName());
        if (this.checkComponent(path)) {
          this.list.add(proxy.requestResource());
        }
      }
      return true;
    }
    
    /**
     * An empty extension string splits to one empty part, and every name ends with the empty
     * string, so every file passes; comp,cfg accepts names ending in comp or cfg.
     */
    public boolean checkComponent(final Path path) {
      final String[] parts = this.extensions.split(",");
      for (final String e : parts) {
        if (path.toString().endsWith(e)) {
          return true;
        }
      }
      return false;
    }
  }
  
  /**
   * Returns the domain of an editor that provides one directly, otherwise the one it adapts to, or
   * null.
   */
  public static EditingDomain getEditingDomainFromEditor(final IEditorPart editorPart) {
    if ((editorPart instanceof IEditingDomainProvider)) {
      return ((IEditingDomainProvider)editorPart).getEditingDomain();
    }
    final EditingDomain editingDomain = editorPart.getAdapter(EditingDomain.class);
    if ((editingDomain != null)) {
      return editingDomain;
    }
    return null;
  }
  
  /**
   * Searches the active page's editors with file inputs for one whose input URI contains the file
   * URI of the location of obj's resource. Editors are restored by getEditor(true) while searching.
   * Per-editor exceptions are printed and the search goes on. Returns null when there is no
   * workbench, window, page or match.
   */
  public static EditingDomain getEditingDomain(final EObject obj) {
    if ((obj == null)) {
      return null;
    }
    if (!PlatformUI.isWorkbenchRunning()) {
      return null;
    }
    final IWorkbench workbench = PlatformUI.getWorkbench();
    final IWorkbenchWindow workbenchWindow = workbench.getActiveWorkbenchWindow();
    if ((workbenchWindow == null)) {
      return null;
    }
    final IWorkbenchPage page = workbenchWindow.getActivePage();
    if ((page == null)) {
      return null;
    }
    final IEditorReference[] editorReferences = page.getEditorReferences();
    for (final IEditorReference editorReference : editorReferences) {
      try {
        final IEditorPart editorPart = editorReference.getEditor(true);
        if (((editorPart != null) && (editorPart.getEditorInput() instanceof FileEditorInput))) {
          final FileEditorInput fileEditorInput = ((FileEditorInput) editorPart.getEditorInput());
          final Resource resource = obj.eResource();
          final java.net.URI fileUri = fileEditorInput.getURI();
          if ((resource == null)) {
            continue;
          }
          final URI platformUri = URI.createFileURI(Utils.getFileFromResource(resource.getURI()).getRawLocation().toOSString());
          if (!fileUri.toString().contains(platformUri.toString())) {
            continue;
          }
          final EditingDomain editingDomain = ComponentAPI.getEditingDomainFromEditor(editorPart);
          if ((editingDomain == null)) {
            continue;
          }
          return editingDomain;
        }
      } catch (final Throwable _t) {
        if (_t instanceof Exception) {
          final Exception e = (Exception)_t;
          e.printStackTrace();
        } else {
          throw Exceptions.sneakyThrow(_t);
        }
      }
    }
    return null;
  }
  
  /**
   * Tells whether the current call comes from EMF validation, by inspecting the stack.
   */
  public static boolean isBeingValidated() {
    final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
    for (final StackTraceElement element : stackTrace) {
      // Class names starting with this prefix count only when the frame is a method named
      // validate.
      if (element.getClassName().startsWith("org.eclipse.emf.ecore.util.EObjectValidator")) {
        if (element.getMethodName().equals("validate")) {
          return true;
        }
      }
    }
    return false;
  }
  
  /**
   * Tells whether the current call comes from a command's canExecute, by inspecting the stack.
   */
  public static boolean isCommandBeingEvaluated() {
    final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
    for (final StackTraceElement element : stackTrace) {
      if (element.getClassName().startsWith("org.eclipse.emf.common.command.AbstractCommand")) {
        if (element.getMethodName().equals("canExecute")) {
          return true;
        }
      }
    }
    return false;
  }
  
  /**
   * Resolves an attribute's value from an external configurator and returns it with the
   * configurator used; when this is the first resolution in a running workbench and the value
   * differs from oldValue, queues a dialog offering to write it into object.
   */
  public static ExternalAttributeValueResult getExternalAttributeValue(final EObject object, final EAttribute attr, final String configuratorId, final String path, final Object oldValue, final Component previousComponent) {
    if (ComponentAPI.isBeingValidated()) {
      // During validation nothing is looked up and the caller's previous value and component are
      // returned unchanged.
      return new ExternalAttributeValueResult(oldValue, previousComponent);
    }
    final Application app = ComponentAPI.getApplication(object.eResource());
    // Only a first resolution, with no previous component, can trigger the dialog; later calls
    // return values silently.
    final boolean needPopup = ((previousComponent == null) && PlatformUI.isWorkbenchRunning());
    Component retComponent = ComponentAPI.getConfigurator(app, configuratorId);
    if ((retComponent == null)) {
      StringConcatenation _builder = new StringConcatenation();
      _builder.append("Cannot obtain value from ");
      _builder.append(configuratorId);
      _builder.append("/");
      _builder.append(path);
      ComponentAPI.logger.error(_builder);
      return new ExternalAttributeValueResult(oldValue, previousComponent);
    }
    final Pair<Component, Object> valuePair = ComponentAPI.getPropertyValueFromPath(retComponent, path);
    if ((valuePair == null)) {
      StringConcatenation _builder_1 = new StringConcatenation();
      _builder_1.append("Cannot obtain value from ");
      _builder_1.append(configuratorId);
      _builder_1.append("/");
      _builder_1.append(path);
      ComponentAPI.logger.error(_builder_1);
      return new ExternalAttributeValueResult(null, retComponent);
    }
    final Object value = valuePair.getValue();
    retComponent = valuePair.getKey();
    // Compares text forms, so a value 8 against a null oldValue compares 8 with null and differs.
    if (((needPopup && (value != null)) && (value.toString().compareTo(String.valueOf(oldValue)) != 0))) {
      final String externalFile = retComponent.eResource().getURI().lastSegment();
      final String currentFile = object.eResource().getURI().lastSegment();
      final Display display = Display.getDefault();
      final Runnable _function = new Runnable() {
        @Override
        public void run() {
          // The dialog is shown only when an open editor holds object's resource; otherwise the
          // queued task does nothing.
          final EditingDomain editingDomain = ComponentAPI.getEditingDomain(object);
          if ((editingDomain != null)) {
            final Shell shell = Display.getDefault().getActiveShell();
            StringConcatenation _builder = new StringConcatenation();
            _builder.append("Attribute \'");
            _builder.append(attr.getName());
            _builder.append("\':");
            _builder.newLineIfNotEmpty();
            _builder.append("Previous stored value in file \'");
            _builder.append(currentFile);
            _builder.append("\' -> ");
            _builder.append(oldValue);
            _builder.append(" differs from");
            _builder.newLineIfNotEmpty();
            _builder.append("current value in file \'");
            _builder.append(externalFile);
            _builder.append("\' -> ");
            _builder.append(value);
            _builder.newLineIfNotEmpty();
            _builder.newLine();
            _builder.append("Do you want to align?");
            final boolean confirmed = MessageDialog.openConfirm(shell, "Confirmation", _builder.toString());
            if (confirmed) {
              ComponentAPI.eInstance.setAttributeValue(object, attr, value.toString());
            }
          }
        }
      };
      display.asyncExec(_function);
    }
    return new ExternalAttributeValueResult(value, retComponent);
  }
  
  /**
   * Background job that shows a confirmation dialog comparing the stored and current values of one
   * attribute and applies the current value when confirmed.
   */
  public static class DisplayPopupJob extends Job {
    private String currentFile;
    
    private Object oldVal;
    
    private Object newVal;
    
    private EObject object;
    
    private EAttribute attr;
    
    public DisplayPopupJob(final EObject object, final EAttribute attr, final Object value, final Object oldValue) {
      super("DisplayPopup");
      this.object = object;
      this.currentFile = object.eResource().getURI().lastSegment();
      this.oldVal = oldValue;
      this.newVal = value;
      this.attr = attr;
    }
    
    /**
     * Converts value through the attribute's data type factory and executes a SetCommand on the
     * domain registered for the object's root; does nothing when the type is not a data type or no
     * domain is registered.
     */
    public void setAttributeValue(final EObject object, final EAttribute attribute, final String value) {
      final EditingDomain editingDomain = ComponentAPI.eInstance.editingDomains.get(ComponentAPI.getPrefix(EcoreUtil.getRootContainer(object)));
      final EClassifier eClassifier = attribute.getEType();
      if (((eClassifier instanceof EDataType) && (editingDomain != null))) {
        final EDataType eDataType = ((EDataType) eClassifier);
        final EFactory eFactory = eDataType.getEPackage().getEFactoryInstance();
        final Object newValue = eFactory.createFromString(eDataType, value);
        final Command command = SetCommand.create(editingDomain, object, attribute, newValue);
        ComponentAPI.logger.debug("Attribute \'" + attribute.getName() + "\' set to " + newValue.toString());
        editingDomain.getCommandStack().execute(command);
      }
    }
    
    @Override
    protected IStatus run(final IProgressMonitor monitor) {
      final Display display = Display.getDefault();
      final Runnable _function = new Runnable() {
        @Override
        public void run() {
          final Shell shell = Display.getDefault().getActiveShell();
          StringConcatenation _builder = new StringConcatenation();
          _builder.append("Attribute \'");
          _builder.append(ComponentAPI.DisplayPopupJob.this.attr.getName());
          _builder.append("\':");
          _builder.newLineIfNotEmpty();
          _builder.append("Previous stored value in file \'");
          _builder.append(ComponentAPI.DisplayPopupJob.this.currentFile);
          _builder.append("\' -> ");
          _builder.append(ComponentAPI.DisplayPopupJob.this.oldVal);
          _builder.append(" differs from");
          _builder.newLineIfNotEmpty();
          _builder.append("current value -> ");
          _builder.append(ComponentAPI.DisplayPopupJob.this.newVal);
          _builder.newLineIfNotEmpty();
          _builder.newLine();
          _builder.append("Do you want to align?");
          final boolean confirmed = MessageDialog.openConfirm(shell, "Confirmation", _builder.toString());
          if (confirmed) {
            ComponentAPI.DisplayPopupJob.this.setAttributeValue(ComponentAPI.DisplayPopupJob.this.object, ComponentAPI.DisplayPopupJob.this.attr, ComponentAPI.DisplayPopupJob.this.newVal.toString());
          }
        }
      };
      // syncExec blocks the job until the dialog is closed, so the entry below is cleared only
      // after the user answered.
      display.syncExec(_function);
      final String key = object.eResource().getURI().toString() + "_" + this.attr.getName();
      // Setting the entry to null lets the next displayPopup for the same resource and attribute
      // create a new job.
      ComponentAPI.displayPopupJobs.put(key, null);
      return Status.OK_STATUS;
    }
  }
  
  /**
   * Nesting depth used only to indent debug log lines; raised and lowered around
   * refreshEnabledConfigurators.
   */
  private static int indent = 0;
  
  /**
   * Pending popup job per key of resource URI, underscore and attribute name, so at most one job
   * per attribute is tracked.
   */
  private static EMap<String, ComponentAPI.DisplayPopupJob> displayPopupJobs = new BasicEMap<String, ComponentAPI.DisplayPopupJob>();
  
  /**
   * Schedules a popup 100 ms later when value and oldValue differ as text; an existing job for the
   * same attribute is rescheduled while they differ, or cancelled once they match; a null value
   * does nothing.
   */
  public static void displayPopup(final EObject object, final EAttribute attr, final Object value, final Object oldValue) {
    if ((value != null)) {
      final String key = object.eResource().getURI().toString() + "_" + attr.getName();
      ComponentAPI.DisplayPopupJob job = ComponentAPI.displayPopupJobs.get(key);
      if ((job == null)) {
        if (value.toString().compareTo(oldValue.toString()) != 0) {
          job = new ComponentAPI.DisplayPopupJob(object, attr, value, oldValue);
          ComponentAPI.displayPopupJobs.put(key, job);
          job.schedule(100);
        }
      } else {
        if (value.toString().compareTo(oldValue.toString()) != 0) {
          job.schedule(100);
        } else {
          job.cancel();
        }
      }
    }
  }
  
  /**
   * Converts the string through the data type's factory, so for an integer type 42 becomes 42 as
   * an Integer, and executes a SetCommand on the command stack, so the change can be undone in the
   * editor.
   */
  public void setAttributeValue(final EObject object, final EAttribute attribute, final String value) {
    final EditingDomain editingDomain = ComponentAPI.eInstance.editingDomains.get(ComponentAPI.getPrefix(EcoreUtil.getRootContainer(object)));
    final EClassifier eClassifier = attribute.getEType();
    if ((eClassifier instanceof EDataType)) {
      final EDataType eDataType = ((EDataType) eClassifier);
      final EFactory eFactory = eDataType.getEPackage().getEFactoryInstance();
      final Object newValue = eFactory.createFromString(eDataType, value);
      final Command command = SetCommand.create(editingDomain, object, attribute, newValue);
      editingDomain.getCommandStack().execute(command);
    }
  }
  
  /**
   * Uses the first resource of the domain's set and its first root, finds the derived-attribute
   * notifier for that root under the application path, and lets it analyze dependencies; returns
   * the root, or null when any step yields nothing.
   */
  public static EObject analyzeDependencies(final EditingDomain domain) {
    ComponentAPI.logger.info(("Analyze dependencies for: " + domain));
    final ResourceSet resourceSet = domain.getResourceSet();
    if (!resourceSet.getResources().isEmpty()) {
      final Resource resource = resourceSet.getResources().get(0);
      final Application app = ComponentAPI.getApplication(resource);
      if (((app == null) || (app.eResource() == null))) {
        return null;
      }
      final String appUri = app.eResource().getURI().path();
      if (!resource.getContents().isEmpty()) {
        final EObject root = resource.getContents().get(0);
        final DerivedAttributesNotifier notifierRoot = DerivedAttributesNotifier.getDerivedAttributesNotifier(appUri, root);
        if ((notifierRoot != null)) {
          notifierRoot.analyzeDependencies(root);
          return root;
        }
      }
    }
    return null;
  }
  
  /**
   * Rescans the application's project after clearing every configurator cache, then lets the
   * derived-attribute notifier refresh the dependencies of this application.
   */
  public static void refreshExternalDependencies(final Application app) {
    if ((app == null)) {
      return;
    }
    ComponentAPI.refreshApplication(app.eResource());
    DerivedAttributesNotifier.refreshExternalDependencies(app);
  }
  
  /**
   * Stores a configurator's enabled state and propagates it to the URIs of its exported features:
   * enabling marks each feature enabled, disabling marks a feature disabled only when no enabled
   * reference still exports it.
   */
  public static void setEnabledConfigurator(final Application app, final String uri, final boolean state) {
    final String appUri = app.eResource().getURI().path();
    EMap<String, Component> appConfigurators = ComponentAPI.applicationConfigurators.get(appUri);
    if ((appConfigurators == null)) {
      appConfigurators = new BasicEMap<String, Component>();
      ComponentAPI.applicationConfigurators.put(appUri, appConfigurators);
    }
    if ((!state)) {
      // On disable the configurator leaves the per-application map, then is stored again below
      // under the same URI, for either state.
      appConfigurators.removeKey(uri);
    }
    ComponentAPI.adaptEnabledConfigurator(uri, state);
    final IFile appFile = Utils.getFileFromResource(app.eResource().getURI());
    final IProject project = appFile.getProject();
    final URI objectUri = URI.createURI(uri, true);
    // Loaded through the per-application cache with an empty fragment; a loaded object that is not
    // a Component fails this cast.
    final Component configurator = ((Component) ComponentAPI.getEObject(app, objectUri.appendFragment("")));
    appConfigurators.put(objectUri.toString(), configurator);
    if ((configurator != null)) {
      final List<String> features = Utils.removeDuplicates(configurator.getExportedFeatures());
      for (final String exportedfeature : features) {
        {
          final String name = (IPath.SEPARATOR + project.getName() + IPath.SEPARATOR + exportedfeature);
          final URI expuri = URI.createPlatformResourceURI(name, true);
          if (state) {
            ComponentAPI.logger.debug("    ".repeat(ComponentAPI.indent) + state + " " + expuri);
            ComponentAPI.adaptEnabledConfigurator(expuri.toString(), true);
          } else {
            // a feature stays enabled while another enabled configurator still exports it
            int nbEnabled = 0;
            final Functions.Function1<ComponentReference, Boolean> _function = (ComponentReference it) -> {
              return Boolean.valueOf(it.isEnabled());
            };
            final Iterable<ComponentReference> filtered = IterableExtensions.<ComponentReference>filter(app.getComponents(), _function);
            for (final ComponentReference ref : filtered) {
              {
                final String refname = (IPath.SEPARATOR + project.getName() + IPath.SEPARATOR + ref.getUri());
                final URI refuri = URI.createPlatformResourceURI(refname, true);
                final Component refcomp = ComponentAPI.getConfigurator(app, refuri.toString());
                if (((refcomp != null) && Utils.removeDuplicates(refcomp.getExportedFeatures()).contains(exportedfeature))) {
                  nbEnabled++;
                }
              }
            }
            // If clock is exported by A and by enabled B, disabling A counts B, nbEnabled is 1 and
            // clock stays enabled; with only A it is 0 and clock is disabled.
            if ((nbEnabled < 1)) {
              ComponentAPI.logger.debug("    ".repeat(ComponentAPI.indent) + state + " " + expuri);
              ComponentAPI.adaptEnabledConfigurator(expuri.toString(), false);
              final String featurename = (IPath.SEPARATOR + project.getName() + IPath.SEPARATOR + exportedfeature);
              final URI featureuri = URI.createPlatformResourceURI(featurename, true);
              ComponentAPI.adaptEnabledConfigurator(featureuri.toString(), false);
            }
          }
        }
      }
    }
  }
  
  /**
   * Rebuilds the flags of one application under the instance lock: disabled references first,
   * enabled ones second, each through setEnabledConfigurator.
   */
  public static void refreshEnabledConfigurators(final Application app) {
    if ((app == null)) {
      return;
    }
    synchronized (ComponentAPI.eInstance) {
      {
        ComponentAPI.logger.debug("refreshEnabledComponents");
        ComponentAPI.indent++;
        final EList<ComponentReference> components = app.getComponents();
        final IFile appFile = Utils.getFileFromResource(app.eResource().getURI());
        final IProject project = appFile.getProject();
        final List<String> enabledKeys = Collections.<String>unmodifiableList(IterableExtensions.<String>toList(ComponentAPI.enabledConfigurators.keySet()));
        for (final String en : enabledKeys) {
          final String name = (IPath.SEPARATOR + project.getName() + IPath.SEPARATOR);
          final URI projectUri = URI.createPlatformResourceURI(name, true);
          if (en.startsWith(projectUri.toString())) {
            ComponentAPI.enabledConfigurators.remove(en);
          }
        }
        // Disabled references are handled before enabled ones, so a feature exported by both kinds
        // ends enabled, because the enable pass runs last and sets it to true.
        final Functions.Function1<ComponentReference, Boolean> _function = (ComponentReference it) -> {
          return Boolean.valueOf((!it.isEnabled()));
        };
        final List<ComponentReference> nonEnabledComponents = IterableExtensions.<ComponentReference>toList(IterableExtensions.<ComponentReference>filter(components, _function));
        for (final ComponentReference c : nonEnabledComponents) {
          {
            final String name = (IPath.SEPARATOR + project.getName() + IPath.SEPARATOR + c.getUri());
            ComponentAPI.logger.debug("    ".repeat(ComponentAPI.indent) + "false " + name);
            final URI objectUri = URI.createPlatformResourceURI(name, true);
            ComponentAPI.setEnabledConfigurator(app, objectUri.toString(), false);
          }
        }
        final Functions.Function1<ComponentReference, Boolean> _function_1 = (ComponentReference it) -> {
          return Boolean.valueOf(it.isEnabled());
        };
        final List<ComponentReference> enComponents = IterableExtensions.<ComponentReference>toList(IterableExtensions.<ComponentReference>filter(components, _function_1));
        for (final ComponentReference c : enComponents) {
          {
            final String name = (IPath.SEPARATOR + project.getName() + IPath.SEPARATOR + c.getUri());
            ComponentAPI.logger.debug("    ".repeat(ComponentAPI.indent) + "true " + name);
            final URI objectUri = URI.createPlatformResourceURI(name, true);
            final EObject comp = ComponentAPI.getEObject(app, objectUri.appendFragment(""));
            // An enabled reference whose file loads as nothing is skipped, so its flag and
            // features stay unset and read as disabled.
            if ((comp != null)) {
              ComponentAPI.setEnabledConfigurator(app, objectUri.toString(), true);
            }
          }
        }
        ComponentAPI.indent--;
        ComponentAPI.logger.debug("...done");
      }
    }
  }
  
  public static void resetConfigurator(final EObject conf) {
    if ((conf == null)) {
      return;
    }
    DerivedAttributesNotifier.resetConfigurator(conf);
  }
  
  /**
   * Outside JUnit runs, swaps obj for the instance held by an open editor's editing domain when
   * one is found; otherwise returns obj itself.
   */
  public static EObject refreshComponent(final EObject obj) {
    EObject res = obj;
    if (!ComponentAPI.isJUnitTest()) {
      final EditingDomain editingDomain = ComponentAPI.getEditingDomain(res);
      if ((editingDomain != null)) {
        final URI objUri = EcoreUtil.getURI(res);
        res = ComponentAPI.getEObjectFromEditingDomain(editingDomain, objUri);
      }
    }
    return res;
  }
  
  /**
   * True when any frame on the current stack belongs to a class in a package starting with
   * org.junit.
   */
  public static boolean isJUnitTest() {
    final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
    for (final StackTraceElement element : stackTrace) {
      if (element.getClassName().startsWith("org.junit.")) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Invokes the first public method of {@code apiObj} named {@code apiMethodName},
   * falling back to {@code oldValue} when it returns null or fails.
   */
  public static Object getAttributeValue(final EObject destinationObject, final Object oldValue, final Object apiObj, final String apiMethodName, final Object... args) {
    // A disabled destination, or one checked during validation or canExecute, gives null, not
    // oldValue; a name with no matching method also ends in null.
    if (ComponentAPI.isEnabled(destinationObject)) {
      try {
        final Class<?> clazz = apiObj.getClass();
        final Method[] methods = clazz.getMethods();
        // Matches by name only; with overloads, which one is invoked depends on the order of
        // getMethods, which Java does not define.
        for (final Method m : methods) {
          if (m.getName().equals(apiMethodName)) {
            final Object result = m.invoke(apiObj, args);
            if ((result != null)) {
              return result;
            } else {
              return oldValue;
            }
          }
        }
      } catch (final Throwable _t) {
        if (_t instanceof IllegalAccessException) {
          final IllegalAccessException accessError = (IllegalAccessException)_t;
          ComponentAPI.logger.error(accessError.getMessage());
          return oldValue;
        } else if (_t instanceof InvocationTargetException) {
          final InvocationTargetException invocationError = (InvocationTargetException)_t;
          ComponentAPI.logger.error(invocationError.getMessage());
          return oldValue;
        } else if (_t instanceof ClassNotFoundException) {
          final ClassNotFoundException notFound = (ClassNotFoundException)_t;
          ComponentAPI.logger.error(notFound.getMessage());
          return oldValue;
        } else {
          throw Exceptions.sneakyThrow(_t);
        }
      }
    }
    return null;
  }
  
  /**
   * Opens the configurator's file in its default editor without activating it, then reactivates
   * the part that was active before; only platform resource URIs are opened, others are logged.
   */
  public static void openConfiguratorInEditor(final Component retComponent) {
    if (((retComponent == null) || 
      (retComponent.eResource() == null))) {
      return;
    }
    final URI emfUri = retComponent.eResource().getURI();
    try {
      final IWorkbench wb = PlatformUI.getWorkbench();
      final IWorkbenchWindow window = wb.getActiveWorkbenchWindow();
      if ((window == null)) {
        return;
      }
      final IWorkbenchPage previousPage = window.getActivePage();
      final IWorkbenchPart previousPart;
      if ((previousPage != null)) {
        previousPart = previousPage.getActivePart();
      } else {
        previousPart = null;
      }
      if (emfUri.isPlatformResource()) {
        final String platformPath = emfUri.toPlatformString(true);
        final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        // For platform:/resource/demo/a.comp toPlatformString gives /demo/a.comp, and dropping the
        // leading slash leaves a path relative to the workspace root.
        final IFile file = root.getFile(new Path(platformPath.substring(1)));
        final IWorkbenchPage page = window.getActivePage();
        try {
          final FileEditorInput input = new FileEditorInput(file);
          page.openEditor(input, wb.getEditorRegistry().getDefaultEditor(file.getFullPath().toString()).getId(), false);
        } catch (final Throwable _t) {
          if (_t instanceof PartInitException) {
            final PartInitException exception = (PartInitException)_t;
            // A failing editor start shows an error dialog and returns before the previous part is
            // reactivated.
            MessageDialog.openError(window.getShell(), "Open editor fails", exception.getMessage());
            return;
          } else {
            throw Exceptions.sneakyThrow(_t);
          }
        }
      } else {
        ComponentAPI.logger.error(("Cannot open configurators from non platform resources: " + emfUri));
      }
      // Reactivating restores focus to where the user was, since openEditor may still change the
      // active part; a failure here is only logged as a warning.
      if (((previousPage != null) && (previousPart != null))) {
        try {
          previousPage.activate(previousPart);
        } catch (final Throwable _t_1) {
          if (_t_1 instanceof Exception) {
            final Exception e = (Exception)_t_1;
            ComponentAPI.logger.warn("Cannot open reactivate previous part", e);
          } else {
            throw Exceptions.sneakyThrow(_t_1);
          }
        }
      }
    } catch (final Throwable _t_2) {
      // Any other exception, including one raised while looking up the default editor, is logged
      // with the file URI.
      if (_t_2 instanceof Exception) {
        final Exception e_1 = (Exception)_t_2;
        ComponentAPI.logger.error(("Cannot open configurator editor for " + emfUri), e_1);
      } else {
        throw Exceptions.sneakyThrow(_t_2);
      }
    }
  }
}
