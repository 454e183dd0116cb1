package com.st.stellar.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.junit.jupiter.api.Test;

class ModelTest {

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
	void componentAndApplicationSurviveSaveAndLoad() throws Exception {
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
			ref.setEnabled(uri.startsWith("uart"));
			app.getComponents().add(ref);
		}

		Component loadedUart = (Component) saveAndLoad(uart, "/model/uart.rcc");
		Application loadedApp = (Application) saveAndLoad(app, "/model/application.appcfg");

		assertTrue(project.getFile("uart.rcc").exists());
		assertTrue(EcoreUtil.equals(uart, loadedUart));
		assertEquals("clock", loadedUart.getRequiredFeatures().get(0));
		assertTrue(EcoreUtil.equals(app, loadedApp));
		assertEquals(false, loadedApp.getComponents().get(1).isEnabled());
	}
}
