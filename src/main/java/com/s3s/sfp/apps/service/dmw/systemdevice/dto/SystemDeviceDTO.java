/*
 * Plain bean for one device under a system: its identity, protocol and addressing fields, a
 * connection flag, a description and audit fields. Each field has a bare getter and setter with no
 * validation or defaults.
 */
package com.s3s.sfp.apps.service.dmw.systemdevice.dto;

import com.s3s.sfp.service.common.CrudModeDTO;
import com.s3s.sfp.service.mybatis.DTOKey;

/**
 * Extends CrudModeDTO like SystemDTO and HolidayDTO, so all three share that base type alongside
 * their own fields.
 */
public class SystemDeviceDTO extends CrudModeDTO {

	/**
	 * Only systemId carries DTOKey, tagged "DSD"; systemDeviceId has no such annotation.
	 */
	@DTOKey("DSD")
	private String systemId;
	private String systemDeviceId;
	private String systemDeviceType;
	private String systemDeviceProtocol;
	private String contextId;
	private String slaveId;
	/**
	 * The address fields are all String, so devicePort holds the port as text rather than a
	 * number.
	 */
	private String deviceIp;
	private String devicePort;
	private String deviceUrl;
	/**
	 * SystemService's ConnectionEvent listener writes SystemDTO's connectYn, not this field.
	 */
	private String connectYn;
	private String deviceDesc;
	/**
	 * regId through modDt repeat the String audit fields found in SystemDTO and HolidayDTO.
	 */
	private String regId;
	private String regDt;
	private String modId;
	private String modDt;
	
	
	public String getSystemId() {
		return systemId;
	}
	public String getSystemDeviceId() {
		return systemDeviceId;
	}
	public String getSystemDeviceType() {
		return systemDeviceType;
	}
	public String getSystemDeviceProtocol() {
		return systemDeviceProtocol;
	}
	public String getContextId() {
		return contextId;
	}
	public String getSlaveId() {
		return slaveId;
	}
	public String getDeviceIp() {
		return deviceIp;
	}
	public String getDevicePort() {
		return devicePort;
	}
	public String getDeviceUrl() {
		return deviceUrl;
	}
	public String getConnectYn() {
		return connectYn;
	}
	public String getDeviceDesc() {
		return deviceDesc;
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
	public void setSystemId(final String systemId) {
		this.systemId = systemId;
	}
	public void setSystemDeviceId(final String systemDeviceId) {
		this.systemDeviceId = systemDeviceId;
	}
	public void setSystemDeviceType(final String systemDeviceType) {
		this.systemDeviceType = systemDeviceType;
	}
	public void setSystemDeviceProtocol(final String systemDeviceProtocol) {
		this.systemDeviceProtocol = systemDeviceProtocol;
	}
	public void setContextId(final String contextId) {
		this.contextId = contextId;
	}
	public void setSlaveId(final String slaveId) {
		this.slaveId = slaveId;
	}
	public void setDeviceIp(final String deviceIp) {
		this.deviceIp = deviceIp;
	}
	public void setDevicePort(final String devicePort) {
		this.devicePort = devicePort;
	}
	public void setDeviceUrl(final String deviceUrl) {
		this.deviceUrl = deviceUrl;
	}
	public void setConnectYn(final String connectYn) {
		this.connectYn = connectYn;
	}
	public void setDeviceDesc(final String deviceDesc) {
		this.deviceDesc = deviceDesc;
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
