package com.s3s.sfp.settings;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.AnnotationBeanNameGenerator;

/**
 * 기본 빈 이름으로 빈 클래스의 전체 클래스명을 사용하는 BeanNameGenerator
 */
public class SfpBeanNameGenerator extends AnnotationBeanNameGenerator {

    @Override
    protected String buildDefaultBeanName(BeanDefinition definition){
        // Uses the fully qualified class name, so same-named classes in different packages do not
        // clash. An explicitly given bean name still takes priority.
        return definition.getBeanClassName();
    }
}
