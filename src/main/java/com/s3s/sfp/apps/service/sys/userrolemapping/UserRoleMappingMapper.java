/*
 * MyBatis mapper for user-role links, with every operation inherited from DefaultMapper typed to
 * UserRoleMappingDTO.
 */
package com.s3s.sfp.apps.service.sys.userrolemapping;

import com.s3s.sfp.apps.service.sys.userrolemapping.dto.UserRoleMappingDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserRoleMappingMapper extends DefaultMapper<UserRoleMappingDTO> {}
