/*
 * MyBatis mapper that declares no queries of its own and exposes only the DefaultMapper operations
 * for ConvertPropertyDTO.
 */
package com.s3s.sfp.apps.service.dmw.convertproperty;

import com.s3s.sfp.apps.service.dmw.convertproperty.dto.ConvertPropertyDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ConvertPropertyMapper extends DefaultMapper<ConvertPropertyDTO> {
}
