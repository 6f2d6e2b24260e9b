/*
 * Builds a single "robot" device with id "1", sets its "status" entry to the raw value under key
 * "1", and stores it in dest under "1".
 */
package com.s3s.sfp.dmw.converter;

import com.s3s.sfp.dmw.DMWDevice;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PalletizingRobotConvertor extends IDeviceConvertor<Object>{

    private static final Logger log = LoggerFactory.getLogger(PalletizingRobotConvertor.class);

    @Override
    public void initialize() {

    }

    @Override
    public String getDeviceType() {
        return "robot";
    }

    @Override
    public void decode(Map<String, Object> orig, Map<String, DMWDevice> dest) {
        // Goes through IDeviceConvertor's getDevice, so the argument becomes the id and the type
        // comes from getDeviceType.
        DMWDevice device = getDevice("1");
        device.put("status", orig.get("1"));
        dest.put("1", device);

        log.debug(device.toString());
    }

}
