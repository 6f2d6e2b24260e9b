/*
 * Describes one external system a handler is bound to: its protocol type, address and port,
 * context, start address and read size, baud rate, gathering cycle, status flags and audit fields.
 * It is filled either through the nested builder or as an empty bean whose setters are driven by
 * property name, and two extra setters, setSystemType and setBaudrate, let a source with those
 * property names write into protocolType and baudRate. Numeric settings are Integer wrappers, so
 * an unset value stays null rather than zero.
 */
package com.s3s.sfp.dmw;

import com.s3s.sfp.service.common.CommonDTO;

public class DMWSystem extends CommonDTO {

    /**
     * Filled either by setProtocolType or by the setSystemType alias; whichever runs last wins.
     */
    private String protocolType;
    private String systemId;
    private String systemIp;
    /**
     * Kept as a String, so any conversion to a numeric port happens wherever the port is used.
     */
    private String systemPort;
    private String context;
    /**
     * These four are Integer wrappers: unset values are null, and unboxing one into an int throws
     * NullPointerException.
     */
    private Integer startAddress;
    private Integer readSize;
    /**
     * Shared with the setBaudrate alias, so both spellings write the same field.
     */
    private Integer baudRate;
    private Integer gatheringCycle;
    private String runYn;
    private String targetId;
    private String connectYn;
    private String lastConnectDt;
    /**
     * Audit fields are plain Strings, carried as given with no formatting.
     */
    private String regId;
    private String regDt;
    private String modId;
    private String modDt;

    public static DMWSystemBuilder builder() {
        return new DMWSystemBuilder();
    }

    public String getProtocolType() {
        return this.protocolType;
    }

    /**
     * DMWManager.getHadler matches handlers on this value with equals, so it must be set for a
     * system to be found.
     */
    public String getSystemId() {
        return this.systemId;
    }

    public String getSystemIp() {
        return this.systemIp;
    }

    public String getSystemPort() {
        return this.systemPort;
    }

    public String getContext() {
        return this.context;
    }

    public Integer getStartAddress() {
        return this.startAddress;
    }

    public Integer getReadSize() {
        return this.readSize;
    }

    public Integer getBaudRate() {
        return this.baudRate;
    }

    public Integer getGatheringCycle() {
        return this.gatheringCycle;
    }

    public String getRunYn() {
        return this.runYn;
    }

    public String getTargetId() {
        return this.targetId;
    }

    public String getConnectYn() {
        return this.connectYn;
    }

    public String getLastConnectDt() {
        return this.lastConnectDt;
    }

    public String getRegId() {
        return this.regId;
    }

    public String getRegDt() {
        return this.regDt;
    }

    public String getModId() {
        return this.modId;
    }

    public String getModDt() {
        return this.modDt;
    }

    public void setProtocolType(final String protocolType) {
        this.protocolType = protocolType;
    }

    public void setSystemId(final String systemId) {
        this.systemId = systemId;
    }

    public void setSystemIp(final String systemIp) {
        this.systemIp = systemIp;
    }

    public void setSystemPort(final String systemPort) {
        this.systemPort = systemPort;
    }

    public void setContext(final String context) {
        this.context = context;
    }

    public void setStartAddress(final Integer startAddress) {
        this.startAddress = startAddress;
    }

    public void setReadSize(final Integer readSize) {
        this.readSize = readSize;
    }

    public void setBaudRate(final Integer baudRate) {
        this.baudRate = baudRate;
    }

    public void setGatheringCycle(final Integer gatheringCycle) {
        this.gatheringCycle = gatheringCycle;
    }

    public void setRunYn(final String runYn) {
        this.runYn = runYn;
    }

    public void setTargetId(final String targetId) {
        this.targetId = targetId;
    }

    public void setConnectYn(final String connectYn) {
        this.connectYn = connectYn;
    }

    public void setLastConnectDt(final String lastConnectDt) {
        this.lastConnectDt = lastConnectDt;
    }

    public void setRegId(final String regId) {
        this.regId = regId;
    }

    public void setRegDt(final String regDt) {
        this.regDt = regDt;
    }

    public void setModId(final String modId) {
        this.modId = modId;
    }

    public void setModDt(final String modDt) {
        this.modDt = modDt;
    }

    /**
     * SystemDTO 의 systemType, baudrate 를 PropertyUtils.copyProperties 가 이름으로 받는 곳.
     */
    public void setSystemType(final String systemType) {
        // Neither alias has a matching getter, so both are write-only: copying out of a DMWSystem
        // yields protocolType and baudRate, never systemType or baudrate.
        this.protocolType = systemType;
    }

    /**
     * Bean introspection treats baudrate and baudRate as distinct properties, so this second
     * setter is what lets name-based copying reach baudRate from the lower-case spelling.
     */
    public void setBaudrate(final Integer baudrate) {
        this.baudRate = baudrate;
    }

    /**
     * Empty constructor for code that creates an instance first and then fills it through setters,
     * as property copying does.
     */
    public DMWSystem() {
    }

