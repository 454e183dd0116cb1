package com.st.stellar.component.provider;

import com.st.stellar.component.ComponentPackage;
import com.st.stellar.component.impl.AttributeAPIImpl;
import com.st.stellar.component.impl.ComponentFactoryDevImpl;
import com.st.stellar.external.api.impl.ExternalUtils;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * The model's plug-in: the resource locator of the validator's messages. Messages it does not
 * hold, such as the generic constraint message, come from Ecore.
 */
public final class ComponentModelPlugin extends EMFPlugin {
	public static final ComponentModelPlugin INSTANCE = new ComponentModelPlugin();

	public ComponentModelPlugin() {
		super(new ResourceLocator[] { EcorePlugin.INSTANCE });
	}

	@Override
	public ResourceLocator getPluginResourceLocator() {
		return null;
	}

	/**
	 * The plug-in's start, named by Bundle-Activator. It must run before anything touches
	 * ComponentPackage: the package then takes the Dev factory, as EMFModelGenerator registers it.
	 */
	public static class Implementation implements BundleActivator {
		@Override
		public void start(BundleContext context) {
			EPackage.Registry.INSTANCE.put(ComponentPackage.eNS_URI, ComponentFactoryDevImpl.DESCRIPTOR);
			// ComponentAPI.createApplication saves application.appcfg through a new resource set.
			Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("appcfg", new XMIResourceFactoryImpl());
			// Both declare themselves in ExternalAPIFactory.
			new ExternalUtils();
			new AttributeAPIImpl();
		}

		@Override
		public void stop(BundleContext context) {
		}
	}
}
