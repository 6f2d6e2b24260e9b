/*
 * Sources from which a listener parameter's argument is drawn out of a DMWDevice. Each constant
 * implements getValue for one source, and MessageManager calls it once per annotated parameter.
 */
package com.s3s.sfp.dmw.message;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.s3s.sfp.dmw.DMWDevice;

public enum EParamType {

    MESSAGE {
        // The device data is read as JSON into the parameter type. A String is parsed directly;
        // any other object is first written to JSON and then read back, converting for example a
        // Map into a bean.
        @Override public Object getValue(DMWDevice dmw, Class<?> clazz) throws Exception {
            Object data = dmw.getDmwData();
            if (data instanceof String){
                return mapper.readValue(data.toString(), clazz);
            }
            return mapper.readValue(mapper.writeValueAsString(dmw.getDmwData()), clazz);
        }
    }, DEVICE {
        @Override public Object getValue(DMWDevice dmw, Class<?> clazz) throws Exception {
            return dmw;
        }
    }, DEVICE_ID {
        @Override public Object getValue(DMWDevice dmw, Class<?> clazz) throws Exception {
            return dmw.getDeviceId();
        }
    }, SYSTEM_ID {
        @Override public Object getValue(DMWDevice dmw, Class<?> clazz) throws Exception {
            return dmw.getSystemId();
        }
    };

    EParamType() {
        this.mapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);
        this.mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }
    ObjectMapper mapper = new ObjectMapper();

    abstract public Object getValue(DMWDevice dmw, Class<?> clazz) throws Exception;

}
