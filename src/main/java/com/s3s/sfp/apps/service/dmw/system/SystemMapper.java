/*
 * MyBatis mapper for SystemDTO records; it declares no queries and inherits every operation from
 * DefaultMapper.
 */
package com.s3s.sfp.apps.service.dmw.system;

import com.s3s.sfp.apps.service.dmw.system.dto.SystemDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface SystemMapper extends DefaultMapper<SystemDTO> {

}
