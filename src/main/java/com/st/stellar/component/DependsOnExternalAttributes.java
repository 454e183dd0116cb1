/*
 * Marks a method with a destination number, dependency numbers, and extension and path strings,
 * all readable through reflection at runtime.
 */
package com.st.stellar.component;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DependsOnExternalAttributes {
    int destination();

	/**
	 * When omitted, this is a one-element array holding zero.
	 */
	int[] dependencies() default 0;
	
	String[] extensions() default "";
	String[] paths() default "";
}
