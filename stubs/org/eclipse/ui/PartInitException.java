/*
 * Stand-in for the Eclipse workbench (org.eclipse.ui), which only a running Eclipse IDE has:
 * thrown when an editor cannot be opened.
 */
package org.eclipse.ui;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class PartInitException extends CoreException {
	private static final long serialVersionUID = 1L;

	public PartInitException(String message) {
		super(new Status(IStatus.ERROR, "org.eclipse.ui", message));
	}
}
