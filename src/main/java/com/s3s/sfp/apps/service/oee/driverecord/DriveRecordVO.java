/*
 * Drive record DTO extended with downtime id, name and group name, the planStopYn flag, and
 * startDt, endDt and orderBy strings. The last three match the names of the separate parameters of
 * the mapper's list query.
 */
package com.s3s.sfp.apps.service.oee.driverecord;

import com.s3s.sfp.apps.service.oee.driverecord.dto.DriveRecordDTO;

public class DriveRecordVO extends DriveRecordDTO {
	/**
	 * All are strings, including the dates; nothing here parses or checks them.
	 */
	private String downtimeId, downtimeName, downtimeGroupName, planStopYn, startDt, endDt, orderBy;

	public String getDowntimeId() {
		return downtimeId;
	}

	public String getDowntimeName() {
		return downtimeName;
	}

	public String getDowntimeGroupName() {
		return downtimeGroupName;
	}

	public String getPlanStopYn() {
		return planStopYn;
	}

	public String getStartDt() {
		return startDt;
	}

	public String getEndDt() {
		return endDt;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setDowntimeId(final String downtimeId) {
		this.downtimeId = downtimeId;
	}

	public void setDowntimeName(final String downtimeName) {
		this.downtimeName = downtimeName;
	}

	public void setDowntimeGroupName(final String downtimeGroupName) {
		this.downtimeGroupName = downtimeGroupName;
	}

	public void setPlanStopYn(final String planStopYn) {
		this.planStopYn = planStopYn;
	}

	public void setStartDt(final String startDt) {
		this.startDt = startDt;
	}

	public void setEndDt(final String endDt) {
		this.endDt = endDt;
	}

	public void setOrderBy(final String orderBy) {
		this.orderBy = orderBy;
	}
}
