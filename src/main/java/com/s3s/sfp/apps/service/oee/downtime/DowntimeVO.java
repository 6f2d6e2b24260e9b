/*
 * View object for downtime entries that adds nothing to DowntimeDTO.
 */
package com.s3s.sfp.apps.service.oee.downtime;

import com.s3s.sfp.apps.service.oee.downtime.dto.DowntimeDTO;

public class DowntimeVO extends DowntimeDTO{
	
}
