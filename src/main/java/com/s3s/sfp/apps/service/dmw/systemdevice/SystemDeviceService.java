/*
 * Spring service for SystemDeviceDTO records with no methods of its own; all behavior comes from
 * DefaultService.
 */
package com.s3s.sfp.apps.service.dmw.systemdevice;

import com.s3s.sfp.apps.service.dmw.systemdevice.dto.SystemDeviceDTO;
import com.s3s.sfp.service.mybatis.DefaultService;

import org.springframework.stereotype.Service;

@Service
public class SystemDeviceService extends DefaultService<SystemDeviceDTO, SystemDeviceMapper>{
	
}
