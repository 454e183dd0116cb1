/*
 * Checks reading values across configurators: by a slash-separated property path, from an open
 * editor's domain when one exists, from the configurator that exports a named feature, and through
 * a reflective call on an API object. When a stored value differs from the computed one, a job
 * named "DisplayPopup" asks to align; confirming sets the value by a command on the editor's
 * stack, so each test undoes what it applied. The fixture nests child.dma as a dependency of
 * a.uart and gives each configurator its own wizard value, so each assertion shows which object
 * answered.
 */
package com.st.stellar.component.API;

import static com.st.stellar.component.API.ApplicationSyncTest.load;
import static com.st.stellar.component.TestHost.configurator;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.xtext.xbase.lib.Pair;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.st.stellar.component.Component;
import com.st.stellar.component.ComponentPackage.Literals;
import com.st.stellar.component.TestHost;

/**
 * Values read across configurators, the popups that align them, and the
 * reflective attribute value.
 */
class ExternalValuesTest {
	private static IProject project;

	@BeforeAll
	static void host() throws Exception {
		TestHost.workbench();
		project = TestHost.newProject("values");
		Component uart = configurator(project, "a.uart", List.of("uart"), List.of());
		uart.setWizard("slow");
		Component child = configurator(project, "child.dma", List.of(), List.of());
		child.setWizard("inner");
		uart.getDependencies().add(child);
		// Both resources are saved after their changes so later loads from disk see the wizard
		// values and the dependency.
		uart.eResource().save(null);
		Component clock = configurator(project, "b.clock", List.of("clock"), List.of());
		clock.setWizard("fast");
		clock.eResource().save(null);
		ComponentAPI.refreshApplication(project);
		TestHost.runDisplayQueue();
	}

	/** The configurator as its open editor holds it. */
	private static Component edited(String file) throws Exception {
		// getAdapter(EditingDomain.class) gives the editor's domain; the root of its first
		// resource is the editor's own copy, not the disk object.
		EditingDomain domain = TestHost.openEditor(project, file).getAdapter(EditingDomain.class);
		return (Component) domain.getResourceSet().getResources().get(0).getContents().get(0);
	}

	private static EditingDomain domain(Component edited) {
		// Finds the domain through the API by the object's prefix, so the undo calls reach the
		// stack the align commands used.
		return ComponentAPI.getEditingDomain(ComponentAPI.getPrefix(edited));
	}

	@Test
	void propertyValuesAndFeaturesFromPaths() throws Exception {
		Component clock = (Component) load(project, "b.clock").getContents().get(0);
		// The pair holds the object that owns the value and the value itself.
		Pair<Component, Object> top = ComponentAPI.getPropertyValueFromPath(clock, "wizard");
		assertSame(clock, top.getKey());
		assertEquals("fast", top.getValue());
		// An unknown top-level name gives null for the whole pair, while an unknown first segment
		// in a nested path still gives a pair whose value is null.
		assertNull(ComponentAPI.getPropertyValueFromPath(clock, "nothing"));

		Component uart = (Component) load(project, "a.uart").getContents().get(0);
		assertNull(ComponentAPI.getPropertyValueFromPath(uart, "nothing.0/wizard").getValue());
		assertSame(Literals.COMPONENT__WIZARD, ComponentAPI.getFeatureFromPath(uart, "wizard"));
		// "dependencies.0/wizard" steps into the first dependency and then names the feature; the
		// EAttribute itself is returned either way.
		assertSame(Literals.COMPONENT__WIZARD, ComponentAPI.getFeatureFromPath(uart, "dependencies.0/wizard"));
		assertNull(ComponentAPI.getFeatureFromPath(uart, "nothing"));

		// With an editor open, the values come from its editing domain.
		Component edited = edited("a.uart");
		EditingDomain domain = domain(edited);
		// The changes go only through the editor's command stack, so the disk copy keeps "inner";
		// path lookups on the disk object then answer from the editor's copy, and the two undos
		// restore it for the later tests.
		domain.getCommandStack().execute(SetCommand.create(domain, edited, Literals.COMPONENT__WIZARD, "edited"));
		domain.getCommandStack().execute(SetCommand.create(domain, edited.getDependencies().get(0),
				Literals.COMPONENT__WIZARD, "inner edited"));
		assertEquals("inner", uart.getDependencies().get(0).getWizard());
		top = ComponentAPI.getPropertyValueFromPath(uart, "wizard");
		assertSame(edited, top.getKey());
		assertEquals("edited", top.getValue());
		assertEquals("inner edited", ComponentAPI.getPropertyValueFromPath(uart, "dependencies.0/wizard").getValue());
		domain.getCommandStack().undo();
		domain.getCommandStack().undo();
	}

