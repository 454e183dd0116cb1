/*
 * Runs the static helpers of Utils against one workspace project built once for all tests, holding
 * a.uart, cfg/b.uart and c.clock, plus a handle to a project that is never created. Each test
 * loads a configurator with ApplicationSyncTest.load and then checks one helper: text generation
 * into new folders, the recursive search by extension, loading application models, resolving names
 * and URIs to resources, projects and files, removing duplicates, and the log level set by the
 * debug option. Each helper is also given a missing project, a null or a URI from outside the
 * workspace, and the tests expect an empty or null result.
 */
package com.st.stellar.component.API;

import static com.st.stellar.component.API.ApplicationSyncTest.load;
import static com.st.stellar.component.TestHost.configurator;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.BasicMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.st.stellar.component.Application;
import com.st.stellar.component.Component;
import com.st.stellar.component.ComponentPackage;
import com.st.stellar.component.TestHost;

/** The Utils helpers on workspace files. */
class UtilsTest {
	/**
	 * Shared by every test; the configurators written into it in host() are only read afterwards,
	 * except the gen folders, the application model and cfg/d.rcc added by the tests.
	 */
	private static IProject project;

	/**
	 * Only a handle: getProject on the workspace root does not create the project, so the helpers
	 * see a project that does not exist.
	 */
	private static IProject missing;

	@BeforeAll
	static void host() throws Exception {
		TestHost.start();
		project = TestHost.newProject("utils");
		configurator(project, "a.uart", List.of("uart"), List.of());
		// The cfg folder is made on the file system so that cfg/b.uart has a parent folder to be
		// written into.
		project.getFolder("cfg").getRawLocation().toFile().mkdir();
		configurator(project, "cfg/b.uart", List.of("uart"), List.of());
		configurator(project, "c.clock", List.of("clock"), List.of());
		missing = ResourcesPlugin.getWorkspace().getRoot().getProject("utils-missing");
	}

	@Test
	void generateTextWritesIntoANewNestedFolderOfTheProject() throws Exception {
		EObject component = load(project, "a.uart").getContents().get(0);
		BasicMonitor monitor = new BasicMonitor();
		// Neither gen nor gen/src exists yet; the assertion reads the file straight from disk, so
		// generateText has to create both folders.
		Utils.generateText(component, "gen/src", "out.txt", "generated", monitor);

		assertEquals("generated", Files.readString(project.getFile("gen/src/out.txt").getRawLocation().toFile().toPath()));
		// Without a project the failure is logged, and nothing is written.
		Component loose = ComponentPackage.eINSTANCE.getComponentFactory().createComponent();
		// The component belongs to no resource, so no project can be found for it and the folder
		// must stay absent.
		Utils.generateText(loose, "gen/loose", "out.txt", "generated", monitor);
		assertFalse(project.getFolder("gen/loose").exists());
	}

	@Test
	void findFilesWithExtensionWalksTheProject() {
		List<String> found = Utils.findFilesWithExtension(project, "uart").stream()
				.map(f -> f.getProjectRelativePath().toString()).collect(Collectors.toList());
		// Compared as an ordered list, so the file at the project root is expected before the one
		// found inside cfg.
		assertEquals(List.of("a.uart", "cfg/b.uart"), found);
		// A project that does not exist gives an empty list rather than an exception.
		assertTrue(Utils.findFilesWithExtension(missing, "uart").isEmpty());
	}

	@Test
	void getApplicationModelsLoadsTheProjectsApplications() throws Exception {
		Resource context = load(project, "a.uart");
		// Called first; the assertions below expect an appcfg model named application in the
		// project.
		ComponentAPI.getApplication(context);

		assertEquals("application", Utils.getApplicationModels(context, project, "appcfg").get(0).getName());
		// The uart files exist, yet asking for that extension gives no application models.
		assertTrue(Utils.getApplicationModels(context, project, "uart").isEmpty());
		assertTrue(Utils.getApplicationModels(context, missing, "appcfg").isEmpty());

		// From a context in a subfolder; and a model file in a subfolder.
		assertEquals("application", Utils.getApplicationModels(load(project, "cfg/b.uart"), project, "appcfg").get(0).getName());
		Application nested = ComponentPackage.eINSTANCE.getComponentFactory().createApplication();
		nested.setName("nested");
		// Saved as XMI under cfg with its own extension, so the next lookup has to search
		// subfolders to find it.
		Resource nestedFile = new XMIResourceImpl(URI.createPlatformResourceURI("utils/cfg/d.rcc", true));
		nestedFile.getContents().add(nested);
		nestedFile.save(null);
		assertEquals("nested", Utils.getApplicationModels(context, project, "rcc").get(0).getName());
	}

	@Test
	void getResourceResolvesAgainstTheContext() {
		Resource context = load(project, "a.uart");
		// The bare name is resolved next to the context's file: a.uart at the project root gives
		// platform:/resource/utils/c.clock.
		assertEquals(URI.createPlatformResourceURI("/utils/c.clock", true), Utils.getResource(context, "c.clock").getURI());
		assertNull(Utils.getResource(context, "none.clock"));
		// A file that does not exist and a null on either side all give null.
		assertNull(Utils.getResource(context, null));
		assertNull(Utils.getResource(null, "c.clock"));
	}

	@Test
	void projectAndFileOfAnObject() {
		Resource resource = load(project, "a.uart");
		assertEquals(project, Utils.getProjectFromEObject(resource.getContents().get(0)));
		assertNull(Utils.getProjectFromEObject(null));
		// A file URI outside the workspace: the object has a resource but no project.
		Resource fileResource = new XMIResourceImpl(URI.createFileURI("/tmp/x.uart"));
		Component component = ComponentPackage.eINSTANCE.getComponentFactory().createComponent();
		fileResource.getContents().add(component);
		assertNull(Utils.getProjectFromEObject(component));

		IFile file = project.getFile("a.uart");
		// Both the file-system location and the platform URI map back to the same workspace file;
		// an http URI maps to none.
		assertEquals(file, Utils.getFileFromResource(URI.createFileURI(file.getRawLocation().toOSString())));
		assertEquals(file, Utils.getFileFromResource(resource.getURI()));
		assertNull(Utils.getFileFromResource(URI.createURI("http://example.com/a.uart")));
	}

	@Test
	void removeDuplicatesKeepsTheFirstOfEach() {
		// Each value keeps its first position: [b, a, b, c, a] gives [b, a, c].
		assertEquals(List.of("b", "a", "c"), Utils.removeDuplicates(List.of("b", "a", "b", "c", "a")));
	}

	@Test
	void debugOptionSetsTheLogLevel() {
		Resource context = load(project, "a.uart");
		Utils.setDebugOption(true);
		// The level is checked only after an application is fetched, and the test expects it to
		// follow the option by then: DEBUG when set, INFO when cleared.
		ComponentAPI.getApplication(context);
		assertTrue(Utils.getDebugOption());
		assertEquals(Level.DEBUG, Logger.getLogger(Utils.class).getLevel());
		Utils.setDebugOption(false);
		ComponentAPI.getApplication(context);
		assertEquals(Level.INFO, Logger.getLogger(Utils.class).getLevel());
	}
}
