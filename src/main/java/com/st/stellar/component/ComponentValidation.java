package com.st.stellar.component;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.eclipse.emf.ecore.util.EObjectValidator;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.xtext.xbase.lib.CollectionLiterals;
import org.eclipse.xtext.xbase.lib.Conversions;

public class ComponentValidation {
  /**
   * Validates that the values of an attribute conform to its data type.
   * <!-- begin-model-doc -->
   * The features have correct types.
   * <!-- end-model-doc -->
   * @generated
   */
  public static boolean validate_DataValueConforms(final EObject eObject, final EAttribute structuralFeature, final DiagnosticChain diagnostics, final Map<Object, Object> context) {
    if (!eObject.eIsSet(structuralFeature)) {
      return true;
    }
    boolean result = true;
    EDataType eDataType = structuralFeature.getEAttributeType();
    EValidator rootValidator = ComponentValidation.getRootEValidator(context);
    Object value = eObject.eGet(structuralFeature);
    if (FeatureMapUtil.isFeatureMap(structuralFeature)) {
      Collection<FeatureMap.Entry> values = (Collection<FeatureMap.Entry>) value;
      EClass eClass = eObject.eClass();
      Map<EStructuralFeature, DiagnosticChain> entryFeatureToDiagnosticChainMap = null;
      Iterator<FeatureMap.Entry> iterator = values.iterator();
      while (iterator.hasNext() && (result || (diagnostics != null))) {
        {
          FeatureMap.Entry entry = iterator.next();
          EStructuralFeature entryFeature = entry.getEStructuralFeature();
          if (((entryFeature instanceof EAttribute) && Objects.equals(ExtendedMetaData.INSTANCE.getAffiliation(eClass, entryFeature), structuralFeature))) {
            EDataType entryType = ((EDataType) entryFeature.getEType());
            Object entryValue = entry.getValue();
            boolean entryIsValid = rootValidator.validate(entryType, entryValue, null, context);
            if (!entryIsValid) {
              result = false;
              if (diagnostics != null) {
                if (entryFeatureToDiagnosticChainMap == null) {
                  entryFeatureToDiagnosticChainMap = new HashMap<EStructuralFeature, DiagnosticChain>();
                }
                DiagnosticChain entryFeatureDiagnostic = entryFeatureToDiagnosticChainMap.get(entryFeature);
                if (entryFeatureDiagnostic == null) {
                  entryFeatureDiagnostic = ComponentValidation.createBadDataValueDiagnostic(eObject, ((EAttribute) entryFeature), diagnostics, context);
                  entryFeatureToDiagnosticChainMap.put(entryFeature, entryFeatureDiagnostic);
                }
                rootValidator.validate(entryType, entryValue, entryFeatureDiagnostic, context);
              }
            }
          }
        }
      }
    }
    else {
      if (structuralFeature.isMany()) {
        List<?> values = ((List<?>) value);
        Iterator<?> iterator = values.iterator();
        while (iterator.hasNext() && result) {
          result = (result && rootValidator.validate(eDataType, iterator.next(), null, context));
        }
        if (((!result) && (diagnostics != null))) {
          DiagnosticChain diagnostic = ComponentValidation.createBadDataValueDiagnostic(eObject, structuralFeature, diagnostics, context);
          for (final Object entry_1 : values) {
            rootValidator.validate(eDataType, entry_1, diagnostic, context);
          }
        }
      }
      else {
        if ((value != null)) {
          result = rootValidator.validate(eDataType, value, null, context);
          if (((!result) && (diagnostics != null))) {
            DiagnosticChain diagnostic = ComponentValidation.createBadDataValueDiagnostic(eObject, structuralFeature, diagnostics, context);
            rootValidator.validate(eDataType, value, diagnostic, context);
          }
        }
      }
    }
    return result;
  }
  
  /**
   * Returns the root EValidator to use for recursion.
   * @param context the current context map.
   * @return the root EValidator.
   * @generated
   */
  protected static EValidator getRootEValidator(final Map<Object, Object> context) {
    if ((context != null)) {
      EValidator result = ((EValidator) context.get(EValidator.class));
      if ((result != null)) {
        return result;
      }
    }
    return Diagnostician.INSTANCE;
  }
  
  /**
   * Returns a localized message.
   * @param key the message key.
   * @param substitutions the substitution parameters, if any.
   * @return the substituted message.
   * @generated
   */
  protected static String getEcoreString(final String key, final Object[] substitutions) {
    return ComponentValidation.getString(ComponentValidation.getEcoreResourceLocator(), key, substitutions);
  }
  
