/*
 * Binds keys under server.properties into static fields that the rest of the program reads through
 * static getters. Spring calls each instance setter during @ConfigurationProperties binding, and
 * the setter writes the shared static field, so the getters return null until this bean has been
 * bound and for any unset key. Two values are derived rather than copied: the menu location
 * switches to mobile based on the User-Agent, and the auth flag comes from the active profiles
 * through a separate injected setter.
 */
package com.s3s.sfp.settings.accessor;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.core.env.Environment;
import org.springframework.core.env.Profiles;
import org.springframework.stereotype.Component;

/**
 * server.properties 설정값을 static 변수에 바인딩하여 관리
 */
@Component
@Order(Ordered.HIGHEST_PRECEDENCE)
@ConfigurationProperties(prefix = "server.properties")
public class ServerPropertiesAccessor {

    private static final Logger logger = LoggerFactory.getLogger(ServerPropertiesAccessor.class);

    private static String siteCode;
    public static String getSiteCode() { return siteCode; }
    /**
     * Logs each bound site code at INFO, so the startup output shows which one took effect.
     */
    public void setSiteCode(String siteCode) {
        ServerPropertiesAccessor.siteCode = siteCode;
        logger.info("siteCode : " + siteCode);
     }

    private static String siteName;
    public static String getSiteName() { return siteName; }
    public void setSiteName(String siteName) { ServerPropertiesAccessor.siteName = siteName; }

    private static String siteVersion;
    public static String getSiteVersion() { return siteVersion; }
    public void setSiteVersion(String siteVersion) { ServerPropertiesAccessor.siteVersion = siteVersion; }

    private static String viewMenuLocation;
    public static String getViewMenuLocation() { return viewMenuLocation; }
    public void setViewMenuLocation(String viewMenuLocation) { ServerPropertiesAccessor.viewMenuLocation = viewMenuLocation; }
    /**
     * Returns mobile when the User-Agent, lower-cased and with spaces removed, contains mobile
     * anywhere. An iPhone agent ending in Mobile/15E148 gives mobile. A desktop agent, a null
     * request or a missing header falls back to the configured viewMenuLocation, which may itself
     * be null.
     */
    public static String getViewMenuLocation(HttpServletRequest request){
        if( null != request && null != request.getHeader("User-Agent") ) {
            String browser = request.getHeader("User-Agent").toLowerCase().replaceAll(" ", "");
            int mobileChk = browser.indexOf("mobile");
            if(mobileChk > -1)
                return "mobile";
        }

        return viewMenuLocation;
    }

    /**
     * These menu keys are also read directly from the Environment by PropertiesPreAccessor, which
     * returns them before this binding has happened.
     */
    private static String menuSiteCode;
    public static String getMenuSiteCode() {return menuSiteCode;}
    public void setMenuSiteCode(String menuSiteCode) {ServerPropertiesAccessor.menuSiteCode = menuSiteCode;}

    private static String menuUseDbYn;
    public static String getMenuUseDbYn() {return menuUseDbYn;}
    public void setMenuUseDbYn(String menuUseDbYn) {ServerPropertiesAccessor.menuUseDbYn = menuUseDbYn;}

    private static String menuXmlDir;
    public static String getMenuXmlDir() {return menuXmlDir;}
    public void setMenuXmlDir(String menuXmlDir) {ServerPropertiesAccessor.menuXmlDir = menuXmlDir;}

    private static String fileJxlsTemplatePath;
    public static String getFileJxlsTemplatePath() {return fileJxlsTemplatePath;}
    public void setFileJxlsTemplatePath(String fileJxlsTemplatePath) {ServerPropertiesAccessor.fileJxlsTemplatePath = fileJxlsTemplatePath;}

    private static String fileDownloadPath;
    public static String getFileDownloadPath() {return fileDownloadPath;}
    public void setFileDownloadPath(String fileDownloadPath) {ServerPropertiesAccessor.fileDownloadPath = fileDownloadPath;}

    private static String bookmarkYn;
    public static String getBookmarkYn() {return bookmarkYn;}
    public void setBookmarkYn(String bookmarkYn) {ServerPropertiesAccessor.bookmarkYn = bookmarkYn;}

    private static String alarmYn;
    public static String getAlarmYn() {return alarmYn;}
    public void setAlarmYn(String alarmYn) {ServerPropertiesAccessor.alarmYn = alarmYn;}

    private static String taskYn;
    public static String getTaskYn() {return taskYn;}
    public void setTaskYn(String taskYn) {ServerPropertiesAccessor.taskYn = taskYn;}

    private static String appMenuYn;
    public static String getAppMenuYn() {return appMenuYn;}
    public void setAppMenuYn(String appMenuYn) {ServerPropertiesAccessor.appMenuYn = appMenuYn;}

    private static String dmwYn;
    public static String getDmwYn() {return dmwYn;}
    public void setDmwYn(String dmwYn) {ServerPropertiesAccessor.dmwYn = dmwYn;}

    private static String httpInterfaceYn;
    public static String getHttpInterfaceYn() {return httpInterfaceYn;}
    public void setHttpInterfaceYn(String httpInterfaceYn) {ServerPropertiesAccessor.httpInterfaceYn = httpInterfaceYn;}

    /**
     * Held as a raw string; isMemoryLoad below turns it into a boolean.
     */
    private static String memoryLoadYn;
    public static String getMemoryLoadYn() {return memoryLoadYn;}
    public void setMemoryLoadYn(String memoryLoadYn) {ServerPropertiesAccessor.memoryLoadYn = memoryLoadYn;}

    private static String locale;
    public static String getLocale() {return locale;}
    public void setLocale(String locale) {ServerPropertiesAccessor.locale = locale;}

    private static String theme;
    public static String getTheme() {return theme;}
    public void setTheme(String theme) {ServerPropertiesAccessor.theme = theme;}

    /**
     * True only for the exact string Y; lower-case y or null give false.
     */
    public static boolean isMemoryLoad() {
        return StringUtils.equals("Y", memoryLoadYn);
    }

    private static boolean AUTH;
    /**
     * Spring calls this injected method once with the Environment during bean setup. AUTH is false
     * until then, and afterwards true unless the no-auth profile is active.
     * SfpEnvironmentPostProcessor also keeps no-auth from becoming spring.primary.profile.
     */
    @Autowired
    public void setUsedAuth(Environment env) {
        AUTH = !env.acceptsProfiles(Profiles.of("no-auth"));
    }
    public static boolean isAuth() {
        return AUTH;
    }
}
