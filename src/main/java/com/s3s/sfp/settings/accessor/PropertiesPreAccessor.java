/*
 * Reads settings straight from the Spring Environment on every call instead of from bound fields.
 * The values are therefore available as soon as this bean is injected, without waiting for
 * ServerPropertiesAccessor or ConfigPropertiesAccessor to be bound. An absent key returns null.
 */
package com.s3s.sfp.settings.accessor;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * Environment 에서 설정값을 직접 조회하는 클래스
 */
@Component
@Order(Ordered.HIGHEST_PRECEDENCE)
public class PropertiesPreAccessor {

    @Autowired
    private Environment env;

    public String getMenuSiteCode() { return env.getProperty("server.properties.menu-site-code");}
    public String getMenuUseDbYn() { return env.getProperty("server.properties.menu-use-db-yn");}
    public String getMenuXmlDir() { return env.getProperty("server.properties.menu-xml-dir");}
    public String getMemoryTableFolder() { return env.getProperty("config.properties.memory-table-folder");}
    public String getMemoryLoadYn() { return env.getProperty("server.properties.memory-load-yn");}
    /**
     * Only the exact string Y counts; y, N or a missing key give false.
     */
    public boolean isMemoryLoad() {
        return StringUtils.equals("Y", getMemoryLoadYn());
    }
    public String getDmwYn() { return env.getProperty("server.properties.dmw-yn");}
    public String getTaskYn() { return env.getProperty("server.properties.task-yn");}
}
