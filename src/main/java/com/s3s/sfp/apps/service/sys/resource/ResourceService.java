/*
 * Spring service for resource rows that adds nothing to the generic DefaultService behavior.
 */
package com.s3s.sfp.apps.service.sys.resource;

import com.s3s.sfp.apps.service.sys.resource.dto.ResourceDTO;
import com.s3s.sfp.service.mybatis.DefaultService;

import org.springframework.stereotype.Service;

@Service
public class ResourceService extends DefaultService<ResourceDTO, ResourceMapper>{
}
