/*
 * Stand-in for the Eclipse workspace API (org.eclipse.core.resources).
 */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IWorkspace {
	IWorkspaceRoot getRoot();

	/** Runs the runnable at once, on the calling thread. */
	void run(IWorkspaceRunnable action, IProgressMonitor monitor) throws CoreException;
}
