/*
 * Stand-in for the Eclipse workspace API (org.eclipse.core.resources): the workspace folder.
 */
package org.eclipse.core.resources;

import java.net.URI;

import org.eclipse.core.runtime.IPath;

public interface IWorkspaceRoot extends IContainer {
	IFile getFile(IPath path);

	IProject getProject(String name);

	IProject[] getProjects();

	IFile[] findFilesForLocationURI(URI location);
}
