/*
 * Starts the Spring Boot application both as a standalone process and as a WAR in a servlet
 * container, and registers the same custom bean name generator on each path.
 */
package com.s3s;

import com.s3s.sfp.settings.SfpBeanNameGenerator;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

@SpringBootApplication
public class SfpApplication extends SpringBootServletInitializer {
    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
        // Spring Boot calls this only for servlet-container deployment; main is not used there.
        return application.sources(SfpApplication.class).beanNameGenerator(new SfpBeanNameGenerator());
    }

    public static void main(String[] args) {
        new SpringApplicationBuilder(SfpApplication.class).beanNameGenerator(new SfpBeanNameGenerator()).run(args);
    }
}
