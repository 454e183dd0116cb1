/*
 * Stand-in for the Eclipse workspace API (org.eclipse.core.resources).
 */
package org.eclipse.core.resources;

public interface IResourceProxy {
	int getType();

	String getName();

	IResource requestResource();
}
