/*
 * Spring service for CodeSlaveDTO bound to CodeSlaveMapper, with all behaviour inherited from
 * DefaultService and nothing added.
 */
package com.s3s.sfp.apps.service.sys.codeslave;

import com.s3s.sfp.apps.service.sys.codeslave.dto.CodeSlaveDTO;
import com.s3s.sfp.service.mybatis.DefaultService;

import org.springframework.stereotype.Service;

@Service
public class CodeSlaveService extends DefaultService<CodeSlaveDTO, CodeSlaveMapper> {
}
