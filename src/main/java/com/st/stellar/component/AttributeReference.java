package com.st.stellar.component;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * 
 *
 * This interface represents a facility to add references to external dependencies to the platform core model.
 * It converts an 'EObject' to an 'EAttribute' that represents the dependency. 
 * 
 */
public interface AttributeReference {

	/**
	 * Implementations map the given object to the attribute that stands for its dependency.
	 */
	EAttribute getAttribute(EObject eo);
}
