/*
 * MyBatis mapper for downtime groups; it adds nothing to the statements inherited from
 * DefaultMapper.
 */
package com.s3s.sfp.apps.service.oee.downtimegroup;

import com.s3s.sfp.apps.service.oee.downtimegroup.dto.DowntimeGroupDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface DowntimeGroupMapper extends DefaultMapper<DowntimeGroupDTO> {
}
