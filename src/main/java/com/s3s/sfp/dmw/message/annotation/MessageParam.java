/*
 * Marks a listener parameter with the EParamType that supplies its argument, by default the device
 * data converted to the parameter type.
 */
package com.s3s.sfp.dmw.message.annotation;

import com.s3s.sfp.dmw.message.EParamType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface MessageParam {
    EParamType value() default EParamType.MESSAGE;
}
