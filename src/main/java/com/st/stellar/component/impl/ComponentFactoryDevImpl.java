package com.st.stellar.component.impl;

import com.st.stellar.component.Application;
import com.st.stellar.component.Component;
import com.st.stellar.component.ComponentFactoryDev;
import com.st.stellar.component.ComponentPackage;
import com.st.stellar.component.ComponentReference;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class ComponentFactoryDevImpl extends ComponentFactoryImpl implements ComponentFactoryDev {

	/**
	 * Registry entry for the component package. Registered before anything touches
	 * ComponentPackage, it gives the package this Dev factory; each getEFactory call returns a new
	 * ComponentFactoryDevImpl.
	 */
	public static final EPackage.Descriptor DESCRIPTOR = new EPackage.Descriptor() {
		public EPackage getEPackage() {
			return ComponentPackage.eINSTANCE;
		}

		public EFactory getEFactory() {
			return new ComponentFactoryDevImpl();
		}
	};

	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static ComponentFactoryDev init() {
	    try {
	      Object fact = ComponentFactoryImpl.init();
	      if(fact != null && (fact instanceof ComponentFactoryDev))
	    	  return (ComponentFactoryDev)fact;
	    }
	    catch (Exception exception) {
	      EcorePlugin.INSTANCE.log(exception);
	    }
	    
	    return new ComponentFactoryDevImpl();
		
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Component createComponent() {
		ComponentImpl component = new ComponentDevImpl();
		return component;
	}
	
	@Override
	public ComponentReference createComponentReference() {
		ComponentReferenceImpl componentReference = new ComponentReferenceDevImpl();
		return componentReference;
	}
	
	@Override
	public Application createApplication() {
		ApplicationImpl application = new ApplicationDevImpl();
		return application;
	}

	
}
