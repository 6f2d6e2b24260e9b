/*
 * Plain bean carrying one system's settings, its connection status and its registration and
 * modification audit fields; each field has a bare getter and setter with no checks or defaults.
 * SystemService builds one with only systemId, connectYn and modDt set, plus lastConnectDt when
 * the system connects, and passes it to the mapper's update.
 */
package com.s3s.sfp.apps.service.dmw.system.dto;

import com.s3s.sfp.service.common.CrudModeDTO;
import com.s3s.sfp.service.mybatis.DTOKey;

public class SystemDTO extends CrudModeDTO {

	/**
	 * systemId is the only field tagged with DTOKey, with the value "DS", and SystemService sets
	 * it on every update it builds.
	 */
	@DTOKey("DS")
	private String systemId;
	private String systemType;
	private String systemIp;
	private String systemPort;
	private String context;
	/**
	 * Boxed Integer, like startAddress, readSize and baudrate, so these can hold null when not
	 * set.
	 */
	private Integer gatheringCycle;
	private String runYn;
	private String driver;
	/**
	 * SystemService copies the event's value here and compares it against "Y"; any other value,
	 * null included, is stored without a connect time.
	 */
	private String connectYn;
	/**
	 * SystemService fills this with DateTools.getDateTimeString only when connectYn is "Y".
	 */
	private String lastConnectDt;
	private Integer startAddress;
	private Integer readSize;
	private Integer baudrate;
	private String regId;
	private String regDt;
	private String modId;
	/**
	 * SystemService sets modDt on every connection update, whatever the new state.
	 */
	private String modDt;
	
	public String getSystemId() {
		return systemId;
	}
	public String getSystemType() {
		return systemType;
	}
	public String getSystemIp() {
		return systemIp;
	}
	public String getSystemPort() {
		return systemPort;
	}
	public String getContext() {
		return context;
	}
	public Integer getGatheringCycle() {
		return gatheringCycle;
	}
	public String getRunYn() {
		return runYn;
	}
	public String getDriver() {
		return driver;
	}
	public String getConnectYn() {
		return connectYn;
	}
	public String getLastConnectDt() {
		return lastConnectDt;
	}
	public Integer getStartAddress() {
		return startAddress;
	}
	public Integer getReadSize() {
		return readSize;
	}
	public Integer getBaudrate() {
		return baudrate;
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
	public void setSystemType(final String systemType) {
		this.systemType = systemType;
	}
	public void setSystemIp(final String systemIp) {
		this.systemIp = systemIp;
	}
	public void setSystemPort(final String systemPort) {
		this.systemPort = systemPort;
	}
	public void setContext(final String context) {
		this.context = context;
	}
	public void setGatheringCycle(final Integer gatheringCycle) {
		this.gatheringCycle = gatheringCycle;
	}
	public void setRunYn(final String runYn) {
		this.runYn = runYn;
	}
	public void setDriver(final String driver) {
		this.driver = driver;
	}
	public void setConnectYn(final String connectYn) {
		this.connectYn = connectYn;
	}
	public void setLastConnectDt(final String lastConnectDt) {
		this.lastConnectDt = lastConnectDt;
	}
	public void setStartAddress(final Integer startAddress) {
		this.startAddress = startAddress;
	}
	public void setReadSize(final Integer readSize) {
		this.readSize = readSize;
	}
	public void setBaudrate(final Integer baudrate) {
		this.baudrate = baudrate;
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
