package com.st.stellar.external.api;

/**
 * 
 * Add support for several utils methods.
 * 
 */
public interface UtilsAPI extends ExternalAPI{

    /**
     * 
     * Verify if a plug-in has been installed into the platform
     * @param pluginId
     *                  The plug-in manifest ID
     * @return true if the identified plug-in is installed, false otherwise.
     * 
     */
    public boolean isInstalled(String pluginId);

    /**
     * 
     * Get the absolute path satisfying the plug-in relative path.
     * <br>
     * This will require that pluginId must be installed into the platform,
     * one could use {@link #isInstalled(String)} for a check.
     * 
     * @param pluginId
     *                  The plug-in manifest ID
     * @param resourcePath
     *                  The relative path to the plug-in root.
     * @return  The absolute path to the specified plug-in resource.
     */
    public String getPath(String pluginId, String resourcePath);

    /**
     * 
     * Get operation system name
     * 
     * @return String containing a valid name from the following list:
     * Windows , Macintosh or Linux, or empty string, when unrecognized.
     */
    public String getRunningOS();

}
