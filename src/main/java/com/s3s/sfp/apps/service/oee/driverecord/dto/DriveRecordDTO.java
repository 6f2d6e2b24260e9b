/*
 * Carries one drive record row: the machine, business date, start and end times, status code,
 * duration in seconds and audit fields. Lombok generates the getters and setters.
 */
package com.s3s.sfp.apps.service.oee.driverecord.dto;

import com.s3s.sfp.manager.memory.MemoryManager;
import com.s3s.sfp.service.common.CrudModeDTO;
import com.s3s.sfp.service.mybatis.DTOKey;
import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class DriveRecordDTO extends CrudModeDTO {
	@DTOKey("ODR") private String oeeSeq;
	private String mcId;
	private String oeeYmd;
	private String oeeSDate;
	private String oeeEDate;
	private String oeeStatus;
	private Integer oeeSec;
	private String regId;
	private String regDt;
	private String modId;
	private String modDt;

	/**
	 * The three cache getters look up display values in MemoryManager, keyed by machine id or by
	 * the oee_status code.
	 */
	public String getMcNameCache() {
		return MemoryManager.getName("mdm_machine", this.mcId);
	}

	public String getOeeStatusNameCache() {
		return MemoryManager.getName("sys_code_slave", "oee_status", this.oeeStatus);
	}

	public String getOeeStatusColorCache() {
		return MemoryManager.getColumn("sys_code_slave", "code_prop", "oee_status", this.oeeStatus);
	}
}
