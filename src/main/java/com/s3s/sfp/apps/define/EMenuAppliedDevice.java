/*
 * Lists the two device types a menu can be applied to.
 */
package com.s3s.sfp.apps.define;

/**
 * 메뉴적용디바이스
 */
public enum EMenuAppliedDevice {
    PC,
    MOBILE
}
