/*
 * MyBatis mapper for CodeMasterDTO that declares nothing itself and relies wholly on
 * DefaultMapper.
 */
package com.s3s.sfp.apps.service.sys.codemaster;

import com.s3s.sfp.apps.service.sys.codemaster.dto.CodeMasterDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface CodeMasterMapper extends DefaultMapper<CodeMasterDTO> {
}
