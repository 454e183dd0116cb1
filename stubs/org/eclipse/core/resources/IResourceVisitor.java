/*
 * Stand-in for the Eclipse workspace API (org.eclipse.core.resources).
 */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;

public interface IResourceVisitor {
	/** Returning true descends into the children of a container. */
	boolean visit(IResource resource) throws CoreException;
}
