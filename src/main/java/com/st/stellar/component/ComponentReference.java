package com.st.stellar.component;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 *
 * A representation of the model object '<em><b>Component Reference</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.st.stellar.component.ComponentReference#isEnabled <em>Enabled</em>}</li>
 *   <li>{@link com.st.stellar.component.ComponentReference#getUri <em>Uri</em>}</li>
 *   <li>{@link com.st.stellar.component.ComponentReference#getEditAction <em>Edit Action</em>}</li>
 *   <li>{@link com.st.stellar.component.ComponentReference#getRequiredFeatures <em>Required Features</em>}</li>
 *   <li>{@link com.st.stellar.component.ComponentReference#getExportedFeatures <em>Exported Features</em>}</li>
 *   <li>{@link com.st.stellar.component.ComponentReference#getErrors <em>Errors</em>}</li>
 * </ul>
 *
 * @see com.st.stellar.component.ComponentPackage#getComponentReference()
 * @model
 * @generated
 */
public interface ComponentReference extends EObject {
	/**
	 * Returns the value of the '<em><b>Enabled</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Enabled</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Enabled</em>' attribute.
	 * @see #setEnabled(boolean)
	 * @see com.st.stellar.component.ComponentPackage#getComponentReference_Enabled()
	 * @model
	 * @generated
	 */
	boolean isEnabled();

	/**
	 * Sets the value of the '{@link com.st.stellar.component.ComponentReference#isEnabled <em>Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Enabled</em>' attribute.
	 * @see #isEnabled()
	 * @generated
	 */
	void setEnabled(boolean value);

	/**
	 * Returns the value of the '<em><b>Uri</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Uri</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Uri</em>' attribute.
	 * @see #setUri(String)
	 * @see com.st.stellar.component.ComponentPackage#getComponentReference_Uri()
	 * @generated
	 */
	String getUri();

	/**
	 * Sets the value of the '{@link com.st.stellar.component.ComponentReference#getUri <em>Uri</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Uri</em>' attribute.
	 * @see #getUri()
	 * @generated
	 */
	void setUri(String value);

	/**
	 * Returns the value of the '<em><b>Edit Action</b></em>' attribute.
	 * The default value is <code>""</code>.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Edit Action</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Edit Action</em>' attribute.
	 * @see #setEditAction(String)
	 * @see com.st.stellar.component.ComponentPackage#getComponentReference_EditAction()
	 * @model default="" dataType="com.st.stellar.component.EditAction"
	 * @generated
	 */
	String getEditAction();

	/**
	 * Sets the value of the '{@link com.st.stellar.component.ComponentReference#getEditAction <em>Edit Action</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Edit Action</em>' attribute.
	 * @see #getEditAction()
	 * @generated
	 */
	void setEditAction(String value);

	/**
	 * Returns the value of the '<em><b>Required Features</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Required Features</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Required Features</em>' attribute.
	 * @see #setRequiredFeatures(String)
	 * @see com.st.stellar.component.ComponentPackage#getComponentReference_RequiredFeatures()
	 * @generated
	 */
	String getRequiredFeatures();

	/**
	 * Sets the value of the '{@link com.st.stellar.component.ComponentReference#getRequiredFeatures <em>Required Features</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Required Features</em>' attribute.
	 * @see #getRequiredFeatures()
	 * @generated
	 */
	void setRequiredFeatures(String value);

	/**
	 * Returns the value of the '<em><b>Exported Features</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Exported Features</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Exported Features</em>' attribute.
	 * @see #setExportedFeatures(String)
	 * @see com.st.stellar.component.ComponentPackage#getComponentReference_ExportedFeatures()
	 * @generated
	 */
	String getExportedFeatures();

	/**
	 * Sets the value of the '{@link com.st.stellar.component.ComponentReference#getExportedFeatures <em>Exported Features</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Exported Features</em>' attribute.
	 * @see #getExportedFeatures()
	 * @generated
	 */
	void setExportedFeatures(String value);

	/**
	 * Returns the value of the '<em><b>Errors</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Errors</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Errors</em>' attribute.
	 * @see #setErrors(String)
	 * @see com.st.stellar.component.ComponentPackage#getComponentReference_Errors()
	 * @generated
	 */
	String getErrors();

	/**
	 * Sets the value of the '{@link com.st.stellar.component.ComponentReference#getErrors <em>Errors</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Errors</em>' attribute.
	 * @see #getErrors()
	 * @generated
	 */
	void setErrors(String value);

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @model
	 */
	void editConfiguration();

} // ComponentReference
