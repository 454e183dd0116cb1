package com.st.stellar.external.api;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * External API manager
 *
 */
public class ExternalAPIFactory {

    /** External Api factory instance */
    public static ExternalAPIFactory INSTANCE = new ExternalAPIFactory();

    /** The declared APIs, by id */
    private static Map<String, ExternalAPI> apis = new HashMap<String, ExternalAPI>(5);

    /**
     * 
     * Add an external API into local map.
     * 
     * @param apiId
     *              Key id
     * @param externalApi
     *              Reference to the external API
     */
    public void declareAPI(String apiId, ExternalAPI externalApi){
        // A later declaration under the same id replaces the earlier one.
        synchronized (apis) {
            apis.put(apiId, externalApi);
        }
    }

    /**
     * 
     * Get an external API mapped by ID
     * 
     * @param apiId
     *              Key id
     * @return      The external API object
     */
    public ExternalAPI getAPI(String apiId){
        // Returns null when nothing was declared under apiId.
        synchronized (apis) {
            return apis.get(apiId);
        }
    }
}
