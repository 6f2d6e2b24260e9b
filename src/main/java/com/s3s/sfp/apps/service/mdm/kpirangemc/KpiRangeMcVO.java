/*
 * Query parameter and result object for per-machine KPI ranges, adding a range value and a
 * machine-id filter list to KpiRangeMcDTO.
 */
package com.s3s.sfp.apps.service.mdm.kpirangemc;

import com.s3s.sfp.apps.service.mdm.kpirangemc.dto.KpiRangeMcDTO;

import java.util.ArrayList;
import java.util.List;

public class KpiRangeMcVO extends KpiRangeMcDTO {
	private Double kpiRangeValue;
	/**
	 * Starts as an empty list so addMcId works at once. getMcIds returns this same list, and
	 * setMcIds replaces it, so a null passed there leaves nothing for addMcId to add to.
	 */
	private List<String> mcIds = new ArrayList<String>();

	public void addMcId(String mcId) {
		mcIds.add(mcId);
	}

	public Double getKpiRangeValue() {
		return kpiRangeValue;
	}

	public List<String> getMcIds() {
		return mcIds;
	}

	public void setKpiRangeValue(final Double _kpiRangeValue) {
		this.kpiRangeValue = _kpiRangeValue;
	}

	public void setMcIds(final List<String> mcIds) {
		this.mcIds = mcIds;
	}

}
