/*
 * Base for all convertors. It holds the DMWSystem that devices are built from and offers getDevice
 * helpers that create a device for that system and set its type or id. After Spring constructs the
 * bean, it calls the subclass's initialize.
 */
package com.s3s.sfp.dmw.converter;

import com.s3s.sfp.dmw.DMWDevice;
import com.s3s.sfp.dmw.DMWSystem;

import javax.annotation.PostConstruct;

public abstract class IConvertor<T> {
    private DMWSystem system;

    /**
     * Runs only for container-managed instances; a convertor created with new is not initialized
     * this way.
     */
    @PostConstruct
    protected void initializeIConvertor() {
        initialize();
    }

    protected abstract void initialize();

    public DMWDevice getDevice() {
        return DMWDevice.of(system);
    }

    public DMWDevice getDevice(String deviceType) {
        DMWDevice device = DMWDevice.of(system);
        device.setType(deviceType);
        return device;
    }

    public DMWDevice getDevice(String deviceType, String deviceId) {
        DMWDevice device = getDevice();
        device.setType(deviceType);
        device.setDeviceId(deviceId);
        return device;
    }

    public DMWSystem getSystem() {
        return system;
    }

    public void setSystem(final DMWSystem system) {
        this.system = system;
    }
}
