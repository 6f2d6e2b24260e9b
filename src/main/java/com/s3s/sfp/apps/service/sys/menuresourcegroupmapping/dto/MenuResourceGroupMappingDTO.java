/*
 * Holds one link between a resource group and a menu along with its resource type, and resolves
 * both display names from the in-memory cache by id.
 */
package com.s3s.sfp.apps.service.sys.menuresourcegroupmapping.dto;

import com.s3s.sfp.manager.memory.MemoryManager;
import com.s3s.sfp.service.common.CrudModeDTO;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MenuResourceGroupMappingDTO extends CrudModeDTO{

	private String resourceGroupId;
	private String menuId;
	private String resourceType;

	public String getResourceGroupNameCache() {
		return MemoryManager.getName("sys_resource_group", resourceGroupId);
	}
	
	public String getMenuNameCache() {
		return MemoryManager.getName("sys_menu", menuId);
	}
	
}
