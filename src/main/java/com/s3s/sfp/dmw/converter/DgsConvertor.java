/*
 * Turns one raw system message into devices, one device per definition group held in
 * ConvertPropertyServiceMemory. It first parses the message's JSON "properties" text into a map.
 * Each definition reads one or more values by address key, decodes them through
 * EPropertyConvertType, and can append an operator expression that DecisionTools evaluates. The
 * mapper and type reference are created in initialize, which IConvertor runs after construction,
 * so decode needs that step to have happened first.
 */
package com.s3s.sfp.dmw.converter;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.s3s.sfp.apps.memory.ConvertPropertyServiceMemory;
import com.s3s.sfp.apps.service.dmw.convertproperty.ConvertPropertyVO;
import com.s3s.sfp.dmw.DMWDevice;
import com.s3s.sfp.dmw.DMWSystem;
import com.s3s.sfp.dmw.define.EPropertyConvertType;
import com.s3s.sfp.dmw.define.EPropertyFormat;
import com.s3s.sfp.manager.decision.DecisionTools;
import com.s3s.sfp.tools.ListTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class DgsConvertor  extends ICommonConvertor<Object>{
    private static final Logger log = LoggerFactory.getLogger(DgsConvertor.class);
    private ObjectMapper mapper;
    private TypeReference<Map<String, Object>> typeRef;

    @Override
    public void initialize() {
        mapper = new ObjectMapper();
        mapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        typeRef = new TypeReference<Map<String, Object>>(){};
    }

    protected DMWDevice getDMWDevice(DMWSystem system, Map<String, Object> orig) throws Exception {
        DMWDevice device = DMWDevice.of(system);

        // The identifier is systemId_contextId_slaveId; for example, system "S1", context 3 and
        // slave 7 give "S1_3_7". A missing key appears as "null".
        device.setDeviceId(system.getSystemId() + "_" + orig.get("contextId") + "_" + orig.get("slaveId"));
        return device;
    }

    @Override
    public void decode(DMWSystem system, Map<String, Object> orig, List<DMWDevice> dest) {
        try {
            // The "properties" entry must be present and its toString must be JSON object text.
            // Otherwise the exception is caught below and no devices are added for this message.
            Map<String, Object> orgData = getMapper().readValue(orig.get("properties").toString(), getTypeRef());
            Set<String> typeList = ConvertPropertyServiceMemory.getReadPropertiesKeys();
            for(String type : typeList) {
                DMWDevice device = getDMWDevice(system, orig);
                Map<String, Object> next = new HashMap<>();
                List<ConvertPropertyVO> convertList = ConvertPropertyServiceMemory.getReadProperties(type);
                // A group with no definitions produces no device. A group whose definitions all
                // miss their data still yields a device, with an empty data map.
                if(!ListTools.isNullOrEmpty(convertList)) {
                    for (ConvertPropertyVO convertPropertyVO : convertList) {
                        boolean nullFlag = false;
                        String start = convertPropertyVO.getStartAddr();
                        int addrCount = convertPropertyVO.getAddrCount();
                        String[] values = new String[addrCount];

                        EPropertyFormat format = EPropertyFormat.valueOf(convertPropertyVO.getPropertyFormat());
                        EPropertyConvertType pt = EPropertyConvertType.getPropertyType(convertPropertyVO.getPropertyType().trim());
                        // For MODBUS devices the keys are consecutive addresses from start; for
                        // example, start "100" with count 3 reads "100", "101" and "102". For any
                        // other protocol every slot reads the same key, start, so its value is
                        // repeated count times.
                        for(int i = 0; i < addrCount; i++){
                            String key = start;
                            if(StringUtils.equals(device.getProtocol(), "MODBUS")) {
                                int addr = Integer.valueOf(start) + i;
                                key = String.valueOf(addr);
                            }
                            Object data = orgData.get(key);
                            // One missing key drops only this property, not the whole device.
                            if(data == null){
                                nullFlag = true;
                                break;
                            }
                            values[i] = String.valueOf(data);
                        }
                        if(!nullFlag) {
                            Object val = pt.getDecodeValue(convertPropertyVO.getWordOrder(), convertPropertyVO.getByteOrder(), convertPropertyVO.getPropertyFormat(), values);
                            if(!EPropertyConvertType.STRING.equals(pt) && StringUtils.isNotEmpty(convertPropertyVO.getOperator())) {
                                // The decoded value is placed in front of the operator text, so
                                // value 250 with operator "/10" gives "250/10", and the evaluated
                                // result is stored in place of the value.
                                String operation = val + convertPropertyVO.getOperator();
                                Object result = DecisionTools.excute(operation);
                                next.put(convertPropertyVO.getPropertyId(), result);
                                log.debug("result : " + result);
                            }else{
                                next.put(convertPropertyVO.getPropertyId(), val);
                                log.debug("val : " + val);
                            }
                        }
                    }
                    device.setData(next);
                    // Replaces the composite identifier from getDMWDevice with the group key, so
                    // each device from this method has an id and type equal to its group.
                    device.setDeviceId(type);
                    device.setType(type);
                    dest.add(device);
                }
            }
        } catch (Exception e) {
            // Any exception ends the whole decode, such as an unknown format name, a non-numeric
            // start under MODBUS or a failed evaluation. Devices already added to dest stay there.
            log.error(e.getMessage(), e);
        }

    }

    public ObjectMapper getMapper() {
        return mapper;
    }

    public TypeReference<Map<String, Object>> getTypeRef() {
        return typeRef;
    }

}
