/*
 * Starts an Equinox framework in a temporary storage folder and installs the bundles that hold the
 * needed platform classes, plus the plug-in itself. It reaches the UtilsAPI through a small caller
 * bundle that requires the plug-in. The API object lives in the framework's class loaders, so the
 * tests call its methods only by reflection; the framework is stopped after all tests.
 */
package com.st.stellar.external.api.impl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;
import java.util.jar.JarFile;

import org.eclipse.osgi.launch.EquinoxFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

/**
 * The Utils API in its host: Equinox with org.eclipse.core.runtime and the bundles the plug-in requires,
 * the plug-in installed as a bundle and started by the framework, its API taken by a caller bundle.
 */
class ExternalUtilsEquinoxTest {
	private static Framework framework;

	/**
	 * The UtilsAPI instance from the caller bundle; its class is not the test classpath's, so it
	 * is held as Object.
	 */
	private static Object utils;

	/** The jar or folder that holds a class of the test classpath. */
	private static String location(String className) throws Exception {
		return new File(Class.forName(className).getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
	}

	@BeforeAll
	static void startEquinox(@TempDir Path storage) throws Exception {
		// osgi.instance.area gives the framework's instance location a folder inside the temporary
		// storage.
		framework = new EquinoxFactory().newFramework(Map.of(Constants.FRAMEWORK_STORAGE, storage.toString(),
				"osgi.instance.area", storage.resolve("workspace").toString()));
		framework.start();
		BundleContext context = framework.getBundleContext();
		Bundle runtime = null;
		for (String className : new String[] { "org.eclipse.core.runtime.IPath", "org.eclipse.core.runtime.jobs.Job",
				"org.eclipse.core.runtime.IExtensionRegistry", "org.eclipse.core.runtime.preferences.IEclipsePreferences",
				"org.osgi.service.prefs.Preferences", "org.eclipse.core.runtime.content.IContentTypeManager",
				"org.eclipse.equinox.app.IApplication", "org.eclipse.emf.common.util.URI",
				"org.eclipse.emf.ecore.EObject", "org.eclipse.emf.ecore.xmi.XMIResource", "org.apache.log4j.Logger",
				"org.eclipse.emf.edit.domain.EditingDomain", "org.eclipse.jface.dialogs.MessageDialog",
				"org.eclipse.core.commands.Command", "org.eclipse.swt.widgets.Display",
				"org.eclipse.xtext.xbase.lib.Functions", "com.google.common.base.Function",
				"com.google.common.util.concurrent.internal.InternalFutureFailureAccess",
				"org.eclipse.core.runtime.Platform" }) {
			// reference:file: installs each jar in place without copying. The last class listed is
			// Platform, so runtime ends up as the org.eclipse.core.runtime bundle, the only one of
			// these that is started explicitly.
			runtime = context.installBundle("reference:file:" + location(className));
		}
		// The SWT host, beside the fragment that holds the classes in the Maven repository.
		context.installBundle("reference:file:"
				+ location("org.eclipse.swt.widgets.Display").replaceAll("org\\.eclipse\\.swt\\.gtk\\.linux\\.\\w+", "org.eclipse.swt"));
		runtime.start();
		Bundle plugin = context.installBundle("reference:file:" + location(ExternalUtils.class.getName()) + "/");
		plugin.start();

		Path caller = storage.resolve("caller/META-INF/MANIFEST.MF");
		Files.createDirectories(caller.getParent());
		// The caller is a manifest-only bundle whose Require-Bundle makes the plug-in's packages
		// visible to its class loader.
		Files.writeString(caller, "Manifest-Version: 1.0\nBundle-ManifestVersion: 2\nBundle-SymbolicName: caller\n"
				+ "Require-Bundle: com.st.stellar.component.model\n");
		Bundle callerBundle = context.installBundle("reference:file:" + caller.getParent().getParent() + "/");
		// Loading through the caller fails if the plug-in's bundle did not resolve.
		callerBundle.loadClass("com.st.stellar.component.impl.ComponentImpl");
		Class<?> factory = callerBundle.loadClass("com.st.stellar.external.api.ExternalAPIFactory");
		Object instance = factory.getField("INSTANCE").get(null);
		// getAPI is looked up and invoked by reflection, since casting to the test classpath's
		// types would fail across class loaders.
		utils = factory.getMethod("getAPI", String.class).invoke(instance, "UtilsAPI");
	}

	@AfterAll
	static void stopEquinox() throws Exception {
		framework.stop();
		framework.waitForStop(10000);
	}

	/**
	 * Finds the method by name and by as many String parameters as arguments are given, then
	 * invokes it on the API object.
	 */
	private static Object call(String method, String... args) throws Exception {
		Class<?>[] types = new Class<?>[args.length];
		Arrays.fill(types, String.class);
		return utils.getClass().getMethod(method, types).invoke(utils, (Object[]) args);
	}

	@Test
	void answersFromThePlatform() throws Exception {
		assertEquals(true, call("isInstalled", "org.eclipse.emf.ecore"));
		assertEquals(false, call("isInstalled", "no.such.plugin"));

		// The returned path must name a file with the same bytes as plugin.properties inside the
		// ecore jar.
		String path = (String) call("getPath", "org.eclipse.emf.ecore", "plugin.properties");
		try (JarFile jar = new JarFile(location("org.eclipse.emf.ecore.EObject"))) {
			byte[] expected = jar.getInputStream(jar.getEntry("plugin.properties")).readAllBytes();
			assertArrayEquals(expected, Files.readAllBytes(Path.of(path)));
		}
		// An unknown plug-in gives an empty path, not an exception.
		assertEquals("", call("getPath", "no.such.plugin", "plugin.properties"));
		assertEquals("Linux", call("getRunningOS"));
	}
}
