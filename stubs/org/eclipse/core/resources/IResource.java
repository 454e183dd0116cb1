/*
 * Stand-in for the Eclipse workspace API (org.eclipse.core.resources), which no registry serves
 * apart from a running Eclipse: only the members that the plug-in calls. See
 * org.eclipse.core.internal.resources.Workspace for how it maps onto the disk.
 */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IResource {
	int NONE = 0;
	int FILE = 1;
	int FOLDER = 2;
	int PROJECT = 4;
	int DEPTH_INFINITE = 2;

	String getName();

	IPath getFullPath();

	IPath getProjectRelativePath();

	IPath getRawLocation();

	String getFileExtension();

	IProject getProject();

	IContainer getParent();

	boolean exists();

	boolean isAccessible();

	void refreshLocal(int depth, IProgressMonitor monitor) throws CoreException;

	void accept(IResourceVisitor visitor) throws CoreException;

	void accept(IResourceProxyVisitor visitor, int memberFlags) throws CoreException;
}
