/*
 * Stand-in for the Eclipse workspace API (org.eclipse.core.resources): a file handle.
 */
package org.eclipse.core.resources;

public interface IFile extends IResource {
}
