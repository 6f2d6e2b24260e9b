/*
 * Subclass of UserUrlAccessHistoryDTO that adds no fields or behaviour.
 */
package com.s3s.sfp.apps.service.sys.userurlaccesshistory;

import com.s3s.sfp.apps.service.sys.userurlaccesshistory.dto.UserUrlAccessHistoryDTO;

public class UserUrlAccessHistoryVO extends UserUrlAccessHistoryDTO {
    public UserUrlAccessHistoryVO() {
    }
}
