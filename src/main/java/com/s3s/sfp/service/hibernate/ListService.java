/*
 * Whole-table and example-based list reads for one entity type, matching the example's non-null
 * properties exactly. Each read returns entities or, through ModelMapperUtils.mapList, another
 * DefaultEntity type, with or without a Sort. PagingService extends this class, so CUD services
 * inherit these reads.
 */
package com.s3s.sfp.service.hibernate;

import com.s3s.sfp.service.hibernate.common.DefaultEntity;
import com.s3s.sfp.service.jpa.utils.ModelMapperUtils;

import java.util.List;

import org.springframework.data.domain.ExampleMatcher;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.JpaRepository;

public abstract class ListService<K, E extends DefaultEntity, R extends JpaRepository<E, K>> implements DetailService<K, E, R> {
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
     * Exact match: "ab" matches only "ab", and null fields of param add no constraint.
     */
    public <P extends DefaultEntity> List<E> getList(P param) throws Exception {
        return getRepository().findAll(getExample(convertToEntity(param), getListMatcher()));
    }
    public <P extends DefaultEntity> List<E> getList(P param, Sort sort) throws Exception {
        return getRepository().findAll(getExample(convertToEntity(param), getListMatcher()), sort);
    }
    public <D extends DefaultEntity, P extends DefaultEntity> List<D> getList(P param, Class<D> returnType) throws Exception {
        return ModelMapperUtils.mapList(getList(param), returnType);
    }
    public <D extends DefaultEntity, P extends DefaultEntity> List<D> getList(P param, Class<D> returnType, Sort sort) throws Exception {
        return ModelMapperUtils.mapList(getList(param, sort), returnType);
    }



    /**
     * Override to change how getList(param) matches; paged reads use getListPagingMatcher instead.
     */
    public ExampleMatcher getListMatcher() {
        return getMatcher();
    }
}
