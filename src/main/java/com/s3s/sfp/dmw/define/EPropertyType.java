/*
 * Distinguishes two property kinds, READ and WRITE.
 */
package com.s3s.sfp.dmw.define;

public enum EPropertyType {
    READ,
    WRITE;
}
