/*
 * Wraps any given object as the body of an HTTP 200 OK ResponseEntity.
 */
package com.s3s.sfp.web;

import org.springframework.http.ResponseEntity;

public class SFPResponseEntity {
    private String serviceName;
    private Object params;

    public static ResponseEntity<?> of(Object obj) {
        return ResponseEntity.ok(obj);
    }
}
