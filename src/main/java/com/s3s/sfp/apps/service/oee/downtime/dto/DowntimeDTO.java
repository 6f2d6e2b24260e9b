/*
 * Carries one downtime entry: an id, name, sort order, description and group id, plus a delete
 * flag and registration and modification audit columns. Unlike the KPI range DTOs it has no
 * cached-name getters. Every accessor simply reads or writes its own field.
 */
package com.s3s.sfp.apps.service.oee.downtime.dto;

import com.s3s.sfp.service.common.CrudModeDTO;
import com.s3s.sfp.service.mybatis.DTOKey;

public class DowntimeDTO extends CrudModeDTO{
	/**
	 * downtimeId is the only field that carries DTOKey.
	 */
	@DTOKey("OD")
	private String downtimeId;
	private String downtimeName;
	/**
	 * The sort order is a boxed Integer, so it stays null until set.
	 */
	private Integer downtimeSort;
	private String downtimeDesc;
	private String downtimeGroupId;		
	/**
	 * delYn is a plain string flag with no default here, so it remains null until assigned.
	 */
	private String delYn;
	private String regId;
	/**
	 * regDt and modDt are strings rather than date types, so this class does no date parsing or
	 * checking.
	 */
	private String regDt;
	private String modId;
	private String modDt;	
	
	public String getDowntimeId() {
		return downtimeId;
	}
	public String getDowntimeName() {
		return downtimeName;
	}
	public Integer getDowntimeSort() {
		return downtimeSort;
	}
	public String getDowntimeDesc() {
		return downtimeDesc;
	}
	public String getDowntimeGroupId() {
		return downtimeGroupId;
	}
	public String getDelYn() {
		return delYn;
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
	public void setDowntimeId(final String _downtimeId) {
		this.downtimeId = _downtimeId;
	}
	public void setDowntimeName(final String _downtimeName) {
		this.downtimeName = _downtimeName;
	}
	public void setDowntimeSort(final Integer _downtimeSort) {
		this.downtimeSort = _downtimeSort;
	}
	public void setDowntimeDesc(final String _downtimeDesc) {
		this.downtimeDesc = _downtimeDesc;
	}
	public void setDowntimeGroupId(final String _downtimeGroupId) {
		this.downtimeGroupId = _downtimeGroupId;
	}
	public void setDelYn(final String _delYn) {
		this.delYn = _delYn;
	}
	public void setRegId(final String _regId) {
		this.regId = _regId;
	}
	public void setRegDt(final String _regDt) {
		this.regDt = _regDt;
	}
	public void setModId(final String _modId) {
		this.modId = _modId;
	}
	public void setModDt(final String _modDt) {
		this.modDt = _modDt;
	}	

}
