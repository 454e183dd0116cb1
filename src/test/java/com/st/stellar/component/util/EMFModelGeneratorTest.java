/*
 * Runs EMFModelGenerator on a timer genmodel into a temporary folder and checks that it writes the
 * model, edit and editor projects, with TimerImpl extending ComponentImpl. It then compiles the
 * generated model sources with the system Java compiler against the component model's classes.
 */
package com.st.stellar.component.util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.st.stellar.component.impl.ComponentImpl;

/** Model, edit and editor code for a configurator model built on the component model. */
class EMFModelGeneratorTest {
	private static String location(Class<?> type) throws Exception {
		return new File(type.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
	}

	@Test
	void generatesCodeThatBuildsOnThePluginsClasses(@TempDir Path tmp) throws Exception {
		Path plugins = Files.createDirectories(tmp.resolve("plugins"));
		// The plugins folder gets an entry named after the component model plug-in that links to
		// the working directory, so the generator's plug-in folder argument finds this project
		// there.
		Files.createSymbolicLink(plugins.resolve("com.st.stellar.component.model"), Path.of("").toAbsolutePath());
		Path out = Files.createDirectories(tmp.resolve("out"));

		EMFModelGenerator.main(new String[] { "com.example.timer", out.toString(),
				"src/test/resources/generator/timer.genmodel", plugins.toString() });

		Path model = out.resolve("com.example.timer/src/com/example/timer");
		assertTrue(Files.readString(model.resolve("impl/TimerImpl.java"))
				.contains("public class TimerImpl extends ComponentImpl implements Timer"));
		assertTrue(Files.exists(out.resolve("com.example.timer.edit/src/com/example/timer/provider/TimerItemProvider.java")));
		assertTrue(Files.exists(out.resolve("com.example.timer.editor/src/com/example/timer/presentation/TimerEditor.java")));

		JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
		DiagnosticCollector<JavaFileObject> problems = new DiagnosticCollector<>();
		StandardJavaFileManager files = compiler.getStandardFileManager(problems, null, null);
		List<File> sources;
		// Only the model project's sources are compiled; the edit and editor projects are just
		// checked to exist.
		try (Stream<Path> walk = Files.walk(out.resolve("com.example.timer/src"))) {
			sources = walk.filter(p -> p.toString().endsWith(".java")).map(Path::toFile).collect(Collectors.toList());
		}
		// The classpath holds the code locations of ComponentImpl, EObject and URI, so the
		// generated classes must compile against only these three jars or folders.
		String classpath = String.join(File.pathSeparator, location(ComponentImpl.class), location(EObject.class),
				location(URI.class));
		boolean compiled = compiler.getTask(null, files, problems,
				List.of("-d", tmp.resolve("classes").toString(), "-cp", classpath), null,
				files.getJavaFileObjectsFromFiles(sources)).call();
		// On failure the message lists the compiler's diagnostics.
		assertTrue(compiled, problems.getDiagnostics().toString());
		assertTrue(Files.exists(tmp.resolve("classes/com/example/timer/impl/TimerImpl.class")));
	}
}
