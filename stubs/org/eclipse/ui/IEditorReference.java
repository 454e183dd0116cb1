/*
 * Stand-in for the Eclipse workbench (org.eclipse.ui), which only a running Eclipse IDE has:
 * a reference to an open editor.
 */
package org.eclipse.ui;

public interface IEditorReference {
	IEditorPart getEditor(boolean restore);

	String getId();
}
