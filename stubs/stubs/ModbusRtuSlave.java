package stubs;

import com.ghgande.j2mod.modbus.procimg.SimpleProcessImage;
import com.ghgande.j2mod.modbus.slave.ModbusSlave;
import com.ghgande.j2mod.modbus.slave.ModbusSlaveFactory;
import com.ghgande.j2mod.modbus.util.SerialParameters;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;

/**
 * Stands in for a Modbus RTU slave device on a serial line (polled by ModbusRTUHandler): socat makes a virtual
 * serial pair, j2mod's serial slave answers on one end with one unit of holding registers (FC03 reads, FC16/FC06
 * writes change them), and dmw_system.system_port names the other end. Needs socat (apt-get install socat).
 *
 * mvn -q test-compile exec:java -Dexec.mainClass=stubs.ModbusRtuSlave -Dexec.args="/tmp/sfp-rtu 1 10=123"
 * args: folder of the pair (ttySlave, ttyMaster), unit id (dmw_system.context), then register=value pairs.
 */
public class ModbusRtuSlave implements AutoCloseable {

    public static final int BAUD_RATE = 9600;

    private final Process socat;
    private final ModbusSlave slave;
    private final SimpleProcessImage image;
    private final String masterPort;

    private ModbusRtuSlave(Process socat, ModbusSlave slave, SimpleProcessImage image, String masterPort) {
        this.socat = socat;
        this.slave = slave;
        this.image = image;
        this.masterPort = masterPort;
    }

    public static ModbusRtuSlave start(Path dir, int unitId, String... registers) throws Exception {
        Files.createDirectories(dir);
        File slaveEnd = dir.resolve("ttySlave").toFile();
        File masterEnd = dir.resolve("ttyMaster").toFile();
        Process socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + slaveEnd, "pty,raw,echo=0,link=" + masterEnd)
                .redirectErrorStream(true).start();
        for (int i = 0; i < 50 && !(slaveEnd.exists() && masterEnd.exists()); i++) {
            Thread.sleep(100);
        }
        if (!(slaveEnd.exists() && masterEnd.exists())) {
            socat.destroy();
            throw new IllegalStateException("socat made no serial pair in " + dir);
        }
        SerialParameters parameters = new SerialParameters();
        parameters.setPortName(slaveEnd.getPath());
        parameters.setBaudRate(BAUD_RATE);
        parameters.setEncoding("rtu");
        SimpleProcessImage image = ModbusTcpSlave.image(registers);
        ModbusSlave slave = ModbusSlaveFactory.createSerialSlave(parameters);
        slave.addProcessImage(unitId, image);
        slave.open();
        return new ModbusRtuSlave(socat, slave, image, masterEnd.getPath());
    }

    /** The end of the pair for dmw_system.system_port. */
    public String getMasterPort() {
        return masterPort;
    }

    public int getRegister(int address) {
        return image.getRegister(address).getValue();
    }

    @Override
    public void close() {
        ModbusSlaveFactory.close(slave);
        socat.destroy();
    }

    public static void main(String[] args) throws Exception {
        String[] registers = java.util.Arrays.copyOfRange(args, Math.min(2, args.length), args.length);
        ModbusRtuSlave s = start(Path.of(args.length > 0 ? args[0] : "/tmp/sfp-rtu"), args.length > 1 ? Integer.parseInt(args[1]) : 1, registers);
        Runtime.getRuntime().addShutdownHook(new Thread(s::close));
        System.out.println("Modbus RTU slave, dmw_system.system_port = " + s.getMasterPort() + ", baudrate " + BAUD_RATE + " (Ctrl+C stops it)");
        new CountDownLatch(1).await();
    }
}
