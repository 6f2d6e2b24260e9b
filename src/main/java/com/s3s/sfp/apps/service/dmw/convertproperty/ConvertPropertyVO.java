/*
 * Value object that reuses every ConvertPropertyDTO field without adding any.
 */
package com.s3s.sfp.apps.service.dmw.convertproperty;

import com.s3s.sfp.apps.service.dmw.convertproperty.dto.ConvertPropertyDTO;

public class ConvertPropertyVO extends ConvertPropertyDTO {
}
