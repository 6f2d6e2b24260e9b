/*
 * Carries one device's identity, connection status and a free-form map of collected values,
 * created through the nested builder or the of factories that copy ids from a system or
 * system-device record. The data map is allocated lazily by put, get and getData, while isContains
 * only reads it and answers false when no map exists yet. getDmwData hands out an alternate
 * payload object when one has been set, and the map otherwise. The two ofMap helpers attach a data
 * map to a device, either as a one-entry map keyed by the device or by storing the device into a
 * caller's map under its device id.
 */
package com.s3s.sfp.dmw;

import com.s3s.sfp.apps.service.dmw.systemdevice.SystemDeviceVO;
import com.s3s.sfp.service.common.CommonDTO;

import java.util.HashMap;
import java.util.Map;

public class DMWDevice extends CommonDTO {

    private String systemId;
    private String deviceId;
    private String type;
    private String contextId;
    private String slaveId;
    private String virtualId;
    private String roleInType;
    private String displayName;
    private String firmware;
    private String firmwareVersion;
    private String connectYn;
    private String lastConnectDate;
    private String uptDate;
    private String protocol;
    /**
     * Created on first put, get or getData; null until then unless set through the builder or
     * setData.
     */
    private Map<String, Object> data;

    /**
     * Alternate payload that takes precedence over data in getDmwData whenever it is non-null.
     */
    private Object oData;

    /**
     * Returns oData if non-null, else the data map, which can itself be null here because this
     * getter does not create it.
     */
    public Object getDmwData() {
        return oData == null ? data : oData;
    }

    /**
     * Checks presence without allocating the map, so a fresh device answers false; a key mapped to
     * null still counts as present.
     */
    public boolean isContains(String key) {
        return data != null && data.containsKey(key);
    }

    /**
     * Allocates a HashMap on first use; putting an existing key replaces its value.
     */
    public void put(String key, Object val) {
        if (data == null) data = new HashMap<>();
        data.put(key, val);
    }

    /**
     * Even a read allocates the map when absent, so after get the device always has a non-null
     * data map; a missing key yields null.
     */
    public Object get(String key) {
        if (data == null) data = new HashMap<>();
        return data.get(key);
    }

    /**
     * Returns the live map, not a copy, so callers' changes show up in later get and isContains
     * calls.
     */
    public Map<String, Object> getData() {
        if (data == null) data = new HashMap<>();
        return data;
    }

    /**
     * Only systemId and protocol are copied; every device-level field, including deviceId, stays
     * null until set.
     */
    public static DMWDevice of(DMWSystem system) {
        return DMWDevice.builder()
                .systemId(system.getSystemId())
                .protocol(system.getProtocolType())
                .build();
    }

    /**
     * Copies the five id and type fields; protocol and data stay null, so put or getData will
     * allocate the map later.
     */
    public static DMWDevice of(SystemDeviceVO systemDevice) {
        return DMWDevice.builder()
                .systemId(systemDevice.getSystemId())
                .deviceId(systemDevice.getSystemDeviceId())
                .type(systemDevice.getSystemDeviceType())
                .contextId(systemDevice.getContextId())
                .slaveId(systemDevice.getSlaveId())
                .build();
    }

    /**
     * Builds a one-entry HashMap keyed by the device object itself, so lookups on it rely on the
     * equals and hashCode DMWDevice inherits.
     */
    public static Map<DMWDevice, Map<String, Object>> ofMap(DMWDevice dmw, Map<String, Object> data) {
        Map<DMWDevice, Map<String, Object>> result = new HashMap<>();
        result.put(dmw, data);
        return result;
    }

    /**
     * Mutates both arguments and returns target itself: dmw's data is replaced by the given map
     * reference, then dmw is stored under its deviceId.
     */
    public static Map<String, DMWDevice> ofMap(DMWDevice dmw, Map<String, Object> data, Map<String, DMWDevice> target) {
        dmw.setData(data);
        // An earlier device with the same deviceId is overwritten; devices without a deviceId,
        // such as those from of(DMWSystem), all land on the null key, which a HashMap target
        // accepts.
        target.put(dmw.getDeviceId(), dmw);
        return target;
    }

    /**
     * Package-private, so callers outside the package go through builder() or the of factories;
     * the argument order must match the call in DMWDeviceBuilder.build.
     */
    DMWDevice(String systemId, String deviceId, String type, String contextId, String slaveId,
              String virtualId, String roleInType, String displayName, String firmware,
              String firmwareVersion, String connectYn, String lastConnectDate, String uptDate,
              String protocol, Map<String, Object> data, Object oData) {
        this.systemId = systemId;
        this.deviceId = deviceId;
        this.type = type;
        this.contextId = contextId;
        this.slaveId = slaveId;
        this.virtualId = virtualId;
        this.roleInType = roleInType;
        this.displayName = displayName;
        this.firmware = firmware;
        this.firmwareVersion = firmwareVersion;
        this.connectYn = connectYn;
        this.lastConnectDate = lastConnectDate;
        this.uptDate = uptDate;
        this.protocol = protocol;
        this.data = data;
        this.oData = oData;
    }

    public static DMWDeviceBuilder builder() {
        return new DMWDeviceBuilder();
    }

