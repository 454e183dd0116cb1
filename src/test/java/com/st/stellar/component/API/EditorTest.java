/*
 * Checks the two ways of opening a configurator in the workbench:
 * ComponentReference.editConfiguration, which leaves exactly one editor on the file and makes it
 * the active part, and ComponentAPI.openConfiguratorInEditor, which also keeps one editor but
 * leaves the active part as it was. A missing file is reported in a dialog; TestHost.answer is set
 * up before the call that raises it, and its returned list is checked for the file name.
 */
package com.st.stellar.component.API;

import static com.st.stellar.component.API.ApplicationSyncTest.load;
import static com.st.stellar.component.API.ApplicationSyncTest.ref;
import static com.st.stellar.component.TestHost.configurator;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.st.stellar.component.Application;
import com.st.stellar.component.Component;
import com.st.stellar.component.ComponentReference;
import com.st.stellar.component.TestHost;

/** Opening configurators in their editor. */
class EditorTest {
	private static IProject project;

	private static IWorkbenchPage page;

	@BeforeAll
	static void host() throws Exception {
		TestHost.workbench();
		// The active page of the active window is read right away, so a workbench window must be
		// open at this point.
		page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		project = TestHost.newProject("editors");
		configurator(project, "a.uart", List.of("uart"), List.of());
		configurator(project, "b.clock", List.of("clock"), List.of());
		ComponentAPI.refreshApplication(project);
		TestHost.runDisplayQueue();
	}

	private static List<IEditorReference> editorsOn(IFile file) {
		// Matches editors by the file of their FileEditorInput; getEditor(true) restores each
		// editor so its input can be read.
		return Arrays.stream(page.getEditorReferences())
				.filter(e -> ((FileEditorInput) e.getEditor(true).getEditorInput()).getFile().equals(file)).toList();
	}

	@Test
	void editConfigurationOpensTheReferencedFile() {
		Application app = ComponentAPI.getApplication(load(project, "a.uart"));
		ComponentReference ref = ref(app, "a.uart");
		// Two calls must still leave one editor on a.uart, and that editor must be the active
		// part.
		ref.editConfiguration();
		ref.editConfiguration();

		List<IEditorReference> editors = editorsOn(project.getFile("a.uart"));
		assertEquals(1, editors.size());
		assertSame(editors.get(0), page.getActivePart());

		// The reference now points at a file that does not exist, so the "Open Editor" dialog is
		// expected and its text must name none.uart.
		ref.setUri("none.uart");
		List<String> dialog = TestHost.answer("Open Editor", "OK");
		ref.editConfiguration();
		assertTrue(dialog.toString().contains("none.uart"), dialog.toString());
	}

	@Test
	void openConfiguratorInEditorKeepsTheActivePart() throws Exception {
		Component clock = (Component) load(project, "b.clock").getContents().get(0);
		// Another editor is made active first so the test can see that opening b.clock leaves it
		// active; two calls still give one editor on b.clock.
		Object active = page.openEditor(new FileEditorInput(project.getFile("a.uart")), "editor");
		ComponentAPI.openConfiguratorInEditor(clock);
		ComponentAPI.openConfiguratorInEditor(clock);
		assertEquals(1, editorsOn(project.getFile("b.clock")).size());
		assertSame(active, page.getActivePart());

		configurator(project, "c.dma", List.of("dma"), List.of());
		Component dma = (Component) load(project, "c.dma").getContents().get(0);
		// The Component is loaded before its file is deleted, so the call gets a live object whose
		// file is gone; the failure dialog must name c.dma and no editor opens.
		project.getFile("c.dma").getRawLocation().toFile().delete();
		List<String> dialog = TestHost.answer("Open editor fails", "OK");
		ComponentAPI.openConfiguratorInEditor(dma);
		assertTrue(dialog.toString().contains("c.dma"), dialog.toString());
		assertEquals(0, editorsOn(project.getFile("c.dma")).size());

		// Moved into a file-URI resource outside the workspace, the Component opens no editor and
		// the page's editor count stays the same.
		Resource elsewhere = new XMIResourceImpl(URI.createFileURI("/tmp/elsewhere.dma"));
		elsewhere.getContents().add(dma);
		int open = page.getEditorReferences().length;
		ComponentAPI.openConfiguratorInEditor(dma);
		assertEquals(open, page.getEditorReferences().length);
	}
}
