/*
 * Offers the same list reads as ListService, but example searches match string properties by
 * substring. Each read returns entities or, through ModelMapperUtils.mapList, another
 * DefaultEntity type, with or without a Sort. It implements DetailService directly instead of
 * extending ListService, so the paging and CUD services never pick up this matching.
 */
package com.s3s.sfp.service.hibernate;

import com.s3s.sfp.service.hibernate.common.DefaultEntity;
import com.s3s.sfp.service.jpa.utils.ModelMapperUtils;

import java.util.List;

import org.springframework.data.domain.ExampleMatcher;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.JpaRepository;

public abstract class ListContainingService<K, E extends DefaultEntity, R extends JpaRepository<E, K>> implements DetailService<K, E, R> {
    /**
     * No filter: returns every row of the table.
     */
    public List<E> getList() throws Exception { return getRepository().findAll(); }
    public List<E> getList(Sort sort) throws Exception { return getRepository().findAll(sort); }
    /**
     * Loads the whole table before mapping it.
     */
    public <D extends DefaultEntity> List<D> getList(Class<D> returnType) throws Exception {
        return ModelMapperUtils.mapList(getList(), returnType);
    }
    public <D extends DefaultEntity> List<D> getList(Class<D> returnType, Sort sort) throws Exception {
        return ModelMapperUtils.mapList(getList(sort), returnType);
    }

    /**
     * Param properties are copied onto a new entity and null ones are ignored; each non-null
     * string must occur inside the column value, e.g. "ab" matches "cabd".
     */
    public <P extends DefaultEntity> List<E> getList(P param) throws Exception {
        return getRepository().findAll(getExample(convertToEntity(param), getContainingListMatcher()));
    }
    public <P extends DefaultEntity> List<E> getList(P param, Sort sort) throws Exception {
        return getRepository().findAll(getExample(convertToEntity(param), getContainingListMatcher()), sort);
    }
    public <D extends DefaultEntity, P extends DefaultEntity> List<D> getList(P param, Class<D> returnType) throws Exception {
        return ModelMapperUtils.mapList(getList(param), returnType);
    }
    public <D extends DefaultEntity, P extends DefaultEntity> List<D> getList(P param, Class<D> returnType, Sort sort) throws Exception {
        return ModelMapperUtils.mapList(getList(param, sort), returnType);
    }

    /**
     * Built on getMatcher, so the null-value and ignored-path rules still apply.
     */
    public ExampleMatcher getContainingListMatcher() {
        return getMatcher().withStringMatcher(ExampleMatcher.StringMatcher.CONTAINING);
    }
}
