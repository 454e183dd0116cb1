/*
 * Checks that ComponentAPI.addResources, removeResources and changeResources bring the application
 * of each project owning the given files up to date. Most scenarios start from synced, which
 * writes a uart and a clock configurator, refreshes the project's application and drains the
 * display queue, so application.appcfg already refers to both. Every API call is followed by
 * TestHost.runDisplayQueue before the saved application is read back through
 * ApplicationSyncTest.refs and savedApplication. Projects that were never refreshed show where
 * adding creates an application and where removing or changing leaves it absent.
 */
package com.st.stellar.component.API;

import static com.st.stellar.component.API.ApplicationSyncTest.refs;
import static com.st.stellar.component.API.ApplicationSyncTest.savedApplication;
import static com.st.stellar.component.TestHost.configurator;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.st.stellar.component.TestHost;

/** The projects of added, removed and changed resources are refreshed. */
class WorkspaceChangesTest {
	@BeforeAll
	static void host() {
		TestHost.start();
	}

	/**
	 * Each caller passes its own project name, so the scenarios never share an application.
	 */
	private static IProject synced(String name) throws Exception {
		IProject project = TestHost.newProject(name);
		configurator(project, "a.uart", List.of("uart"), List.of());
		configurator(project, "b.clock", List.of("clock"), List.of());
		ComponentAPI.refreshApplication(project);
		TestHost.runDisplayQueue();
		return project;
	}

	private static void delete(IFile file) {
		// Deletes on the file system, bypassing the workspace, and fails at once if nothing was
		// deleted; the API is then told about the file explicitly.
		assertTrue(file.getRawLocation().toFile().delete());
	}

	@Test
	void addResourcesRefreshesTheirProjects() throws Exception {
		IProject project = synced("changes-add");
		configurator(project, "c.dma", List.of("dma"), List.of());
		// Never refreshed, so it has no application until addResources makes one from d.uart
		// alone.
		IProject bare = TestHost.newProject("changes-add-bare");
		configurator(bare, "d.uart", List.of("uart"), List.of());

		ComponentAPI.addResources(Set.of(project.getFile("c.dma"), bare.getFile("d.uart")));
		TestHost.runDisplayQueue();

		assertEquals("a.uart b.clock c.dma", refs(savedApplication(project)));
		assertEquals("d.uart", refs(savedApplication(bare)));
	}

	@Test
	void removeResourcesDropsReferencesAndRecreatesARemovedApplication() throws Exception {
		IProject project = synced("changes-remove");
		delete(project.getFile("b.clock"));
		ComponentAPI.removeResources(Set.of(project.getFile("b.clock")));
		TestHost.runDisplayQueue();
		assertEquals("a.uart", refs(savedApplication(project)));

		IProject other = synced("changes-remove-app");
		// The application file itself is removed: the API is expected to rebuild it, still
		// referring to both configurators.
		delete(other.getFile("application.appcfg"));
		ComponentAPI.removeResources(Set.of(other.getFile("application.appcfg")));
		TestHost.runDisplayQueue();
		assertEquals("a.uart b.clock", refs(savedApplication(other)));
	}

	@Test
	void removeResourcesLeavesAProjectWithoutCachedConfigurators() throws Exception {
		// No refresh was ever done here, so there are no cached configurators and removing one
		// must not create an application.
		IProject project = TestHost.newProject("changes-remove-uncached");
		configurator(project, "a.uart", List.of("uart"), List.of());
		ComponentAPI.removeResources(Set.of(project.getFile("a.uart")));
		TestHost.runDisplayQueue();
		assertFalse(project.getFile("application.appcfg").exists());
	}

	@Test
	void changeResourcesRefreshesWithoutCreatingAnApplication() throws Exception {
		IProject project = synced("changes-change");
		configurator(project, "c.dma", List.of("dma"), List.of());
		IProject bare = TestHost.newProject("changes-change-bare");
		configurator(bare, "d.uart", List.of("uart"), List.of());

		ComponentAPI.changeResources(Set.of(project.getFile("c.dma"), bare.getFile("d.uart")));
		TestHost.runDisplayQueue();

		assertEquals("a.uart b.clock c.dma", refs(savedApplication(project)));
		// Unlike addResources, changing a file in a project without an application leaves it
		// without one.
		assertFalse(bare.getFile("application.appcfg").exists());
	}
}
