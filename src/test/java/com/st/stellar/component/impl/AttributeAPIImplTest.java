/*
 * Registers attribute callbacks through the AttributeAPI taken from ExternalAPIFactory and checks
 * which lookups they answer. A name published under a feature the board exports, on a board opened
 * in its editor, gives the callback's value. An unknown name, a name published without a feature,
 * or the same board loaded outside an editor gives null.
 */
package com.st.stellar.component.impl;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.junit.jupiter.api.Test;

import com.st.stellar.component.API.ComponentAPI;
import com.st.stellar.component.AttributeAPI;
import com.st.stellar.component.Board;
import com.st.stellar.component.TestHost;
import com.st.stellar.external.api.ExternalAPIFactory;

/** Attributes that plug-ins publish through the AttributeAPI. */
class AttributeAPIImplTest {
	/**
	 * Writes a.clock into a new project, refreshes the application and drains the display queue.
	 * It returns the board's root either from a fresh ResourceSet or from the editing domain of
	 * the editor opened on it.
	 */
	private static EObject board(String project, boolean open) throws Exception {
		TestHost.workbench();
		IProject boards = TestHost.newProject(project);
		Board.write(boards, "a.clock", "timer", 8, 1);
		ComponentAPI.refreshApplication(boards);
		TestHost.runDisplayQueue();
		if (!open) {
			return new ResourceSetImpl().getResource(URI.createPlatformResourceURI(project + "/a.clock", true), true)
					.getContents().get(0);
		}
		EditingDomain domain = TestHost.openEditor(boards, "a.clock").getAdapter(EditingDomain.class);
		return domain.getResourceSet().getResources().get(0).getContents().get(0);
	}

	@Test
	void answersThroughTheCallbacksOfAnExportedPlugin() throws Exception {
		TestHost.start();
		AttributeAPI api = (AttributeAPI) ExternalAPIFactory.INSTANCE.getAPI("AttributeAPI");
		// Published under a feature the board exports, not under its package's prefix "board".
		api.addAttribute("speed", object -> Board.FREQUENCY, "timer");
		api.addAttribute("unpublished", object -> Board.FREQUENCY);
		EObject edited = board("attributes", true);

		assertSame(Board.FREQUENCY, api.getAttribute(edited, "timer", "speed"));
		assertNull(api.getAttribute(edited, "timer", "unknown"));
		assertNull(api.getAttribute(edited, "timer", "unpublished"));
		assertNull(api.getAttribute(board("attributes-closed", false), "timer", "speed"));
	}
}
