/*
 * Checks how ComponentAPI finds things belonging to an application: the configurator that exports
 * a feature, configurators cached under their URI or a "/<project>/<feature>" key, objects by EMF
 * URI with or without a per-application cache, and attributes inside an Ecore model. The lookups
 * run on the Application fetched again after refreshApplication, so the order get, refresh, get is
 * part of the setup. Missing keys, files and non-attribute targets are all expected to give null
 * rather than an exception.
 */
package com.st.stellar.component.API;

import static com.st.stellar.component.API.ApplicationSyncTest.load;
import static com.st.stellar.component.TestHost.configurator;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.st.stellar.component.Application;
import com.st.stellar.component.Component;
import com.st.stellar.component.TestHost;

/** Finding configurators and objects of an application. */
class ConfiguratorLookupTest {
	@BeforeAll
	static void host() {
		TestHost.start();
	}

	@Test
	void getConfiguratorReturnsTheFirstEnabledExporter() throws Exception {
		IProject project = TestHost.newProject("lookup");
		configurator(project, "a.uart", List.of("serial"), List.of());
		configurator(project, "b.uart", List.of("serial", "uart"), List.of());
		configurator(project, "c.clock", List.of("clock"), List.of());
		Resource resource = load(project, "c.clock");
		Application app = ComponentAPI.getApplication(resource);
		// The application is fetched again after the refresh so the lookups below run on the state
		// refreshApplication left.
		ComponentAPI.refreshApplication(project);
		app = ComponentAPI.getApplication(resource);

		// a.uart and b.uart both export "serial" and the first, "a", is returned; getConfigurator
		// also accepts a configurator object instead of the application, as the clock lookup
		// shows.
		assertEquals("a", ComponentAPI.getConfigurator(app, "serial").getName());
		assertEquals("c", ComponentAPI.getConfigurator(resource.getContents().get(0), "clock").getName());

		ComponentAPI.setEnabledConfigurator(app, "platform:/resource/lookup/a.uart", false);
		// With a.uart disabled, the next enabled exporter of "serial", b.uart, is returned.
		assertEquals("b", ComponentAPI.getConfigurator(app, "serial").getName());
		// Falls back to the cache: configurator URIs and "/<project>/<feature>" keys.
		assertEquals("c", ComponentAPI.getConfigurator(app, "platform:/resource/lookup/c.clock").getName());
		// Only b.uart exports "uart", so the key "/lookup/uart" leads to it; a key matching
		// nothing gives null.
		assertEquals("b", ComponentAPI.getConfigurator(app, "/lookup/uart").getName());
		assertNull(ComponentAPI.getConfigurator(app, "nothing"));
	}

	@Test
	void addConfiguratorToApplicationCachesByFeatureAndUri() throws Exception {
		IProject project = TestHost.newProject("lookup-add");
		// The same feature is exported twice; the asserts show the first call returns null and a
		// repeat call returns the Component already held.
		Component dma = configurator(project, "d.dma", List.of("dma", "dma"), List.of());

		assertNull(ComponentAPI.addConfiguratorToApplication("lookup-add-app", dma));
		assertSame(dma, ComponentAPI.addConfiguratorToApplication("lookup-add-app", dma));
	}

	@Test
	void getEObjectCachesPerApplication() throws Exception {
		IProject project = TestHost.newProject("lookup-objects");
		configurator(project, "a.uart", List.of("uart"), List.of());
		Application app = ComponentAPI.getApplication(load(project, "a.uart"));
		// The fragment "/" addresses the root object of the resource, the Component named "a".
		URI uri = URI.createPlatformResourceURI("/lookup-objects/a.uart", true).appendFragment("/");

		// Without an application, getEObject loads afresh on each call, giving distinct objects;
		// the application-scoped form returns the same cached object on a second call, and a URI
		// of a missing file gives null.
		assertNotSame(ComponentAPI.getEObject(uri), ComponentAPI.getEObject(uri));
		EObject cached = ComponentAPI.getEObject(app, uri);
		assertEquals("a", ((Component) cached).getName());
		assertSame(cached, ComponentAPI.getEObject(app, uri));
		assertNull(ComponentAPI.getEObject(URI.createPlatformResourceURI("/lookup-objects/none.uart", true).appendFragment("/")));

		// The prefix is the resource URI without fragment, so a Component created outside any
		// resource has none and yields null.
		assertEquals("platform:/resource/lookup-objects/a.uart", ComponentAPI.getPrefix(cached));
		// name is the ID attribute of Component.
		assertEquals("a", ComponentAPI.getRelativePath(cached));
		assertNull(ComponentAPI.getPrefix(com.st.stellar.component.ComponentPackage.eINSTANCE.getComponentFactory().createComponent()));
	}

	@Test
	void getEAttributeFromURIFindsAttributesOfAModel() throws Exception {
		TestHost.newProject("lookup-ecore");
		EPackage model = EcoreFactory.eINSTANCE.createEPackage();
		model.setName("board");
		EClass pin = EcoreFactory.eINSTANCE.createEClass();
		pin.setName("Pin");
		EAttribute number = EcoreFactory.eINSTANCE.createEAttribute();
		number.setName("number");
		number.setEType(EcorePackage.Literals.EINT);
		pin.getEStructuralFeatures().add(number);
		model.getEClassifiers().add(pin);
		Resource resource = new ResourceSetImpl()
				.createResource(URI.createPlatformResourceURI("/lookup-ecore/board.ecore", true));
		resource.getContents().add(model);
		resource.save(null);

		// The fragment "//Pin/number" walks package, class, then feature; a path that stops at the
		// class gives null because its target is not an EAttribute.
		EAttribute found = ComponentAPI.getEAttributeFromURI("platform:/resource/lookup-ecore/board.ecore#//Pin/number");
		assertEquals("number", found.getName());
		assertNull(ComponentAPI.getEAttributeFromURI("platform:/resource/lookup-ecore/board.ecore#//Pin"));
	}
}
