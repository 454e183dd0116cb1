package com.st.stellar.component.impl;

import com.st.stellar.component.Component;
import com.st.stellar.component.ComponentPackage;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Component</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.st.stellar.component.impl.ComponentImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.st.stellar.component.impl.ComponentImpl#getRequiredFeatures <em>Required Features</em>}</li>
 *   <li>{@link com.st.stellar.component.impl.ComponentImpl#getExportedFeatures <em>Exported Features</em>}</li>
 *   <li>{@link com.st.stellar.component.impl.ComponentImpl#getDependencies <em>Dependencies</em>}</li>
 *   <li>{@link com.st.stellar.component.impl.ComponentImpl#isAdvanced <em>Advanced</em>}</li>
 *   <li>{@link com.st.stellar.component.impl.ComponentImpl#getWizard <em>Wizard</em>}</li>
 *   <li>{@link com.st.stellar.component.impl.ComponentImpl#isInApplicationModel <em>In Application Model</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ComponentImpl extends MinimalEObjectImpl.Container implements Component {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getRequiredFeatures() <em>Required Features</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRequiredFeatures()
	 * @generated
	 * @ordered
	 */
	protected EList<String> requiredFeatures;

	/**
	 * The cached value of the '{@link #getExportedFeatures() <em>Exported Features</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExportedFeatures()
	 * @generated
	 * @ordered
	 */
	protected EList<String> exportedFeatures;

	/**
	 * The cached value of the '{@link #getDependencies() <em>Dependencies</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDependencies()
	 * @generated
	 * @ordered
	 */
	protected EList<Component> dependencies;

	/**
	 * The default value of the '{@link #isAdvanced() <em>Advanced</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isAdvanced()
	 * @generated
	 * @ordered
	 */
	protected static final boolean ADVANCED_EDEFAULT = false;
	/**
	 * The cached value of the '{@link #isAdvanced() <em>Advanced</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isAdvanced()
	 * @generated
	 * @ordered
	 */
	protected boolean advanced = ADVANCED_EDEFAULT;

	/**
	 * The default value of the '{@link #getWizard() <em>Wizard</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWizard()
	 * @generated
	 * @ordered
	 */
	protected static final String WIZARD_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getWizard() <em>Wizard</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWizard()
	 * @generated
	 * @ordered
	 */
	protected String wizard = WIZARD_EDEFAULT;

	/**
	 * The default value of the '{@link #isInApplicationModel() <em>In Application Model</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isInApplicationModel()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IN_APPLICATION_MODEL_EDEFAULT = true;
	/**
	 * The cached value of the '{@link #isInApplicationModel() <em>In Application Model</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isInApplicationModel()
	 * @generated
	 * @ordered
	 */
	protected boolean inApplicationModel = IN_APPLICATION_MODEL_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ComponentImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ComponentPackage.Literals.COMPONENT;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ComponentPackage.COMPONENT__NAME, oldName, name));
	}

	/**
	 * <!-- begin-user-doc -->
	 * Removes duplicate entries, keeping the first occurrence order.
	 * <!-- end-user-doc -->
	 */
	public EList<String> getRequiredFeatures() {
		if (requiredFeatures == null) {
			requiredFeatures = new EDataTypeUniqueEList<String>(String.class, this, ComponentPackage.COMPONENT__REQUIRED_FEATURES);
		}
		EList<String> list = requiredFeatures;
		Set<String> set = new LinkedHashSet<String>(requiredFeatures);
		if( set.size() != list.size()) {
			list.clear();
			list.addAll(set);
		}
		requiredFeatures=list;
		return requiredFeatures;
		
	}

	/**
	 * <!-- begin-user-doc -->
	 * Removes duplicate entries, keeping the first occurrence order.
	 * <!-- end-user-doc -->
	 */
	public EList<String> getExportedFeatures() {
		if (exportedFeatures == null) {
			exportedFeatures = new EDataTypeUniqueEList<String>(String.class, this, ComponentPackage.COMPONENT__EXPORTED_FEATURES);
		}
		EList<String> list = exportedFeatures;
		Set<String> set = new LinkedHashSet<String>(exportedFeatures);
		if( set.size() != list.size()) {
			list.clear();
			list.addAll(set);
		}
		exportedFeatures=list;
		return exportedFeatures;
		
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<Component> getDependencies() {
		if (dependencies == null) {
			dependencies = new EObjectContainmentEList<Component>(Component.class, this, ComponentPackage.COMPONENT__DEPENDENCIES);
		}
		return dependencies;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isAdvanced() {
		return advanced;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setAdvanced(boolean newAdvanced) {
		boolean oldAdvanced = advanced;
		advanced = newAdvanced;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ComponentPackage.COMPONENT__ADVANCED, oldAdvanced, advanced));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getWizard() {
		return wizard;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setWizard(String newWizard) {
		String oldWizard = wizard;
		wizard = newWizard;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ComponentPackage.COMPONENT__WIZARD, oldWizard, wizard));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isInApplicationModel() {
		return inApplicationModel;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setInApplicationModel(boolean newInApplicationModel) {
		boolean oldInApplicationModel = inApplicationModel;
		inApplicationModel = newInApplicationModel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ComponentPackage.COMPONENT__IN_APPLICATION_MODEL, oldInApplicationModel, inApplicationModel));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ComponentPackage.COMPONENT__DEPENDENCIES:
				return ((InternalEList<?>)getDependencies()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ComponentPackage.COMPONENT__NAME:
				return getName();
			case ComponentPackage.COMPONENT__REQUIRED_FEATURES:
				return getRequiredFeatures();
			case ComponentPackage.COMPONENT__EXPORTED_FEATURES:
				return getExportedFeatures();
			case ComponentPackage.COMPONENT__DEPENDENCIES:
				return getDependencies();
			case ComponentPackage.COMPONENT__ADVANCED:
				return isAdvanced();
			case ComponentPackage.COMPONENT__WIZARD:
				return getWizard();
			case ComponentPackage.COMPONENT__IN_APPLICATION_MODEL:
				return isInApplicationModel();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ComponentPackage.COMPONENT__NAME:
				setName((String)newValue);
				return;
			case ComponentPackage.COMPONENT__REQUIRED_FEATURES:
				getRequiredFeatures().clear();
				getRequiredFeatures().addAll((Collection<? extends String>)newValue);
				return;
			case ComponentPackage.COMPONENT__EXPORTED_FEATURES:
				getExportedFeatures().clear();
				getExportedFeatures().addAll((Collection<? extends String>)newValue);
				return;
			case ComponentPackage.COMPONENT__DEPENDENCIES:
				getDependencies().clear();
				getDependencies().addAll((Collection<? extends Component>)newValue);
				return;
			case ComponentPackage.COMPONENT__ADVANCED:
				setAdvanced((Boolean)newValue);
				return;
			case ComponentPackage.COMPONENT__WIZARD:
				setWizard((String)newValue);
				return;
			case ComponentPackage.COMPONENT__IN_APPLICATION_MODEL:
				setInApplicationModel((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ComponentPackage.COMPONENT__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ComponentPackage.COMPONENT__REQUIRED_FEATURES:
				getRequiredFeatures().clear();
				return;
			case ComponentPackage.COMPONENT__EXPORTED_FEATURES:
				getExportedFeatures().clear();
				return;
			case ComponentPackage.COMPONENT__DEPENDENCIES:
				getDependencies().clear();
				return;
			case ComponentPackage.COMPONENT__ADVANCED:
				setAdvanced(ADVANCED_EDEFAULT);
				return;
			case ComponentPackage.COMPONENT__WIZARD:
				setWizard(WIZARD_EDEFAULT);
				return;
			case ComponentPackage.COMPONENT__IN_APPLICATION_MODEL:
				setInApplicationModel(IN_APPLICATION_MODEL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ComponentPackage.COMPONENT__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ComponentPackage.COMPONENT__REQUIRED_FEATURES:
				return requiredFeatures != null && !requiredFeatures.isEmpty();
			case ComponentPackage.COMPONENT__EXPORTED_FEATURES:
				return exportedFeatures != null && !exportedFeatures.isEmpty();
			case ComponentPackage.COMPONENT__DEPENDENCIES:
				return dependencies != null && !dependencies.isEmpty();
			case ComponentPackage.COMPONENT__ADVANCED:
				return advanced != ADVANCED_EDEFAULT;
			case ComponentPackage.COMPONENT__WIZARD:
				return WIZARD_EDEFAULT == null ? wizard != null : !WIZARD_EDEFAULT.equals(wizard);
			case ComponentPackage.COMPONENT__IN_APPLICATION_MODEL:
				return inApplicationModel != IN_APPLICATION_MODEL_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", requiredFeatures: ");
		result.append(requiredFeatures);
		result.append(", exportedFeatures: ");
		result.append(exportedFeatures);
		result.append(", advanced: ");
		result.append(advanced);
		result.append(", wizard: ");
		result.append(wizard);
		result.append(", inApplicationModel: ");
		result.append(inApplicationModel);
		result.append(')');
		return result.toString();
	}

} // ComponentImpl
