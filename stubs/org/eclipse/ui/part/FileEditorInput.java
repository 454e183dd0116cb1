/*
 * Stand-in for the Eclipse workbench (org.eclipse.ui.part.FileEditorInput): a workspace file as
 * editor input, equal by file.
 */
package org.eclipse.ui.part;

import java.net.URI;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IEditorInput;

public class FileEditorInput implements IEditorInput {
	private final IFile file;

	public FileEditorInput(IFile file) {
		this.file = file;
	}

	public IFile getFile() {
		return file;
	}

	/** The file's location: file:/<workspace folder>/<project>/... */
	public URI getURI() {
		return file.getRawLocation().toFile().toURI();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof FileEditorInput && ((FileEditorInput) o).file.equals(file);
	}

	@Override
	public int hashCode() {
		return file.hashCode();
	}
}
