/*
 * Runs a j2mod Modbus TCP slave on loopback whose single unit has 100 holding registers, zero
 * unless set by register=value arguments. Port 0 is replaced by a free port found by opening and
 * closing a ServerSocket.
 */
package stubs;

import com.ghgande.j2mod.modbus.procimg.SimpleProcessImage;
import com.ghgande.j2mod.modbus.procimg.SimpleRegister;
import com.ghgande.j2mod.modbus.slave.ModbusSlave;
import com.ghgande.j2mod.modbus.slave.ModbusSlaveFactory;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;

/**
 * Stands in for a Modbus TCP slave device (polled by ModbusTCPHandler): j2mod's TCP slave on loopback with one unit
 * of holding registers. FC03 reads them, FC16/FC06 writes change them.
 *
 * mvn -q test-compile exec:java -Dexec.mainClass=stubs.ModbusTcpSlave -Dexec.args="5020 1 0=250 1=1 2=4464"
 * args: port (0 = a free one), unit id (dmw_system.context), then register=value pairs.
 */
public class ModbusTcpSlave implements AutoCloseable {

    static final int REGISTERS = 100;

    private final ModbusSlave slave;
    private final SimpleProcessImage image;
    private final int port;

    private ModbusTcpSlave(ModbusSlave slave, SimpleProcessImage image, int port) {
        this.slave = slave;
        this.image = image;
        this.port = port;
    }

    public static ModbusTcpSlave start(int port, int unitId, String... registers) throws Exception {
        if (port == 0) {
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
        }
        SimpleProcessImage image = image(registers);
        ModbusSlave slave = ModbusSlaveFactory.createTCPSlave(InetAddress.getLoopbackAddress(), port, 5, false);
        slave.addProcessImage(unitId, image);
        slave.open();
        return new ModbusTcpSlave(slave, image, port);
    }

    /** REGISTERS holding registers of 0, then the given "register=value" pairs. */
    static SimpleProcessImage image(String... registers) {
        SimpleProcessImage image = new SimpleProcessImage();
        for (int i = 0; i < REGISTERS; i++) {
            image.addRegister(new SimpleRegister(0));
        }
        for (String r : registers) {
            String[] kv = r.split("=");
            image.getRegister(Integer.parseInt(kv[0])).setValue(Integer.parseInt(kv[1]));
        }
        return image;
    }

    public int getPort() {
        return port;
    }

    public int getRegister(int address) {
        return image.getRegister(address).getValue();
    }

    public void setRegister(int address, int value) {
        image.getRegister(address).setValue(value);
    }

    @Override
    public void close() {
        ModbusSlaveFactory.close(slave);
    }

    public static void main(String[] args) throws Exception {
        String[] registers = java.util.Arrays.copyOfRange(args, Math.min(2, args.length), args.length);
        ModbusTcpSlave s = start(args.length > 0 ? Integer.parseInt(args[0]) : 5020, args.length > 1 ? Integer.parseInt(args[1]) : 1, registers);
        Runtime.getRuntime().addShutdownHook(new Thread(s::close));
        System.out.println("Modbus TCP slave on 127.0.0.1:" + s.getPort() + " (Ctrl+C stops it)");
        new CountDownLatch(1).await();
    }
}
