/*
 * MyBatis mapper for user rows with only the generic DefaultMapper operations.
 */
package com.s3s.sfp.apps.service.sys.user;

import com.s3s.sfp.apps.service.sys.user.dto.UserDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserMapper extends DefaultMapper<UserDTO> {}
