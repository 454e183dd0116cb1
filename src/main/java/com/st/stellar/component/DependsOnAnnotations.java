/*
 * Container that Java fills when DependsOn appears more than once on one method, kept for runtime
 * reflection.
 */
package com.st.stellar.component;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DependsOnAnnotations {
	DependsOn[] value();
}
