package com.st.stellar.component;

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
 * @see com.st.stellar.component.ComponentFactoryDev
 * @model kind="package"
 *        annotation="http://www.eclipse.org/emf/2002/Ecore invocationDelegates='http://www.st.com/stellar/component/1.0' settingDelegates='http://www.st.com/stellar/component/1.0' validationDelegates='http://www.st.com/stellar/component/1.0'"
 * @generated
 */
public interface ComponentPackageDev extends ComponentPackage {
} //ComponentPackageDev
