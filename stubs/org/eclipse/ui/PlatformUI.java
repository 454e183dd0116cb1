/*
 * Stand-in for the Eclipse workbench (org.eclipse.ui), which only a running Eclipse IDE has:
 * the part of the API that the plug-in calls. See org.eclipse.ui.internal.Workbench.
 */
package org.eclipse.ui;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.internal.Workbench;

public final class PlatformUI {
	private static IWorkbench workbench;

	private PlatformUI() {
	}

	public static synchronized boolean isWorkbenchRunning() {
		return workbench != null;
	}

	/**
	 * @throws IllegalStateException until the host has created the workbench
	 */
	public static synchronized IWorkbench getWorkbench() {
		if (workbench == null) {
			throw new IllegalStateException("Workbench has not been created yet.");
		}
		return workbench;
	}

	/**
	 * The host's part: creates the workbench, one window with one page, on the display whose
	 * thread runs the event loop.
	 */
	public static synchronized IWorkbench createWorkbench(Display display) {
		workbench = new Workbench(display);
		return workbench;
	}
}
