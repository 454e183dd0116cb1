/*
 * Runs EMF code generation from the command line for a genmodel. It maps project names and plugin
 * URIs to local folders, registers resource factories and packages, then loads and reconciles the
 * genmodel. It then generates model, edit and editor code, in that order. main expects four
 * arguments: the project name, the folder holding the project, the genmodel file path and the
 * folder containing the component model plugin. Generation problems are printed to standard error
 * and do not stop the run; a missing argument, a missing mapped file or a failed load throws.
 */
package com.st.stellar.component.util;

import com.google.common.base.Preconditions;
import com.st.stellar.component.ComponentPackage;
import com.st.stellar.component.impl.ComponentFactoryDevImpl;

import java.io.File;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.codegen.ecore.generator.Generator;
import org.eclipse.emf.codegen.ecore.generator.GeneratorAdapterFactory;
import org.eclipse.emf.codegen.ecore.genmodel.GenModel;
import org.eclipse.emf.codegen.ecore.genmodel.GenModelPackage;
import org.eclipse.emf.codegen.ecore.genmodel.generator.GenBaseGeneratorAdapter;
import org.eclipse.emf.codegen.ecore.genmodel.generator.GenModelGeneratorAdapterFactory;
import org.eclipse.emf.common.util.BasicMonitor;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.EcoreResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/**
 * Uses EMF to generate the model, edit, and editor code for a genmodel.
 */
public class EMFModelGenerator {

	/**
	 * Registered for the genmodel namespace; getEFactory returns null, so the descriptor supplies
	 * only the package.
	 */
	static EPackage.Descriptor genModelDescriptor = new EPackage.Descriptor() {
		public EPackage getEPackage() {
			return GenModelPackage.eINSTANCE;
		}

		public EFactory getEFactory() {
			return null;
		}
	};

	static EPackage.Descriptor componentDescriptor = ComponentFactoryDevImpl.DESCRIPTOR;

	/**
	 * Prints the status message and then each child with two more leading spaces per level: the
	 * root at "", its children at two spaces, grandchildren at four.
	 */
	public static void printStatus(String prefix, IStatus status) {
		System.err.print(prefix);
		System.err.println(status.getMessage());
		IStatus[] children = status.getChildren();
		String childPrefix = "  " + prefix;
		for (int i = 0; i < children.length; i++) {
			printStatus(childPrefix, children[i]);
		}
	}

	private static void registerPlatformToFileURIMapping(URI uri, String componentProjectPath) {

		// The pattern is not anchored, so any text before platform:/plugin/ is dropped from the
		// mapped key, and URIs without that segment register nothing.
		Pattern pattern = Pattern.compile("(platform:/plugin/)(.+)$");

		Matcher matcher = pattern.matcher(uri.toString());
		if (matcher.find()) {
			URI uriOrig = URI.createURI(matcher.group(1) + matcher.group(2));
			// Example: platform:/plugin/com.st.stellar.component.model/model/component.ecore with
			// component path /work maps to
			// /work/com.st.stellar.component.model/model/component.ecore.
			URI fileURI = URI.createFileURI(componentProjectPath + "/" + matcher.group(2));
			File file = new File(fileURI.toFileString());
			// Throws IllegalArgumentException when the local file is absent, before any mapping is
			// stored.
			Preconditions.checkArgument(file.exists());
			URIConverter.URI_MAP.put(uriOrig, fileURI);
			EcorePlugin.INSTANCE.log(uriOrig + " mapped to: " + fileURI);
		}

	}

