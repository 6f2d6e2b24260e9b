/*
 * Spring service for code master data that adds nothing to DefaultService, binding it to
 * CodeMasterDTO and CodeMasterMapper.
 */
package com.s3s.sfp.apps.service.sys.codemaster;

import com.s3s.sfp.apps.service.sys.codemaster.dto.CodeMasterDTO;
import com.s3s.sfp.service.mybatis.DefaultService;

import org.springframework.stereotype.Service;

@Service
public class CodeMasterService extends DefaultService<CodeMasterDTO, CodeMasterMapper> {
}
