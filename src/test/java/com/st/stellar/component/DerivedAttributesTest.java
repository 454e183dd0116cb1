/*
 * Tests the derived-attribute notifications of DerivedAttributesNotifier and ComponentAPI with
 * Board models. Most tests build their own project with boards(), open editors through TestHost to
 * get EditingDomains, run ComponentAPI.analyzeDependencies on them, attach an adapter that records
 * announced derived values, and then change attributes with SetCommands on the command stacks.
 * Checks cover the order and deduplication of announcements, dependency paths that do not resolve,
 * cycles, values pushed from the board exporting clock into the target of other boards,
 * re-targeting after a configurator is replaced, and how reset, remove, dispose and clearing the
 * external attributes stop the notifications or empty the caches.
 */
package com.st.stellar.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.eclipse.emf.ecore.util.EObjectValidator;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.st.stellar.component.API.ComponentAPI;

/** Attribute dependencies declared with @DependsOn and @DependsOnExternalAttributes. */
class DerivedAttributesTest {
	/**
	 * Used by the tests that call open(file) without a project; the others build their own so
	 * their analyses do not mix.
	 */
	private static IProject project;

	@BeforeAll
	static void host() throws Exception {
		TestHost.workbench();
		project = boards("derived");
	}

	/**
	 * A project of three boards: src.clock exports "clock", whose clockOut the other two take as
	 * target.
	 */
	private static IProject boards(String name) throws Exception {
		IProject boards = TestHost.newProject(name);
		// src.clock gives clockOut 96/2 = 48; the other two have frequency 0 and export something
		// other than clock, so only src.clock is a source of clockOut.
		Board.write(boards, "src.clock", "clock", 96, 2);
		Board.write(boards, "dst.uart", "display", 0, 1);
		Board.write(boards, "far.dma", "other", 0, 1);
		// The application has to be refreshed and the display queue drained before the editors and
		// getApplication find the three boards.
		ComponentAPI.refreshApplication(boards);
		TestHost.runDisplayQueue();
		return boards;
	}

	private static EditingDomain open(IProject project, String file) throws Exception {
		return TestHost.openEditor(project, file).getAdapter(EditingDomain.class);
	}

	private static EditingDomain open(String file) throws Exception {
		return open(project, file);
	}

	/** The board far.dma as the application caches it, analysed though no editor is open on it. */
	private static Board analyzedWithoutEditor(IProject project, EditingDomain source) {
		// Looks far.dma up in the application's cached model by its platform URI with the fragment
		// far, then fetches its notifier keyed by the application's path so the board is analysed
		// without an editor.
		Application app = ComponentAPI.getApplication(root(source).eResource());
		Board far = (Board) ComponentAPI.getEObject(app,
				URI.createPlatformResourceURI(project.getName() + "/far.dma", true).appendFragment("far"));
		DerivedAttributesNotifier.getDerivedAttributesNotifier(app.eResource().getURI().path(), far);
		return far;
	}

	private static Board root(EditingDomain domain) {
		// The root board is the first content of the first resource in the domain's resource set.
		return (Board) domain.getResourceSet().getResources().get(0).getContents().get(0);
	}

	/** Records the names of the derived attributes announced on the board, and their values. */
	private static List<String> announced(Board board) {
		List<String> announced = new ArrayList<>();
		board.eAdapters().add(new AdapterImpl() {
			@Override
			public void notifyChanged(Notification notification) {
				EAttribute attribute = (EAttribute) notification.getFeature();
				// Only derived attributes are recorded, as name=newValue, so the notification for
				// the stored attribute a SetCommand changes does not show.
				if (attribute.isDerived()) {
					announced.add(attribute.getName() + "=" + notification.getNewValue());
				}
			}
		});
		return announced;
	}

	private static void set(EditingDomain domain, Object owner, EAttribute attribute, Object value) {
		// Runs through the command stack so changes go through the editing domain and can be
		// undone.
		domain.getCommandStack().execute(SetCommand.create(domain, owner, attribute, value));
	}

	@Test
	void dependentAttributesAreAnnouncedFarthestFirst() throws Exception {
		EditingDomain domain = open("src.clock");
		Board board = root(domain);
		assertSame(board, ComponentAPI.analyzeDependencies(domain));
		List<String> announced = announced(board);

		set(domain, board, Board.FREQUENCY, 64);
		// Frequency 64 with divider 2 gives clockOut 32 and baud 2; baud, two steps from
		// frequency, is announced before clockOut, which is one step away.
		assertEquals(List.of("baud=2", "clockOut=32"), announced);
		set(domain, board, Board.FREQUENCY, 64);
		// Setting the same value again announces nothing.
		assertEquals(2, announced.size());

		set(domain, board.getDependencies().get(0), ComponentPackage.Literals.COMPONENT__WIZARD, "manual");
		// Changing the pll child's wizard announces the root's label, reached through the
		// dependency's path.
		assertEquals("label=pll manual", announced.get(2));

		// A validator that sets frequency to 128 during validation; it is removed right after so
		// that other tests are not affected.
		EValidator.Registry.INSTANCE.put(Board.PACKAGE, new EObjectValidator() {
			@Override
			protected EPackage getEPackage() {
				return Board.PACKAGE;
			}

			@Override
			protected boolean validate(int classifierID, Object object, DiagnosticChain diagnostics,
					Map<Object, Object> context) {
				((Board) object).eSet(Board.FREQUENCY, 128);
				return true;
			}
		});
		Diagnostician.INSTANCE.validate(board);
		EValidator.Registry.INSTANCE.remove(Board.PACKAGE);
		// The change made while validating took effect (128/2 = 64) but added no announcement.
		assertEquals(64, board.getClockOut());
		assertEquals(3, announced.size());
	}

