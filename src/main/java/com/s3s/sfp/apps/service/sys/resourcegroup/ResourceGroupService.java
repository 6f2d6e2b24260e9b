/*
 * Spring service for resource groups that inherits all of its behavior unchanged from
 * DefaultService.
 */
package com.s3s.sfp.apps.service.sys.resourcegroup;

import com.s3s.sfp.apps.service.sys.resourcegroup.dto.ResourceGroupDTO;
import com.s3s.sfp.service.mybatis.DefaultService;

import org.springframework.stereotype.Service;

@Service
public class ResourceGroupService extends DefaultService<ResourceGroupDTO, ResourceGroupMapper> {
}
