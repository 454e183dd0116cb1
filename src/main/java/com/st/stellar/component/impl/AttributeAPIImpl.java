/*
 * Keeps a registry of attribute lookup callbacks, indexed by attribute name and then by plugin id,
 * and publishes itself to the external API factory on construction. addAttribute files a callback
 * under each given plugin id. getAttribute resolves the application of the object's resource and
 * the configurator component for the prefix. It then asks the callbacks of the plugins that
 * component exports, in turn, and returns the first non-null attribute.
 */
package com.st.stellar.component.impl;

import com.st.stellar.component.API.ComponentAPI;
import com.st.stellar.component.Application;
import com.st.stellar.component.AttributeAPI;
import com.st.stellar.component.AttributeReference;
import com.st.stellar.component.Component;
import com.st.stellar.external.api.ExternalAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class AttributeAPIImpl implements AttributeAPI {
	
	/**
	 * Outer key is the attribute name and inner key the plugin id; each list holds callbacks in
	 * registration order.
	 */
	EMap<String, EMap<String, List<AttributeReference>>> attributes = new BasicEMap<String, EMap<String,List<AttributeReference>>>();
	
	static Logger logger = LogManager.getLogger(AttributeAPIImpl.class);

	public AttributeAPIImpl() {
		ExternalAPIFactory.INSTANCE.declareAPI("AttributeAPI", this);
	}

	@SuppressWarnings("unchecked")
	@Override
	public EAttribute getAttribute(EObject obj, String prefix, String attributeName) {
		Application app = ComponentAPI.getApplication(obj.eResource());
		synchronized (attributes) {
			if( app == null) {
				return null;
			}
			Component dependentComponent=ComponentAPI.getConfigurator(app, prefix);
			Component root = ComponentAPI.getConfiguratorProperty(dependentComponent);
			if(root==null){
				return null;
			}
			if(Component.class.isInstance(root)){
				Component comp = Component.class.cast(root);
				EMap<String, List<AttributeReference>> pluginsAttributes = attributes.get(attributeName);
				if (pluginsAttributes != null) {
					Set<String> pluginSet = pluginsAttributes.keySet();
					// Only plugins listed in the configurator's exported features are consulted.
					// For example, with attribute "x" registered for plugins A and B and a
					// component exporting only B, just B's callbacks are asked.
					for (String plugin : pluginSet) {
						if(comp.getExportedFeatures().contains(plugin)){
							// Callbacks are read under the matched plugin key; an empty list is stored
							// under it when none exists.
							List<AttributeReference> callbacks = pluginsAttributes.get(plugin);
							if (callbacks == null) {
								callbacks = new ArrayList<AttributeReference>();
								pluginsAttributes.put(plugin, callbacks);
							}
							for (AttributeReference callback : callbacks) {
								EAttribute res = callback.getAttribute(obj);
								if (res != null)
									return res;
							}
						}
					}
				} else {
					System.err.println("No plugin provides attribute named '"
							+ attributeName + "'");
				}
			}else{
				ComponentAPI.openConfiguratorInEditor(dependentComponent);
			}
		}
		// Reached whenever no callback returned an attribute; the earlier null-application and
		// null-root exits skip this log.
		logger.error(String.format("Cannot find the attribute '%s' from plugin '%s'", attributeName,prefix) );
		return null;
	}

	@Override
	public void addAttribute(String attributeName, AttributeReference callback, String... pluginIds) {
		EMap<String, List<AttributeReference>> pluginsAttributes = attributes.get(attributeName);
		if (pluginsAttributes == null) {
			pluginsAttributes = new BasicEMap<String, List<AttributeReference>>();
			attributes.put(attributeName, pluginsAttributes);
		}
		for (String pluginId : pluginIds) {
			List<AttributeReference> callbacks = pluginsAttributes.get(pluginId);
			if (callbacks == null) {
				callbacks = new ArrayList<AttributeReference>();
				pluginsAttributes.put(pluginId, callbacks);
			}
			// The contains check keeps a callback from being listed twice under one plugin, though
			// the same callback may sit under several plugins.
			if (!callbacks.contains(callback)) {
				callbacks.add(callback);
			}
		}
	}

	static int indent = 0;

}