    /**
     * Parameter order must stay in step with the call in DMWSystemBuilder.build; both list all
     * seventeen fields in declaration order, and a swap between two same-typed parameters would
     * still compile while misplacing values.
     */
    public DMWSystem(final String protocolType, final String systemId, final String systemIp, final String systemPort, final String context, final Integer startAddress, final Integer readSize, final Integer baudRate, final Integer gatheringCycle, final String runYn, final String targetId, final String connectYn, final String lastConnectDt, final String regId, final String regDt, final String modId, final String modDt) {
        this.protocolType = protocolType;
        this.systemId = systemId;
        this.systemIp = systemIp;
        this.systemPort = systemPort;
        this.context = context;
        this.startAddress = startAddress;
        this.readSize = readSize;
        this.baudRate = baudRate;
        this.gatheringCycle = gatheringCycle;
        this.runYn = runYn;
        this.targetId = targetId;
        this.connectYn = connectYn;
        this.lastConnectDt = lastConnectDt;
        this.regId = regId;
        this.regDt = regDt;
        this.modId = modId;
        this.modDt = modDt;
    }

    /**
     * Fields never set stay null in the built system; the builder offers only protocolType and
     * baudRate, not the systemType or baudrate aliases.
     */
    public static class DMWSystemBuilder {
        private String protocolType;
        private String systemId;
        private String systemIp;
        private String systemPort;
        private String context;
        private Integer startAddress;
        private Integer readSize;
        private Integer baudRate;
        private Integer gatheringCycle;
        private String runYn;
        private String targetId;
        private String connectYn;
        private String lastConnectDt;
        private String regId;
        private String regDt;
        private String modId;
        private String modDt;

        DMWSystemBuilder() {
        }

        public DMWSystemBuilder protocolType(final String protocolType) {
            this.protocolType = protocolType;
            return this;
        }

        public DMWSystemBuilder systemId(final String systemId) {
            this.systemId = systemId;
            return this;
        }

        public DMWSystemBuilder systemIp(final String systemIp) {
            this.systemIp = systemIp;
            return this;
        }

        public DMWSystemBuilder systemPort(final String systemPort) {
            this.systemPort = systemPort;
            return this;
        }

        public DMWSystemBuilder context(final String context) {
            this.context = context;
            return this;
        }

        public DMWSystemBuilder startAddress(final Integer startAddress) {
            this.startAddress = startAddress;
            return this;
        }

        public DMWSystemBuilder readSize(final Integer readSize) {
            this.readSize = readSize;
            return this;
        }

        public DMWSystemBuilder baudRate(final Integer baudRate) {
            this.baudRate = baudRate;
            return this;
        }

        public DMWSystemBuilder gatheringCycle(final Integer gatheringCycle) {
            this.gatheringCycle = gatheringCycle;
            return this;
        }

        public DMWSystemBuilder runYn(final String runYn) {
            this.runYn = runYn;
            return this;
        }

        public DMWSystemBuilder targetId(final String targetId) {
            this.targetId = targetId;
            return this;
        }

        public DMWSystemBuilder connectYn(final String connectYn) {
            this.connectYn = connectYn;
            return this;
        }

        public DMWSystemBuilder lastConnectDt(final String lastConnectDt) {
            this.lastConnectDt = lastConnectDt;
            return this;
        }

        public DMWSystemBuilder regId(final String regId) {
            this.regId = regId;
            return this;
        }

        public DMWSystemBuilder regDt(final String regDt) {
            this.regDt = regDt;
            return this;
        }

        public DMWSystemBuilder modId(final String modId) {
            this.modId = modId;
            return this;
        }

        public DMWSystemBuilder modDt(final String modDt) {
            this.modDt = modDt;
            return this;
        }

        /**
         * Each call builds a fresh DMWSystem from the current values, so one builder can produce
         * several systems that differ only in what was changed between calls.
         */
        public DMWSystem build() {
            return new DMWSystem(protocolType, systemId, systemIp, systemPort, context, startAddress, readSize, baudRate, gatheringCycle, runYn, targetId, connectYn, lastConnectDt, regId, regDt, modId, modDt);
        }

        /**
         * Lists every builder field, null ones included, which shows at a glance what has not been
         * set yet.
         */
        public String toString() {
            return "DMWSystem.DMWSystemBuilder(protocolType=" + protocolType + ", systemId=" + systemId + ", systemIp=" + systemIp + ", systemPort=" + systemPort + ", context=" + context + ", startAddress=" + startAddress + ", readSize=" + readSize + ", baudRate=" + baudRate + ", gatheringCycle=" + gatheringCycle + ", runYn=" + runYn + ", targetId=" + targetId + ", connectYn=" + connectYn + ", lastConnectDt=" + lastConnectDt + ", regId=" + regId + ", regDt=" + regDt + ", modId=" + modId + ", modDt=" + modDt + ")";
        }
    }
}
