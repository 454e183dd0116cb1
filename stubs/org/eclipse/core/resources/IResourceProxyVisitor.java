/*
 * Stand-in for the Eclipse workspace API (org.eclipse.core.resources).
 */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;

public interface IResourceProxyVisitor {
	/** Returning true descends into the children of a container. */
	boolean visit(IResourceProxy proxy) throws CoreException;
}