	/**
	 * The main method.
	 * 
	 * @param args
	 *            project name, project path, genmodel path and component project path
	 */
	@SuppressWarnings("unchecked")
	public static void main(String[] args) {
		System.out.println("Project: " + args[0]);
		String project = args[0];

		System.out.println("Project path = " + args[1]);
		String projectPath = args[1];

		System.out.println("Model path path = " + args[2]);
		String modelPath = args[2];

		System.out.println("Component path = " + args[3]);
		String componentProjectPath = args[3];

		// Build the map of URI mapping to handle dependent ecore files

		EcorePlugin.getPlatformResourceMap().put(project, URI.createURI("file:///" + projectPath + "/" + project + "/"));
		// Maps platform paths naming the .edit and .editor projects to sibling folders of the main
		// project under the project path.
		EcorePlugin.getPlatformResourceMap().put(project + ".edit",
				URI.createURI("file:///" + projectPath + "/" + project + ".edit/"));
		EcorePlugin.getPlatformResourceMap().put(project + ".editor",
				URI.createURI("file:///" + projectPath + "/" + project + ".editor/"));

		Resource.Factory.Registry reg = Resource.Factory.Registry.INSTANCE;
		Map<String, Object> m = reg.getExtensionToFactoryMap();
		m.put("ecore", new XMIResourceFactoryImpl());
		m.put("genmodel", new EcoreResourceFactoryImpl());

		registerPlatformToFileURIMapping(
				URI.createURI("platform:/plugin/com.st.stellar.component.model/model/component.genmodel"),
				componentProjectPath);
		registerPlatformToFileURIMapping(
				URI.createURI("platform:/plugin/com.st.stellar.component.model/model/component.ecore"),
				componentProjectPath);

		try {
			EPackage.Registry.INSTANCE.put(GenModelPackage.eNS_URI, genModelDescriptor);
			EPackage.Registry.INSTANCE.put(ComponentPackage.eNS_URI, componentDescriptor);
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		// Touching each package instance forces its initialization before the genmodel is loaded
		// and its references resolved.
		EcorePackage.eINSTANCE.eClass();

		GenModelPackage.eINSTANCE.eClass();
		ComponentPackage.eINSTANCE.getName();

		// Replaces the factory stored for genmodel above with a new instance of the same class.
		// The resource set below also gets its own entry for that extension.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("genmodel", new EcoreResourceFactoryImpl());

		ResourceSet resSet = new ResourceSetImpl();
		resSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("genmodel", new EcoreResourceFactoryImpl());

		// Load a GenModel instance from its XML representation
		URI fileURI = URI.createFileURI(new File(modelPath).getAbsolutePath());
		Resource resource = resSet.getResource(fileURI, true);

		// The first root object must be a GenModel; an empty resource or a different root type
		// throws here.
		GenModel genModel = (GenModel) resource.getContents().get(0);
		genModel.reconcile();
		genModel.setCanGenerate(true);

		// Resolve all proxies reachable from the genmodel root
		EcoreUtil.resolveAll(genModel);

		Generator generator = new Generator();
		// Register the generator adapter factory for the GenModel package.
		GeneratorAdapterFactory.Descriptor.Registry.INSTANCE.addDescriptor(GenModelPackage.eNS_URI,
				GenModelGeneratorAdapterFactory.DESCRIPTOR);
		generator.setInput(genModel);
		IStatus status = genModel.validate();
		// Validation problems are only printed, and generation still proceeds.
		if (!status.isOK()) {
			printStatus("", status);
		}
		// Ask the generator to generate.

		Diagnostic diagnostic = generator.generate(genModel,
				GenBaseGeneratorAdapter.MODEL_PROJECT_TYPE, new BasicMonitor.Printing(System.out));
		// Each of the three runs is checked separately, so a failed model run still lets the edit
		// and editor runs go ahead.
		if (diagnostic.getSeverity() != Diagnostic.OK) {
			System.err.println(diagnostic);
		}

		Diagnostic editDiag = generator.generate(genModel,
				GenBaseGeneratorAdapter.EDIT_PROJECT_TYPE, new BasicMonitor.Printing(System.out));
		if (editDiag.getSeverity() != Diagnostic.OK) {
			System.err.println(editDiag);
		}

		Diagnostic editorDiag = generator.generate(genModel,
				GenBaseGeneratorAdapter.EDITOR_PROJECT_TYPE, new BasicMonitor.Printing(System.out));
		if (editorDiag.getSeverity() != Diagnostic.OK) {
			System.err.println(editorDiag);
		}

	}

}
