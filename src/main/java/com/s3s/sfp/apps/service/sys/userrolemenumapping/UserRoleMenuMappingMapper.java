/*
 * MyBatis mapper for role-to-menu links that adds a bulk delete by role.
 */
package com.s3s.sfp.apps.service.sys.userrolemenumapping;

import com.s3s.sfp.apps.service.sys.userrolemenumapping.dto.UserRoleMenuMappingDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserRoleMenuMappingMapper extends DefaultMapper<UserRoleMenuMappingDTO> {

    int deleteByRoleId(@Param(value = "roleId") String roleId);
}
