/*
 * Stand-in for the Eclipse workspace API (org.eclipse.core.resources): a project, one folder
 * directly inside the workspace folder.
 */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.IPath;

public interface IProject extends IContainer {
	IFile getFile(String name);

	IFile getFile(IPath path);

	IFolder getFolder(String name);
}
