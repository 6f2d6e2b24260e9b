/*
 * Subclasses CodeSlaveDTO without adding members; CodeVO holds lists of these.
 */
package com.s3s.sfp.apps.service.sys.codeslave;

import com.s3s.sfp.apps.service.sys.codeslave.dto.CodeSlaveDTO;

public class CodeSlaveVO extends CodeSlaveDTO {
}
