/*
 * Subclasses CodeMasterDTO without adding any member, so it carries exactly the same fields.
 */
package com.s3s.sfp.apps.service.sys.codemaster.vo;

import com.s3s.sfp.apps.service.sys.codemaster.dto.CodeMasterDTO;

public class CodeMasterVO extends CodeMasterDTO {
}
