/*
 * Turns any exception thrown from a controller into a ResultDTO written as the response body.
 */
package com.s3s.sfp.exception;

import com.s3s.sfp.service.common.ResultDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 전역 익셉션 핸들러
 */
@ControllerAdvice
public class SfpExceptionResolver {

    private static final Logger logger = LoggerFactory.getLogger(SfpExceptionResolver.class);

    @ExceptionHandler(Exception.class)
    @ResponseBody
    public ResultDTO exception(Exception e) {
        ResultDTO result = new ResultDTO();
        if (e instanceof SFPException) {
            result.setMessage(SFPException.class.cast(e).getErrorMessage());
        }
        // Only the localized message is logged, without the stack trace.
        logger.error("Exception 발생");
        logger.error(e.getLocalizedMessage());
        // code is the class description, for example "class java.lang.IllegalStateException", and
        // error is the raw message; message is filled only for SFPException.
        result.setCode(e.getClass().toString());
        result.setError(e.getMessage());

        return result;
    }
}
