/*
 * MyBatis mapper for device mappings, adding one lookup by system device id and virtual id to the
 * inherited DefaultMapper set.
 */
package com.s3s.sfp.apps.service.dmw.mapping;

import com.s3s.sfp.apps.service.dmw.mapping.dto.MappingDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MappingMapper extends DefaultMapper<MappingDTO> {
    MappingVO selectDetailBySystemDeviceIdAndVirtualId(MappingVO vo);
}
