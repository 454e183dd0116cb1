package com.st.stellar.component.impl;

import com.st.stellar.component.Application;
import com.st.stellar.component.Component;
import com.st.stellar.component.ComponentFactoryDev;
import com.st.stellar.component.ComponentReference;

import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class ComponentFactoryDevImpl extends ComponentFactoryImpl implements ComponentFactoryDev {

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
