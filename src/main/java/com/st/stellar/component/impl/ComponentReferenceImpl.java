package com.st.stellar.component.impl;

import com.st.stellar.component.ComponentPackage;
import com.st.stellar.component.ComponentReference;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>Component Reference</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.st.stellar.component.impl.ComponentReferenceImpl#isEnabled <em>Enabled</em>}</li>
 * <li>{@link com.st.stellar.component.impl.ComponentReferenceImpl#getUri <em>Uri</em>}</li>
 * <li>{@link com.st.stellar.component.impl.ComponentReferenceImpl#getEditAction <em>Edit Action</em>}</li>
 * <li>{@link com.st.stellar.component.impl.ComponentReferenceImpl#getRequiredFeatures <em>Required Features</em>}</li>
 * <li>{@link com.st.stellar.component.impl.ComponentReferenceImpl#getExportedFeatures <em>Exported Features</em>}</li>
 * <li>{@link com.st.stellar.component.impl.ComponentReferenceImpl#getErrors <em>Errors</em>}</li>
 * </ul>
 */
public class ComponentReferenceImpl extends MinimalEObjectImpl.Container
		implements ComponentReference {
	/**
	 * The default value of the '{@link #isEnabled() <em>Enabled</em>}' attribute.
	 * @see #isEnabled()
	 */
	protected static final boolean ENABLED_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isEnabled() <em>Enabled</em>}' attribute.
	 * @see #isEnabled()
	 */
	protected boolean enabled = ENABLED_EDEFAULT;

	/**
	 * The default value of the '{@link #getUri() <em>Uri</em>}' attribute.
	 * @see #getUri()
	 */
	protected static final String URI_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUri() <em>Uri</em>}' attribute.
	 * @see #getUri()
	 */
	protected String uri = URI_EDEFAULT;

	/**
	 * The default value of the '{@link #getEditAction() <em>Edit Action</em>}' attribute.
	 * @see #getEditAction()
	 */
	protected static final String EDIT_ACTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEditAction() <em>Edit Action</em>}' attribute.
	 * @see #getEditAction()
	 */
	protected String editAction = EDIT_ACTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getRequiredFeatures() <em>Required Features</em>}' attribute.
	 * @see #getRequiredFeatures()
	 */
	protected static final String REQUIRED_FEATURES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRequiredFeatures() <em>Required Features</em>}' attribute.
	 * @see #getRequiredFeatures()
	 */
	protected String requiredFeatures = REQUIRED_FEATURES_EDEFAULT;

	/**
	 * The default value of the '{@link #getExportedFeatures() <em>Exported Features</em>}' attribute.
	 * @see #getExportedFeatures()
	 */
	protected static final String EXPORTED_FEATURES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExportedFeatures() <em>Exported Features</em>}' attribute.
	 * @see #getExportedFeatures()
	 */
	protected String exportedFeatures = EXPORTED_FEATURES_EDEFAULT;

	/**
	 * The default value of the '{@link #getErrors() <em>Errors</em>}' attribute.
	 * @see #getErrors()
	 */
	protected static final String ERRORS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getErrors() <em>Errors</em>}' attribute.
	 * @see #getErrors()
	 */
	protected String errors = ERRORS_EDEFAULT;

	protected ComponentReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// This ties instances to the ComponentReference EClass of the registered package.
		return ComponentPackage.Literals.COMPONENT_REFERENCE;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean newEnabled) {
		boolean oldEnabled = enabled;
		enabled = newEnabled;
		// Notifications are built only when adapters are listening, and they carry both the old
		// and the new value.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ComponentPackage.COMPONENT_REFERENCE__ENABLED, oldEnabled,
					enabled));
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String newUri) {
		String oldUri = uri;
		uri = newUri;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ComponentPackage.COMPONENT_REFERENCE__URI, oldUri, uri));
	}

	public String getEditAction() {
		return editAction;
	}

	public void setEditAction(String newEditAction) {
		String oldEditAction = editAction;
		editAction = newEditAction;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ComponentPackage.COMPONENT_REFERENCE__EDIT_ACTION, oldEditAction,
					editAction));
	}

	/**
	 * In the model this is a derived feature, but here it is a plain cached field.
	 * ComponentReferenceDevImpl overrides the getter to compute the value.
	 */
	public String getRequiredFeatures() {
		return requiredFeatures;
	}

	public void setRequiredFeatures(String newRequiredFeatures) {
		String oldRequiredFeatures = requiredFeatures;
		requiredFeatures = newRequiredFeatures;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ComponentPackage.COMPONENT_REFERENCE__REQUIRED_FEATURES, oldRequiredFeatures, requiredFeatures));
	}

	public String getExportedFeatures() {
		return exportedFeatures;
	}

	public void setExportedFeatures(String newExportedFeatures) {
		String oldExportedFeatures = exportedFeatures;
		exportedFeatures = newExportedFeatures;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ComponentPackage.COMPONENT_REFERENCE__EXPORTED_FEATURES, oldExportedFeatures, exportedFeatures));
	}

	public String getErrors() {
		return errors;
	}

	public void setErrors(String newErrors) {
		String oldErrors = errors;
		errors = newErrors;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ComponentPackage.COMPONENT_REFERENCE__ERRORS, oldErrors, errors));
	}

	/**
	 * Does nothing here; subclasses provide the actual behaviour.
	 */
	public void editConfiguration() {
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Feature IDs must match the ComponentPackage constants. Any ID not listed here is passed
		// to the superclass.
		switch (featureID) {
		case ComponentPackage.COMPONENT_REFERENCE__ENABLED:
			return isEnabled();
		case ComponentPackage.COMPONENT_REFERENCE__URI:
			return getUri();
		case ComponentPackage.COMPONENT_REFERENCE__EDIT_ACTION:
			return getEditAction();
		case ComponentPackage.COMPONENT_REFERENCE__REQUIRED_FEATURES:
			return getRequiredFeatures();
		case ComponentPackage.COMPONENT_REFERENCE__EXPORTED_FEATURES:
			return getExportedFeatures();
		case ComponentPackage.COMPONENT_REFERENCE__ERRORS:
			return getErrors();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case ComponentPackage.COMPONENT_REFERENCE__ENABLED:
			// The value is unboxed from Boolean, so a null newValue throws NullPointerException.
			setEnabled((Boolean) newValue);
			return;
		case ComponentPackage.COMPONENT_REFERENCE__URI:
			setUri((String) newValue);
			return;
		case ComponentPackage.COMPONENT_REFERENCE__EDIT_ACTION:
			setEditAction((String) newValue);
			return;
		case ComponentPackage.COMPONENT_REFERENCE__REQUIRED_FEATURES:
			setRequiredFeatures((String) newValue);
			return;
		case ComponentPackage.COMPONENT_REFERENCE__EXPORTED_FEATURES:
			setExportedFeatures((String) newValue);
			return;
		case ComponentPackage.COMPONENT_REFERENCE__ERRORS:
			setErrors((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case ComponentPackage.COMPONENT_REFERENCE__ENABLED:
			// Unsetting writes back the defaults through the setters, so listeners are notified.
			// For enabled, the default is true.
			setEnabled(ENABLED_EDEFAULT);
			return;
		case ComponentPackage.COMPONENT_REFERENCE__URI:
			setUri(URI_EDEFAULT);
			return;
		case ComponentPackage.COMPONENT_REFERENCE__EDIT_ACTION:
			setEditAction(EDIT_ACTION_EDEFAULT);
			return;
		case ComponentPackage.COMPONENT_REFERENCE__REQUIRED_FEATURES:
			setRequiredFeatures(REQUIRED_FEATURES_EDEFAULT);
			return;
		case ComponentPackage.COMPONENT_REFERENCE__EXPORTED_FEATURES:
			setExportedFeatures(EXPORTED_FEATURES_EDEFAULT);
			return;
		case ComponentPackage.COMPONENT_REFERENCE__ERRORS:
			setErrors(ERRORS_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case ComponentPackage.COMPONENT_REFERENCE__ENABLED:
			// A feature counts as set only when it differs from its default, so only enabled ==
			// false is reported as set.
			return enabled != ENABLED_EDEFAULT;
		case ComponentPackage.COMPONENT_REFERENCE__URI:
			// With a null default, any non-null value counts as set, even an empty string.
			return URI_EDEFAULT == null ? uri != null : !URI_EDEFAULT.equals(uri);
		case ComponentPackage.COMPONENT_REFERENCE__EDIT_ACTION:
			return EDIT_ACTION_EDEFAULT == null ? editAction != null : !EDIT_ACTION_EDEFAULT.equals(editAction);
		case ComponentPackage.COMPONENT_REFERENCE__REQUIRED_FEATURES:
			return REQUIRED_FEATURES_EDEFAULT == null ? requiredFeatures != null
					: !REQUIRED_FEATURES_EDEFAULT.equals(requiredFeatures);
		case ComponentPackage.COMPONENT_REFERENCE__EXPORTED_FEATURES:
			return EXPORTED_FEATURES_EDEFAULT == null ? exportedFeatures != null
					: !EXPORTED_FEATURES_EDEFAULT.equals(exportedFeatures);
		case ComponentPackage.COMPONENT_REFERENCE__ERRORS:
			return ERRORS_EDEFAULT == null ? errors != null : !ERRORS_EDEFAULT.equals(errors);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
		switch (operationID) {
		case ComponentPackage.COMPONENT_REFERENCE___EDIT_CONFIGURATION:
			editConfiguration();
			// editConfiguration has no result, so the reflective call always returns null.
			return null;
		}
		return super.eInvoke(operationID, arguments);
	}

	@Override
	public String toString() {
		// A proxy has no loaded state, so only the superclass text, which includes its proxy URI,
		// is printed.
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (enabled: ");
		result.append(enabled);
		result.append(", uri: ");
		result.append(uri);
		result.append(", editAction: ");
		result.append(editAction);
		result.append(", requiredFeatures: ");
		result.append(requiredFeatures);
		result.append(", exportedFeatures: ");
		result.append(exportedFeatures);
		result.append(", errors: ");
		result.append(errors);
		result.append(')');
		return result.toString();
	}

} //ComponentReferenceImpl
