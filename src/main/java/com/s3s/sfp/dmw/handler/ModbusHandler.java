/*
 * Polls a Modbus device and writes commands to it through a j2mod master that subclasses create in
 * open() and that close() disconnects and clears. Each run() reads the configured register range
 * in chunks and keys every register by its absolute address. It then hands the map to fireEvent,
 * logging interface history per device. The send overloads build register arrays from
 * convert-property write definitions or from raw integers. The array forms funnel into one
 * synchronized write that records history before and after the attempt. The slave id for reads and
 * writes is the system context parsed as an integer, with 0 as the default.
 */
package com.s3s.sfp.dmw.handler;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.ghgande.j2mod.modbus.facade.AbstractModbusMaster;
import com.ghgande.j2mod.modbus.procimg.InputRegister;
import com.ghgande.j2mod.modbus.procimg.Register;
import com.ghgande.j2mod.modbus.procimg.SimpleInputRegister;
import com.ghgande.j2mod.modbus.procimg.SimpleRegister;
import com.s3s.sfp.apps.memory.ConvertPropertyServiceMemory;
import com.s3s.sfp.apps.service.dmw.convertproperty.ConvertPropertyVO;
import com.s3s.sfp.dmw.converter.ModbusConvertor;
import com.s3s.sfp.dmw.define.EModbusPropertyConvertType;
import com.s3s.sfp.dmw.exception.NullValueException;
import com.s3s.sfp.tools.NumberTools;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.beanutils.PropertyUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ModbusHandler extends IHandler<InputRegister> {
    private static final Logger log = LoggerFactory.getLogger(ModbusHandler.class);

    /**
     * Null until a subclass's open() builds it and again after close(); run() and the send methods
     * dereference it without a check.
     */
    protected AbstractModbusMaster master;

    ObjectWriter mapper = new ObjectMapper().writer().withDefaultPrettyPrinter();

    /**
     * Largest number of registers requested in one read; run() splits longer ranges into requests
     * of this size.
     */
    private int readSize = 120;

    // 실제 접속 및 최초 접속시 호출
    @Override
    public void initialize() {
        // Connection failures are logged and swallowed, so the handler can be left with a null
        // master until open() is called again.
        try {
            open();
        } catch (Exception e) {
            log.error("Modbus 연결 실패", e);
        }
    }

    @Override
    public void close() throws Exception {
        if (master != null) {
            master.disconnect();
            // Clearing the reference lets open() build a fresh master and makes repeated close()
            // calls harmless.
            master = null;
        }
    }

    @Override
    public void stop() throws Exception {
        // The parent stop runs first, then the connection is released.
        super.stop();
        close();
    }

    @Override
    public void run() throws Exception {
        // A zero read size means nothing is polled and no event fires.
        if (getSystem().getReadSize() == 0) {
            return;
        }
        Map<String, InputRegister> result = new HashMap<>();

        // readSize 단위로 나누어 읽기
        int onceReadSize = readSize;
        // With start 100 and read size 250, requests cover 100–219, 220–339 and 340–349; the loop
        // bound is the first address past the range.
        for (int i = getSystem().getStartAddress(), len = getSystem().getReadSize() + getSystem().getStartAddress(); i < len; i += readSize) {

            // Only the final chunk can run past the range end, so only then is onceReadSize
            // trimmed to what remains (10 in the example above).
            if (getSystem().getStartAddress() + getSystem().getReadSize() < i + readSize) {
                onceReadSize = getSystem().getStartAddress() + getSystem().getReadSize() - i;
            }

            // Results from every chunk accumulate in one map, so the whole range reaches a single
            // event.
            convertToMap(i, result, master.readMultipleRegisters(NumberTools.parseInt(getSystem().getContext(), 0), i, onceReadSize));
        }
        // For each device the callback records its type and data in interface history before
        // calling fn.get().
        fireEvent(result, (device, fn) -> {
            updateInterfaceHistory(getSystem().getSystemId(), "ILC", device.getType(), null, device.getDmwData());
            fn.get();
        });
    }

    public Map<String, InputRegister> convertToMap(int address, Map<String, InputRegister> result, InputRegister[] regs) {
        // Keys are decimal addresses counting up from address, so register k of regs lands under
        // address + k; an existing key is overwritten and the caller's map is returned.
        AtomicInteger idx = new AtomicInteger(address);
        for (InputRegister inputRegister : regs) {
            result.put(String.valueOf(idx.getAndIncrement()), inputRegister);
        }
        return result;
    }

    public Map<String, InputRegister> convertToMap(InputRegister[] regs) {
        Map<String, InputRegister> result = new HashMap<>();
        // Unlike the chunked overload, numbering starts at the system's start address and a new
        // map is returned.
        AtomicInteger idx = new AtomicInteger(getSystem().getStartAddress());
        for (InputRegister inputRegister : regs) {
            result.put(String.valueOf(idx.getAndIncrement()), inputRegister);
        }
        return result;
    }
    @Override
    public void registConvertor() {
        addConvertor(ModbusConvertor.class);
    }

    /**
     * 명렁을 모두 보내는 메소드
     * 명령은 통신으로 보내는 장치
     * convert_property 테이블의 프로퍼티 정보를 이용
     * 실제 데이터는 해당 테이블의 프로퍼티 타입에 따라 만들어서 전송함
     *
     * @param cmd  전송할 명령
     * @param data Object data (getter 사용해서 값을 찾음)
     */
    public synchronized void send(String cmd, Object data) throws Exception {
        // An unknown command or an empty definition list returns without writing or recording
        // history.
        List<ConvertPropertyVO> list = ConvertPropertyServiceMemory.getWriteProperties(cmd);
        if (list == null || list.isEmpty()) {
            return;
        }

        // The span runs from the first entry's start to the end of the last entry, so entries must
        // be in ascending address order; first at 10 and last at 14 with count 2 gives 6
        // registers.
        ConvertPropertyVO last = list.get(list.size() - 1);
        int startAddr = Integer.parseInt(list.get(0).getStartAddr());
        int endAddr = Integer.parseInt(last.getStartAddr()) + last.getAddrCount();

        Register[] registers = new Register[endAddr - startAddr];
        // Addresses between properties are sent as zero; all slots share one register object until
        // overwritten.
        Arrays.fill(registers, 0, endAddr - startAddr, new SimpleRegister(0));

        for (ConvertPropertyVO convertPropertyVO : list) {
            int addr = Integer.parseInt(convertPropertyVO.getStartAddr());
            // Each value is read by getter name; a null value aborts the whole command before
            // anything is sent.
            Object value = PropertyUtils.getProperty(data, convertPropertyVO.getPropertyId());
            if (value == null) {
                throw new NullValueException();
            }

            // 레지스터 사이즈가 1일때
            if (convertPropertyVO.getAddrCount() == 1) {
                // Single-register properties must hold an Integer, or the cast fails.
                registers[addr - startAddr] = new SimpleRegister((Integer) value);
                continue;
            }

            EModbusPropertyConvertType pt = EModbusPropertyConvertType.getPropertyType(convertPropertyVO.getPropertyType().trim());
            // Wider properties are encoded to bytes by their declared type; each byte pair becomes
            // one register, high byte first, copied in at the property's offset.
            byte[] bytes = pt.getEncodeValue(value, convertPropertyVO.getAddrCount());
            Register[] propRegisters = new Register[bytes.length / 2];

            for (int i = 0, len = bytes.length; i < len; i += 2) {
                propRegisters[i / 2] = new SimpleRegister(bytes[i], bytes[i + 1]);
            }

            System.arraycopy(propRegisters, 0, registers, addr - startAddr, propRegisters.length);

        }
        // data goes along as the original payload stored in history.
        send(cmd, startAddr, registers, data);
    }

    public synchronized void send(String cmd, int startAddr, int data) throws Exception {

        // Writes one register directly, without the history records the array overloads make.
        master.writeSingleRegister(NumberTools.parseInt(getSystem().getContext(), 0), startAddr, new SimpleInputRegister(data));
    }

    public synchronized void send(String cmd, int startAddr, Integer[] arrData) throws Exception {
        Register[] wirteRegister = new Register[arrData.length];
        AtomicInteger idx = new AtomicInteger();
        for (int val : arrData) {
            // A null element fails on unboxing before any write.
            wirteRegister[idx.getAndIncrement()] = new SimpleRegister(val);
        }

        send(cmd, startAddr, wirteRegister, null);
    }

    public synchronized void send(String cmd, int startAddr, Register[] wirteRegister, Object param) throws Exception {
        // The sequence returned by the before-record links the later Success or Fail update to
        // this write.
        String seq = updateBeforeHistory(cmd, startAddr, wirteRegister, param);
        try {
            master.writeMultipleRegisters(NumberTools.parseInt(getSystem().getContext(), 0), startAddr, wirteRegister);
            updateAfterHistory(seq, "Success");
        } catch (Exception e) {
            // Write errors are logged and not rethrown, so callers learn of a failure only through
            // history.
            updateAfterHistory(seq, "Fail");
            log.error("Modbus Send Error - " + e.toString(), e);
        }
    }

    /**
     * Builds the before-write history entry from start address, raw slave id text, original
     * payload and the registers as pretty JSON; if serialization fails the entry is saved without
     * data.
     */
    private String updateBeforeHistory(String cmd, int startAddr, Object[] arrData, Object param) {
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("startAddr", startAddr);
        mapData.put("slaveId", getSystem().getContext());
        mapData.put("org_data", param);
        try {
            mapData.put("data", mapper.writeValueAsString(arrData));
        } catch (JsonProcessingException e) {
            log.error("dmw history data parsing fail", e);
        }
        return updateInterfaceHistory(getSystem().getSystemId(), "ILC", cmd, mapData, null);
    }
    private String updateAfterHistory(String seq, String result) {
        // Updates the record identified by seq with the result text.
        return updateInterfaceHistory(seq, getSystem().getSystemId(),"ILC", null, null, result);
    }
}
