/*
 * Holds one convert property record as plain fields with getters and setters, plus the CRUD mode
 * state inherited from CrudModeDTO. The fields describe a system and device type, a property with
 * its type and format, a protocol and an address range, and registration and modification stamps.
 * The class has no logic beyond storing values.
 */
package com.s3s.sfp.apps.service.dmw.convertproperty.dto;

import com.s3s.sfp.dmw.define.EPropertyType;
import com.s3s.sfp.service.common.CrudModeDTO;
import com.s3s.sfp.service.mybatis.DTOKey;

public class ConvertPropertyDTO extends CrudModeDTO {
    /**
     * The only field that carries the DTOKey annotation, with the value DCP. Every other field is
     * a plain value.
     */
    @DTOKey("DCP")
    private String convertPropertySeq;

    private String systemId;
    private String systemDeviceType;
    private String convertType;
    private String propertyId;
    private String propertyType;
    private String propertyFormat;
    /**
     * Unlike its sibling fields, this one is typed as the EPropertyType enum, so it can hold only
     * that enum's constants or null.
     */
    private EPropertyType readWriteType;
    private String systemDeviceProtocol;
    /**
     * The start address is a string while the count is numeric. Nothing here combines or checks
     * the two, for example "100" with a count of 4.
     */
    private String startAddr;
    /**
     * A boxed Integer, so an unset count stays null, and unboxing it to int without a check throws
     * NullPointerException.
     */
    private Integer addrCount;
    /**
     * Word order and byte order are free-form strings, and nothing in this class checks their
     * values.
     */
    private String wordOrder;
    private String byteOrder;
    private String operator;
    private String regId;
    /**
     * Registration and modification timestamps are kept as strings, so this class does no date
     * parsing or formatting.
     */
    private String regDt;
    private String modId;
    private String modDt;

    public String getConvertPropertySeq() {
        return convertPropertySeq;
    }

    public String getSystemId() {
        return systemId;
    }

    public String getSystemDeviceType() {
        return systemDeviceType;
    }

    public String getConvertType() {
        return convertType;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public String getPropertyFormat() {
        return propertyFormat;
    }

    public EPropertyType getReadWriteType() {
        return readWriteType;
    }

    public String getSystemDeviceProtocol() {
        return systemDeviceProtocol;
    }

    public String getStartAddr() {
        return startAddr;
    }

    public Integer getAddrCount() {
        return addrCount;
    }

    public String getWordOrder() {
        return wordOrder;
    }

    public String getByteOrder() {
        return byteOrder;
    }

    public String getOperator() {
        return operator;
    }

    public String getRegId() {
        return regId;
    }

    public String getRegDt() {
        return regDt;
    }

    public String getModId() {
        return modId;
    }

    public String getModDt() {
        return modDt;
    }

    /**
     * Each setter stores the reference exactly as given, with no validation or null check.
     */
    public void setConvertPropertySeq(final String convertPropertySeq) {
        this.convertPropertySeq = convertPropertySeq;
    }

    public void setSystemId(final String systemId) {
        this.systemId = systemId;
    }

    public void setSystemDeviceType(final String systemDeviceType) {
        this.systemDeviceType = systemDeviceType;
    }

    public void setConvertType(final String convertType) {
        this.convertType = convertType;
    }

    public void setPropertyId(final String propertyId) {
        this.propertyId = propertyId;
    }

    public void setPropertyType(final String propertyType) {
        this.propertyType = propertyType;
    }

    public void setPropertyFormat(final String propertyFormat) {
        this.propertyFormat = propertyFormat;
    }

    public void setReadWriteType(final EPropertyType readWriteType) {
        this.readWriteType = readWriteType;
    }

    public void setSystemDeviceProtocol(final String systemDeviceProtocol) {
        this.systemDeviceProtocol = systemDeviceProtocol;
    }

    public void setStartAddr(final String startAddr) {
        this.startAddr = startAddr;
    }

    public void setAddrCount(final Integer addrCount) {
        this.addrCount = addrCount;
    }

    public void setWordOrder(final String wordOrder) {
        this.wordOrder = wordOrder;
    }

    public void setByteOrder(final String byteOrder) {
        this.byteOrder = byteOrder;
    }

    public void setOperator(final String operator) {
        this.operator = operator;
    }

    public void setRegId(final String regId) {
        this.regId = regId;
    }

    public void setRegDt(final String regDt) {
        this.regDt = regDt;
    }

    public void setModId(final String modId) {
        this.modId = modId;
    }

    public void setModDt(final String modDt) {
        this.modDt = modDt;
    }
}
