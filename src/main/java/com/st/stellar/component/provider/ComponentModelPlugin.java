package com.st.stellar.component.provider;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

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
}
