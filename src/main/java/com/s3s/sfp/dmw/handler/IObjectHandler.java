package com.s3s.sfp.dmw.handler;

/**
 * Object 데이터 타입 핸들러 베이스
 */
public abstract class IObjectHandler extends IHandler<Object> {

    
}
