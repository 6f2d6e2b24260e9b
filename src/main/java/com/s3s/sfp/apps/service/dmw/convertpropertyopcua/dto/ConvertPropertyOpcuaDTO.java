package com.s3s.sfp.apps.service.dmw.convertpropertyopcua.dto;

import com.s3s.sfp.service.common.CrudModeDTO;
import com.s3s.sfp.service.mybatis.DTOKey;

/**
 * OPC UA 속성 변환 정보 > DTO
 * - 단자(property)와 OPC UA Node ID 의 매핑 정보를 담는다.
 */
public class ConvertPropertyOpcuaDTO extends CrudModeDTO {

	/**
	 * convertPropertySeq is the only field marked as the key, so it alone identifies a mapping
	 * row. It is held as a String, not a number.
	 */
	@DTOKey("DCPO")
	private String	convertPropertySeq	;	// Convert Property Seq............ : 등록한 단자에 대한 시퀀스
	private String	propertyId			;	// Property ID...................... : 등록한 단자ID
	/**
	 * This is a boxed Integer, so an unset namespace index stays null instead of silently becoming
	 * 0.
	 */
	private Integer	namespaceIndex		;	// Namespace Index.................. : OPC Node ID 의 NamespaceIndex
	/**
	 * An OPC UA node ID is the namespace index, identifier and identifier type taken together.
	 * Changing one without the others points at a different node.
	 */
	private String	identifier			;	// Identifier....................... : OPC Node ID 의 Identifier. 주소
	private String	identifierType		;	// Identifier Type.................. : OPC Node ID 의 Type
	private String	attributes			;	// Attributes....................... : OPC Attributes
	/**
	 * systemId and systemDeviceType tie this mapping to rows of the device gathering table.
	 */
	private String	systemId			;	// System ID........................ : 장비수집 테이블의 systemId
	private String	systemDeviceType	;	// System Device Type............... : 장비수집 테이블의 장비 타입

	/**
	 * The audit dates and ids are plain Strings, and no format is checked here.
	 */
	private String	regDt				;	// 등록일시
	private String	regId				;	// 등록자ID
	private String	modDt				;	// 수정일자
	private String	modId				;	// 수정자ID


	public String getConvertPropertySeq() {
		return convertPropertySeq;
	}

	public String getPropertyId() {
		return propertyId;
	}

	public Integer getNamespaceIndex() {
		return namespaceIndex;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getIdentifierType() {
		return identifierType;
	}

	public String getAttributes() {
		return attributes;
	}

	public String getSystemId() {
		return systemId;
	}

	public String getSystemDeviceType() {
		return systemDeviceType;
	}

	public String getRegDt() {
		return regDt;
	}

	public String getRegId() {
		return regId;
	}

	public String getModDt() {
		return modDt;
	}

	public String getModId() {
		return modId;
	}

	public void setConvertPropertySeq(String convertPropertySeq) {
		this.convertPropertySeq = convertPropertySeq;
	}

	public void setPropertyId(String propertyId) {
		this.propertyId = propertyId;
	}

	public void setNamespaceIndex(Integer namespaceIndex) {
		this.namespaceIndex = namespaceIndex;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setIdentifierType(String identifierType) {
		this.identifierType = identifierType;
	}

	public void setAttributes(String attributes) {
		this.attributes = attributes;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public void setSystemDeviceType(String systemDeviceType) {
		this.systemDeviceType = systemDeviceType;
	}

	public void setRegDt(String regDt) {
		this.regDt = regDt;
	}

	public void setRegId(String regId) {
		this.regId = regId;
	}

	public void setModDt(String modDt) {
		this.modDt = modDt;
	}

	public void setModId(String modId) {
		this.modId = modId;
	}


}
