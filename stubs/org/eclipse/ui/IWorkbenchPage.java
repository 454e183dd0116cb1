/*
 * Stand-in for the Eclipse workbench (org.eclipse.ui), which only a running Eclipse IDE has:
 * the page that holds the open editors.
 */
package org.eclipse.ui;

public interface IWorkbenchPage {
	/** Match flags of openEditor: an open editor on the same input, with the same editor id. */
	int MATCH_INPUT = 1, MATCH_ID = 2;

	/** Opens and activates an editor, or activates the one already open on the input. */
	IEditorPart openEditor(IEditorInput input, String editorId) throws PartInitException;

	IEditorPart openEditor(IEditorInput input, String editorId, boolean activate) throws PartInitException;

	IEditorPart openEditor(IEditorInput input, String editorId, boolean activate, int matchFlags)
			throws PartInitException;

	IEditorReference[] getEditorReferences();

	IWorkbenchPart getActivePart();

	void activate(IWorkbenchPart part);
}
