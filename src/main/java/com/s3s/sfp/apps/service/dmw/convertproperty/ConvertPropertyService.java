/*
 * Spring service that gets all its behaviour from DefaultService, bound to ConvertPropertyDTO and
 * ConvertPropertyMapper.
 */
package com.s3s.sfp.apps.service.dmw.convertproperty;

import com.s3s.sfp.apps.service.dmw.convertproperty.dto.ConvertPropertyDTO;
import com.s3s.sfp.service.mybatis.DefaultService;

import org.springframework.stereotype.Service;

@Service
public class ConvertPropertyService extends DefaultService<ConvertPropertyDTO, ConvertPropertyMapper> {
}
