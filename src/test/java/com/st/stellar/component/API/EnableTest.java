/*
 * Checks the enabled state ComponentAPI keeps for configurators and for the features they export,
 * looked up by platform URIs under BASE. The fixture has two exporters of dmaRequest and makes
 * a.uart require clock, which only c.clock exports, so disabling one configurator shows which
 * features stay on and when a requirement error appears. The tests share one project and
 * application, so each sets back the flags it changes.
 */
package com.st.stellar.component.API;

import static com.st.stellar.component.API.ApplicationSyncTest.load;
import static com.st.stellar.component.API.ApplicationSyncTest.ref;
import static com.st.stellar.component.TestHost.configurator;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.st.stellar.component.Application;
import com.st.stellar.component.ComponentPackage;
import com.st.stellar.component.ComponentReference;
import com.st.stellar.component.TestHost;

/** Enabling and disabling configurators, and the features they export. */
class EnableTest {
	private static final String BASE = "platform:/resource/enable/";

	private static IProject project;

	private static Resource uart;

	@BeforeAll
	static void host() throws Exception {
		TestHost.start();
		project = TestHost.newProject("enable");
		configurator(project, "a.uart", List.of("uart", "dmaRequest"), List.of("clock"));
		configurator(project, "b.dma", List.of("dma", "dmaRequest"), List.of());
		configurator(project, "c.clock", List.of("clock"), List.of());
		uart = load(project, "a.uart");
		ComponentAPI.refreshApplication(project);
		TestHost.runDisplayQueue();
	}

	private static Application app() {
		// Asked for on each use rather than stored, so every test works on the Application
		// getApplication gives for the uart resource at that moment.
		return ComponentAPI.getApplication(uart);
	}

	@Test
	void disablingTurnsOffOnlyTheFeaturesNoOtherEnabledConfiguratorExports() {
		ComponentReference ref = ref(app(), "b.dma");
		// Disabling b.dma turns off dma, which nothing else exports, while dmaRequest stays on
		// because a.uart still exports it.
		ref.setEnabled(false);
		ComponentAPI.setEnabledConfigurator(app(), BASE + "b.dma", false);

		assertFalse(ComponentAPI.isEnabled(BASE + "b.dma"));
		assertFalse(ComponentAPI.isEnabled(BASE + "dma"));
		assertTrue(ComponentAPI.isEnabled(BASE + "dmaRequest"));

		ref.setEnabled(true);
		// After the reference is enabled again, refreshEnabledConfigurators re-reads the
		// application's flags and dma is on again.
		ComponentAPI.refreshEnabledConfigurators(app());
		assertTrue(ComponentAPI.isEnabled(BASE + "dma"));
	}

	@Test
	void isEnabledForAUriAnObjectAndAPrefix() {
		EObject component = uart.getContents().get(0);
		// A URI with a fragment counts as its file's configurator; a Component in no resource and
		// a missing file both count as disabled.
		assertTrue(ComponentAPI.isEnabled(BASE + "a.uart#a"));
		assertTrue(ComponentAPI.isEnabled(component));
		assertFalse(ComponentAPI.isEnabled(ComponentPackage.eINSTANCE.getComponentFactory().createComponent()));
		assertFalse(ComponentAPI.isEnabled(BASE + "none.uart"));

		// The prefix form looks up "<project>/<prefix>", without a URI scheme.
		assertFalse(ComponentAPI.isEnabled(component, "uart"));
		// adaptEnabledConfigurator returns the previous state: null for a key never set, then true
		// when switching it back off.
		assertEquals(null, ComponentAPI.adaptEnabledConfigurator("enable/uart", true));
		assertTrue(ComponentAPI.isEnabled(component, "uart"));
		assertEquals(true, ComponentAPI.adaptEnabledConfigurator("enable/uart", false));
		assertFalse(ComponentAPI.isEnabled(component, "uart"));
	}

	@Test
	void setEnabledOfAReferenceUpdatesFeaturesAndNotifiesErrors() {
		ComponentReference clock = ref(app(), "c.clock");
		List<Notification> notifications = new ArrayList<>();
		clock.eAdapters().add(new AdapterImpl() {
			@Override
			public void notifyChanged(Notification notification) {
				notifications.add(notification);
			}
		});

		// Disabling c.clock leaves clock, which a.uart requires, exported by nothing; the
		// reference's last notification is then on its errors feature with a message naming clock,
		// and enabling it again sets errors to "".
		clock.setEnabled(false);
		assertFalse(ComponentAPI.isEnabled(BASE + "clock"));
		Notification errors = notifications.get(notifications.size() - 1);
		assertEquals(ComponentPackage.COMPONENT_REFERENCE__ERRORS, errors.getFeatureID(ComponentReference.class));
		assertTrue(errors.getNewStringValue().contains("At least one configurator must export feature 'clock'."),
				errors.getNewStringValue());

		clock.setEnabled(true);
		assertTrue(ComponentAPI.isEnabled(BASE + "clock"));
		assertEquals("", notifications.get(notifications.size() - 1).getNewStringValue());
	}

	@Test
	void derivedFeatureStringsJoinTheConfiguratorsLists() {
		ComponentReference ref = ref(app(), "a.uart");
		// The lists given to configurator are joined with "\n" in the given order; an empty list
		// gives "".
		assertEquals("uart\ndmaRequest", ref.getExportedFeatures());
		assertEquals("clock", ref.getRequiredFeatures());
		assertEquals("", ref(app(), "c.clock").getRequiredFeatures());
	}
}
