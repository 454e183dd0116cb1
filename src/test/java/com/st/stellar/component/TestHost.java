package com.st.stellar.component;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

import com.st.stellar.component.provider.ComponentModelPlugin;

/**
 * The host's part for the tests, done once per JVM before anything touches ComponentPackage: the
 * workspace folder, then the plug-in's start, called as the framework would.
 */
public final class TestHost {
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
		new ComponentModelPlugin.Implementation().start(null);
	}

	/** A new, empty project folder in the workspace. */
	public static IProject newProject(String name) {
		start();
		new File(workspace, name).mkdirs();
		return ResourcesPlugin.getWorkspace().getRoot().getProject(name);
	}
}
