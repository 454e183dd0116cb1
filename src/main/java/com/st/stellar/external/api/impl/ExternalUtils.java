/*
 * Implements the utilities API on top of the Eclipse platform's bundle registry, and each new
 * instance registers itself in the shared factory under the key "UtilsAPI" so callers can fetch it
 * with getAPI. Plug-in checks and path lookups both go through Platform.getBundle, and unknown
 * plug-ins or failures come back as false or an empty string rather than exceptions.
 */
package com.st.stellar.external.api.impl;

import com.st.stellar.external.api.ExternalAPIFactory;
import com.st.stellar.external.api.UtilsAPI;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * 
 * Utilities API concrete implementation
 * 
 */
public class ExternalUtils implements UtilsAPI {
        
    public ExternalUtils(){
        // The factory stores by key, so constructing a second instance replaces the first one
        // under "UtilsAPI".
        ExternalAPIFactory.INSTANCE.declareAPI("UtilsAPI", this);
    }
    
    @Override
    public boolean isInstalled(String pluginId) {
        Bundle b = Platform.getBundle(pluginId);
        if (b == null){
            return false;
        }
        return true;
    } //isInstalled

    @Override
    public String getPath(String pluginId, String resourcePath) {   
        Bundle b = Platform.getBundle(pluginId);
        String path = "";
        if (b != null){
            try {              
                URL url = b.getEntry(resourcePath);
                // Converting to a file URL lets the platform hand back a path on the local file
                // system even for bundle entries that are not plain files.
                Path libpath = new Path(FileLocator.toFileURL(url).getPath());
                // The file URL's path is not escaped, so it is the real path as it stands.
                path = libpath.toOSString();
            } catch (Exception e){
                //return an empty path, if resource couldn't be found
            }
        }
        return path;
    } //getPath

    @Override
    public String getRunningOS() {
        String osName;
        try {
            // If the property is absent, toLowerCase throws and the catch returns an empty name;
            // for example "Mac OS X" lowercases to "mac os x" and maps to Macintosh.
            String os = System.getProperty("os.name").toLowerCase();
              if (os.contains("windows")) {
                  osName = "Windows";
              } else if (os.contains("linux")) {
                  osName = "Linux";
              } else if (os.contains("mac")) {
                  osName = "Macintosh";
              } else {
                  osName = "";
              }
        } catch (Exception e) {
            osName = "";
        }

        return osName;
    } //getRunningOS
}
