/*
 * Declares insert, update and merge for one DefaultEntity type, each returning an int.
 */
package com.s3s.sfp.service.hibernate;

import com.s3s.sfp.service.hibernate.common.DefaultEntity;

public interface DefaultMapper<T extends DefaultEntity> {
    int insert(T entity);
    int update(T entity);
    int merge(T entity);
}
