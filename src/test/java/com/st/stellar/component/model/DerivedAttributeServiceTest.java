/*
 * Registers the wizard attribute as derived from the name. Through an adapter that records wizard
 * notifications, it checks that a rename re-announces the wizard's current value, that an
 * unwatched attribute does not, and that a second object's rename is seen on the first.
 */
package com.st.stellar.component.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.junit.jupiter.api.Test;

import com.st.stellar.component.Component;
import com.st.stellar.component.ComponentPackage;
import com.st.stellar.component.ComponentPackage.Literals;
import com.st.stellar.component.TestHost;

/** A derived attribute re-announced when the attributes it watches change. */
class DerivedAttributeServiceTest {
	/**
	 * Attaches an adapter to the component that collects the new value of each wizard
	 * notification; the returned list fills as notifications arrive.
	 */
	private static List<Object> wizardNotifications(Component component) {
		List<Object> values = new ArrayList<>();
		component.eAdapters().add(new AdapterImpl() {
			@Override
			public void notifyChanged(Notification notification) {
				if (notification.getFeature() == Literals.COMPONENT__WIZARD) {
					values.add(notification.getNewValue());
				}
			}
		});
		return values;
	}

	@Test
	void watchedAttributesFireTheDerivedOne() {
		TestHost.start();
		Component source = ComponentPackage.eINSTANCE.getComponentFactory().createComponent();
		// This is set before the recorder is attached, so this change is not counted.
		source.setWizard("derived");
		List<Object> announced = wizardNotifications(source);
		DerivedAttributeService.INSTANCE.addDependencyListener(source, Literals.COMPONENT__WIZARD,
				List.of(Literals.COMPONENT__NAME));

		source.setName("renamed");
		assertEquals(List.of("derived"), announced);
		// advanced is not among the watched attributes.
		source.setAdvanced(true);
		assertEquals(1, announced.size());

		// The two-argument form forwards another object's notifications to the same broker.
		Component other = ComponentPackage.eINSTANCE.getComponentFactory().createComponent();
		DerivedAttributeService.INSTANCE.addDependencyListener(other, Literals.COMPONENT__WIZARD);
		other.setName("forwarded");
		// The other component's rename reaches the recorder attached to source.
		assertEquals(2, announced.size());
	}
}
