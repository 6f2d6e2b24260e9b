/*
 * Carries one resource row, holding its URL, id, type, page type and the id of its resource group.
 */
package com.s3s.sfp.apps.service.sys.resource.dto;

import com.s3s.sfp.service.common.CrudModeDTO;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ResourceDTO extends CrudModeDTO{

	private String resourceUrl;
	private String resourceId;	
	private String resourceType;
	private String pageType;
	private String resourceGroupId;
	
}
