/*
 * Three system kinds whose type string is the constant's own name.
 */
package com.s3s.sfp.dmw.define;

public enum ESystemType implements ISystemType {
    DGS,
    SHELF_LIFTER,
    SHUTTLE;

    @Override
    public String getType() {
        return  name();
    }
}
