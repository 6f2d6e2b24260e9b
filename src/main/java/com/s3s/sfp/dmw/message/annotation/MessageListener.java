/*
 * Marks a public method to run for devices whose type equals value; isResponse is stored on its
 * registration.
 */
package com.s3s.sfp.dmw.message.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MessageListener {
    String value() default "";
    boolean isResponse() default true;
}
