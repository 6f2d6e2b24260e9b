/*
 * Registration record for one listener method, filled in by MessageManager: the bean class, method
 * name, parameter types and annotations, response and async flags, and message type.
 */
package com.s3s.sfp.dmw.message;

import java.lang.annotation.Annotation;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Message {

    private Class<?> bean;
    private String method;
    private Class<?>[] params;
    private Class<?> genericType;
    private Annotation[][] annotations;
    private boolean returnValue;
    private boolean response;
    private boolean async;
    private String systemType;
    private EMessageType messageType;
}
