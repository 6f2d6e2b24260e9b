/*
 * Default single-row lookups for a JPA entity, either by id or by an example built from any bean's
 * properties, with optional mapping of the result to another DefaultEntity type.
 */
package com.s3s.sfp.service.hibernate;

import com.s3s.sfp.service.hibernate.common.DefaultEntity;
import com.s3s.sfp.service.jpa.utils.ModelMapperUtils;

import org.apache.commons.beanutils.PropertyUtils;
import org.springframework.data.domain.ExampleMatcher;
import org.springframework.data.jpa.repository.JpaRepository;

public interface DetailService<K, E extends DefaultEntity, R extends JpaRepository<E, K>> extends IService<K, E, R> {
    /**
     * Never returns null: a missing row yields a new empty entity, which orElse builds even when
     * the row exists.
     */
    default E getDetailById(K id) throws Exception {
        return getRepository().findById(id).orElse(getEntityClass().newInstance());
    }
    default <D extends DefaultEntity> D getDetailById(K id, Class<D> returnType) throws Exception {
        return ModelMapperUtils.map(getDetailById(id), returnType, ModelMapperUtils.EModelMapperType.LOOSE);
    }

    /**
     * Null properties of param are ignored, so an all-null param matches every row, and findOne
     * then fails if more than one row exists.
     */
    default <P extends DefaultEntity> E getDetail(P param) throws Exception {
        return getRepository().findOne(getExample(convertToEntity(param), getDetailMatcher())).orElse(getEntityClass().newInstance());
    }
    /**
     * Unlike getDetailById with a return type, this mapping passes no LOOSE mode.
     */
    default <D extends DefaultEntity, P extends DefaultEntity> D getDetail(P param, Class<D> returnType) throws Exception {
        return ModelMapperUtils.map(getDetail(param), returnType);
    }

    /**
     * Copies same-named readable properties of p onto a fresh entity; PropertyUtils does no type
     * conversion, so mismatched property types fail.
     */
    default E convertToEntity(Object p) throws Exception {
        E entity = getEntityClass().newInstance();
        PropertyUtils.copyProperties(entity, p);
        return entity;
    }

    default ExampleMatcher getDetailMatcher() {
        return getMatcher();
    }
}
