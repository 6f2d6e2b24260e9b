/*
 * Keeps the Spring ApplicationContext and ServletContext in static fields so that code which is
 * not a bean can look up beans and the context path through static methods. Spring fills the
 * fields by calling the two setter callbacks on this component at startup. Until then every static
 * getter returns null, and getBean throws NullPointerException. Under the junit profile the
 * component is not registered, so the fields stay null.
 */
package com.s3s.sfp.settings;

import javax.servlet.ServletContext;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.annotation.Profile;
import org.springframework.stereotype.Component;
import org.springframework.web.context.ServletContextAware;

/**
 * Context 가 로딩되는 시점에 Context 를 가져와 변수에 저장하는 클래스
 *
 */
@Profile("!junit")
@Component
public class SfpApplicationContextAware implements ApplicationContextAware, ServletContextAware {
    private static final Logger logger = LoggerFactory.getLogger(SfpApplicationContextAware.class);
    private static ApplicationContext context;
    private static ServletContext serveltContext;
    private static String cotextURL;

    public static ApplicationContext getContext() {
        return context;
    }

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        SfpApplicationContextAware.context = context;
    }

    public static Object getBean(String beanName) {
        return context.getBean(beanName);
    }

    public static <T> T getBean(String beanName, Class<T> requiredType) {
        return context.getBean(beanName, requiredType);
    }

    @Override
    public void setServletContext(ServletContext serveltContext) {
        SfpApplicationContextAware.serveltContext = serveltContext;
        cotextURL = serveltContext.getContextPath();
        // StringUtils.center pads the path to 50 characters with '*'. A path of /app gets 23 stars
        // on each side, and a root path, which is empty, logs 50 stars.
        logger.info(StringUtils.center(cotextURL, 50, '*'));
    }

    public static ServletContext getServeltContext() {
        return serveltContext;
    }

    public static String getCotextURL() {
        return cotextURL;
    }
}
