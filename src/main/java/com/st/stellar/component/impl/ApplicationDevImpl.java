package com.st.stellar.component.impl;

import com.st.stellar.component.ApplicationDev;
import com.st.stellar.component.ComponentPackage;

import org.eclipse.emf.ecore.EValidator;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Application</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class ApplicationDevImpl extends ApplicationImpl implements ApplicationDev {

    /**
     * <!-- begin-user-doc -->
     * Registers the component validator for the component package.
     * <!-- end-user-doc -->
     */
	public ApplicationDevImpl() {
		EValidator.Registry.INSTANCE.put(
				ComponentPackage.eINSTANCE,
				new EValidator.Descriptor() {
					public EValidator getEValidator() {
						return MyComponentValidator.INSTANCE;
					}
				});
	}

	
} //ApplicationDevImpl
