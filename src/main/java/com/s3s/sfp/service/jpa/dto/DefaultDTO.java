/*
 * Base DTO that copies its own properties into a JPA entity through ModelMapperUtils, picking the
 * target type from its type argument or from a class the caller passes.
 */
package com.s3s.sfp.service.jpa.dto;

import com.s3s.sfp.service.common.CrudModeDTO;
import com.s3s.sfp.service.jpa.entiry.DefaultEntity;
import com.s3s.sfp.service.jpa.utils.ModelMapperUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 각 서비스의 DTO에서 상속받을 class. 자신의 Generic Type을 기준으로 유추하여 Entity 생성 가능
 */
public class DefaultDTO<E extends DefaultEntity> extends CrudModeDTO {


    /**
     * Entity로 형변환.
     */
    public E toEntity() {

        // Works only when the runtime class directly extends DefaultDTO<SomeEntity>; a deeper
        // subclass makes the cast fail.
        Type clazz = getClass().getGenericSuperclass();

        return ModelMapperUtils.map(
                this,
                ((ParameterizedType)clazz).getActualTypeArguments()[0]
        );
    }

    public <T extends DefaultEntity> T toEntity(Class<T> castType) {
        return ModelMapperUtils.map(
                this,
                castType
        );
    }
}
