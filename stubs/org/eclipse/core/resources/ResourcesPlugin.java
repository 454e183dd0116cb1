/*
 * Stand-in for the Eclipse workspace API (org.eclipse.core.resources): the workspace is the
 * folder named by the system property osgi.instance.area, what Eclipse's -data sets.
 */
package org.eclipse.core.resources;

import org.eclipse.core.internal.resources.Workspace;

public final class ResourcesPlugin {
	private static IWorkspace workspace;

	private ResourcesPlugin() {
	}

	/**
	 * @throws IllegalStateException when osgi.instance.area is not set
	 */
	public static synchronized IWorkspace getWorkspace() {
		if (workspace == null) {
			String area = System.getProperty("osgi.instance.area");
			if (area == null) {
				throw new IllegalStateException("Workspace is closed.");
			}
			workspace = new Workspace(area);
		}
		return workspace;
	}
}
