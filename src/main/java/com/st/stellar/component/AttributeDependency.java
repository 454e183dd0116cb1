package com.st.stellar.component;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * 
 *
 * This class is used internally in the platform. The class represents a 
 * dependency the target of the dependency to an EAttribute feature in a various EObject. It contains the associated uri. 
 * 
 */
public class AttributeDependency {

	public EObject owner;
	public EAttribute attribute;
	public URI uri;
	
	
	/**
	 * Package-private, so only this package creates dependencies. Arguments are stored as given,
	 * with no null checks.
	 */
	AttributeDependency(EObject object, EAttribute ea, URI uri) {
		this.owner = object;
		this.attribute = ea;
		this.uri = uri;
	}
	
	/**
	 * Returns the name of the dependency - as a URI 
	 * @return	the URI for the target of the dependency.
	 */
	public String getName() {
		// A null uri makes this throw NullPointerException.
		return uri.toString();
	}
}
