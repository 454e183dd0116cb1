package com.st.stellar.component;

/**
 * A dependency that can be disposed when it is no longer needed.
 *
 */
public interface Dependency {
	/**
	 * disposes this dependency
	 */
	void dispose();
}
