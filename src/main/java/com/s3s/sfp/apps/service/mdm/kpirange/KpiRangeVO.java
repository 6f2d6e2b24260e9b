/*
 * View object for KPI ranges that adds no fields to KpiRangeDTO.
 */
package com.s3s.sfp.apps.service.mdm.kpirange;

import com.s3s.sfp.apps.service.mdm.kpirange.dto.KpiRangeDTO;

public class KpiRangeVO  extends KpiRangeDTO{

}
