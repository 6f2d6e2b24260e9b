/*
 * MyBatis mapper for URL access history rows; it declares nothing itself and takes every operation
 * from DefaultMapper, typed to UserUrlAccessHistoryDTO.
 */
package com.s3s.sfp.apps.service.sys.userurlaccesshistory;

import com.s3s.sfp.apps.service.sys.userurlaccesshistory.dto.UserUrlAccessHistoryDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserUrlAccessHistoryMapper extends DefaultMapper<UserUrlAccessHistoryDTO> {

}
