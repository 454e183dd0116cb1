package com.st.stellar.component;

/**
 * <!-- begin-user-doc -->
 *
 * A representation of the model object '<em><b>Component Dev</b></em>'.
 * <!-- end-user-doc -->
 *
 * @model
 * @generated NOT
 */
public interface ComponentDev extends Component {} // ComponentDev