    public String getSystemId() {
        return this.systemId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getType() {
        return this.type;
    }

    public String getContextId() {
        return this.contextId;
    }

    public String getSlaveId() {
        return this.slaveId;
    }

    public String getVirtualId() {
        return this.virtualId;
    }

    public String getRoleInType() {
        return this.roleInType;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getFirmware() {
        return this.firmware;
    }

    public String getFirmwareVersion() {
        return this.firmwareVersion;
    }

    public String getConnectYn() {
        return this.connectYn;
    }

    public String getLastConnectDate() {
        return this.lastConnectDate;
    }

    public String getUptDate() {
        return this.uptDate;
    }

    public String getProtocol() {
        return this.protocol;
    }

    public Object getOData() {
        return this.oData;
    }

    public void setSystemId(final String systemId) {
        this.systemId = systemId;
    }

    public void setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public void setContextId(final String contextId) {
        this.contextId = contextId;
    }

    public void setSlaveId(final String slaveId) {
        this.slaveId = slaveId;
    }

    public void setVirtualId(final String virtualId) {
        this.virtualId = virtualId;
    }

    public void setRoleInType(final String roleInType) {
        this.roleInType = roleInType;
    }

    public void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }

    public void setFirmware(final String firmware) {
        this.firmware = firmware;
    }

    public void setFirmwareVersion(final String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setConnectYn(final String connectYn) {
        this.connectYn = connectYn;
    }

    public void setLastConnectDate(final String lastConnectDate) {
        this.lastConnectDate = lastConnectDate;
    }

    public void setUptDate(final String uptDate) {
        this.uptDate = uptDate;
    }

    public void setProtocol(final String protocol) {
        this.protocol = protocol;
    }

    /**
     * Stores the reference as given; passing null clears the data, and the next put, get or
     * getData starts a new empty map.
     */
    public void setData(final Map<String, Object> data) {
        this.data = data;
    }

    public void setOData(final Object oData) {
        this.oData = oData;
    }

    /**
     * Fields left unset stay null in the built device; data and oData are passed by reference, so
     * the device shares the builder's map.
     */
    public static class DMWDeviceBuilder {
        private String systemId;
        private String deviceId;
        private String type;
        private String contextId;
        private String slaveId;
        private String virtualId;
        private String roleInType;
        private String displayName;
        private String firmware;
        private String firmwareVersion;
        private String connectYn;
        private String lastConnectDate;
        private String uptDate;
        private String protocol;
        private Map<String, Object> data;
        private Object oData;

        DMWDeviceBuilder() {
        }

        public DMWDeviceBuilder systemId(final String systemId) {
            this.systemId = systemId;
            return this;
        }

        public DMWDeviceBuilder deviceId(final String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public DMWDeviceBuilder type(final String type) {
            this.type = type;
            return this;
        }

        public DMWDeviceBuilder contextId(final String contextId) {
            this.contextId = contextId;
            return this;
        }

        public DMWDeviceBuilder slaveId(final String slaveId) {
            this.slaveId = slaveId;
            return this;
        }

        public DMWDeviceBuilder virtualId(final String virtualId) {
            this.virtualId = virtualId;
            return this;
        }

        public DMWDeviceBuilder roleInType(final String roleInType) {
            this.roleInType = roleInType;
            return this;
        }

        public DMWDeviceBuilder displayName(final String displayName) {
            this.displayName = displayName;
            return this;
        }

        public DMWDeviceBuilder firmware(final String firmware) {
            this.firmware = firmware;
            return this;
        }

        public DMWDeviceBuilder firmwareVersion(final String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
            return this;
        }

        public DMWDeviceBuilder connectYn(final String connectYn) {
            this.connectYn = connectYn;
            return this;
        }

        public DMWDeviceBuilder lastConnectDate(final String lastConnectDate) {
            this.lastConnectDate = lastConnectDate;
            return this;
        }

        public DMWDeviceBuilder uptDate(final String uptDate) {
            this.uptDate = uptDate;
            return this;
        }

        public DMWDeviceBuilder protocol(final String protocol) {
            this.protocol = protocol;
            return this;
        }

        public DMWDeviceBuilder data(final Map<String, Object> data) {
            this.data = data;
            return this;
        }

        public DMWDeviceBuilder oData(final Object oData) {
            this.oData = oData;
            return this;
        }

        /**
         * Each call creates a new device from the current builder values, so one builder can
         * produce several devices that share the same data map.
         */
        public DMWDevice build() {
            return new DMWDevice(systemId, deviceId, type, contextId, slaveId, virtualId, roleInType, displayName, firmware, firmwareVersion, connectYn, lastConnectDate, uptDate, protocol, data, oData);
        }

        /**
         * Prints the data map's full contents through its toString, so output grows with the
         * number of collected values.
         */
        public String toString() {
            return "DMWDevice.DMWDeviceBuilder(systemId=" + systemId + ", deviceId=" + deviceId + ", type=" + type + ", contextId=" + contextId + ", slaveId=" + slaveId + ", virtualId=" + virtualId + ", roleInType=" + roleInType + ", displayName=" + displayName + ", firmware=" + firmware + ", firmwareVersion=" + firmwareVersion + ", connectYn=" + connectYn + ", lastConnectDate=" + lastConnectDate + ", uptDate=" + uptDate + ", protocol=" + protocol + ", data=" + data + ", oData=" + oData + ")";
        }
    }
}