	@Test
	void aWrongPathShowsItsDialogAndTheOtherDependenciesAreStillAnalysed() throws Exception {
		EditingDomain domain = open(boards("derived-path"), "src.clock");
		// Its extra @DependsOn names a path that resolves to nothing, and it replaces the root
		// before the analysis.
		Board board = new Board() {
			{
				eSetClass(BOARD);
			}

			@DependsOn(source = LABEL_ID, path = "//@nosuch.0", dependencies = { FREQUENCY_ID })
			public String getMisplaced() {
				return "";
			}
		};
		domain.getResourceSet().getResources().get(0).getContents().set(0, board);
		// Collects what the dialog titled Add dependencies shows and answers it with OK.
		List<String> dialog = TestHost.answer("Add dependencies", "OK");
		ComponentAPI.analyzeDependencies(domain);
		assertTrue(dialog.contains("Cannot get object from URI: platform:/resource/derived-path/src.clock#//@nosuch.0"),
				dialog.toString());

		List<String> announced = announced(board);
		set(domain, board, Board.FREQUENCY, 64);
		// The board's divider was never set, so it counts as one: 64 gives clockOut 64 and baud 4,
		// showing the other dependencies were still analysed.
		assertEquals(List.of("baud=4", "clockOut=64"), announced);

		// A configurator not saved yet: no object is found on disk at its label's path, nor at its
		// own URI, which its external dependency names.
		IProject boards = boards("derived-unsaved");
		EditingDomain unsaved = open(boards, "src.clock");
		EditingDomain destination = open(boards, "dst.uart");
		// The resource now points at a file that does not exist on disk.
		unsaved.getResourceSet().getResources().get(0).setURI(URI.createPlatformResourceURI("derived-unsaved/new.clock", true));
		ComponentAPI.analyzeDependencies(unsaved);
		ComponentAPI.analyzeDependencies(destination);
		announced = announced(root(unsaved));
		set(unsaved, root(unsaved), Board.FREQUENCY, 64);
		assertEquals(List.of("baud=2", "clockOut=32"), announced);
		// Frequency 64 / divider 2 reaches dst.uart's target as the string "32".
		assertEquals("32", root(destination).eGet(Board.TARGET));
	}

	@Test
	void attributesThatDependOnEachOtherAreAnnouncedOnce() throws Exception {
		EditingDomain domain = open(boards("derived-cycle"), "src.clock");
		Board board = new Board() {
			{
				eSetClass(BOARD);
			}

			// Label depends on target and target on label; setting target must end after one
			// announcement instead of looping.
			@DependsOn(source = LABEL_ID, dependencies = { TARGET_ID })
			public String getEcho() {
				return "";
			}

			@DependsOn(source = TARGET_ID, dependencies = { LABEL_ID })
			public String getEchoBack() {
				return "";
			}
		};
		domain.getResourceSet().getResources().get(0).getContents().set(0, board);
		ComponentAPI.analyzeDependencies(domain);
		List<String> announced = announced(board);
		set(domain, board, Board.TARGET, "x");
		// Target is stored, not derived, so only the label is recorded, once, and it is "" because
		// this board has no children.
		assertEquals(List.of("label="), announced);
	}

	@Test
	void externalAttributesArePushedIntoEnabledConfiguratorsWithAnEditor() throws Exception {
		IProject boards = boards("derived-external");
		EditingDomain source = open(boards, "src.clock");
		EditingDomain destination = open(boards, "dst.uart");
		ComponentAPI.analyzeDependencies(source);
		ComponentAPI.analyzeDependencies(destination);
		// far.dma has a notifier but no editor, which the assertions below contrast with dst.uart.
		Board far = analyzedWithoutEditor(boards, source);

		set(source, root(source), Board.FREQUENCY, 80);
		// 80/2 = 40 is pushed into the open destination as "40"; far.dma, without an editor, keeps
		// a null target.
		assertEquals("40", root(destination).eGet(Board.TARGET));
		assertNull(far.eGet(Board.TARGET));
		// The push ran as a command on the destination's stack, so undoing there restores null.
		destination.getCommandStack().undo();
		assertNull(root(destination).eGet(Board.TARGET));

		// Once dst.uart is disabled, the next change (100/2 = 50) is not pushed.
		ComponentAPI.adaptEnabledConfigurator("platform:/resource/derived-external/dst.uart", false);
		set(source, root(source), Board.FREQUENCY, 100);
		assertNull(root(destination).eGet(Board.TARGET));
	}

