package com.st.stellar.component;

/**
 * <!-- begin-user-doc -->
 *
 * A representation of the model object '<em><b>Application Dev</b></em>'.
 * <!-- end-user-doc -->
 *
 * @model
 * @generated NOT
 */
public interface ApplicationDev extends Application {} // ApplicationDev
