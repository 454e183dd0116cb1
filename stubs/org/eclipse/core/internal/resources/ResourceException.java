/*
 * Stand-in for Eclipse's org.eclipse.core.internal.resources.ResourceException: what the
 * workspace stand-in throws, as Eclipse does, for a resource missing on disk.
 */
package org.eclipse.core.internal.resources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ResourceException extends CoreException {
	private static final long serialVersionUID = 1L;

	public ResourceException(String message) {
		super(new Status(IStatus.ERROR, "org.eclipse.core.resources", message));
	}
}
