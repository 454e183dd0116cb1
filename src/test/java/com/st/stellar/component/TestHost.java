package com.st.stellar.component;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

import com.st.stellar.component.provider.ComponentModelPlugin;

/**
 * The host's part for the tests, done once per JVM on the test thread, before anything touches
 * ComponentPackage: the workspace folder, the display (the test thread runs its event loop), XMI
 * for the configurator files of the tests; then the plug-in's start, called as the framework
 * would. The workbench is created when a test first asks for it, and dialogs are answered by
 * pressing their buttons.
 */
public final class TestHost {
	/** The file extensions, that is the types, of the tests' configurators. */
	public static final List<String> CONFIGURATOR_TYPES = List.of("uart", "clock", "dma", "rcc", "ecore");

	private static File workspace;

	private TestHost() {
	}

	public static synchronized void start() {
		if (workspace != null) {
			return;
		}
		try {
			workspace = Files.createTempDirectory("workspace").toFile();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		System.setProperty("osgi.instance.area", workspace.getPath());
		Display.getDefault();
		for (String type : CONFIGURATOR_TYPES) {
			Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(type, new XMIResourceFactoryImpl());
		}
		new ComponentModelPlugin.Implementation().start(null);
	}

	public static synchronized void workbench() {
		start();
		if (!PlatformUI.isWorkbenchRunning()) {
			PlatformUI.createWorkbench(Display.getDefault());
		}
	}

	/** Opens the file in the workbench's page, as a user would. */
	public static IEditorPart openEditor(IProject project, String file) throws PartInitException {
		workbench();
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.openEditor(new FileEditorInput(project.getFile(file)), "editor");
	}

	/** A new, empty project folder in the workspace. */
	public static IProject newProject(String name) {
		start();
		new File(workspace, name).mkdirs();
		return ResourcesPlugin.getWorkspace().getRoot().getProject(name);
	}

	/** Writes a configurator file: a Component exporting and requiring the given features. */
	public static Component configurator(IProject project, String file, List<String> exported, List<String> required)
			throws IOException {
		Component component = ComponentPackage.eINSTANCE.getComponentFactory().createComponent();
		component.setName(file.substring(0, file.indexOf('.')));
		component.getExportedFeatures().addAll(exported);
		component.getRequiredFeatures().addAll(required);
		Resource resource = new XMIResourceImpl(URI.createPlatformResourceURI(project.getName() + "/" + file, true));
		resource.getContents().add(component);
		resource.save(null);
		return component;
	}

	/** Runs the display's queue, as the event loop of the host would. */
	public static void runDisplayQueue() {
		while (Display.getDefault().readAndDispatch()) {
		}
	}

	/** Runs the event loop until the condition holds, for at most ten seconds. */
	public static void runDisplayUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			if (!Display.getDefault().readAndDispatch()) {
				Thread.sleep(10);
			}
		}
	}

	private static void controls(Control control, List<Control> all) {
		all.add(control);
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				controls(child, all);
			}
		}
	}

	/**
	 * Answers the next dialog titled title, once the event loop shows it, by pressing its button
	 * labelled button. The returned list then holds the texts of the dialog's labels.
	 */
	public static List<String> answer(String title, String button) {
		List<String> texts = new ArrayList<>();
		Display display = Display.getDefault();
		display.timerExec(20, new Runnable() {
			int tries;

			@Override
			public void run() {
				for (Shell shell : display.getShells()) {
					if (shell.isVisible() && title.equals(shell.getText())) {
						List<Control> all = new ArrayList<>();
						controls(shell, all);
						all.stream().filter(Label.class::isInstance).forEach(label -> texts.add(((Label) label).getText()));
						for (Control control : all) {
							if (control instanceof Button && button.equals(((Button) control).getText().replace("&", ""))) {
								control.notifyListeners(SWT.Selection, new Event());
								return;
							}
						}
					}
				}
				if (++tries < 500) {
					display.timerExec(20, this);
				}
			}
		});
		return texts;
	}
}
