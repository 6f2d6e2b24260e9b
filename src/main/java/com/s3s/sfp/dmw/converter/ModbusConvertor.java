/*
 * Decodes Modbus register values, keyed by decimal address string, into one device per definition
 * group from ConvertPropertyServiceMemory. Each definition reads a run of consecutive registers
 * and decodes them with the configured byte order through EModbusPropertyConvertType. An operator
 * expression can then be applied by DecisionTools.
 */
package com.s3s.sfp.dmw.converter;

import com.ghgande.j2mod.modbus.procimg.InputRegister;
import com.s3s.sfp.apps.memory.ConvertPropertyServiceMemory;
import com.s3s.sfp.apps.service.dmw.convertproperty.ConvertPropertyVO;
import com.s3s.sfp.dmw.DMWDevice;
import com.s3s.sfp.dmw.DMWSystem;
import com.s3s.sfp.dmw.define.EModbusPropertyConvertType;
import com.s3s.sfp.manager.decision.DecisionTools;
import com.s3s.sfp.tools.ListTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModbusConvertor extends ICommonConvertor<InputRegister>{
    private static final Logger log = LoggerFactory.getLogger(ModbusConvertor.class);

    @Override
    protected void initialize() {

    }

    @Override
    public void decode(DMWSystem system, Map<String, InputRegister> orig, List<DMWDevice> dest) {
        try {
            Set<String> typeList = ConvertPropertyServiceMemory.getReadPropertiesKeys();

            for(String type : typeList) {
                DMWDevice device = DMWDevice.of(system);
                Map<String, Object> next = new HashMap<>();
                List<ConvertPropertyVO> convertList = ConvertPropertyServiceMemory.getReadProperties(type);
                if(!ListTools.isNullOrEmpty(convertList)) {
                    for (ConvertPropertyVO convertPropertyVO : convertList) {
                        String start = convertPropertyVO.getStartAddr();
                        EModbusPropertyConvertType pt = EModbusPropertyConvertType.getPropertyType(convertPropertyVO.getPropertyType().trim());

                        // The start address must parse as a decimal integer; otherwise a
                        // NumberFormatException ends the whole decode through the catch below.
                        InputRegister[] values = getData(Integer.parseInt(start), convertPropertyVO.getAddrCount(), orig);
                        // A missing register or a count of zero skips only this property. The
                        // device is still added, possibly with an empty data map.
                        if(values == null || values.length == 0) {
                            //no data
                        }else {
                            Object val = pt.getDecodeValue(convertPropertyVO.getByteOrder(), values);
                            if(!EModbusPropertyConvertType.STRING.equals(pt) && StringUtils.isNotEmpty(convertPropertyVO.getOperator())) {
                                // For example, decoded value 1200 with operator "*0.1" is
                                // evaluated as "1200*0.1"; STRING properties ignore the operator.
                                String operation = val + convertPropertyVO.getOperator();
                                Object result = DecisionTools.excute(operation);
                                next.put(convertPropertyVO.getPropertyId(), result);
                            }else{
                                next.put(convertPropertyVO.getPropertyId(), val);
                            }
                        }
                    }
                    device.setData(next);
                    // The id and type are both set to the group key.
                    device.setDeviceId(type);
                    device.setType(type);
                    dest.add(device);
                }

            }
        } catch (Exception e) {
            // Devices appended before the failure remain in dest.
            log.error(e.getMessage(), e);
        }
    }

    /**
     * Returns the registers from startAddr through startAddr+countAddr-1 in order, so 40 and 2
     * read "40" and "41". It returns null as soon as one register is absent, and a negative count
     * throws NegativeArraySizeException.
     */
    private InputRegister[] getData(int startAddr, int countAddr, Map<String, InputRegister> orig) {
        InputRegister[] values = new InputRegister[countAddr];
        for(int i = 0; i < countAddr; i++){
            InputRegister data = orig.get(String.valueOf(startAddr + i));
            if(data == null){
                return null;
            }
            values[i] = data;
        }
        return values;
    }

}
