/*
 * Declares the MyBatis mapper for CodeSlaveDTO rows, taking all its methods from DefaultMapper and
 * adding none.
 */
package com.s3s.sfp.apps.service.sys.codeslave;

import com.s3s.sfp.apps.service.sys.codeslave.dto.CodeSlaveDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface CodeSlaveMapper extends DefaultMapper <CodeSlaveDTO> {
}
