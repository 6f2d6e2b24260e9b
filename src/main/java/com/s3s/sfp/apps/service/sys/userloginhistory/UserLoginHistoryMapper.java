/*
 * MyBatis mapper for login history records; every operation comes from DefaultMapper typed to
 * UserLoginHistoryDTO.
 */
package com.s3s.sfp.apps.service.sys.userloginhistory;

import com.s3s.sfp.apps.service.sys.userloginhistory.dto.UserLoginHistoryDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserLoginHistoryMapper extends DefaultMapper<UserLoginHistoryDTO> {}
