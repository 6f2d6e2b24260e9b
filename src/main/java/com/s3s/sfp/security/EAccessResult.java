/*
 * Access outcomes that can turn themselves into a response body.
 */
package com.s3s.sfp.security;

import com.s3s.sfp.service.common.ResponseDTO;

import java.io.UnsupportedEncodingException;

public enum EAccessResult {
    DENY("접근 권한이 없습니다.");

    private String message;

    EAccessResult(String message){
        this.message = message;
    }

    /**
     * Fills a ResponseDTO with the constant's name as its code and its text as its message, then
     * returns the UTF-8 bytes of its string form.
     */
    public byte[] getMessage() throws UnsupportedEncodingException {
        ResponseDTO result = new ResponseDTO();
        result.setCode(this.name());
        result.setMessage(this.message);
        return String.format(result.toString()).getBytes("UTF-8");
    }
}
