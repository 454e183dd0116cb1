/*
 * Builds and registers the Ecore metamodel for the component model: the Component, Application and
 * ComponentReference classes, with their attributes and references, one operation and three data
 * types. init() is the entry point. It reuses or constructs the package, then calls
 * createPackageContents to make the bare metamodel objects and initializePackageContents to name
 * and type them. It then registers ComponentValidator for the package, freezes the package and
 * publishes it in the global package registry. The feature getters read features by list position,
 * so they depend on the order in which createPackageContents adds them.
 */
package com.st.stellar.component.impl;

import com.st.stellar.component.Application;
import com.st.stellar.component.Component;
import com.st.stellar.component.ComponentFactory;
import com.st.stellar.component.ComponentPackage;
import com.st.stellar.component.ComponentReference;
import com.st.stellar.component.util.ComponentValidator;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class ComponentPackageImpl extends EPackageImpl implements ComponentPackage {
	/**
	 * Set once by createPackageContents and read by the getters; it stays null until then, so the
	 * getters must not be called before the package is built.
	 */
	private EClass componentEClass = null;

	private EClass applicationEClass = null;

	private EClass componentReferenceEClass = null;

	/**
	 * Data types made in createPackageContents; initializePackageContents maps EditAction and
	 * uri_t to String and enable_t to boolean.
	 */
	private EDataType editActionEDataType = null;

	private EDataType uri_tEDataType = null;

	private EDataType enable_tEDataType = null;

	/**
	 * Creates an instance of the model <b>Package</b> for the package URI value.
	 * <p>
	 * Note: the correct way to create the package is via the static factory method {@link #init init()}, which also performs initialization of the package,
	 * or returns the registered package, if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see com.st.stellar.component.ComponentPackage#eNS_URI
	 * @see #init()
	 */
	private ComponentPackageImpl() {
		// Passes the namespace URI and the factory singleton to EPackageImpl, so
		// getEFactoryInstance, and hence getComponentFactory, returns ComponentFactory.eINSTANCE.
		super(eNS_URI, ComponentFactory.eINSTANCE);
	}

	/**
	 * Static guard shared by all calls to init(); once it is true, init() only looks the package
	 * up in the registry.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model.
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static ComponentPackage init() {
		if (isInited)
			return (ComponentPackage) EPackage.Registry.INSTANCE.getEPackage(ComponentPackage.eNS_URI);

		// Obtain or create and register package
		Object registeredComponentPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		// A registry entry may be something other than a built package, such as an
		// EPackage.Descriptor; only an existing ComponentPackageImpl is reused, and otherwise a
		// fresh one is constructed.
		ComponentPackageImpl theComponentPackage = registeredComponentPackage instanceof ComponentPackageImpl
				? (ComponentPackageImpl) registeredComponentPackage
				: new ComponentPackageImpl();

		// Set before the contents are built, so a call to init() made while building returns the
		// registry entry instead of starting a second build.
		isInited = true;

		// Create package meta-data objects
		theComponentPackage.createPackageContents();

		// Initialize created meta-data
		theComponentPackage.initializePackageContents();

		// Register package validator
		EValidator.Registry.INSTANCE.put(theComponentPackage, new EValidator.Descriptor() {
			// EMF asks the descriptor for the validator when it validates objects of this package;
			// it always hands back the shared ComponentValidator instance.
			public EValidator getEValidator() {
				return ComponentValidator.INSTANCE;
			}
		});

		// Mark meta-data to indicate it can't be changed
		theComponentPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(ComponentPackage.eNS_URI, theComponentPackage);
		// The package is frozen before it is registered, so the registered package is already
		// immutable, and later calls to init() return this same object from the registry.
		return theComponentPackage;
	}

	public EClass getComponent() {
		return componentEClass;
	}

	public EAttribute getComponent_Name() {
		// Index 0 because name is the first feature added to Component in createPackageContents.
		// Each getter's index mirrors that creation order: dependencies is index 3 because it is
		// the fourth feature added. Reordering the create calls changes what every later getter
		// returns.
		return (EAttribute) componentEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getComponent_RequiredFeatures() {
		return (EAttribute) componentEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getComponent_ExportedFeatures() {
		return (EAttribute) componentEClass.getEStructuralFeatures().get(2);
	}

	public EReference getComponent_Dependencies() {
		// The cast to EReference holds only because the fourth Component feature is made with
		// createEReference.
		return (EReference) componentEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getComponent_Advanced() {
		return (EAttribute) componentEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getComponent_Wizard() {
		return (EAttribute) componentEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getComponent_InApplicationModel() {
		return (EAttribute) componentEClass.getEStructuralFeatures().get(6);
	}

	public EClass getApplication() {
		return applicationEClass;
	}

	public EAttribute getApplication_Name() {
		return (EAttribute) applicationEClass.getEStructuralFeatures().get(0);
	}

	public EReference getApplication_Components() {
		// Index 1 matches the createEReference call that follows the name attribute of
		// Application.
		return (EReference) applicationEClass.getEStructuralFeatures().get(1);
	}

	public EClass getComponentReference() {
		return componentReferenceEClass;
	}

	public EAttribute getComponentReference_Enabled() {
		return (EAttribute) componentReferenceEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getComponentReference_Uri() {
		return (EAttribute) componentReferenceEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getComponentReference_EditAction() {
		return (EAttribute) componentReferenceEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getComponentReference_RequiredFeatures() {
		return (EAttribute) componentReferenceEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getComponentReference_ExportedFeatures() {
		return (EAttribute) componentReferenceEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getComponentReference_Errors() {
		return (EAttribute) componentReferenceEClass.getEStructuralFeatures().get(5);
	}

	public EOperation getComponentReference__EditConfiguration() {
		// Operations are kept in a list separate from structural features, so editConfiguration is
		// index 0 there.
		return (EOperation) componentReferenceEClass.getEOperations().get(0);
	}

	public EDataType getEditAction() {
		return editActionEDataType;
	}

	public EDataType geturi_t() {
		return uri_tEDataType;
	}

	public EDataType getenable_t() {
		return enable_tEDataType;
	}

	public ComponentFactory getComponentFactory() {
		// Returns the factory passed to the constructor, cast back to the model's own factory
		// interface.
		return (ComponentFactory) getEFactoryInstance();
	}

	/**
	 * Per-instance guard so createPackageContents builds the metamodel objects at most once.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		if (isCreated) {
			return;
		}
		isCreated = true;

		// Create classes and their features
		componentEClass = createEClass(COMPONENT);
		// The order of these calls fixes each feature's list index used by the getters above, so
		// it must stay in step with the feature ID constants passed here.
		createEAttribute(componentEClass, COMPONENT__NAME);
		createEAttribute(componentEClass, COMPONENT__REQUIRED_FEATURES);
		createEAttribute(componentEClass, COMPONENT__EXPORTED_FEATURES);
		createEReference(componentEClass, COMPONENT__DEPENDENCIES);
		createEAttribute(componentEClass, COMPONENT__ADVANCED);
		createEAttribute(componentEClass, COMPONENT__WIZARD);
		createEAttribute(componentEClass, COMPONENT__IN_APPLICATION_MODEL);

		applicationEClass = createEClass(APPLICATION);
		createEAttribute(applicationEClass, APPLICATION__NAME);
		createEReference(applicationEClass, APPLICATION__COMPONENTS);

		componentReferenceEClass = createEClass(COMPONENT_REFERENCE);
		createEAttribute(componentReferenceEClass, COMPONENT_REFERENCE__ENABLED);
		createEAttribute(componentReferenceEClass, COMPONENT_REFERENCE__URI);
		createEAttribute(componentReferenceEClass, COMPONENT_REFERENCE__EDIT_ACTION);
		createEAttribute(componentReferenceEClass, COMPONENT_REFERENCE__REQUIRED_FEATURES);
		createEAttribute(componentReferenceEClass, COMPONENT_REFERENCE__EXPORTED_FEATURES);
		createEAttribute(componentReferenceEClass, COMPONENT_REFERENCE__ERRORS);
		// The operation goes into the class's operation list, not its feature list, so it does not
		// shift the feature indexes.
		createEOperation(componentReferenceEClass, COMPONENT_REFERENCE___EDIT_CONFIGURATION);

		// Create data types
		editActionEDataType = createEDataType(EDIT_ACTION);
		uri_tEDataType = createEDataType(URI_T);
		enable_tEDataType = createEDataType(ENABLE_T);
	}

	/**
	 * Per-instance guard for initializePackageContents, which fills in the objects
	 * createPackageContents made and so needs that method to have run first.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		if (isInitialized) {
			return;
		}
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Initialize classes, features, and operations; add parameters
		initEClass(componentEClass, Component.class, "Component", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// name is the ID attribute of Component (IS_ID), single-valued and optional with bounds
		// 0..1.
		initEAttribute(getComponent_Name(), ecorePackage.getEString(), "name", null, 0, 1, Component.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Unbounded multiplicity with IS_UNIQUE makes this a list of strings declared to hold each
		// value at most once.
		initEAttribute(getComponent_RequiredFeatures(), ecorePackage.getEString(), "requiredFeatures", null, 0,
				ETypedElement.UNBOUNDED_MULTIPLICITY, Component.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getComponent_ExportedFeatures(), ecorePackage.getEString(), "exportedFeatures", null, 0,
				ETypedElement.UNBOUNDED_MULTIPLICITY, Component.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Composite without proxy resolution, so dependent Components are contained inside their
		// parent Component.
		initEReference(getComponent_Dependencies(), this.getComponent(), null, "dependencies", null, 0,
				ETypedElement.UNBOUNDED_MULTIPLICITY, Component.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getComponent_Advanced(), ecorePackage.getEBoolean(), "advanced", null, 0, 1, Component.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getComponent_Wizard(), ecorePackage.getEString(), "wizard", null, 0, 1, Component.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// The default literal "true" makes a Component count as in the application model unless it
		// is set otherwise.
		initEAttribute(getComponent_InApplicationModel(), ecorePackage.getEBoolean(), "inApplicationModel", "true", 0, 1,
				Component.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(applicationEClass, Application.class, "Application", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getApplication_Name(), ecorePackage.getEString(), "name", null, 0, 1, Application.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// This containment makes the Application the eContainer of each ComponentReference it
		// lists.
		initEReference(getApplication_Components(), this.getComponentReference(), null, "components", null, 0,
				ETypedElement.UNBOUNDED_MULTIPLICITY, Application.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(componentReferenceEClass, ComponentReference.class, "ComponentReference", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// Typed with enable_t, which maps to boolean, and defaulting to "true", which matches
		// ENABLED_EDEFAULT in ComponentReferenceImpl.
		initEAttribute(getComponentReference_Enabled(), this.getenable_t(), "enabled", "true", 0, 1,
				ComponentReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getComponentReference_Uri(), this.geturi_t(), "uri", null, 0, 1, ComponentReference.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getComponentReference_EditAction(), this.getEditAction(), "editAction", null, 0, 1,
				ComponentReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Single-valued and derived on ComponentReference, unlike the list of the same name on
		// Component; ComponentReferenceDevImpl computes it from the referenced Component.
		initEAttribute(getComponentReference_RequiredFeatures(), ecorePackage.getEString(), "requiredFeatures", null, 0, 1,
				ComponentReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				IS_DERIVED, IS_ORDERED);
		initEAttribute(getComponentReference_ExportedFeatures(), ecorePackage.getEString(), "exportedFeatures", null, 0, 1,
				ComponentReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				IS_DERIVED, IS_ORDERED);
		// Transient and derived, so errors is not written out when the model is saved.
		initEAttribute(getComponentReference_Errors(), ecorePackage.getEString(), "errors", null, 0, 1,
				ComponentReference.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				IS_DERIVED, IS_ORDERED);

		// The null return type declares editConfiguration as returning nothing.
		initEOperation(getComponentReference__EditConfiguration(), null, "editConfiguration", 0, 1, IS_UNIQUE, IS_ORDERED);

		// Initialize data types
		initEDataType(editActionEDataType, String.class, "EditAction", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		// EditAction and uri_t are both plain Strings at runtime; they differ only as model types,
		// each carrying its own annotations below.
		initEDataType(uri_tEDataType, String.class, "uri_t", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(enable_tEDataType, boolean.class, "enable_t", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource(eNS_URI);

		// Create annotations
		// http://www.eclipse.org/emf/2002/Ecore
		createEcoreAnnotations();
		// com.st.stellar.annotation
		createComAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http://www.eclipse.org/emf/2002/Ecore</b>.
	 */
	protected void createEcoreAnnotations() {
		// Under this source, the "constraints" key lists constraint names, separated by spaces,
		// that EMF validation checks for the annotated element.
		String source = "http://www.eclipse.org/emf/2002/Ecore";
		addAnnotation(componentReferenceEClass, source, new String[] {
			 "constraints", "checkUri"
		});
		// uri_t declares two constraints, checkUri and checkEnable, while the ComponentReference
		// class declares only checkUri.
		addAnnotation(uri_tEDataType, source, new String[] {
			 "constraints", "checkUri checkEnable"
		});
	}

	/**
	 * Initializes the annotations for <b>com.st.stellar.annotation</b>.
	 */
	protected void createComAnnotations() {
		String source = "com.st.stellar.annotation";
		// Tags the EditAction data type with the name of the editConfiguration operation declared
		// above and the label "Open...".
		addAnnotation(editActionEDataType, source, new String[] {
			 "Action", "editConfiguration",
			 "Label", "Open..."
		});
	}

} //ComponentPackageImpl
