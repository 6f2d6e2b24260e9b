/*
 * Carries one row of the gathering-record backup table as plain String fields, with the same
 * seventeen fields, names and order as GatheringRecordDTO; in code only the DTOKey value differs.
 * GatheringRecordBackupVO extends it with topCount, and GatheringRecordBackupService hands that VO
 * to the mapper's insertByDmwGatheringRecord. Both classes extend CrudModeDTO directly rather than
 * one another, so a field added to one must be added to the other by hand.
 */
package com.s3s.sfp.apps.service.dmw.gatheringrecordbackup.dto;

import com.s3s.sfp.service.common.CrudModeDTO;
import com.s3s.sfp.service.mybatis.DTOKey;

/**
 * 모니터링 관리 > 수집이력백업테이블 관리 > DTO
 * - 수집이력 백업 테이블의 데이터 SELECT UPDATE DELETE INSERT 적용한다.
 */
public class GatheringRecordBackupDTO extends CrudModeDTO {

	/******************************************************
	 * TABLE INFO
	 */
	@DTOKey("DGRB")
	private String	gatheringSeq	;	// 시퀀스
	private String	systemDeviceId	;	// Device ID

	private String	systemDeviceType;	// 장비 타입
	private String	systemId		;	// 시스템 ID
	private String	systemDeviceProtocol;	// 프로토콜
	private String	ipAddress		;	// IP 주소
	/**
	 * Kept as a String, matching GatheringRecordDTO, so a value copied between the two classes
	 * needs no conversion.
	 */
	private String	ipPort			;	// Port
	private String	roleInType		;	// 입력 or 출력
	private String	displayName		;	// Display Name
	private String	rowProperties	;	// 원본 속성
	private String	properties		;	// 분석결과 JSON

	private String	mcId			;	// 장비의 MC ID
	private String	readDt			;	// 읽은 일시
	private String	readYn			;	// 읽음 여부
	/**
	 * Like readYn, a String flag; nothing in this class limits it to Y or N, so any value passes
	 * through unchanged.
	 */
	private String	connectYn		;	// 연결 여부.
	/**
	 * Dates here are Strings, not date types, so their format is whatever the caller or mapper
	 * supplies.
	 */
	private String	regDt			;	// 등록일자
	private String	modDt			;	// 수정일자

	/**
	 * Returns the key field marked with DTOKey; its setter takes it as a String with no format
	 * check, so null or empty values are kept as given.
	 */
	public String getGatheringSeq() {
		return gatheringSeq;
	}

	public String getSystemDeviceId() {
		return systemDeviceId;
	}

	public String getSystemDeviceType() {
		return systemDeviceType;
	}

	public String getSystemId() {
		return systemId;
	}

	public String getSystemDeviceProtocol() {
		return systemDeviceProtocol;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public String getIpPort() {
		return ipPort;
	}

	public String getRoleInType() {
		return roleInType;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getRowProperties() {
		return rowProperties;
	}

	public String getProperties() {
		return properties;
	}

	public String getMcId() {
		return mcId;
	}

	public String getReadDt() {
		return readDt;
	}

	public String getReadYn() {
		return readYn;
	}

	public String getConnectYn() {
		return connectYn;
	}

	public String getRegDt() {
		return regDt;
	}

	public String getModDt() {
		return modDt;
	}

	public void setGatheringSeq(String gatheringSeq) {
		this.gatheringSeq = gatheringSeq;
	}

	public void setSystemDeviceId(String systemDeviceId) {
		this.systemDeviceId = systemDeviceId;
	}

	public void setSystemDeviceType(String systemDeviceType) {
		this.systemDeviceType = systemDeviceType;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public void setSystemDeviceProtocol(String systemDeviceProtocol) {
		this.systemDeviceProtocol = systemDeviceProtocol;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public void setIpPort(String ipPort) {
		this.ipPort = ipPort;
	}

	public void setRoleInType(String roleInType) {
		this.roleInType = roleInType;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setRowProperties(String rowProperties) {
		this.rowProperties = rowProperties;
	}

	public void setProperties(String properties) {
		this.properties = properties;
	}

	public void setMcId(String mcId) {
		this.mcId = mcId;
	}

	public void setReadDt(String readDt) {
		this.readDt = readDt;
	}

	public void setReadYn(String readYn) {
		this.readYn = readYn;
	}

	public void setConnectYn(String connectYn) {
		this.connectYn = connectYn;
	}

	public void setRegDt(String regDt) {
		this.regDt = regDt;
	}

	public void setModDt(String modDt) {
		this.modDt = modDt;
	}

}
