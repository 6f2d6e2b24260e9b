/*
 * MyBatis mapper for SystemDeviceDTO records; every operation it offers is inherited from
 * DefaultMapper.
 */
package com.s3s.sfp.apps.service.dmw.systemdevice;

import com.s3s.sfp.apps.service.dmw.systemdevice.dto.SystemDeviceDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface SystemDeviceMapper extends DefaultMapper<SystemDeviceDTO> {

}
