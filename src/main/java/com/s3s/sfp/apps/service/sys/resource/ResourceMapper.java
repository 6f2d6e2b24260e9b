/*
 * MyBatis mapper for resource rows, using only the generic DefaultMapper operations.
 */
package com.s3s.sfp.apps.service.sys.resource;

import com.s3s.sfp.apps.service.sys.resource.dto.ResourceDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ResourceMapper extends DefaultMapper<ResourceDTO> {

}
