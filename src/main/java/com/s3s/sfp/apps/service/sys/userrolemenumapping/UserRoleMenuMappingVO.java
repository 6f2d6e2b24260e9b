/*
 * Request object for saving a role's menu mappings: the inherited roleId picks the role to clear,
 * and userRoleMenuMappingList holds the replacement rows.
 */
package com.s3s.sfp.apps.service.sys.userrolemenumapping;

import com.s3s.sfp.apps.service.sys.userrolemenumapping.dto.UserRoleMenuMappingDTO;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UserRoleMenuMappingVO extends UserRoleMenuMappingDTO {

    private List<UserRoleMenuMappingDTO> userRoleMenuMappingList;
}
