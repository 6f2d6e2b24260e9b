/*
 * Opens the Modbus master over TCP to the system IP, with 502 as the port default.
 */
package com.s3s.sfp.dmw.handler;

import com.ghgande.j2mod.modbus.facade.ModbusTCPMaster;
import com.s3s.sfp.tools.NumberTools;

public class ModbusTCPHandler extends ModbusHandler {

    @Override
    public boolean isClosed() {
        // Checks only the reference, not whether the connection is live.
        return master == null;
    }

    @Override
    public void open() throws Exception {
        close();
        if (master == null) {
            master = new ModbusTCPMaster(getSystem().getSystemIp(), NumberTools.parseInt(getSystem().getSystemPort(), 502));
        }

        master.connect();
    }
}
