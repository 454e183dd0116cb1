/*
 * Stand-in for the Eclipse workbench (org.eclipse.ui), which only a running Eclipse IDE has: one
 * window with a real SWT Shell and one page. The editor registry gives every file one default
 * editor, a stand-in for the configurator editors that other plug-ins contribute: opening it
 * loads the file into an EMF.Edit editing domain with a command stack, hands that domain out
 * through getAdapter(EditingDomain.class) and registers it with ComponentAPI.addEditingDomain,
 * as those editors do.
 */
package org.eclipse.ui.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;

import com.st.stellar.component.API.ComponentAPI;

public class Workbench implements IWorkbench, IWorkbenchWindow, IWorkbenchPage, IEditorRegistry {
	public static final String EDITOR_ID = "org.eclipse.ui.internal.ConfiguratorEditor";

	private final Shell shell;

	private final List<Editor> editors = new ArrayList<>();

	private IWorkbenchPart activePart;

	public Workbench(Display display) {
		shell = new Shell(display);
		shell.setText("Workbench");
		shell.open();
	}

	@Override
	public IWorkbenchWindow getActiveWorkbenchWindow() {
		return this;
	}

	@Override
	public IEditorRegistry getEditorRegistry() {
		return this;
	}

	@Override
	public IEditorDescriptor getDefaultEditor(String fileName) {
		return () -> EDITOR_ID;
	}

	@Override
	public IWorkbenchPage getActivePage() {
		return this;
	}

	@Override
	public Shell getShell() {
		return shell;
	}

	@Override
	public IEditorPart openEditor(IEditorInput input, String editorId) throws PartInitException {
		return openEditor(input, editorId, true);
	}

	@Override
	public IEditorPart openEditor(IEditorInput input, String editorId, boolean activate) throws PartInitException {
		return openEditor(input, editorId, activate, 0);
	}

	@Override
	public synchronized IEditorPart openEditor(IEditorInput input, String editorId, boolean activate, int matchFlags)
			throws PartInitException {
		Editor editor = editors.stream().filter(e -> e.input.equals(input)).findFirst().orElse(null);
		if (editor == null) {
			editor = new Editor((FileEditorInput) input, editorId);
			editors.add(editor);
		}
		if (activate) {
			activePart = editor;
		}
		return editor;
	}

	@Override
	public synchronized IEditorReference[] getEditorReferences() {
		return editors.toArray(new IEditorReference[0]);
	}

	@Override
	public IWorkbenchPart getActivePart() {
		return activePart;
	}

	@Override
	public void activate(IWorkbenchPart part) {
		activePart = part;
	}

	/** The default editor, its own reference. */
	private static class Editor implements IEditorPart, IEditorReference {
		private final FileEditorInput input;

		private final String id;

		private final AdapterFactoryEditingDomain domain = new AdapterFactoryEditingDomain(
				new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE), new BasicCommandStack());

		Editor(FileEditorInput input, String id) throws PartInitException {
			this.input = input;
			this.id = id;
			URI uri = URI.createPlatformResourceURI(input.getFile().getFullPath().toString(), true);
			try {
				domain.getResourceSet().getResource(uri, true);
			} catch (RuntimeException e) {
				throw new PartInitException("Cannot open " + uri + ": " + e.getMessage());
			}
			ComponentAPI.addEditingDomain(uri.toString(), domain);
		}

		@Override
		public IEditorInput getEditorInput() {
			return input;
		}

		@Override
		public <T> T getAdapter(Class<T> adapter) {
			return adapter == EditingDomain.class ? adapter.cast(domain) : null;
		}

		@Override
		public void setFocus() {
			// Nothing to focus: the editor has no widgets.
		}

		@Override
		public IEditorPart getEditor(boolean restore) {
			return this;
		}

		@Override
		public String getId() {
			return id;
		}
	}
}
