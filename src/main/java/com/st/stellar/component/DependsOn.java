package com.st.stellar.component;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Extension annotation
 *
 * This class is used for annotation Java methods that can be used as dependencies to attribute values in the platform's content model. 
 * 
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Repeatable(DependsOnAnnotations.class)
public @interface DependsOn {
	/**
	 * source and dependencies have no defaults, so every use must set both. Only path may be left
	 * out.
	 */
	public int source();
	
	public String path() default "#";
	
	int[] dependencies();
}
