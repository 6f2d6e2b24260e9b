/*
 * Empty subclass of DowntimeGroupDTO, so it carries exactly the same fields.
 */
package com.s3s.sfp.apps.service.oee.downtimegroup;

import com.s3s.sfp.apps.service.oee.downtimegroup.dto.DowntimeGroupDTO;

public class DowntimeGroupVO extends DowntimeGroupDTO {
}
