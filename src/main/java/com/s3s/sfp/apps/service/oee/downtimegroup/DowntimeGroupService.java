/*
 * Spring service for downtime groups that relies entirely on DefaultService, wired to
 * DowntimeGroupMapper through its type parameters.
 */
package com.s3s.sfp.apps.service.oee.downtimegroup;

import com.s3s.sfp.apps.service.oee.downtimegroup.dto.DowntimeGroupDTO;
import com.s3s.sfp.service.mybatis.DefaultService;

import org.springframework.stereotype.Service;

@Service
public class DowntimeGroupService extends DefaultService<DowntimeGroupDTO, DowntimeGroupMapper> {
}
