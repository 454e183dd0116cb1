/*
 * Checks that ComponentAPI builds one Application per project from the configurator files on disk,
 * saves it as application.appcfg, and keeps that file aligned as files appear or vanish. Each test
 * makes its own project under its own name, so the host started once in host() serves them all
 * without one project's files reaching another's application. The static helpers load, refs, ref
 * and savedApplication are also used by the other test classes of this package through static
 * imports.
 */
package com.st.stellar.component.API;

import static com.st.stellar.component.TestHost.configurator;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.st.stellar.component.Application;
import com.st.stellar.component.ComponentReference;
import com.st.stellar.component.TestHost;

/** The application of a project, kept in sync with its configurator files. */
class ApplicationSyncTest {
	@BeforeAll
	static void host() {
		TestHost.start();
	}

	/**
	 * Each call uses a new ResourceSetImpl, so two loads of one file give distinct resources and
	 * objects; the second argument true makes getResource load the file's content.
	 */
	static Resource load(IProject project, String file) {
		return new ResourceSetImpl().getResource(URI.createPlatformResourceURI(project.getName() + "/" + file, true), true);
	}

	/**
	 * Renders the references as their uris in list order, joined by single spaces, with "(off)"
	 * after a disabled one, e.g. "kept.uart off.clock(off)", so one string assertion checks order,
	 * membership and flags at once.
	 */
	static String refs(Application app) {
		return app.getComponents().stream().map(r -> r.getUri() + (r.isEnabled() ? "" : "(off)"))
				.collect(Collectors.joining(" "));
	}

	/**
	 * orElseThrow makes a missing uri fail the test with NoSuchElementException rather than carry
	 * on with null.
	 */
	static ComponentReference ref(Application app, String uri) {
		return app.getComponents().stream().filter(r -> r.getUri().equals(uri)).findFirst().orElseThrow();
	}

	/**
	 * Reads the file back from disk, so it shows what was saved rather than the Application held
	 * in memory.
	 */
	static Application savedApplication(IProject project) {
		return (Application) load(project, "application.appcfg").getContents().get(0);
	}

	@Test
	void getApplicationCreatesOneApplicationPerProject() throws Exception {
		IProject a = TestHost.newProject("sync-a");
		configurator(a, "one.uart", List.of("uart1"), List.of());
		configurator(a, "two.uart", List.of("uart2"), List.of());
		configurator(a, "clk.clock", List.of("clock"), List.of());
		IProject b = TestHost.newProject("sync-b");
		configurator(b, "three.uart", List.of("uart3"), List.of());

		// The expected strings show the application built from one.uart lists only the two .uart
		// files, while the last assertion shows that loading clk.clock of the same project still
		// returns the very same instance.
		Application appA = ComponentAPI.getApplication(load(a, "one.uart"));
		Application appB = ComponentAPI.getApplication(load(b, "three.uart"));

		assertEquals("one.uart two.uart", refs(appA));
		assertEquals("one.uart two.uart", refs(savedApplication(a)));
		assertEquals("three.uart", refs(appB));
		assertNotSame(appA, appB);
		assertTrue(ComponentAPI.getApplication(load(a, "clk.clock")) == appA);
	}

	@Test
	void refreshApplicationFollowsTheFilesAndKeepsEnabledFlags() throws Exception {
		IProject project = TestHost.newProject("sync-refresh");
		configurator(project, "kept.uart", List.of("uart"), List.of());
		configurator(project, "off.clock", List.of("clock"), List.of());
		configurator(project, "gone.dma", List.of("dma"), List.of());
		Application app = ComponentAPI.getApplication(load(project, "kept.uart"));
		// The first refresh and queue run write application.appcfg, which savedApplication then
		// reads back.
		ComponentAPI.refreshApplication(project);
		TestHost.runDisplayQueue();
		Application saved = savedApplication(project);
		// The flag is changed on the copy loaded from disk and saved, so the next refresh can only
		// keep it by reading the file.
		ref(saved, "off.clock").setEnabled(false);
		saved.eResource().save(null);

		configurator(project, "new.rcc", List.of("rcc"), List.of());
		project.getFile("gone.dma").getRawLocation().toFile().delete();
		ComponentAPI.refreshApplication(project);
		// Until the display queue runs, the saved file still holds the previous list: gone.dma is
		// listed and new.rcc is absent.
		assertEquals("kept.uart gone.dma off.clock(off)", refs(savedApplication(project)));
		TestHost.runDisplayQueue();

		// After the queue runs, the deleted gone.dma is dropped, new.rcc is added at the end and
		// off.clock keeps its disabled flag; isEnabled agrees with the saved flags.
		assertEquals("kept.uart off.clock(off) new.rcc", refs(savedApplication(project)));
		assertFalse(ComponentAPI.isEnabled("platform:/resource/sync-refresh/off.clock"));
		assertTrue(ComponentAPI.isEnabled("platform:/resource/sync-refresh/new.rcc"));
	}

	@Test
	void refreshApplicationChangesNothingWithTwoApplicationFiles() throws Exception {
		IProject project = TestHost.newProject("sync-two");
		configurator(project, "a.uart", List.of("uart"), List.of());
		ComponentAPI.refreshApplication(project);
		TestHost.runDisplayQueue();
		java.nio.file.Path appFile = project.getFile("application.appcfg").getRawLocation().toFile().toPath();
		String before = java.nio.file.Files.readString(appFile);
		// A second .appcfg with the same content next to the first; with two application files
		// present, refresh leaves application.appcfg unchanged even though b.clock was added.
		java.nio.file.Files.writeString(appFile.resolveSibling("other.appcfg"), before);
		configurator(project, "b.clock", List.of("clock"), List.of());

		ComponentAPI.refreshApplication(project);
		TestHost.runDisplayQueue();

		assertEquals(before, java.nio.file.Files.readString(appFile));
	}

	@Test
	void checkUriExistsAndProjectNbFilesReadTheDisk() throws Exception {
		IProject project = TestHost.newProject("sync-files");
		configurator(project, "a.uart", List.of("uart"), List.of());
		project.getFolder("sub").getRawLocation().toFile().mkdir();
		configurator(project, "sub/b.clock", List.of("clock"), List.of());

		// checkUriExists takes a path relative to the project, so only "sub/b.clock" exists;
		// projectNbFiles counts the two configurator files including the one in sub, and 0 for a
		// new empty project.
		assertTrue(ComponentAPI.checkUriExists(project, "sub/b.clock"));
		assertFalse(ComponentAPI.checkUriExists(project, "b.clock"));
		assertEquals(2, ComponentAPI.projectNbFiles(project));
		assertEquals(0, ComponentAPI.projectNbFiles(TestHost.newProject("sync-empty")));
	}
}
