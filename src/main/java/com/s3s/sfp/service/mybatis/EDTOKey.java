package com.s3s.sfp.service.mybatis;

/**
 * DTO의 키에 대한 유형.
 */
@Deprecated
public enum EDTOKey {
    /**
     * Long 타입.
     */
    LONG,

    /**
     * Short 타입.
     */
    SHORT
}
