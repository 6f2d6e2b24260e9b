package com.s3s.sfp.exception;

/**
 * 업무 오류. errorMessage 는 SfpExceptionResolver 가 응답의 message 로 내보낸다.
 */
public class SFPException extends RuntimeException {

    private final String errorMessage;

    public SFPException() {
        this(null);
    }

    public SFPException(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
