package com.s3s.sfp.dmw.converter;

import com.s3s.sfp.apps.memory.ConvertPropertyOpcuaServiceMemory;
import com.s3s.sfp.apps.service.dmw.convertpropertyopcua.ConvertPropertyOpcuaVO;
import com.s3s.sfp.dmw.DMWDevice;
import com.s3s.sfp.dmw.DMWSystem;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * OPC UA 읽기 값(identifier → value)을 dmw_convert_property_opcua 의 system_device_type 별 장치로 만든다.
 * 장치 data 는 property_id 로 담는다.
 */
public class OpcUaConvertor extends ICommonConvertor<Object> {
    private static final Logger log = LoggerFactory.getLogger(OpcUaConvertor.class);

    @Override
    protected void initialize() {

    }

    @Override
    public void decode(DMWSystem system, Map<String, Object> orig, List<DMWDevice> dest) {
        try {
            MultiValueMap<String, ConvertPropertyOpcuaVO> types = new LinkedMultiValueMap<>();
            ConvertPropertyOpcuaServiceMemory.getPropertyList().forEach(c -> types.add(c.getSystemDeviceType(), c));

            // 타입별 장치 하나, id 와 type 은 그 타입. 읽지 못한 identifier 는 data 에서 빠진다.
            types.forEach((type, list) -> {
                DMWDevice device = DMWDevice.of(system);
                for (ConvertPropertyOpcuaVO c : list) {
                    if (orig.containsKey(c.getIdentifier())) {
                        device.put(c.getPropertyId(), orig.get(c.getIdentifier()));
                    }
                }
                device.setDeviceId(type);
                device.setType(type);
                dest.add(device);
            });
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

}
