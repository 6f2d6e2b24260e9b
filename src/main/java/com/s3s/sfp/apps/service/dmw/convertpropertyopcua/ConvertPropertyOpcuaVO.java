/*
 * Extends ConvertPropertyOpcuaDTO with one untyped writeValue slot.
 */
package com.s3s.sfp.apps.service.dmw.convertpropertyopcua;

import com.s3s.sfp.apps.service.dmw.convertpropertyopcua.dto.ConvertPropertyOpcuaDTO;

public class ConvertPropertyOpcuaVO extends ConvertPropertyOpcuaDTO {
    /**
     * Typed as Object, so any value, including null, can be set, and callers must cast it when
     * reading.
     */
    private Object writeValue;

    public Object getWriteValue() {
        return writeValue;
    }

    public void setWriteValue(final Object writeValue) {
        this.writeValue = writeValue;
    }
}
