/*
 * Reads the @EnableDMW attributes of the importing class and registers two beans from them. The
 * chosen Configurable is registered as "com.s3s.sfp.dmw.conf", and the chosen manager class as
 * "com.s3s.sfp.dmw.DMWManager". The manager receives the configuration as a constructor argument,
 * so the manager class needs a constructor that takes one argument of that type.
 */
package com.s3s.sfp.dmw.config;

import java.util.Map;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.annotation.ImportBeanDefinitionRegistrar;
import org.springframework.core.annotation.AnnotationAttributes;
import org.springframework.core.type.AnnotationMetadata;

public class DMWConfigRegistrar implements ImportBeanDefinitionRegistrar {
    private final String BEAN_DMWMANAGER = "com.s3s.sfp.dmw.DMWManager";
    private final String BEAN_DMW_CONFIGURATION = "com.s3s.sfp.dmw.conf";

    @Override
    public void registerBeanDefinitions(AnnotationMetadata importingClassMetadata, BeanDefinitionRegistry registry) {
        Map<String, Object> attributesMap = importingClassMetadata.getAnnotationAttributes(
                EnableDMW.class.getName(), false);

        AnnotationAttributes attributes = AnnotationAttributes.fromMap(attributesMap);

        Class<?> conf = (Class<?>) attributes.get("configuration");
        BeanDefinition confBeanDef = new RootBeanDefinition(conf.getCanonicalName());
        registry.registerBeanDefinition(BEAN_DMW_CONFIGURATION, confBeanDef);

        Class<?> dmw = (Class<?>) attributes.get("manager");
        BeanDefinition dmwBeanDef = new RootBeanDefinition(dmw.getCanonicalName());
        // The argument passed is the configuration's bean definition object itself, not a
        // reference by name to the bean registered just above.
        dmwBeanDef.getConstructorArgumentValues().addGenericArgumentValue(confBeanDef);
        registry.registerBeanDefinition(BEAN_DMWMANAGER, dmwBeanDef);
    }
}
