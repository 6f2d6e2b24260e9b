/*
 * Marks a configuration class so that it imports DMWConfigRegistrar, which registers the
 * configuration and manager classes named here as beans.
 */
package com.s3s.sfp.dmw.config;

import com.s3s.sfp.dmw.Configurable;
import com.s3s.sfp.dmw.DMWManager;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import(DMWConfigRegistrar.class)
public @interface EnableDMW {
    /**
     * Defaults to DumpConfiguration, which supplies no handlers.
     */
    Class<? extends Configurable> configuration() default DumpConfiguration.class;

    Class<? extends DMWManager> manager() default DMWManager.class;
}
