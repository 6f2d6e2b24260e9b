/*
 * MyBatis mapper for resource group rows, relying solely on the generic DefaultMapper operations.
 */
package com.s3s.sfp.apps.service.sys.resourcegroup;

import com.s3s.sfp.apps.service.sys.resourcegroup.dto.ResourceGroupDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ResourceGroupMapper extends DefaultMapper<ResourceGroupDTO>{

}
