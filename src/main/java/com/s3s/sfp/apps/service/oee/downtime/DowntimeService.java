/*
 * Spring service for downtime entries with no logic of its own beyond DefaultService over
 * DowntimeMapper.
 */
package com.s3s.sfp.apps.service.oee.downtime;

import com.s3s.sfp.apps.service.oee.downtime.dto.DowntimeDTO;
import com.s3s.sfp.service.mybatis.DefaultService;

import org.springframework.stereotype.Service;

@Service
public class DowntimeService extends DefaultService<DowntimeDTO, DowntimeMapper>{

}
