/*
 * Builds a component and an application of references with the model's factory, round-trips each
 * through an XMI file in a temporary project, and checks that the loaded objects are the Dev
 * implementation classes, equal in content to the originals. The loaded application is then
 * validated, and its reference to a file never written must fail the uri check.
 */
package com.st.stellar.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.st.stellar.component.API.Utils;
import com.st.stellar.component.impl.ApplicationDevImpl;
import com.st.stellar.component.impl.ComponentDevImpl;
import com.st.stellar.component.impl.ComponentReferenceDevImpl;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModelTest {
	@BeforeAll
	static void host() {
		TestHost.start();
	}

	/**
	 * Saves root into a new XMI resource at the given workspace path, then loads that file through
	 * a second resource, so the returned object is rebuilt from disk rather than being root
	 * itself.
	 */
	private static EObject saveAndLoad(EObject root, String path) throws Exception {
		URI uri = URI.createPlatformResourceURI(path, true);
		Resource saved = new XMIResourceImpl(uri);
		saved.getContents().add(root);
		saved.save(null);
		Resource loaded = new XMIResourceImpl(uri);
		loaded.load(null);
		return loaded.getContents().get(0);
	}

	@Test
	void componentAndApplicationSurviveSaveAndLoadAsDevClasses() throws Exception {
		IProject project = TestHost.newProject("model");
		ComponentFactory factory = ComponentPackage.eINSTANCE.getComponentFactory();
		Component uart = factory.createComponent();
		uart.setName("uart");
		uart.getExportedFeatures().add("uart");
		uart.getRequiredFeatures().add("clock");
		Application app = factory.createApplication();
		app.setName("application");
		for (String uri : new String[] { "uart.rcc", "clock.rcc" }) {
			ComponentReference ref = factory.createComponentReference();
			ref.setUri(uri);
			// Only the uart reference is enabled, which the check on the second loaded reference
			// relies on.
			ref.setEnabled(uri.startsWith("uart"));
			app.getComponents().add(ref);
		}
		assertInstanceOf(ComponentDevImpl.class, uart);
		assertInstanceOf(ApplicationDevImpl.class, app);

		Component loadedUart = (Component) saveAndLoad(uart, "/model/uart.rcc");
		// XMIResourceImpl is created directly, so neither extension needs a factory in the
		// registry.
		Application loadedApp = (Application) saveAndLoad(app, "/model/application.appcfg");

		assertTrue(project.getFile("uart.rcc").exists());
		assertInstanceOf(ComponentDevImpl.class, loadedUart);
		// EcoreUtil.equals compares the two trees by their attribute values and contents, not by
		// identity.
		assertTrue(EcoreUtil.equals(uart, loadedUart));
		assertEquals("clock", loadedUart.getRequiredFeatures().get(0));
		assertInstanceOf(ApplicationDevImpl.class, loadedApp);
		assertInstanceOf(ComponentReferenceDevImpl.class, loadedApp.getComponents().get(0));
		assertTrue(EcoreUtil.equals(app, loadedApp));
		assertEquals(false, loadedApp.getComponents().get(1).isEnabled());

		// MyComponentValidator, registered by ApplicationDevImpl, checks that each file exists.
		Diagnostic diagnostic = Diagnostician.INSTANCE.validate(loadedApp);
		// No clock.rcc file was ever saved, so that reference points to a missing file.
		assertEquals(Diagnostic.ERROR, diagnostic.getSeverity());
		assertTrue(Utils.populateDiagnostics(diagnostic).contains("'checkUriExists' constraint is violated on 'clock.rcc'"),
				Utils.populateDiagnostics(diagnostic));
	}
}
