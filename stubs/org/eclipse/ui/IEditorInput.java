/*
 * Stand-in for the Eclipse workbench (org.eclipse.ui), which only a running Eclipse IDE has:
 * what an editor edits.
 */
package org.eclipse.ui;

public interface IEditorInput {
}
