/*
 * Spring service for user-role links that adds nothing of its own and relies on DefaultService
 * bound to UserRoleMappingMapper.
 */
package com.s3s.sfp.apps.service.sys.userrolemapping;

import com.s3s.sfp.apps.service.sys.userrolemapping.dto.UserRoleMappingDTO;
import com.s3s.sfp.service.mybatis.DefaultService;

import org.springframework.stereotype.Service;

@Service
public class UserRoleMappingService extends DefaultService<UserRoleMappingDTO, UserRoleMappingMapper> {}
