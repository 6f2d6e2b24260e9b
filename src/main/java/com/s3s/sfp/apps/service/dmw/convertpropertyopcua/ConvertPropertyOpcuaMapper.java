/*
 * MyBatis mapper that declares no queries of its own and exposes only the DefaultMapper operations
 * inherited for ConvertPropertyOpcuaDTO records.
 */
package com.s3s.sfp.apps.service.dmw.convertpropertyopcua;

import com.s3s.sfp.apps.service.dmw.convertpropertyopcua.dto.ConvertPropertyOpcuaDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ConvertPropertyOpcuaMapper extends DefaultMapper<ConvertPropertyOpcuaDTO> {
}
