package com.s3s.sfp.service.common;

/**
 * 키값 타입 정의
 */
public enum EDTOKey {
    /**
     * LONG is the key type DTOKey uses when none is given.
     */
    LONG,
    SHORT,
}
