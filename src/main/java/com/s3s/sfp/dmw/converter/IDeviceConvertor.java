/*
 * Base for convertors that decode into devices keyed by id, all of one fixed type. It keeps its
 * own system field and overrides the accessors and the getDevice methods to use it, so devices
 * always take their type from getDeviceType. The one-string getDevice here treats its argument as
 * a device id, not a type.
 */
package com.s3s.sfp.dmw.converter;

import com.s3s.sfp.dmw.DMWDevice;
import com.s3s.sfp.dmw.DMWSystem;

import java.util.Map;

public abstract class IDeviceConvertor<T> extends IConvertor<T> {
    private DMWSystem system;

    public abstract String getDeviceType();

    public abstract void decode(Map<String, T> orig, Map<String, DMWDevice> dest);

    /**
     * A later device with the same id replaces the earlier one in dest.
     */
    public void putDevice(DMWDevice device , Map<String, DMWDevice> dest) {
        dest.put(device.getDeviceId(), device);
    }

    @Override
    public DMWDevice getDevice() {
        DMWDevice device =  DMWDevice.of(system);
        device.setType(getDeviceType());
        return device;
    }

    @Override
    public DMWDevice getDevice(String deviceId) {
        DMWDevice device =  getDevice();
        device.setDeviceId(deviceId);
        return device;
    }

    @Override
    public void setSystem(final DMWSystem system) {
        this.system = system;
    }

    @Override
    public DMWSystem getSystem() {
        return system;
    }
}
