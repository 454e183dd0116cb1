/*
 * Stand-in for the Eclipse workbench (org.eclipse.ui), which only a running Eclipse IDE has:
 * an editor; getAdapter(EditingDomain.class) gives its editing domain.
 */
package org.eclipse.ui;

import org.eclipse.core.runtime.IAdaptable;

public interface IEditorPart extends IWorkbenchPart, IAdaptable {
	IEditorInput getEditorInput();
}
