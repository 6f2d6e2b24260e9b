/*
 * Holds one KPI range row tied to a machine: the machine id, KPI master and slave codes, a sort
 * order, a from/to band and a colour. Three derived getters turn the id and the codes into display
 * names. They do this through MemoryManager lookups each time they are called, so the names follow
 * the cache rather than the stored row.
 */
package com.s3s.sfp.apps.service.mdm.kpirangemc.dto;

import com.s3s.sfp.manager.memory.MemoryManager;
import com.s3s.sfp.service.common.CrudModeDTO;
import com.s3s.sfp.service.mybatis.DTOKey;

public class KpiRangeMcDTO extends CrudModeDTO{
	 /**
	  * Only kpiId carries DTOKey, here with "MKRM" where KpiRangeDTO uses "MKR", so the two row
	  * types keep distinct key tags.
	  */
	 @DTOKey("MKRM")
	 private String kpiId;
	 private String mcId;
	  private String kpiMasterCd;
	   private String kpiSlaveCd;
	    private Integer kpiSort;
	    private Double kpiRangeFrom;
	     private Double kpiRangeTo;
	      private String kpiColor;

	/**
	 * Resolves mcId to a name through the cached mdm_machine table, the same table
	 * KpiRangeMcService reads mc_id values from.
	 */
	public String getMcNameCache() {
		return MemoryManager.getName("mdm_machine", this.mcId);
	}
	/**
	 * Reads slave_name from cached sys_code_slave for the pair of the fixed value "kpi" and
	 * kpiMasterCd.
	 */
	public String getKpiMasterNameCache() {
		return MemoryManager.getColumn("sys_code_slave", "slave_name", "kpi", this.kpiMasterCd);
	}
	/**
	 * Uses the same lookup keyed by kpiMasterCd and kpiSlaveCd, so the master code serves as the
	 * group. Both codes must be set for a name that matches this row.
	 */
	public String getKpiSlaveNameCache() {
		return MemoryManager.getColumn("sys_code_slave", "slave_name", this.kpiMasterCd, this.kpiSlaveCd);
	}
	
	public String getKpiId() {
		return kpiId;
	}
	public String getMcId() {
		return mcId;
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
	public void setMcId(final String _mcId) {
		this.mcId = _mcId;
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
