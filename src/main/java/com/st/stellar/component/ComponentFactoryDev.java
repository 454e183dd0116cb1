package com.st.stellar.component;

import com.st.stellar.component.impl.ComponentFactoryDevImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.st.stellar.component.ComponentPackageDev
 * @generated
 */
public interface ComponentFactoryDev extends ComponentFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	ComponentFactoryDev eINSTANCE = ComponentFactoryDevImpl.init();

} // ComponentFactoryDev
