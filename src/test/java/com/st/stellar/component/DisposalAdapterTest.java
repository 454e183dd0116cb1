/*
 * Checks that DisposalAdapter stays silent while its component is edited and prints a disposal
 * line, with the component's name, once it is removed from the component's adapter list.
 */
package com.st.stellar.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/** The disposal adapter prints when it is removed from an object. */
class DisposalAdapterTest {
	@Test
	void printsOnlyWhenRemoved() {
		TestHost.start();
		Component component = ComponentPackage.eINSTANCE.getComponentFactory().createComponent();
		DisposalAdapter adapter = new DisposalAdapter();
		component.eAdapters().add(adapter);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output goes to a buffer with autoflush so the adapter's print can be read; the finally
		// block puts the real stream back even when an assertion fails.
		System.setOut(new PrintStream(printed, true));
		try {
			component.setName("watched");
			assertEquals("", printed.toString());
			component.eAdapters().remove(adapter);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().startsWith("EObject is being disposed: "), printed.toString());
		assertTrue(printed.toString().contains("name: watched"));
	}
}
