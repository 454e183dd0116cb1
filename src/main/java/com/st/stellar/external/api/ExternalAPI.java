package com.st.stellar.external.api;

/**
 * 
 * Common interface for external API.
 * 
 *
 */
public interface ExternalAPI {

}
