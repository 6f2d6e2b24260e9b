/*
 * Extends UserLoginHistoryDTO without adding fields or methods, so it carries the same data.
 */
package com.s3s.sfp.apps.service.sys.userloginhistory;

import com.s3s.sfp.apps.service.sys.userloginhistory.dto.UserLoginHistoryDTO;

public class UserLoginHistoryVO extends UserLoginHistoryDTO {}
