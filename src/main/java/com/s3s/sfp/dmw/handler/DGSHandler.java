/*
 * Polls a gateway over HTTP and sends write commands to it. start registers DgsConvertor, loads
 * converters and then calls initialize, which builds the Jackson mapper and sets a default system
 * if none is set. Each run posts a getCurrent request, takes the dgsDeviceList array from the
 * reply and turns each element into a map. Each map goes to the inherited fireEvent, which
 * debounces it and builds devices through the converters. send posts one doSetting request per
 * entry of the data map, and only while the system's runYn is Y.
 */
package com.s3s.sfp.dmw.handler;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.s3s.sfp.dmw.DMWDevice;
import com.s3s.sfp.dmw.DMWSystem;
import com.s3s.sfp.dmw.converter.DgsConvertor;
import com.s3s.sfp.support.http.SfpHttpClient;
import com.s3s.sfp.tools.JsonTools;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DMW Handler 예제
 */
public class DGSHandler extends IHandler<Object> {

    private static final Logger log = LoggerFactory.getLogger(DGSHandler.class);

    private static final String COMMAND_GET_DATA = "getCurrent";
    private static final String COMMAND_SET_DATA = "doSetting";

    /**
     * Both stay null until initialize runs; run and fireEventDevice depend on them being set.
     */
    ObjectMapper mapper;
    TypeReference<Map<String, Object>> typeRef;

    @Override
    public void initialize() {
        mapper = new ObjectMapper();
        mapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        typeRef = new TypeReference<Map<String, Object>>() {};
        // The system set before start (DBConfiguration, from dmw_system) is kept. The fixed one
        // below serves only when none was set.
        if (getSystem() == null) setSystem(DMWSystem.builder()
                .systemId("1")
                .gatheringCycle(1000)
                .systemIp("203.0.113.10")
                .systemPort("8080")
                .context("dgs3/gateway")
                .protocolType("modbusTCP")
                .build());
    }

    @Override
    public void run() throws Exception {
        // 1. 조회 요청 전문을 생성한다.
        JSONObject param = new JSONObject();
        param.put("commandCode", COMMAND_GET_DATA);
        // Sends one request per cycle; readData sleeps gatheringCycle ms between
        // calls.
        String responseBody = SfpHttpClient.request(getSystem().getSystemIp(), String.valueOf(getSystem().getSystemPort()), getSystem().getContext(), param.toString());
        log.debug(responseBody);
        // A reply that is not JSON is only logged at debug and run returns normally, so readData
        // still resets the retry count and marks the connection Y.
        if (JsonTools.isJSONString(responseBody)) {
            JSONObject result = new JSONObject(responseBody);
            // An empty object {} lands here.
            if(result.length() > 0){
                // 장치별 데이터 전달
                JSONArray dgsDeviceList = result.optJSONArray("dgsDeviceList");
                if(dgsDeviceList != null) {
                    int len = dgsDeviceList.length();
                    for (int i = 0 ; i < len ; i++) {
                        // fireEvent compares each map with the one passed just before it, which is
                        // the previous list element or the last element of the prior cycle, so
                        // only maps that differ from that one are processed.
                        fireEventDevice(mapper, typeRef, dgsDeviceList.getJSONObject(i));
                    }
                }else{
                    log.warn("deviceList is null. " + responseBody);
                }
            } else {
                log.warn("responseBody length is 0 : " + responseBody);
            }
        }
    }

    /**
     * Returns without sending when no system is set or runYn is not Y (case-insensitive). Any
     * non-null data must be a Map<String, Object>, or the cast throws ClassCastException.
     */
    public void send(DMWDevice device, Object data) throws Exception {
        DMWSystem system = getSystem();
        if (system != null && StringUtils.equalsIgnoreCase("Y", system.getRunYn())) {
            // 1. 제어 요청 전문을 생성한다.
            JSONObject param = new JSONObject();
            param.put("dgsIp", system.getSystemIp());
            param.put("dgsPort", String.valueOf(system.getSystemPort()));
            param.put("dgsUrl", system.getContext());
            param.put("deviceId", device.getDeviceId());
            param.put("protocol", device.getProtocol());
            param.put("commandCode", COMMAND_SET_DATA);
            param.put("contextId", device.getContextId());
            param.put("slaveId", device.getSlaveId());
            param.put("functionCode", "16");
            if (data != null) {
                Map<String, Object> properties = (Map<String, Object>) data;
                // The same param object is reused, so address and value are overwritten on each
                // entry. Data {"a":1,"b":2} gives two requests, one with address a and value 1 and
                // one with address b and value 2. A bad reply is only logged and the loop goes on,
                // but an exception from request stops the remaining entries.
                for (Map.Entry<String, Object> entry : properties.entrySet()) {
                    param.put("address", entry.getKey());
                    param.put("value", entry.getValue());
                    log.debug(param.toString());
                    String responseBody = SfpHttpClient.request(system.getSystemIp(), String.valueOf(system.getSystemPort()), system.getContext(), param.toString());
                    log.debug(responseBody);
                    if (JsonTools.isJSONString(responseBody)) {
                        JSONObject result = new JSONObject(responseBody);
                        log.info(result.toString());
                    } else {
                        log.warn("response message error : " + responseBody);
                    }
                }
            }
        }
    }

    /**
     * 장치 데이터(JSON)를 Object map으로 변환하여 이벤트 발행
     */
    private void fireEventDevice(ObjectMapper mapper, TypeReference<Map<String, Object>> typeRef, JSONObject dgsDevice) throws IOException, JsonParseException, JsonMappingException, JSONException {
        // The org.json object is serialized to text and read back by Jackson into a plain map.
        Map<String, Object> params = mapper.readValue(dgsDevice.toString(), typeRef);
        if(params != null){
            fireEvent(params);
        }
    }

    @Override
    public void registConvertor() {
        // Only the class is recorded here; loadConvertor later takes it from the Spring context as
        // a bean or creates it with newInstance.
        addConvertor(DgsConvertor.class);
    }
}
