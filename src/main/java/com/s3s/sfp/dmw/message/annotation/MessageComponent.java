/*
 * Marks a class as a Spring component whose @MessageListener methods MessageManager registers;
 * messageType labels all of them.
 */
package com.s3s.sfp.dmw.message.annotation;

import com.s3s.sfp.dmw.message.EMessageType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Component
public @interface MessageComponent {
    String value() default "";
    EMessageType messageType() default EMessageType.RESPONSE;
}
