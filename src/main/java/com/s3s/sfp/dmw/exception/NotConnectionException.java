/*
 * Checked exception thrown when the handler's connection is found closed.
 */
package com.s3s.sfp.dmw.exception;

/**
 * DMW 예외 (예외처리 필요)
 */
public class NotConnectionException extends Exception {

    private static final long serialVersionUID = -7338313410011243486L;

    public NotConnectionException(String msg){
        super(msg);
    }

    public NotConnectionException() {}

}
