/*
 * Lets a system kind report its type as a string.
 */
package com.s3s.sfp.dmw.define;

public interface ISystemType {
    public String getType();
}
