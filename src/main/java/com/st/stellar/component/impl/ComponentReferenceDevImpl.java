/*
 * Adds workbench behaviour to ComponentReferenceImpl for a reference held in an Application model.
 * The reference's uri is resolved against the workspace project that holds the model file.
 * editConfiguration opens that file in its default editor, and the feature getters load the
 * Component found there and report its features instead of stored values. setEnabled forwards the
 * change to ComponentAPI, refreshes the application and the container, then re-validates the
 * container and announces the result as the errors feature. setErrors skips change notification
 * while ComponentAPI reports that validation is in progress.
 */
package com.st.stellar.component.impl;

import com.st.stellar.component.API.ComponentAPI;
import com.st.stellar.component.API.Utils;
import com.st.stellar.component.Application;
import com.st.stellar.component.Component;
import com.st.stellar.component.ComponentPackage;
import com.st.stellar.component.ComponentReferenceDev;

import java.util.stream.Collectors;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

public class ComponentReferenceDevImpl extends ComponentReferenceImpl
		implements ComponentReferenceDev {

	@Override
	public void editConfiguration() {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow workbenchWindow = workbench.getActiveWorkbenchWindow();
		IWorkbenchPage page = workbenchWindow.getActivePage();

		try {
			// Any exception raised while locating the file or opening the editor is shown in an
			// error dialog titled "Open Editor" instead of propagating.
			IFile ifile = Utils.getFileFromResource(this.eResource().getURI());
			IProject project = ifile.getProject();

			// uri is relative to the project: project demo and uri cfg/a.xml give /demo/cfg/a.xml,
			// which becomes platform:/resource/demo/cfg/a.xml with unsafe characters
			// percent-encoded.
			String name = "/" + project.getName() + "/" + this.getUri();
			URI fileUri = URI.createPlatformResourceURI(name, true);
			IFile modelFile = Utils.getFileFromResource(fileUri);
			// The editor id comes from the workbench's default editor for the file's full
			// workspace path.
			page.openEditor(new FileEditorInput(modelFile),
					workbench.getEditorRegistry().getDefaultEditor(modelFile.getFullPath().toString()).getId());
		} catch (Exception e) {
			MessageDialog.openError(workbenchWindow.getShell(), "Open Editor",
					e.getMessage());
		}

	}

	@Override
	public void setEnabled(boolean newEnabled) {
		// The stored value is updated and notified first; the workspace lookups below run only
		// when the reference belongs to a resource.
		super.setEnabled(newEnabled);
		if (this.eResource() != null) {
			IFile file = Utils.getFileFromResource(this.eResource().getURI());
			IProject project = file.getProject();
			String uri = "/" + project.getName() + "/" + this.getUri();
			URI objectUri = URI.createPlatformResourceURI(uri, true);
			// The root of the containment tree is cast to Application, and ComponentAPI records
			// the enabled state under the file's platform URI string before refreshing the
			// application.
			Application app = (Application) EcoreUtil.getRootContainer(this);

			ComponentAPI.setEnabledConfigurator(app, objectUri.toString(), newEnabled);
			ComponentAPI.refreshApplication(app);
		}

		if (eContainer != null)
			ComponentAPI.refreshComponent(this.eContainer());

		// Re-validate the container and publish the result as this reference's errors
		if (this.eContainer() != null) {
			// Validation covers the whole container, not just this reference. A result other than
			// OK is turned into message text by Utils.populateDiagnostics; otherwise the message
			// stays empty.
			Diagnostic diag = Diagnostician.INSTANCE.validate(this.eContainer());
			String mess = "";
			if (!(diag.getSeverity() == Diagnostic.OK)) {
				mess = Utils.populateDiagnostics(diag);
			}

			// Sends a SET notification for errors carrying the new message, without storing it in
			// the errors field.
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					ComponentPackage.COMPONENT_REFERENCE__ERRORS, null, mess));
		}
	}

	@Override
	public String getRequiredFeatures() {
		// Returns an empty string when the referenced object is not a Component or lists no
		// required features.
		String features = "";

		EObject parent = this.eContainer();
		// The container must be an Application, because its resource supplies the project that the
		// uri is resolved in.
		Application app = Application.class.cast(parent);
		IFile appFile = Utils.getFileFromResource(app.eResource().getURI());
		IProject project = appFile.getProject();

		String name = "/" + project.getName() + "/" + this.getUri();
		URI objectUri = URI.createPlatformResourceURI(name, true);
		EObject obj = ComponentAPI.getEObject(app, objectUri.appendFragment(""));
		if (obj instanceof Component) {
			Component comp = (Component) obj;
			if (comp.getRequiredFeatures().size() > 0) {
				// Duplicates are removed before joining with newlines, so features A and B give
				// "A\nB".
				features = Utils.removeDuplicates(comp.getRequiredFeatures()).stream()
						.collect(Collectors.joining("\n"));
			}
		}

		return features;
	}

	@Override
	public String getExportedFeatures() {
		// Same lookup as getRequiredFeatures but over exported features; appending to the empty
		// string gives the same result as assignment.
		String features = "";

		EObject parent = this.eContainer();
		Application app = Application.class.cast(parent);
		IFile appFile = Utils.getFileFromResource(app.eResource().getURI());
		IProject project = appFile.getProject();
		String name = "/" + project.getName() + "/" + this.getUri();
		URI objectUri = URI.createPlatformResourceURI(name, true);
		EObject obj = ComponentAPI.getEObject(app, objectUri.appendFragment(""));
		if (obj instanceof Component) {
			Component comp = (Component) obj;
			if (comp.getExportedFeatures().size() > 0) {
				features += Utils.removeDuplicates(comp.getExportedFeatures()).stream()
						.collect(Collectors.joining("\n"));
			}
		}

		return features;
	}
	
	@Override
	public void setErrors(String newErrors) {
		// While ComponentAPI reports validation in progress, the field is written directly so no
		// change notification is sent; otherwise the inherited setter notifies listeners.
		if (ComponentAPI.isBeingValidated())
			this.errors = newErrors;
		else
			super.setErrors(newErrors);
	}

}
