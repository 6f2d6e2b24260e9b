/*
 * Extends a mapping row with a list of mappings for bulk saving and a role set that grows every
 * time a mode or resource type is set.
 */
package com.s3s.sfp.apps.service.sys.menuresourcegroupmapping;

import com.s3s.sfp.apps.service.sys.menuresourcegroupmapping.dto.MenuResourceGroupMappingDTO;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MenuResourceGroupMappingVO extends MenuResourceGroupMappingDTO {
	
	private List<MenuResourceGroupMappingDTO> menuResourceGroupMappingList;
	
	private final Set<String> roles = new HashSet<>();

	/**
	 * Mode "A" also grants "R" and "W", so setMode("A") leaves {A, R, W}. Other modes add only
	 * themselves, and no role is ever removed.
	 */
	public void setMode(String mode) {
		if ("A".equals(mode)) {
			roles.add("R");
			roles.add("W");
		}
		roles.add(mode);
	}
	
	/**
	 * Routing through setMode records the resource type as a role, so rows filled via this setter
	 * can answer hasRole.
	 */
	@Override
	public void setResourceType(String resourceType) {
		this.setMode(resourceType);
		super.setResourceType(resourceType);
	}
	
	public boolean hasRole(String role) {
		return roles.contains(role);
	}
}
