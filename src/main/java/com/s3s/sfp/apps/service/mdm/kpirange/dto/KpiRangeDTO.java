/*
 * Carries one KPI range row: a KPI named by master and slave codes, a sort order, a numeric
 * from/to band and a colour. Besides plain getters and setters, two derived getters turn the codes
 * into display names. They read the in-memory sys_code_slave table through MemoryManager on every
 * call, so the names are never stored in the object. The names follow the current cache contents.
 */
package com.s3s.sfp.apps.service.mdm.kpirange.dto;

import com.s3s.sfp.manager.memory.MemoryManager;
import com.s3s.sfp.service.common.CrudModeDTO;
import com.s3s.sfp.service.mybatis.DTOKey;

public class KpiRangeDTO extends CrudModeDTO{

	 /**
	  * Only kpiId carries DTOKey; the other fields are plain values.
	  */
	 @DTOKey("MKR")
	 private String kpiId;
	 private String kpiMasterCd;
	 private String kpiSlaveCd;
	 private Integer kpiSort;
	 private Double kpiRangeFrom;
	 private Double kpiRangeTo;
	 private String kpiColor;

	/**
	 * Reads slave_name from the cached sys_code_slave table for the pair of the fixed value "kpi"
	 * and kpiMasterCd.
	 */
	public String getKpiMasterNameCache() {
		return MemoryManager.getColumn("sys_code_slave", "slave_name", "kpi", this.kpiMasterCd);
	}
	/**
	 * Uses the same lookup keyed by kpiMasterCd and kpiSlaveCd, so the master code acts as the
	 * group for the slave code. Both codes must be set for the result to refer to this row's KPI.
	 */
	public String getKpiSlaveNameCache() {
		return MemoryManager.getColumn("sys_code_slave", "slave_name", this.kpiMasterCd, this.kpiSlaveCd);
	}

	public String getKpiId() {
		return kpiId;
	}
	public String getKpiMasterCd() {
		return kpiMasterCd;
	}
	public String getKpiSlaveCd() {
		return kpiSlaveCd;
	}
	public Integer getKpiSort() {
		return kpiSort;
	}
	public Double getKpiRangeFrom() {
		return kpiRangeFrom;
	}
	public Double getKpiRangeTo() {
		return kpiRangeTo;
	}
	public String getKpiColor() {
		return kpiColor;
	}
	public void setKpiId(final String _kpiId) {
		this.kpiId = _kpiId;
	}
	public void setKpiMasterCd(final String _kpiMasterCd) {
		this.kpiMasterCd = _kpiMasterCd;
	}
	public void setKpiSlaveCd(final String _kpiSlaveCd) {
		this.kpiSlaveCd = _kpiSlaveCd;
	}
	public void setKpiSort(final Integer _kpiSort) {
		this.kpiSort = _kpiSort;
	}
	public void setKpiRangeFrom(final Double _kpiRangeFrom) {
		this.kpiRangeFrom = _kpiRangeFrom;
	}
	public void setKpiRangeTo(final Double _kpiRangeTo) {
		this.kpiRangeTo = _kpiRangeTo;
	}
	public void setKpiColor(final String _kpiColor) {
		this.kpiColor = _kpiColor;
	}

	
}
