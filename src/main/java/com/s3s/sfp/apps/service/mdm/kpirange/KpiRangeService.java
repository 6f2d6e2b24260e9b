/*
 * Spring service for KPI ranges with no logic of its own beyond DefaultService, which pairs
 * KpiRangeDTO with KpiRangeMapper.
 */
package com.s3s.sfp.apps.service.mdm.kpirange;

import com.s3s.sfp.apps.service.mdm.kpirange.dto.KpiRangeDTO;
import com.s3s.sfp.service.mybatis.DefaultService;

import org.springframework.stereotype.Service;

@Service
public class KpiRangeService extends DefaultService<KpiRangeDTO, KpiRangeMapper>{

}
