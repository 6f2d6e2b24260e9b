/*
 * Carries one resource group row, consisting of its id and its name.
 */
package com.s3s.sfp.apps.service.sys.resourcegroup.dto;

import com.s3s.sfp.service.common.CrudModeDTO;
import com.s3s.sfp.service.mybatis.DTOKey;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ResourceGroupDTO extends CrudModeDTO{
	
	@DTOKey("SRG")
	private String resourceGroupId;	
	private String resourceGroupName;
}
