import com.st.stellar.component.API.ComponentAPI;
import com.st.stellar.component.Application;
import com.st.stellar.component.ComponentReference;
import com.st.stellar.component.provider.ComponentModelPlugin;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * Example host: syncs the application of each project of a workspace folder, as a calling
 * plug-in would, and prints its references with the validation errors.
 *
 * Usage: SyncWorkspace <workspace folder>
 */
public class SyncWorkspace {
	/** The validator's messages (code 99) about one reference carry its uri as data. */
	private static String errors(Diagnostic diagnostic, String uri) {
		StringBuilder text = new StringBuilder();
		for (Diagnostic child : diagnostic.getChildren()) {
			if (child.getCode() == 99 && child.getData().contains(uri)) {
				text.append(" ").append(child.getMessage());
			}
			text.append(errors(child, uri));
		}
		return text.toString();
	}

	public static void main(String[] args) throws Exception {
		// The host's part: workspace folder, display, workbench, XMI for the configurator files.
		System.setProperty("osgi.instance.area", new File(args[0]).getAbsolutePath());
		Display display = Display.getDefault();
		PlatformUI.createWorkbench(display);
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		new ComponentModelPlugin.Implementation().start(null);

		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			ComponentAPI.refreshApplication(project);
			// The application file is saved through the display's queue.
			while (display.readAndDispatch()) {
			}
			URI appUri = URI.createPlatformResourceURI("/" + project.getName() + "/application.appcfg", true);
			Application app = ComponentAPI.getApplication(new XMIResourceImpl(appUri));
			Diagnostic diagnostic = Diagnostician.INSTANCE.validate(app);
			System.out.println("Project " + project.getName() + ": " + app.eResource().getURI());
			for (ComponentReference ref : app.getComponents()) {
				System.out.println("  " + ref.getUri() + " enabled=" + ref.isEnabled() + " exports=["
						+ ref.getExportedFeatures().replace('\n', ',') + "] requires=["
						+ ref.getRequiredFeatures().replace('\n', ',') + "] errors:" + errors(diagnostic, ref.getUri()));
			}
		}
		display.dispose();
	}
}
