/*
 * Extends the user row with form inputs: a role id, the new password for a checked change, and the
 * user's role mappings.
 */
package com.s3s.sfp.apps.service.sys.user;

import com.s3s.sfp.apps.service.sys.user.dto.UserDTO;
import com.s3s.sfp.apps.service.sys.userrolemapping.dto.UserRoleMappingDTO;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UserVO extends UserDTO{
	
	private String roleId;
	private String changeUserPw;
	private List<UserRoleMappingDTO> userRoleList;
	
}
