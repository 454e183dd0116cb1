/*
 * Stand-in for the Eclipse workspace API (org.eclipse.core.resources): a folder, project or the
 * workspace root.
 */
package org.eclipse.core.resources;

public interface IContainer extends IResource {
}
