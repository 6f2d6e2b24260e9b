/*
 * Adds a report period type name to the CRUD search fields, starting at DAY.
 */
package com.s3s.sfp.service.common;

import com.s3s.sfp.apps.define.EReportPeriodType;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ReportDTO extends CrudModeDTO {
    private String reportPeriodType = EReportPeriodType.DAY.name();
}