	@Test
	void externalAttributeValueAsksToAlign() throws Exception {
		Component edited = edited("a.uart");
		// The value comes from b.clock, the exporter of "clock", read at its "wizard" path; since
		// "fast" differs from the stored "slow", a confirmation popup is queued.
		ExternalAttributeValueResult result = ComponentAPI.getExternalAttributeValue(edited, Literals.COMPONENT__WIZARD,
				"clock", "wizard", "slow", null);
		assertEquals("fast", result.getValue());
		assertEquals("b", result.getComponent().getName());

		// The answer is registered, then the display queue runs the popup; Cancel keeps "slow",
		// while OK sets "fast" through the domain, which one undo reverts.
		List<String> dialog = TestHost.answer("Confirmation", "Cancel");
		TestHost.runDisplayQueue();
		assertTrue(dialog.toString().contains("Do you want to align?"), dialog.toString());
		assertEquals("slow", edited.getWizard());

		ComponentAPI.getExternalAttributeValue(edited, Literals.COMPONENT__WIZARD, "clock", "wizard", "slow", null);
		TestHost.answer("Confirmation", "OK");
		TestHost.runDisplayQueue();
		assertEquals("fast", edited.getWizard());
		domain(edited).getCommandStack().undo();
		assertEquals("slow", edited.getWizard());

		// Nothing stored yet: the value is still computed, and aligning is offered.
		result = ComponentAPI.getExternalAttributeValue(edited, Literals.COMPONENT__WIZARD, "clock", "wizard", null, null);
		assertEquals("fast", result.getValue());
		dialog = TestHost.answer("Confirmation", "Cancel");
		TestHost.runDisplayQueue();
		assertTrue(dialog.toString().contains("->  differs from"), dialog.toString());

		// With no exporter of "none" the stored value comes back unchanged; an exporter lacking
		// the path "nothing" gives null.
		result = ComponentAPI.getExternalAttributeValue(edited, Literals.COMPONENT__WIZARD, "none", "wizard", "old", null);
		assertEquals("old", result.getValue());
		result = ComponentAPI.getExternalAttributeValue(edited, Literals.COMPONENT__WIZARD, "clock", "nothing", "old", null);
		assertNull(result.getValue());
	}

	private static long popupJobs() {
		// find(null) returns the jobs of every family, from which those named "DisplayPopup" are
		// counted.
		return Arrays.stream(Job.getJobManager().find(null)).filter(job -> job.getName().equals("DisplayPopup")).count();
	}

	@Test
	void displayPopupKeepsOneJobAndAlignsWhenConfirmed() throws Exception {
		Component edited = edited("a.uart");
		// Two identical requests leave one pending job; a request whose two values agree leaves
		// none.
		ComponentAPI.displayPopup(edited, Literals.COMPONENT__ADVANCED, "true", "false");
		ComponentAPI.displayPopup(edited, Literals.COMPONENT__ADVANCED, "true", "false");
		assertEquals(1, popupJobs());
		ComponentAPI.displayPopup(edited, Literals.COMPONENT__ADVANCED, "false", "false");
		assertEquals(0, popupJobs());

		ComponentAPI.displayPopup(edited, Literals.COMPONENT__WIZARD, "fast", "slow");
		List<String> dialog = TestHost.answer("Confirmation", "OK");
		// runDisplayUntil keeps the display turning until the align command has run; after the
		// undo, advanced is still false because no popup for it was ever confirmed.
		TestHost.runDisplayUntil(() -> "fast".equals(edited.getWizard()));
		assertEquals("fast", edited.getWizard());
		assertTrue(dialog.toString().contains("Do you want to align?"), dialog.toString());
		domain(edited).getCommandStack().undo();
		assertEquals(false, edited.isAdvanced());
	}

	/**
	 * Reflective target for getAttributeValue: value gives null for a null suffix, and fails
	 * always throws.
	 */
	public static class Api {
		public String value(String suffix) {
			return suffix == null ? null : "api " + suffix;
		}

		public String fails(String suffix) {
			throw new IllegalStateException(suffix);
		}
	}

	@Test
	void attributeValueCallsTheApiOfAnEnabledConfigurator() throws Exception {
		Component uart = (Component) load(project, "a.uart").getContents().get(0);
		Api api = new Api();
		// The named method's result replaces the stored "old", while a null result or a thrown
		// exception keeps "old"; with a.uart disabled the result is null, and it is enabled again
		// for the other tests.
		assertEquals("api x", ComponentAPI.getAttributeValue(uart, "old", api, "value", "x"));
		assertEquals("old", ComponentAPI.getAttributeValue(uart, "old", api, "value", (Object) null));
		assertEquals("old", ComponentAPI.getAttributeValue(uart, "old", api, "fails", "x"));

		ComponentAPI.adaptEnabledConfigurator("platform:/resource/values/a.uart", false);
		assertNull(ComponentAPI.getAttributeValue(uart, "old", api, "value", "x"));
		ComponentAPI.adaptEnabledConfigurator("platform:/resource/values/a.uart", true);
	}
}
