/*
 * MyBatis mapper for KPI range rows, relying only on the generic queries of DefaultMapper typed to
 * KpiRangeDTO.
 */
package com.s3s.sfp.apps.service.mdm.kpirange;

import com.s3s.sfp.apps.service.mdm.kpirange.dto.KpiRangeDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface KpiRangeMapper extends DefaultMapper<KpiRangeDTO>{

}
