package com.st.stellar.component;

import com.st.stellar.external.api.ExternalAPI;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 *
 * A representation of the model object '<em><b>Attribute API</b></em>'.
 * <!-- end-user-doc -->
 *
 * @model
 * @generated
 */
@SuppressWarnings("restriction")
public interface AttributeAPI extends ExternalAPI {

	public EAttribute getAttribute(EObject eo, String extension, String attribute);

	public void addAttribute(String ext, AttributeReference ra, String... path);

} // AttributeAPI
