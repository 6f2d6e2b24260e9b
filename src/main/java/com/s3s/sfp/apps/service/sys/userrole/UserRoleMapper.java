/*
 * MyBatis mapper for role records, with every operation inherited from DefaultMapper typed to
 * UserRoleDTO.
 */
package com.s3s.sfp.apps.service.sys.userrole;

import com.s3s.sfp.apps.service.sys.userrole.dto.UserRoleDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserRoleMapper extends DefaultMapper<UserRoleDTO> {}
