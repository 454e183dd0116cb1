/*
 * Stand-in for the Eclipse workbench (org.eclipse.ui), which only a running Eclipse IDE has:
 * an editor type.
 */
package org.eclipse.ui;

public interface IEditorDescriptor {
	String getId();
}
