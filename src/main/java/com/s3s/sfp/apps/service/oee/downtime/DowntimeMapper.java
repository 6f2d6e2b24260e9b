/*
 * MyBatis mapper for downtime rows, relying only on the generic queries of DefaultMapper typed to
 * DowntimeDTO.
 */
package com.s3s.sfp.apps.service.oee.downtime;

import com.s3s.sfp.apps.service.oee.downtime.dto.DowntimeDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface DowntimeMapper extends DefaultMapper<DowntimeDTO>{

}
