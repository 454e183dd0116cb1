/*
 * Stand-in for the Eclipse workbench (org.eclipse.ui), which only a running Eclipse IDE has:
 * the editor registry, which gives every file one default editor.
 */
package org.eclipse.ui;

public interface IEditorRegistry {
	IEditorDescriptor getDefaultEditor(String fileName);
}