  /**
   * Returns <code>true</code> if the message key is an Ecore message.
   * @param key the message key.
   * @return <code>true</code> if it's an Ecore message.
   * @generated
   */
  protected static boolean isEcoreString(final String key) {
    if ((!"_UI_GenericConstraint_diagnostic".equals(key))) {
      if ((!"_UI_GenericInvariant_diagnostic".equals(key))) {
        if ((!"_UI_ConstraintDelegateException_diagnostic".equals(key))) {
          if ((!"_UI_InvariantDelegateException_diagnostic".equals(key))) {
            if ((!"_UI_ConstraintDelegateNotFound_diagnostic".equals(key))) {
              if ((!"_UI_InvariantDelegateNotFound_diagnostic".equals(key))) {
                return false;
              }
            }
          }
        }
      }
    }
    return true;
  }
  
  /**
   * Returns a localized message.
   * @param key the message key.
   * @param substitutions the substitution parameters, if any.
   * @return the substituted message.
   * @generated
   */
  protected static String getString(final String key, final Object[] substitutions) {
    ResourceLocator locator = null;
    if (ComponentValidation.isEcoreString(key)) {
      locator = ComponentValidation.getEcoreResourceLocator();
    }
    else {
      locator = ComponentValidation.getResourceLocator();
    }
    return ComponentValidation.getString(locator, key, substitutions);
  }
  
  private static String getString(final ResourceLocator resourceLocator, final String key, final Object[] substitutions) {
    String text = null;
    if ((substitutions == null)) {
      text = resourceLocator.getString(key);
    }
    else {
      text = resourceLocator.getString(key, substitutions);
    }
    return text;
  }
  
  /**
   * Returns the ResourceLocator instance.
   * @return the ResourceLocator instance.
   * @generated
   */
  protected static ResourceLocator getResourceLocator() {
    return ComponentValidation.getEcoreResourceLocator();
  }
  
  /**
   * Returns the Ecore ResourceLocator instance.
   * @return the Ecore ResourceLocator instance.
   * @generated
   */
  protected static ResourceLocator getEcoreResourceLocator() {
    return EcorePlugin.INSTANCE;
  }
  
  /**
   * Generates a diagnostic with a localized message.
   * @param severity the severity.
   * @param source the source.
   * @param code one of the validator codes.
   * @param messageKey the message key.
   * @param messageSubstitutions the substitution parameters, if any.
   * @param data the data.
   * @param context the context.
   * @return the generated diagnostic.
   * @generated
   */
  protected static BasicDiagnostic createDiagnostic(final int severity, final String source, final int code, final String messageKey, final Object[] messageSubstitutions, final Object[] data, final Map<Object, Object> context) {
    String message;
    if (EObjectValidator.DIAGNOSTIC_SOURCE.equals(source)) {
      message = ComponentValidation.getEcoreString(messageKey, messageSubstitutions);
    }
    else {
      message = ComponentValidation.getString(messageKey, messageSubstitutions);
    }
    return new BasicDiagnostic(severity, source, code, message, data);
  }
  
  /**
   * Generates a <bad value> diagnostic.
   * @param eObject the currently validated object.
   * @param eAttribute the currently validated attribute.
   * @param diagnostics the diagnostic chain for appending.
   * @param context the context.
   * @return the diagnostic chain for appending.
   * @generated
   */
  protected static DiagnosticChain createBadDataValueDiagnostic(final EObject eObject, final EAttribute eAttribute, final DiagnosticChain diagnostics, final Map<Object, Object> context) {
    String featureLabel = EObjectValidator.getFeatureLabel(eAttribute, context);
    String objectLabel = EObjectValidator.getObjectLabel(eObject, context);
    final List<String> data = Collections.<String>unmodifiableList(CollectionLiterals.<String>newArrayList(featureLabel, objectLabel));
    final List<? extends EObject> objects = Collections.<EObject>unmodifiableList(CollectionLiterals.<EObject>newArrayList(eObject, eAttribute));
    final BasicDiagnostic diagnostic = ComponentValidation.createDiagnostic(Diagnostic.ERROR, EObjectValidator.DIAGNOSTIC_SOURCE, EObjectValidator.EOBJECT__EVERY_DATA_VALUE_CONFORMS, "_UI_BadDataValue_diagnostic", ((Object[])Conversions.unwrapArray(data, Object.class)), ((Object[])Conversions.unwrapArray(objects, Object.class)), context);
    diagnostics.add(diagnostic);
    return diagnostic;
  }
}
