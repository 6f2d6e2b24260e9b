/*
 * Adds no members to MappingDTO; the mapper and service use it as the query and result type.
 */
package com.s3s.sfp.apps.service.dmw.mapping;

import com.s3s.sfp.apps.service.dmw.mapping.dto.MappingDTO;

public class MappingVO extends MappingDTO {
}
