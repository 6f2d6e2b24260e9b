/*
 * Bean for one holiday record: its date key, name, description, deletion flag and audit fields,
 * each exposed by a plain getter and setter.
 */
package com.s3s.sfp.apps.service.mdm.holiday.dto;

import com.s3s.sfp.service.common.CrudModeDTO;
import com.s3s.sfp.service.mybatis.DTOKey;

public class HolidayDTO extends CrudModeDTO{
	
	/**
	 * holidayYmd is the only DTOKey field, tagged "MH"; as a String, no date format is checked
	 * here.
	 */
	@DTOKey("MH")
	private String holidayYmd;
	private String holidayName;
	private String holidayDesc;
	/**
	 * delYn is a plain String; nothing in this class restricts its values.
	 */
	private String delYn;
	private String regId;
	private String regDt;
	private String modId;
	private String modDt;
	
	
	public String getHolidayYmd() {
		return holidayYmd;
	}
	public String getHolidayName() {
		return holidayName;
	}
	public String getHolidayDesc() {
		return holidayDesc;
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
	public void setHolidayYmd(final String holidayYmd) {
		this.holidayYmd = holidayYmd;
	}
	public void setHolidayName(final String holidayName) {
		this.holidayName = holidayName;
	}
	public void setHolidayDesc(final String holidayDesc) {
		this.holidayDesc = holidayDesc;
	}
	public void setDelYn(final String delYn) {
		this.delYn = delYn;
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
