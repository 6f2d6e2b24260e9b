/*
 * Opens the Modbus master over a serial line in RTU encoding, using the system's port name and
 * baud rate.
 */
package com.s3s.sfp.dmw.handler;

import com.ghgande.j2mod.modbus.facade.ModbusSerialMaster;
import com.ghgande.j2mod.modbus.util.SerialParameters;

public class ModbusRTUHandler extends ModbusHandler {

    private ModbusSerialMaster getMaster() {
        return (ModbusSerialMaster) master;
    }

    @Override
    public boolean isClosed() {
        // Counts as closed when there is no master, no connection, or a connection that is not
        // open.
        return master == null || (getMaster().getConnection() == null || !getMaster().getConnection().isOpen());
    }

    @Override
    public void open() throws Exception {
        // close() always leaves master null, so a new serial master is built on every open.
        close();
        if (master == null) {
            SerialParameters parameters = new SerialParameters();
            parameters.setPortName(getSystem().getSystemPort());
            parameters.setBaudRate(getSystem().getBaudRate());
            parameters.setOpenDelay(1000);
            parameters.setEncoding("rtu");
            master = new ModbusSerialMaster(parameters);
        }
        master.connect();
    }
}
