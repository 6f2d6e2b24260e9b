/*
 * Extends UserRoleDTO without adding fields or methods, so it carries the same data.
 */
package com.s3s.sfp.apps.service.sys.userrole;

import com.s3s.sfp.apps.service.sys.userrole.dto.UserRoleDTO;

public class UserRoleVO extends UserRoleDTO {}
