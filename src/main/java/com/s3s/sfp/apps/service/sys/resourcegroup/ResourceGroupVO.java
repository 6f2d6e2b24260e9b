/*
 * View object for resource groups with no fields beyond those of ResourceGroupDTO.
 */
package com.s3s.sfp.apps.service.sys.resourcegroup;

import com.s3s.sfp.apps.service.sys.resourcegroup.dto.ResourceGroupDTO;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ResourceGroupVO  extends ResourceGroupDTO{
	
}
