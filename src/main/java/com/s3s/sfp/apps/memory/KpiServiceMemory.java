/*
 * Caches KPI ranges per machine from KpiRangeMcService and answers lookups against that cache.
 * load() sets the static list, and on failure it logs the error and keeps the old list. The
 * filtering overload narrows the cached list by machine id, master code, slave code and a value
 * that must fall within a range. gara() builds a fixed list in code and does not touch the cache.
 */
package com.s3s.sfp.apps.memory;

import com.s3s.sfp.apps.service.mdm.kpirangemc.KpiRangeMcService;
import com.s3s.sfp.apps.service.mdm.kpirangemc.KpiRangeMcVO;
import com.s3s.sfp.manager.memory.IMemory;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Profile;
import org.springframework.stereotype.Component;

@Component
@Profile("!junit")
public class KpiServiceMemory extends IMemory<KpiRangeMcService> {
	private static final Logger logger = LoggerFactory.getLogger(KpiServiceMemory.class);

	private static List<KpiRangeMcVO> kpiRangeMcList;
	
	@Override
	public void load() {
		try {
			kpiRangeMcList = getService().getKpiRangeByMcList();
		}
		catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}

	public static List<KpiRangeMcVO> getKpiRangeByMcList() {
		return kpiRangeMcList;
	}

	/**
	 * Each criterion applies only when it is set; an empty or null string or a null value skips
	 * that step. An empty query therefore returns the cached list itself, not a copy. Each step
	 * filters the result of the previous one, so the criteria combine with AND.
	 */
	public static List<KpiRangeMcVO> getKpiRangeByMcList(KpiRangeMcVO kpi) {
		List<KpiRangeMcVO> result = getKpiRangeByMcList();
		
		if (StringUtils.isNotEmpty(kpi.getMcId())) {
			result = result.stream().filter(r -> StringUtils.equals(r.getMcId(), kpi.getMcId())).collect(Collectors.toList());
		}
		if (StringUtils.isNotEmpty(kpi.getKpiMasterCd())) {
			// The parallel streams still keep list order, because collect(toList()) on an ordered
			// source preserves encounter order.
			result = result.parallelStream().filter(r -> StringUtils.equals(r.getKpiMasterCd(), kpi.getKpiMasterCd())).collect(Collectors.toList());
		}
		if (StringUtils.isNotEmpty(kpi.getKpiSlaveCd())) {
			result = result.parallelStream().filter(r -> StringUtils.equals(r.getKpiSlaveCd(), kpi.getKpiSlaveCd())).collect(Collectors.toList());
		}
		if (kpi.getKpiRangeValue() != null) {
			// Both bounds are inclusive. With the bands from gara(), the value 10 for
			// M0001/oee/availability matches both 0 to 10 and 10 to 40, while the value 5 matches
			// only 0 to 10.
			result = result.parallelStream().filter(r -> r.getKpiRangeFrom() <= kpi.getKpiRangeValue() && kpi.getKpiRangeValue() <= r.getKpiRangeTo()).collect(Collectors.toList());
		}
		
		return result;
	}
	
	/**
	 * Returns a new list of nine entries for machine M0001 and master code oee. There are three
	 * slave codes, availability, performance and quality, and each has three bands sorted 1 to 3
	 * that together span 0 to 100. Each sort position uses the same colour string across all three
	 * codes.
	 */
	public static List<KpiRangeMcVO> gara() {
		List<KpiRangeMcVO> list = new ArrayList<KpiRangeMcVO>();
		KpiRangeMcVO kpi;
		
		// The one variable is reused, but each block assigns a new object before setting fields,
		// so the nine entries are distinct.
		kpi = new KpiRangeMcVO();
		kpi.setMcId("M0001");
		kpi.setKpiMasterCd("oee");
		kpi.setKpiSlaveCd("availability");
		kpi.setKpiSort(1);
		kpi.setKpiRangeFrom((double)0);
		kpi.setKpiRangeTo((double)10);
		kpi.setKpiColor("#65B8E2");
		list.add(kpi);
		kpi = new KpiRangeMcVO();
		kpi.setMcId("M0001");
		kpi.setKpiMasterCd("oee");
		kpi.setKpiSlaveCd("availability");
		kpi.setKpiSort(2);
		kpi.setKpiRangeFrom((double)10);
		kpi.setKpiRangeTo((double)40);
		kpi.setKpiColor("#FFBD20");
		list.add(kpi);
		kpi = new KpiRangeMcVO();
		kpi.setMcId("M0001");
		kpi.setKpiMasterCd("oee");
		kpi.setKpiSlaveCd("availability");
		kpi.setKpiSort(3);
		kpi.setKpiRangeFrom((double)40);
		kpi.setKpiRangeTo((double)100);
		kpi.setKpiColor("#F45152");
		list.add(kpi);
		kpi = new KpiRangeMcVO();
		kpi.setMcId("M0001");
		kpi.setKpiMasterCd("oee");
		kpi.setKpiSlaveCd("performance");
		kpi.setKpiSort(1);
		kpi.setKpiRangeFrom((double)0);
		kpi.setKpiRangeTo((double)11);
		kpi.setKpiColor("#65B8E2");
		list.add(kpi);
		kpi = new KpiRangeMcVO();
		kpi.setMcId("M0001");
		kpi.setKpiMasterCd("oee");
		kpi.setKpiSlaveCd("performance");
		kpi.setKpiSort(2);
		kpi.setKpiRangeFrom((double)11);
		kpi.setKpiRangeTo((double)41);
		kpi.setKpiColor("#FFBD20");
		list.add(kpi);
		kpi = new KpiRangeMcVO();
		kpi.setMcId("M0001");
		kpi.setKpiMasterCd("oee");
		kpi.setKpiSlaveCd("performance");
		kpi.setKpiSort(3);
		kpi.setKpiRangeFrom((double)41);
		kpi.setKpiRangeTo((double)100);
		kpi.setKpiColor("#F45152");
		list.add(kpi);
		kpi = new KpiRangeMcVO();
		kpi.setMcId("M0001");
		kpi.setKpiMasterCd("oee");
		kpi.setKpiSlaveCd("quality");
		kpi.setKpiSort(1);
		kpi.setKpiRangeFrom((double)0);
		kpi.setKpiRangeTo((double)12);
		kpi.setKpiColor("#65B8E2");
		list.add(kpi);
		kpi = new KpiRangeMcVO();
		kpi.setMcId("M0001");
		kpi.setKpiMasterCd("oee");
		kpi.setKpiSlaveCd("quality");
		kpi.setKpiSort(2);
		kpi.setKpiRangeFrom((double)12);
		kpi.setKpiRangeTo((double)42);
		kpi.setKpiColor("#FFBD20");
		list.add(kpi);
		kpi = new KpiRangeMcVO();
		kpi.setMcId("M0001");
		kpi.setKpiMasterCd("oee");
		kpi.setKpiSlaveCd("quality");
		kpi.setKpiSort(3);
		kpi.setKpiRangeFrom((double)42);
		kpi.setKpiRangeTo((double)100);
		kpi.setKpiColor("#F45152");
		list.add(kpi);

		return list;
	}
	
	public boolean isImmediateLoad() {
		return false;
	}
}
