/*
 * Checks how ComponentAPI links configurators to the EMF editing domains of their open editors,
 * and its registry of domains kept under a string key. host() builds one project with two
 * configurators and writes its application; the later tests open editors on those files, so the
 * test that needs no workbench must come first. An object loaded from disk is a different instance
 * from the one inside an editor's resource set, and several API calls map the first to the second.
 */
package com.st.stellar.component.API;

import static com.st.stellar.component.API.ApplicationSyncTest.load;
import static com.st.stellar.component.TestHost.configurator;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.st.stellar.component.Application;
import com.st.stellar.component.Component;
import com.st.stellar.component.TestHost;

/** The editing domains of the configurator editors. Runs first: it needs no workbench yet. */
@Order(1)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class EditingDomainTest {
	private static IProject project;

	@BeforeAll
	static void host() throws Exception {
		TestHost.start();
		project = TestHost.newProject("domains");
		configurator(project, "a.uart", List.of("uart"), List.of());
		configurator(project, "b.clock", List.of("clock"), List.of());
		ComponentAPI.refreshApplication(project);
		TestHost.runDisplayQueue();
	}

	@Test
	@Order(1)
	void noDomainWithoutAWorkbench() {
		// Only this method carries @Order, so under OrderAnnotation it runs before the others open
		// editors; with no workbench running there is no domain to find and the result is null.
		assertFalse(PlatformUI.isWorkbenchRunning());
		assertNull(ComponentAPI.getEditingDomain(load(project, "a.uart").getContents().get(0)));
	}

	@Test
	void domainsRegisteredByName() {
		// Add then get under one key returns the very domain passed in; after remove the key gives
		// null.
		EditingDomain domain = new AdapterFactoryEditingDomain(new ComposedAdapterFactory(), new BasicCommandStack());
		ComponentAPI.addEditingDomain("domains-key", domain);
		assertSame(domain, ComponentAPI.getEditingDomain("domains-key"));
		ComponentAPI.removeEditingDomain("domains-key");
		assertNull(ComponentAPI.getEditingDomain("domains-key"));
	}

	@Test
	void theOpenEditorsDomainAndItsObjects() throws Exception {
		Component uart = (Component) load(project, "a.uart").getContents().get(0);
		Component clock = (Component) load(project, "b.clock").getContents().get(0);
		// Only a.uart gets an editor, so every lookup for b.clock below must give null.
		IEditorPart editor = TestHost.openEditor(project, "a.uart");
		EditingDomain domain = ComponentAPI.getEditingDomainFromEditor(editor);
		EObject edited = domain.getResourceSet().getResources().get(0).getContents().get(0);

		// The domain is found both from the disk object and from its prefix string; the editor
		// holds its own copy, which getConfiguratorProperty and getEObjectFromEditingDomain both
		// return for the disk object.
		assertSame(domain, ComponentAPI.getEditingDomain(uart));
		assertNull(ComponentAPI.getEditingDomain(clock));
		assertSame(domain, ComponentAPI.getEditingDomain(ComponentAPI.getPrefix(uart)));
		assertNotSame(uart, edited);
		assertSame(edited, ComponentAPI.getConfiguratorProperty(uart));
		assertNull(ComponentAPI.getConfiguratorProperty(clock));
		assertSame(edited, ComponentAPI.getEObjectFromEditingDomain(domain, EcoreUtil.getURI(uart)));

		Application app = ComponentAPI.getApplication(uart.eResource());
		// No editor on application.appcfg is open yet, so null; once one is opened, the root of
		// that editor's first resource is returned.
		assertNull(ComponentAPI.getEditedApplication(app));
		IEditorPart appEditor = TestHost.openEditor(project, "application.appcfg");
		Resource appResource = ComponentAPI.getEditingDomainFromEditor(appEditor).getResourceSet().getResources().get(0);
		assertSame(appResource.getContents().get(0), ComponentAPI.getEditedApplication(app));
	}

	@Test
	void refreshComponentGivesTheEditorsObjectOutsideJUnit() throws Exception {
		Component uart = (Component) load(project, "a.uart").getContents().get(0);
		EObject edited = TestHost.openEditor(project, "a.uart").getAdapter(EditingDomain.class).getResourceSet().getResources().get(0)
				.getContents().get(0);
		// Called on the test's own thread, refreshComponent returns its argument unchanged.
		assertSame(uart, ComponentAPI.refreshComponent(uart));

		EObject[] refreshed = new EObject[1];
		// A one-element array lets the lambda hand its result back; join waits for the thread and
		// makes that write visible here, where the editor's copy is expected.
		Thread thread = new Thread(() -> refreshed[0] = ComponentAPI.refreshComponent(uart));
		thread.start();
		thread.join();
		assertSame(edited, refreshed[0]);
		assertEquals("a", ((Component) refreshed[0]).getName());
	}
}
