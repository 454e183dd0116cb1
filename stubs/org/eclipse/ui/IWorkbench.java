/*
 * Stand-in for the Eclipse workbench (org.eclipse.ui), which only a running Eclipse IDE has:
 * the workbench, one window.
 */
package org.eclipse.ui;

public interface IWorkbench {
	IWorkbenchWindow getActiveWorkbenchWindow();

	IEditorRegistry getEditorRegistry();
}
