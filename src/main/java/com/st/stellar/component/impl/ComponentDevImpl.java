package com.st.stellar.component.impl;

import com.st.stellar.component.ComponentDev;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Component</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.st.stellar.component.impl.ComponentDevImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.st.stellar.component.impl.ComponentDevImpl#getRequiredFeatures <em>Required Features</em>}</li>
 *   <li>{@link com.st.stellar.component.impl.ComponentDevImpl#getExportedFeatures <em>Exported Features</em>}</li>
 *   <li>{@link com.st.stellar.component.impl.ComponentDevImpl#getDependencies <em>Dependencies</em>}</li>
 *   <li>{@link com.st.stellar.component.impl.ComponentDevImpl#isAdvanced <em>Advanced</em>}</li>
 *   <li>{@link com.st.stellar.component.impl.ComponentDevImpl#getWizard <em>Wizard</em>}</li>
 *   <li>{@link com.st.stellar.component.impl.ComponentDevImpl#isInApplicationModel <em>In Application Model</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ComponentDevImpl extends ComponentImpl implements ComponentDev{



} // ComponentDevImpl
