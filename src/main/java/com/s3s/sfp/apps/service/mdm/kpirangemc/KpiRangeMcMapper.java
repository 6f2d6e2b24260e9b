/*
 * MyBatis mapper for per-machine KPI ranges, adding one custom list query to the inherited
 * DefaultMapper ones.
 */
package com.s3s.sfp.apps.service.mdm.kpirangemc;

import com.s3s.sfp.apps.service.mdm.kpirangemc.dto.KpiRangeMcDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface KpiRangeMcMapper extends DefaultMapper<KpiRangeMcDTO>{

	/**
	 * The VO is bound under the name "param", so the mapping SQL must reach its fields, such as
	 * mcIds, as param.mcIds.
	 */
	public List<KpiRangeMcVO> selectKpiRangeByMcList(@Param(value = "param") KpiRangeMcVO param);

}
