package com.st.stellar.component;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * The host's part for the tests, done once per JVM: the workspace folder.
 */
public final class TestHost {
	public static final File WORKSPACE;

	static {
		try {
			WORKSPACE = Files.createTempDirectory("workspace").toFile();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		System.setProperty("osgi.instance.area", WORKSPACE.getPath());
	}

	private TestHost() {
	}

	/** A new, empty project folder in the workspace. */
	public static IProject newProject(String name) {
		new File(WORKSPACE, name).mkdirs();
		return ResourcesPlugin.getWorkspace().getRoot().getProject(name);
	}
}
