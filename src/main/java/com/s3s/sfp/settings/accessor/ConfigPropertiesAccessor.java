/*
 * Binds keys under config.properties into static fields so any code can read them through static
 * getters without injection. The YAML files named in @PropertySource are read through
 * YamlPropertySourceFactory, and the third location is resolved from spring.primary.profile, which
 * SfpEnvironmentPostProcessor sets. Spring calls the instance setters while binding this bean, and
 * each setter writes its static field. The getters therefore return null until that binding has
 * run, and for any key left unset.
 */
package com.s3s.sfp.settings.accessor;

import com.s3s.sfp.settings.YamlPropertySourceFactory;

import lombok.ToString;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@ToString
@Component
@Order(Ordered.HIGHEST_PRECEDENCE)
@PropertySource(factory = YamlPropertySourceFactory.class
        , value = {
            "classpath:/configprops-default.yml"
            , "classpath:/configprops.yml"
            , "classpath:/configprops-${spring.primary.profile}.yml"
        }
        , ignoreResourceNotFound = true)
@ConfigurationProperties(prefix = "config.properties")
public class ConfigPropertiesAccessor {

    private static final Logger logger = LoggerFactory.getLogger(ConfigPropertiesAccessor.class);

    // Bound from config.properties.memory-table-folder by relaxed binding; PropertiesPreAccessor
    // reads the same key straight from the Environment.
    private static String memoryTableFolder;
    public static String getMemoryTableFolder() {return memoryTableFolder;}
    // The setter is an instance method, as JavaBean binding requires, but it writes the shared
    // static field, so binding a second instance replaces the value for every caller.
    public void setMemoryTableFolder(String memoryTableFolder) {ConfigPropertiesAccessor.memoryTableFolder = memoryTableFolder;}

    // The Excel and JS path pairs that follow, for error messages, interpreter and phrase, are
    // plain strings; nothing here checks that the files exist.
    private static String errorMessageExcelFilePath;
    public static String getErrorMessageExcelFilePath() {return errorMessageExcelFilePath;}
    public void setErrorMessageExcelFilePath(String errorMessageExcelFilePath) {ConfigPropertiesAccessor.errorMessageExcelFilePath = errorMessageExcelFilePath;}

    private static String errorMessageJsFilePath;
    public static String getErrorMessageJsFilePath() {return errorMessageJsFilePath;}
    public void setErrorMessageJsFilePath(String errorMessageJsFilePath) {ConfigPropertiesAccessor.errorMessageJsFilePath = errorMessageJsFilePath;}

    private static String interpreterExcelFilePath;
    public static String getInterpreterExcelFilePath() {return interpreterExcelFilePath;}
    public void setInterpreterExcelFilePath(String interpreterExcelFilePath) {ConfigPropertiesAccessor.interpreterExcelFilePath = interpreterExcelFilePath;}

    private static String interpreterJsFilePath;
    public static String getInterpreterJsFilePath() {return interpreterJsFilePath;}
    public void setInterpreterJsFilePath(String interpreterJsFilePath) {ConfigPropertiesAccessor.interpreterJsFilePath = interpreterJsFilePath;}

    private static String phraseExcelFilePath;
    public static String getPhraseExcelFilePath() {return phraseExcelFilePath;}
    public void setPhraseExcelFilePath(String phraseExcelFilePath) {ConfigPropertiesAccessor.phraseExcelFilePath = phraseExcelFilePath;}

    private static String phraseJsFilePath;
    public static String getPhraseJsFilePath() {return phraseJsFilePath;}
    public void setPhraseJsFilePath(String phraseJsFilePath) {ConfigPropertiesAccessor.phraseJsFilePath = phraseJsFilePath;}

    // The seven values from regId to modWeek are bound the same way and kept as raw strings, with
    // no parsing or validation.
    private static String regId;
    public static String getRegId() {return regId;}
    public void setRegId(String regId) {ConfigPropertiesAccessor.regId = regId;}

    private static String regDt;
    public static String getRegDt() {return regDt;}
    public void setRegDt(String regDt) {ConfigPropertiesAccessor.regDt = regDt;}

    private static String modId;
    public static String getModId() {return modId;}
    public void setModId(String modId) {ConfigPropertiesAccessor.modId = modId;}

    private static String modDt;
    public static String getModDt() {return modDt;}
    public void setModDt(String modDt) {ConfigPropertiesAccessor.modDt = modDt;}

    private static String delYn;
    public static String getDelYn() {return delYn;}
    public void setDelYn(String delYn) {ConfigPropertiesAccessor.delYn = delYn;}

    private static String regWeek;
    public static String getRegWeek() {return regWeek;}
    public void setRegWeek(String regWeek) {ConfigPropertiesAccessor.regWeek = regWeek;}

    private static String modWeek;
    public static String getModWeek() {return modWeek;}
    public void setModWeek(String modWeek) {ConfigPropertiesAccessor.modWeek = modWeek;}
}