	@Test
	void externalValuesOfAChildsDerivedAttributeArePushedAsTheyStand() throws Exception {
		IProject boards = boards("derived-child");
		EditingDomain source = open(boards, "src.clock");
		EditingDomain destination = open(boards, "dst.uart");
		// The child's label is the root's target, and the destination takes that label.
		Board child = new Board() {
			{
				eSetClass(BOARD);
				setName("pll");
			}

			@Override
			@DependsOn(source = LABEL_ID, path = "", dependencies = { TARGET_ID })
			public String getLabel() {
				return (String) ((Board) eContainer()).eGet(TARGET);
			}
		};
		root(source).getDependencies().set(0, child);
		Board target = new Board() {
			{
				eSetClass(BOARD);
				setName("dst");
			}

			// Takes the label of the clock board's first child as its own target.
			@DependsOnExternalAttributes(destination = TARGET_ID, extensions = "clock", paths = "dependencies[0]/label")
			public String getLabelled() {
				return "";
			}
		};
		destination.getResourceSet().getResources().get(0).getContents().set(0, target);
		ComponentAPI.analyzeDependencies(source);
		ComponentAPI.analyzeDependencies(destination);

		set(source, root(source), Board.TARGET, "x");
		// The child's label echoes the root's target, and the destination receives it as it
		// stands: "x" as "x", and null as null rather than as a string.
		assertEquals("x", target.eGet(Board.TARGET));
		set(source, root(source), Board.TARGET, null);
		assertNull(target.eGet(Board.TARGET));
	}

	@Test
	void refreshExternalDependenciesFollowsAReplacedConfigurator() throws Exception {
		IProject boards = boards("derived-replaced");
		EditingDomain source = open(boards, "src.clock");
		ComponentAPI.analyzeDependencies(source);
		ComponentAPI.analyzeDependencies(open(boards, "dst.uart"));
		analyzedWithoutEditor(boards, source);

		// dst.uart is deleted from disk and new.uart, exporting the same name, takes its place
		// before the application is refreshed.
		boards.getFile("dst.uart").getRawLocation().toFile().delete();
		Board.write(boards, "new.uart", "display", 0, 1);
		EditingDomain replacement = open(boards, "new.uart");
		ComponentAPI.refreshApplication(boards);
		TestHost.runDisplayQueue();
		Application app = ComponentAPI.getApplication(root(source).eResource());
		// far.dma, analysed after dst.uart, holds a pair under the same key and cannot be re-targeted.
		app.getComponents().stream().filter(c -> c.getUri().equals("far.dma")).forEach(c -> c.setEnabled(false));
		// After re-targeting, 90/2 = 45 reaches new.uart, and the cache still holds the external
		// attribute clock|clockOut.
		ComponentAPI.refreshExternalDependencies(app);

		set(source, root(source), Board.FREQUENCY, 90);
		assertEquals("45", root(replacement).eGet(Board.TARGET));
		assertTrue(caches().contains("External attribute: clock|clockOut"), caches());
	}

	@Test
	void resetRemoveAndDisposeStopTheNotifications() throws Exception {
		IProject boards = boards("derived-stop");
		EditingDomain source = open(boards, "src.clock");
		EditingDomain destination = open(boards, "dst.uart");
		ComponentAPI.analyzeDependencies(source);
		ComponentAPI.analyzeDependencies(destination);
		List<String> fromSource = announced(root(source));
		List<String> fromDestination = announced(root(destination));

		// Reset clears the dependencies of every configurator, then analyses its own again.
		ComponentAPI.resetConfigurator(root(source));
		set(source, root(source), Board.FREQUENCY, 32);
		set(destination, root(destination), Board.FREQUENCY, 32);
		// Only the source was analysed again after the reset: 32/2 gives clockOut 16 and baud 1,
		// while the destination announces nothing.
		assertEquals(List.of("baud=1", "clockOut=16"), fromSource);
		assertEquals(List.of(), fromDestination);

		// After removal the source's next change adds no announcement.
		DerivedAttributesNotifier.remove(root(source));
		set(source, root(source), Board.FREQUENCY, 64);
		assertEquals(2, fromSource.size());

		String appUri = ComponentAPI.getApplication(root(source).eResource()).eResource().getURI().path();
		// The notifier is fetched with the application's path as key and disposed; the source
		// still announces nothing further.
		DerivedAttributesNotifier.getDerivedAttributesNotifier(appUri, root(source)).dispose();
		set(source, root(source), Board.FREQUENCY, 96);
		assertEquals(2, fromSource.size());
	}

	private static String caches() {
		// displayCaches prints to System.out, so output is captured in memory and the original
		// stream is restored in finally even if printing fails.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			DerivedAttributesNotifier.displayCaches();
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	void clearExternalAttributesEmptiesTheCaches() throws Exception {
		// Analysing dst.uart in the shared project adds clock|clockOut to the caches; clearing
		// removes every External attribute entry.
		ComponentAPI.analyzeDependencies(open("dst.uart"));
		assertTrue(caches().contains("External attribute: clock|clockOut"), caches());
		DerivedAttributesNotifier.clearExternalAttributes();
		assertFalse(caches().contains("External attribute"), caches());
	}
}
