/*
 * Holds one device mapping row, pairing a device and its type with the same device as another
 * system identifies it: the system id, that system's device id and type, and a virtual id.
 * MappingService finds rows by systemDeviceId together with systemDeviceVirtualId.
 */
package com.s3s.sfp.apps.service.dmw.mapping.dto;

import com.s3s.sfp.service.common.CrudModeDTO;
import com.s3s.sfp.service.mybatis.DTOKey;

public class MappingDTO extends CrudModeDTO {

    /**
     * mappingSeq is the key field for the inherited CRUD support.
     */
    @DTOKey("DM")
    private String mappingSeq;
    private String deviceId;
    private String deviceType;
    private String systemId;
    private String systemDeviceId;
    private String systemDeviceType;
    /**
     * Second half of the lookup pair that selectDetailBySystemDeviceIdAndVirtualId uses alongside
     * systemDeviceId.
     */
    private String systemDeviceVirtualId;

    
    public String getMappingSeq() {
        return this.mappingSeq;
    }
    
    public String getDeviceId() {
        return this.deviceId;
    }
    
    public String getDeviceType() {
        return this.deviceType;
    }
    
    public String getSystemId() {
        return this.systemId;
    }
    
    public String getSystemDeviceId() {
        return this.systemDeviceId;
    }
    
    public String getSystemDeviceType() {
        return this.systemDeviceType;
    }
    
    public String getSystemDeviceVirtualId() {
        return this.systemDeviceVirtualId;
    }
    
    /**
     * Every setter stores its value as given, with no checks or trimming.
     */
    public void setMappingSeq(final String mappingSeq) {
        this.mappingSeq = mappingSeq;
    }
    
    public void setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
    }
    
    public void setDeviceType(final String deviceType) {
        this.deviceType = deviceType;
    }
    
    public void setSystemId(final String systemId) {
        this.systemId = systemId;
    }
    
    public void setSystemDeviceId(final String systemDeviceId) {
        this.systemDeviceId = systemDeviceId;
    }
    
    public void setSystemDeviceType(final String systemDeviceType) {
        this.systemDeviceType = systemDeviceType;
    }
    
    public void setSystemDeviceVirtualId(final String systemDeviceVirtualId) {
        this.systemDeviceVirtualId = systemDeviceVirtualId;
    }
}
