/*
 * Base contract for the service layer. Implementations supply the repository, the entity class and
 * the name of the id property, and the default methods build query-by-example matchers and fill
 * bean properties by reflection.
 */
package com.s3s.sfp.service.hibernate;

import com.s3s.sfp.service.hibernate.common.DefaultEntity;
import com.s3s.sfp.settings.accessor.ConfigPropertiesAccessor;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Example;
import org.springframework.data.domain.ExampleMatcher;
import org.springframework.data.jpa.repository.JpaRepository;

public interface IService<K, E extends DefaultEntity, R extends JpaRepository<E, K>> {
    R getRepository();
    Class<E> getEntityClass();

    /**
     * Matches exact values, skips null properties, and ignores the four paths named by
     * ConfigPropertiesAccessor's getRegId, getRegDt, getModId and getModDt, so a probe's values
     * there never narrow the query.
     */
    default ExampleMatcher getMatcher() {
        return ExampleMatcher.matching().withIgnorePaths(ConfigPropertiesAccessor.getRegId(), ConfigPropertiesAccessor.getRegDt(), ConfigPropertiesAccessor.getModId(), ConfigPropertiesAccessor.getModDt()).withIgnoreNullValues();
    }

    default Example<E> getExample(E entity, ExampleMatcher matcher) { return Example.of(entity, matcher);}
    String getEntityId();

    /**
     * Sets val only when the property is writable and currently empty, so existing values survive;
     * read and write errors are printed and ignored.
     */
    default <D extends DefaultEntity> void setProperty(D param, String name, String val) {
        try {
            if(PropertyUtils.isWriteable(param, name)) {
                if (StringUtils.isEmpty(BeanUtils.getProperty(param, name))) {
                    BeanUtils.setProperty(param, name, val);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
