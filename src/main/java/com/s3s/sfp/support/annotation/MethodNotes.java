/*
 * Runtime-retained method annotation holding three string arrays of notes (explains, example,
 * result), readable through reflection.
 */
package com.s3s.sfp.support.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodNotes {
	 String[] explains() default "";
	 String[] example() default "";
	 String[] result() default "";
}
