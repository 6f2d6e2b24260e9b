/*
 * Serves per-machine KPI ranges, either for a filter the caller builds or for every machine in the
 * in-memory mdm_machine cache. The no-argument method collects each cached mc_id into a fresh VO.
 * It then hands that VO to the filtered method, which passes it straight to the mapper query.
 */
package com.s3s.sfp.apps.service.mdm.kpirangemc;

import com.s3s.sfp.apps.service.mdm.kpirangemc.dto.KpiRangeMcDTO;
import com.s3s.sfp.manager.memory.MemoryManager;
import com.s3s.sfp.service.mybatis.DefaultService;
import com.s3s.sfp.tools.ListTools;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class KpiRangeMcService extends DefaultService<KpiRangeMcDTO, KpiRangeMcMapper> {
	private static final Logger logger = LoggerFactory.getLogger(KpiRangeMcService.class);

	public List<KpiRangeMcVO> getKpiRangeByMcList(KpiRangeMcVO _param) throws Exception {
		return getMapper().selectKpiRangeByMcList(_param);
	}

	/**
	 * If the cached list is null or empty, the query still runs, with an empty mcIds list instead
	 * of being skipped.
	 */
	public List<KpiRangeMcVO> getKpiRangeByMcList() throws Exception {
		KpiRangeMcVO param = new KpiRangeMcVO();
		List<Map<String, Object>> list = MemoryManager.getList("mdm_machine");
		if (!ListTools.isNullOrEmpty(list)) {
			for (Map<String, Object> map : list) {
				// Each cached row must hold mc_id, because toString is called on it directly.
				param.addMcId(map.get("mc_id").toString());
			}
		}
		return getKpiRangeByMcList(param);
	}

}
