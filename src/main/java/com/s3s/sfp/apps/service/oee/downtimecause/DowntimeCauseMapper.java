/*
 * MyBatis mapper for downtime cause records; besides the inherited DefaultMapper statements it
 * declares a filtered list query that also takes paging, and a row count for the same filter, both
 * binding the filter as param.
 */
package com.s3s.sfp.apps.service.oee.downtimecause;

import com.s3s.sfp.apps.service.oee.downtimecause.dto.DowntimeCauseDTO;
import com.s3s.sfp.service.common.PagingDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface DowntimeCauseMapper extends DefaultMapper<DowntimeCauseDTO> {
    List<DowntimeCauseVO> selectDowntimeCauseList(@Param("param") DowntimeCauseVO downtimeCause, @Param("paging") PagingDTO paging);

    int selectDowntimeCauseListTotalRows(@Param("param") DowntimeCauseVO downtimeCause);

}
