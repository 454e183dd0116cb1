/*
 * Opens b.clock in an editor and ties its wizard attribute to that of a plain a.uart component
 * through a DependencyImpl. It then checks that changes are copied as undoable commands, skipped
 * while the destination configurator is disabled, and no longer copied after dispose.
 */
package com.st.stellar.component.impl;

import static com.st.stellar.component.TestHost.configurator;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.junit.jupiter.api.Test;

import com.st.stellar.component.API.ComponentAPI;
import com.st.stellar.component.Component;
import com.st.stellar.component.ComponentPackage.Literals;
import com.st.stellar.component.TestHost;

/** An attribute copied into another configurator through its editor's command stack. */
class DependencyImplTest {
	@Test
	void copiesTheWatchedAttributeWhileTheDestinationIsEnabled() throws Exception {
		TestHost.workbench();
		IProject project = TestHost.newProject("dependency");
		Component source = configurator(project, "a.uart", List.of("uart"), List.of());
		configurator(project, "b.clock", List.of("clock"), List.of());
		ComponentAPI.refreshApplication(project);
		TestHost.runDisplayQueue();
		EditingDomain domain = TestHost.openEditor(project, "b.clock").getAdapter(EditingDomain.class);
		Component destination = (Component) domain.getResourceSet().getResources().get(0).getContents().get(0);

		DependencyImpl dependency = new DependencyImpl(destination, Literals.COMPONENT__WIZARD, source,
				Literals.COMPONENT__WIZARD);
		// The name is not the watched attribute, so the destination stays unchanged.
		source.setName("renamed");
		assertEquals(null, destination.getWizard());
		source.setWizard("copied");
		assertEquals("copied", destination.getWizard());
		source.setWizard(null);
		assertEquals(null, destination.getWizard());
		// Each copy was its own command on the editor's stack, so the first undo brings back
		// "copied" and the second brings back null.
		domain.getCommandStack().undo();
		assertEquals("copied", destination.getWizard());
		domain.getCommandStack().undo();
		assertEquals(null, destination.getWizard());

		// The configurator is named by its platform URI; while it is disabled, a source change is
		// not copied.
		ComponentAPI.adaptEnabledConfigurator("platform:/resource/dependency/b.clock", false);
		source.setWizard("while disabled");
		assertEquals(null, destination.getWizard());
		ComponentAPI.adaptEnabledConfigurator("platform:/resource/dependency/b.clock", true);

		dependency.dispose();
		source.setWizard("after dispose");
		assertEquals(null, destination.getWizard());
	}
}
