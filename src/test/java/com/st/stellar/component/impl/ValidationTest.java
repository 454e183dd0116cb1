/*
 * Builds small applications from compact strings, each in its own project with the named
 * configurator files written beside it, and checks what Diagnostician reports through
 * MyComponentValidator. It expects no error for a valid set, one message for each broken rule, and
 * an error summary kept in each ComponentReference.
 */
package com.st.stellar.component.impl;

import static com.st.stellar.component.TestHost.configurator;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.st.stellar.component.API.Utils;
import com.st.stellar.component.Application;
import com.st.stellar.component.ComponentFactory;
import com.st.stellar.component.ComponentPackage;
import com.st.stellar.component.ComponentReference;
import com.st.stellar.component.TestHost;

/** MyComponentValidator's rules, run by Diagnostician on a saved application. */
class ValidationTest {
	/**
	 * Numbers the projects so each application gets a fresh folder: validation0, validation1 and
	 * so on.
	 */
	private static int projects;

	@BeforeAll
	static void host() {
		TestHost.start();
	}

	/**
	 * Saves an application of a new project with these references, "-" marking a disabled one.
	 * Each configurator, "file:exported:required", is written unless its exported part is "?".
	 */
	private static Application application(String... configurators) throws Exception {
		IProject project = TestHost.newProject("validation" + projects++);
		ComponentFactory factory = ComponentPackage.eINSTANCE.getComponentFactory();
		Application app = factory.createApplication();
		app.setName("application");
		for (String configurator : configurators) {
			// Appending "::" and splitting with limit -1 keeps empty parts, so there are always at
			// least three; "b.clock:clock" gives b.clock, clock and an empty required part.
			String[] parts = (configurator + "::").split(":", -1);
			// Every '-' is removed, not only the leading one that marks a disabled reference.
			String file = parts[0].replace("-", "");
			if (!parts[1].equals("?")) {
				// An empty required part becomes an empty list, since splitting "" would give one
				// empty feature name.
				configurator(project, file, List.of(parts[1].split(",")), parts[2].isEmpty() ? List.of() : List.of(parts[2].split(",")));
			}
			ComponentReference ref = factory.createComponentReference();
			ref.setUri(file);
			ref.setEnabled(!parts[0].startsWith("-"));
			app.getComponents().add(ref);
		}
		Resource resource = new ResourceSetImpl()
				.createResource(URI.createPlatformResourceURI(project.getName() + "/application.appcfg", true));
		resource.getContents().add(app);
		resource.save(null);
		return app;
	}

	private static String errors(Application app) {
		// Joins the diagnostic messages into one string, one line each, which the assertions
		// compare whole.
		return Utils.populateDiagnostics(Diagnostician.INSTANCE.validate(app), 99);
	}

	@Test
	void aValidApplicationHasNoError() throws Exception {
		// c.uart is disabled, so its required feature is not checked.
		Application app = application("a.uart:uart:clock", "b.clock:clock", "-c.uart:uart2:irq");
		// b.clock exports the clock that a.uart requires, and each type has exactly one enabled
		// configurator.
		assertEquals(Diagnostic.OK, Diagnostician.INSTANCE.validate(app).getSeverity());
		for (ComponentReference ref : app.getComponents()) {
			assertEquals("", ref.getErrors());
		}
	}

	@Test
	void eachRuleReportsItsError() throws Exception {
		assertEquals("At least one configurator must export feature 'irq'.\n",
				errors(application("a.uart:uart:irq", "b.clock:clock")));
		// clock is exported by both b.clock and c.dma.
		assertEquals("Only one configurator must export feature 'clock'.\n",
				errors(application("a.uart:uart:clock", "b.clock:clock", "c.dma:dma,clock")));
		// "?" leaves none.clock unwritten, so only the uri check fails.
		assertEquals("The 'checkUriExists' constraint is violated on 'none.clock'\n",
				errors(application("a.uart:uart", "none.clock:?")));
		assertEquals("The 'checkName' constraint is violated on '1a.uart'\n", errors(application("1a.uart:uart")));
		// Both references carry the same uri, so each gets a checkName error, the disabled one
		// included.
		assertEquals("The 'checkName' constraint is violated on 'a.uart'\n".repeat(2),
				errors(application("a.uart:uart", "-a.uart:uart")));
		// Two enabled configurators share the uart type, and each is reported.
		assertEquals("Only one configurator of type 'uart' must be enabled.\n".repeat(2),
				errors(application("a.uart:serial1", "b.uart:serial2")));
		// The only clock configurator is disabled.
		assertEquals("At least one configurator of type 'clock' must be enabled.\n",
				errors(application("a.uart:uart", "-b.clock:clock")));
	}

	@Test
	void referencesHoldTheSummaryOfTheChainsErrors() throws Exception {
		Application app = application("a.uart:uart:irq", "b.clock:clock");
		Diagnostician.INSTANCE.validate(app);
		assertTrue(app.getComponents().get(0).getErrors().contains("At least one configurator must export feature 'irq'."));

		// A uri with no type, next to one with a type: each reference still gets its summary.
		Application untyped = application("a.uart:uart", "abc:?");
		Diagnostician.INSTANCE.validate(untyped);
		assertEquals("", untyped.getComponents().get(0).getErrors());
		assertEquals("The 'checkUriExists' constraint is violated on 'abc'\n", untyped.getComponents().get(1).getErrors());
	}
}
