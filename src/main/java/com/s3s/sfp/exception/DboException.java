/*
 * Abstract checked exception base; subclasses supply only a message.
 */
package com.s3s.sfp.exception;

public abstract class DboException extends Exception {

    public DboException(String message) {
        super(message);
    }
}
