package com.st.stellar.component;

import com.st.stellar.component.impl.ComponentPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.st.stellar.component.ComponentFactory
 * @model kind="package"
 *        annotation="http://www.eclipse.org/emf/2002/Ecore invocationDelegates='http://www.st.com/stellar/component/1.0' settingDelegates='http://www.st.com/stellar/component/1.0' validationDelegates='http://www.st.com/stellar/component/1.0'"
 * @generated
 */
public interface ComponentPackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "component";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://www.st.com/stellar/component/2.1.0";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "com.st.stellar.component";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	ComponentPackage eINSTANCE = ComponentPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.st.stellar.component.impl.ComponentImpl <em>Component</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.st.stellar.component.impl.ComponentImpl
	 * @see com.st.stellar.component.impl.ComponentPackageImpl#getComponent()
	 * @generated
	 */
	int COMPONENT = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT__NAME = 0;

	/**
	 * The feature id for the '<em><b>Required Features</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT__REQUIRED_FEATURES = 1;

	/**
	 * The feature id for the '<em><b>Exported Features</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT__EXPORTED_FEATURES = 2;

	/**
	 * The feature id for the '<em><b>Dependencies</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT__DEPENDENCIES = 3;

	/**
	 * The feature id for the '<em><b>Advanced</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT__ADVANCED = 4;

	/**
	 * The feature id for the '<em><b>Wizard</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT__WIZARD = 5;

	/**
	 * The feature id for the '<em><b>In Application Model</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT__IN_APPLICATION_MODEL = 6;

	/**
	 * The number of structural features of the '<em>Component</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT_FEATURE_COUNT = 7;

	/**
	 * The number of operations of the '<em>Component</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT_OPERATION_COUNT = 0;

	/**
	 * The meta object id for the '{@link com.st.stellar.component.impl.ApplicationImpl <em>Application</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.st.stellar.component.impl.ApplicationImpl
	 * @see com.st.stellar.component.impl.ComponentPackageImpl#getApplication()
	 * @generated
	 */
	int APPLICATION = 1;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int APPLICATION__NAME = 0;

	/**
	 * The feature id for the '<em><b>Components</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int APPLICATION__COMPONENTS = 1;

	/**
	 * The number of structural features of the '<em>Application</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int APPLICATION_FEATURE_COUNT = 2;

	/**
	 * The number of operations of the '<em>Application</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int APPLICATION_OPERATION_COUNT = 0;

	/**
	 * The meta object id for the '{@link com.st.stellar.component.impl.ComponentReferenceImpl <em>Component Reference</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.st.stellar.component.impl.ComponentReferenceImpl
	 * @see com.st.stellar.component.impl.ComponentPackageImpl#getComponentReference()
	 * @generated
	 */
	int COMPONENT_REFERENCE = 2;

	/**
	 * The feature id for the '<em><b>Enabled</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT_REFERENCE__ENABLED = 0;

	/**
	 * The feature id for the '<em><b>Uri</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT_REFERENCE__URI = 1;

	/**
	 * The feature id for the '<em><b>Edit Action</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT_REFERENCE__EDIT_ACTION = 2;

	/**
	 * The feature id for the '<em><b>Required Features</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT_REFERENCE__REQUIRED_FEATURES = 3;

	/**
	 * The feature id for the '<em><b>Exported Features</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT_REFERENCE__EXPORTED_FEATURES = 4;

	/**
	 * The feature id for the '<em><b>Errors</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT_REFERENCE__ERRORS = 5;

	/**
	 * The number of structural features of the '<em>Component Reference</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT_REFERENCE_FEATURE_COUNT = 6;

	/**
	 * The operation id for the '<em>Edit Configuration</em>' operation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT_REFERENCE___EDIT_CONFIGURATION = 0;

	/**
	 * The number of operations of the '<em>Component Reference</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMPONENT_REFERENCE_OPERATION_COUNT = 1;

	/**
	 * The meta object id for the '<em>Edit Action</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.st.stellar.component.EditAction
	 * @see com.st.stellar.component.impl.ComponentPackageImpl#getEditAction()
	 * @generated
	 */
	int EDIT_ACTION = 3;

	/**
	 * The meta object id for the '<em>uri t</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see java.lang.String
	 * @see com.st.stellar.component.impl.ComponentPackageImpl#geturi_t()
	 * @generated
	 */
	int URI_T = 4;

	/**
	 * The meta object id for the '<em>enable t</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see java.lang.Boolean
	 * @see com.st.stellar.component.impl.ComponentPackageImpl#getenable_t()
	 * @generated
	 */
	int ENABLE_T = 5;


	/**
	 * Returns the meta object for class '{@link com.st.stellar.component.Component <em>Component</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Component</em>'.
	 * @see com.st.stellar.component.Component
	 * @generated
	 */
	EClass getComponent();

	/**
	 * Returns the meta object for the attribute '{@link com.st.stellar.component.Component#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.st.stellar.component.Component#getName()
	 * @see #getComponent()
	 * @generated
	 */
	EAttribute getComponent_Name();

	/**
	 * Returns the meta object for the attribute list '{@link com.st.stellar.component.Component#getRequiredFeatures <em>Required Features</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute list '<em>Required Features</em>'.
	 * @see com.st.stellar.component.Component#getRequiredFeatures()
	 * @see #getComponent()
	 * @generated
	 */
	EAttribute getComponent_RequiredFeatures();

	/**
	 * Returns the meta object for the attribute list '{@link com.st.stellar.component.Component#getExportedFeatures <em>Exported Features</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute list '<em>Exported Features</em>'.
	 * @see com.st.stellar.component.Component#getExportedFeatures()
	 * @see #getComponent()
	 * @generated
	 */
	EAttribute getComponent_ExportedFeatures();

	/**
	 * Returns the meta object for the reference list '{@link com.st.stellar.component.Component#getDependencies <em>Dependencies</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>Dependencies</em>'.
	 * @see com.st.stellar.component.Component#getDependencies()
	 * @see #getComponent()
	 * @generated
	 */
	EReference getComponent_Dependencies();

	/**
	 * Returns the meta object for the attribute '{@link com.st.stellar.component.Component#isAdvanced <em>Advanced</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Advanced</em>'.
	 * @see com.st.stellar.component.Component#isAdvanced()
	 * @see #getComponent()
	 * @generated
	 */
	EAttribute getComponent_Advanced();

	/**
	 * Returns the meta object for the attribute '{@link com.st.stellar.component.Component#getWizard <em>Wizard</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Wizard</em>'.
	 * @see com.st.stellar.component.Component#getWizard()
	 * @see #getComponent()
	 * @generated
	 */
	EAttribute getComponent_Wizard();

	/**
	 * Returns the meta object for the attribute '{@link com.st.stellar.component.Component#isInApplicationModel <em>In Application Model</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>In Application Model</em>'.
	 * @see com.st.stellar.component.Component#isInApplicationModel()
	 * @see #getComponent()
	 * @generated
	 */
	EAttribute getComponent_InApplicationModel();

	/**
	 * Returns the meta object for class '{@link com.st.stellar.component.Application <em>Application</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Application</em>'.
	 * @see com.st.stellar.component.Application
	 * @generated
	 */
	EClass getApplication();

	/**
	 * Returns the meta object for the attribute '{@link com.st.stellar.component.Application#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.st.stellar.component.Application#getName()
	 * @see #getApplication()
	 * @generated
	 */
	EAttribute getApplication_Name();

	/**
	 * Returns the meta object for the containment reference list '{@link com.st.stellar.component.Application#getComponents <em>Components</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Components</em>'.
	 * @see com.st.stellar.component.Application#getComponents()
	 * @see #getApplication()
	 * @generated
	 */
	EReference getApplication_Components();

	/**
	 * Returns the meta object for class '{@link com.st.stellar.component.ComponentReference <em>Component Reference</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Component Reference</em>'.
	 * @see com.st.stellar.component.ComponentReference
	 * @generated
	 */
	EClass getComponentReference();

	/**
	 * Returns the meta object for the attribute '{@link com.st.stellar.component.ComponentReference#isEnabled <em>Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Enabled</em>'.
	 * @see com.st.stellar.component.ComponentReference#isEnabled()
	 * @see #getComponentReference()
	 * @generated
	 */
	EAttribute getComponentReference_Enabled();

	/**
	 * Returns the meta object for the attribute '{@link com.st.stellar.component.ComponentReference#getUri <em>Uri</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Uri</em>'.
	 * @see com.st.stellar.component.ComponentReference#getUri()
	 * @see #getComponentReference()
	 * @generated
	 */
	EAttribute getComponentReference_Uri();

	/**
	 * Returns the meta object for the attribute '{@link com.st.stellar.component.ComponentReference#getEditAction <em>Edit Action</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Edit Action</em>'.
	 * @see com.st.stellar.component.ComponentReference#getEditAction()
	 * @see #getComponentReference()
	 * @generated
	 */
	EAttribute getComponentReference_EditAction();

	/**
	 * Returns the meta object for the attribute '{@link com.st.stellar.component.ComponentReference#getRequiredFeatures <em>Required Features</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Required Features</em>'.
	 * @see com.st.stellar.component.ComponentReference#getRequiredFeatures()
	 * @see #getComponentReference()
	 * @generated
	 */
	EAttribute getComponentReference_RequiredFeatures();

	/**
	 * Returns the meta object for the attribute '{@link com.st.stellar.component.ComponentReference#getExportedFeatures <em>Exported Features</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Exported Features</em>'.
	 * @see com.st.stellar.component.ComponentReference#getExportedFeatures()
	 * @see #getComponentReference()
	 * @generated
	 */
	EAttribute getComponentReference_ExportedFeatures();

	/**
	 * Returns the meta object for the attribute '{@link com.st.stellar.component.ComponentReference#getErrors <em>Errors</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Errors</em>'.
	 * @see com.st.stellar.component.ComponentReference#getErrors()
	 * @see #getComponentReference()
	 * @generated
	 */
	EAttribute getComponentReference_Errors();

	/**
	 * Returns the meta object for the '{@link com.st.stellar.component.ComponentReference#editConfiguration() <em>Edit Configuration</em>}' operation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the '<em>Edit Configuration</em>' operation.
	 * @see com.st.stellar.component.ComponentReference#editConfiguration()
	 * @generated
	 */
	EOperation getComponentReference__EditConfiguration();

	/**
	 * Returns the meta object for data type '{@link com.st.stellar.component.EditAction <em>Edit Action</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>Edit Action</em>'.
	 * @see com.st.stellar.component.EditAction
	 * @model instanceClass="com.st.stellar.component.EditAction"
	 * @generated
	 */
	EDataType getEditAction();

	/**
	 * Returns the meta object for data type '{@link java.lang.String <em>uri t</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>uri t</em>'.
	 * @see java.lang.String
	 * @model instanceClass="java.lang.String"
	 * @generated
	 */
	EDataType geturi_t();

	/**
	 * Returns the meta object for data type '{@link java.lang.Boolean <em>enable t</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>enable t</em>'.
	 * @see java.lang.Boolean
	 * @model instanceClass="java.lang.Boolean"
	 * @generated
	 */
	EDataType getenable_t();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	ComponentFactory getComponentFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.st.stellar.component.impl.ComponentImpl <em>Component</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.st.stellar.component.impl.ComponentImpl
		 * @see com.st.stellar.component.impl.ComponentPackageImpl#getComponent()
		 * @generated
		 */
		EClass COMPONENT = eINSTANCE.getComponent();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute COMPONENT__NAME = eINSTANCE.getComponent_Name();

		/**
		 * The meta object literal for the '<em><b>Required Features</b></em>' attribute list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute COMPONENT__REQUIRED_FEATURES = eINSTANCE.getComponent_RequiredFeatures();

		/**
		 * The meta object literal for the '<em><b>Exported Features</b></em>' attribute list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute COMPONENT__EXPORTED_FEATURES = eINSTANCE.getComponent_ExportedFeatures();

		/**
		 * The meta object literal for the '<em><b>Dependencies</b></em>' reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference COMPONENT__DEPENDENCIES = eINSTANCE.getComponent_Dependencies();

		/**
		 * The meta object literal for the '<em><b>Advanced</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute COMPONENT__ADVANCED = eINSTANCE.getComponent_Advanced();

		/**
		 * The meta object literal for the '<em><b>Wizard</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute COMPONENT__WIZARD = eINSTANCE.getComponent_Wizard();

		/**
		 * The meta object literal for the '<em><b>In Application Model</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute COMPONENT__IN_APPLICATION_MODEL = eINSTANCE.getComponent_InApplicationModel();

		/**
		 * The meta object literal for the '{@link com.st.stellar.component.impl.ApplicationImpl <em>Application</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.st.stellar.component.impl.ApplicationImpl
		 * @see com.st.stellar.component.impl.ComponentPackageImpl#getApplication()
		 * @generated
		 */
		EClass APPLICATION = eINSTANCE.getApplication();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute APPLICATION__NAME = eINSTANCE.getApplication_Name();

		/**
		 * The meta object literal for the '<em><b>Components</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference APPLICATION__COMPONENTS = eINSTANCE.getApplication_Components();

		/**
		 * The meta object literal for the '{@link com.st.stellar.component.impl.ComponentReferenceImpl <em>Component Reference</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.st.stellar.component.impl.ComponentReferenceImpl
		 * @see com.st.stellar.component.impl.ComponentPackageImpl#getComponentReference()
		 * @generated
		 */
		EClass COMPONENT_REFERENCE = eINSTANCE.getComponentReference();

		/**
		 * The meta object literal for the '<em><b>Enabled</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute COMPONENT_REFERENCE__ENABLED = eINSTANCE.getComponentReference_Enabled();

		/**
		 * The meta object literal for the '<em><b>Uri</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute COMPONENT_REFERENCE__URI = eINSTANCE.getComponentReference_Uri();

		/**
		 * The meta object literal for the '<em><b>Edit Action</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute COMPONENT_REFERENCE__EDIT_ACTION = eINSTANCE.getComponentReference_EditAction();

		/**
		 * The meta object literal for the '<em><b>Required Features</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute COMPONENT_REFERENCE__REQUIRED_FEATURES = eINSTANCE.getComponentReference_RequiredFeatures();

		/**
		 * The meta object literal for the '<em><b>Exported Features</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute COMPONENT_REFERENCE__EXPORTED_FEATURES = eINSTANCE.getComponentReference_ExportedFeatures();

		/**
		 * The meta object literal for the '<em><b>Errors</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute COMPONENT_REFERENCE__ERRORS = eINSTANCE.getComponentReference_Errors();

		/**
		 * The meta object literal for the '<em><b>Edit Configuration</b></em>' operation.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EOperation COMPONENT_REFERENCE___EDIT_CONFIGURATION = eINSTANCE.getComponentReference__EditConfiguration();

		/**
		 * The meta object literal for the '<em>Edit Action</em>' data type.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.st.stellar.component.EditAction
		 * @see com.st.stellar.component.impl.ComponentPackageImpl#getEditAction()
		 * @generated
		 */
		EDataType EDIT_ACTION = eINSTANCE.getEditAction();

		/**
		 * The meta object literal for the '<em>uri t</em>' data type.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see java.lang.String
		 * @see com.st.stellar.component.impl.ComponentPackageImpl#geturi_t()
		 * @generated
		 */
		EDataType URI_T = eINSTANCE.geturi_t();

		/**
		 * The meta object literal for the '<em>enable t</em>' data type.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see java.lang.Boolean
		 * @see com.st.stellar.component.impl.ComponentPackageImpl#getenable_t()
		 * @generated
		 */
		EDataType ENABLE_T = eINSTANCE.getenable_t();

	}

} //ComponentPackage
