/*
 * Spring service for roles that adds nothing of its own and relies on DefaultService bound to
 * UserRoleMapper.
 */
package com.s3s.sfp.apps.service.sys.userrole;

import com.s3s.sfp.apps.service.sys.userrole.dto.UserRoleDTO;
import com.s3s.sfp.service.mybatis.DefaultService;

import org.springframework.stereotype.Service;

@Service
public class UserRoleService extends DefaultService<UserRoleDTO, UserRoleMapper> {}
