/*
 * Runtime-retained field annotation holding a string value and a key type that defaults to LONG,
 * so it can be read by reflection.
 */
package com.s3s.sfp.service.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DTOKey {
    String value() default "";

    EDTOKey edtoKey() default EDTOKey.LONG;
}
