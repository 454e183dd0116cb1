package com.st.stellar.component;

/**
 * <!-- begin-user-doc -->
 *
 * A representation of the model object '<em><b>Component Reference Dev</b></em>'.
 * <!-- end-user-doc -->
 *
 * @model
 * @generated NOT
 */
public interface ComponentReferenceDev extends ComponentReference {} // ComponentReferenceDev
