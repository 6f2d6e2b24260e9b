/*
 * Extends UserRoleMappingDTO without adding fields or methods, so it carries the same data.
 */
package com.s3s.sfp.apps.service.sys.userrolemapping;

import com.s3s.sfp.apps.service.sys.userrolemapping.dto.UserRoleMappingDTO;

public class UserRoleMappingVO extends UserRoleMappingDTO {}
