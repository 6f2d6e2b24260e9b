/*
 * Checked exception; getErrorMessage returns fixed text whatever message the constructor was
 * given.
 */
package com.s3s.sfp.dmw.exception;

/**
 * DMW 예외 (예외처리 필요)
 */
public class NullValueException extends Exception {

    private static final long serialVersionUID = -7338313410011243486L;

    public NullValueException(String msg){
        super(msg);
    }

    public String getErrorMessage(){
        return "can't send null value.";
    }

    public NullValueException() {}
}
