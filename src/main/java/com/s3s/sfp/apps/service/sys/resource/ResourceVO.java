/*
 * View object for resources that adds no fields to ResourceDTO.
 */
package com.s3s.sfp.apps.service.sys.resource;

import com.s3s.sfp.apps.service.sys.resource.dto.ResourceDTO;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ResourceVO extends ResourceDTO {
}
