/*
 * Gives every DTO subclass a toString that renders its bean properties as pretty-printed JSON
 * through one lazily built Jackson mapper. java.time values come out as ISO text, not numeric
 * timestamps, and any serialization error is printed and yields "{}".
 */
package com.s3s.sfp.service.common;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

public class CommonDTO implements Cloneable {
    /**
     * volatile so a reader sees the mapper only after it is fully configured; concurrent first
     * calls may each build their own.
     */
    private static volatile ObjectMapper mapper;

    @Override
    public String toString() {
        try {
            // Built on first use, then shared by every subclass instance once it is configured.
            if(mapper == null) {
                ObjectMapper m = new ObjectMapper();
                m.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);
                m.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                m.registerModule(new JavaTimeModule());
                m.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
                mapper = m;
            }
            // Serializes the runtime object, so the subclass's getters decide which properties
            // appear.
            return mapper.writer().withDefaultPrettyPrinter().writeValueAsString(this);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return "{}";
    }
}
