/*
 * Spring service for ConvertPropertyOpcuaDTO records that gets all its behaviour from
 * DefaultService wired to ConvertPropertyOpcuaMapper. It declares only a logger and no methods of
 * its own.
 */
package com.s3s.sfp.apps.service.dmw.convertpropertyopcua;

import com.s3s.sfp.apps.service.dmw.convertpropertyopcua.dto.ConvertPropertyOpcuaDTO;
import com.s3s.sfp.service.mybatis.DefaultService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ConvertPropertyOpcuaService extends DefaultService<ConvertPropertyOpcuaDTO, ConvertPropertyOpcuaMapper> {
    private static final Logger logger = LoggerFactory.getLogger(ConvertPropertyOpcuaService.class);

}
