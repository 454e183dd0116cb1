/*
 * Stand-in for the Eclipse workbench (org.eclipse.ui), which only a running Eclipse IDE has:
 * a part of the page.
 */
package org.eclipse.ui;

public interface IWorkbenchPart {
	void setFocus();
}
