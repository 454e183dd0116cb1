/*
 * Stand-in for the Eclipse workspace API (org.eclipse.core.resources).
 */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IWorkspaceRunnable {
	void run(IProgressMonitor monitor) throws CoreException;
}
