package com.s3s.sfp.service.mybatis;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * DTO의 키 필드에 어노테이션을 달게 되면
 * 입력(add/merge)시 값이 비어 있을 경우 value 기준으로 ID를 생성함.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Deprecated
public @interface DTOKey {
    /**
     * Passed to GeneratorIDTools.getId when the annotated field is empty on add or merge.
     */
    String value() default "";
    /**
     * DefaultService never reads this attribute.
     */
    EDTOKey edtoKey() default EDTOKey.LONG;
}
