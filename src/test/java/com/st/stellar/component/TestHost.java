package com.st.stellar.component;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

import com.st.stellar.component.provider.ComponentModelPlugin;

/**
 * The host's part for the tests, done once per JVM on the test thread, before anything touches
 * ComponentPackage: the workspace folder, the display (the test thread runs its event loop), the
 * workbench, XMI for the configurator files of the tests; then the plug-in's start, called as the
 * framework would.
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
		PlatformUI.createWorkbench(Display.getDefault());
		for (String type : CONFIGURATOR_TYPES) {
			Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(type, new XMIResourceFactoryImpl());
		}
		new ComponentModelPlugin.Implementation().start(null);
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
}
