/*
 * Subclass of SystemDeviceDTO that adds no fields or methods.
 */
package com.s3s.sfp.apps.service.dmw.systemdevice;

import com.s3s.sfp.apps.service.dmw.systemdevice.dto.SystemDeviceDTO;

public class SystemDeviceVO extends SystemDeviceDTO {

}
