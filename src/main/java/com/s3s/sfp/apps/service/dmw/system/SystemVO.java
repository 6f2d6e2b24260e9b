/*
 * Adds nothing to SystemDTO; it is a separate type carrying the same fields.
 */
package com.s3s.sfp.apps.service.dmw.system;

import com.s3s.sfp.apps.service.dmw.system.dto.SystemDTO;

public class SystemVO extends SystemDTO {

}
