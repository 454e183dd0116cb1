package com.st.stellar.component;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 *
 * A representation of the model object '<em><b>Component</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.st.stellar.component.Component#getName <em>Name</em>}</li>
 *   <li>{@link com.st.stellar.component.Component#getRequiredFeatures <em>Required Features</em>}</li>
 *   <li>{@link com.st.stellar.component.Component#getExportedFeatures <em>Exported Features</em>}</li>
 *   <li>{@link com.st.stellar.component.Component#getDependencies <em>Dependencies</em>}</li>
 *   <li>{@link com.st.stellar.component.Component#isAdvanced <em>Advanced</em>}</li>
 *   <li>{@link com.st.stellar.component.Component#getWizard <em>Wizard</em>}</li>
 *   <li>{@link com.st.stellar.component.Component#isInApplicationModel <em>In Application Model</em>}</li>
 * </ul>
 *
 * @see com.st.stellar.component.ComponentPackage#getComponent()
 * @model
 * @generated
 */
public interface Component extends EObject {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Name</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 * @see com.st.stellar.component.ComponentPackage#getComponent_Name()
	 * @model
	 * @generated
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.st.stellar.component.Component#getName <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 * @generated
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Required Features</b></em>' attribute list.
	 * The list contents are of type {@link java.lang.String}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Required Features</em>' attribute list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Required Features</em>' attribute list.
	 * @see com.st.stellar.component.ComponentPackage#getComponent_RequiredFeatures()
	 * @model unique="false"
	 * @generated
	 */
	EList<String> getRequiredFeatures();

	/**
	 * Returns the value of the '<em><b>Exported Features</b></em>' attribute list.
	 * The list contents are of type {@link java.lang.String}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Exported Features</em>' attribute list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Exported Features</em>' attribute list.
	 * @see com.st.stellar.component.ComponentPackage#getComponent_ExportedFeatures()
	 * @model unique="false"
	 * @generated
	 */
	EList<String> getExportedFeatures();

	/**
	 * Returns the value of the '<em><b>Dependencies</b></em>' reference list.
	 * The list contents are of type {@link com.st.stellar.component.Component}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Dependencies</em>' reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Dependencies</em>' reference list.
	 * @see com.st.stellar.component.ComponentPackage#getComponent_Dependencies()
	 * @model
	 * @generated
	 */
	EList<Component> getDependencies();

	/**
	 * Returns the value of the '<em><b>Advanced</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Advanced</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Advanced</em>' attribute.
	 * @see #setAdvanced(boolean)
	 * @see com.st.stellar.component.ComponentPackage#getComponent_Advanced()
	 * @model
	 * @generated
	 */
	boolean isAdvanced();

	/**
	 * Sets the value of the '{@link com.st.stellar.component.Component#isAdvanced <em>Advanced</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Advanced</em>' attribute.
	 * @see #isAdvanced()
	 * @generated
	 */
	void setAdvanced(boolean value);

	/**
	 * Returns the value of the '<em><b>Wizard</b></em>' attribute.
	 * The default value is <code>""</code>.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Wizard</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Wizard</em>' attribute.
	 * @see #setWizard(String)
	 * @see com.st.stellar.component.ComponentPackage#getComponent_Wizard()
	 * @model default=""
	 * @generated
	 */
	String getWizard();

	/**
	 * Sets the value of the '{@link com.st.stellar.component.Component#getWizard <em>Wizard</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Wizard</em>' attribute.
	 * @see #getWizard()
	 * @generated
	 */
	void setWizard(String value);

	/**
	 * Returns the value of the '<em><b>In Application Model</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>In Application Model</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>In Application Model</em>' attribute.
	 * @see com.st.stellar.component.ComponentPackage#getComponent_InApplicationModel()
	 * @model default="false"
	 * @generated
	 */
	boolean isInApplicationModel();

} // Component
