/*
 * Querydsl query type for the empty DefaultEntity superclass; it declares no property paths and
 * serves as the _super link of subtype query types.
 */
package com.s3s.sfp.service.jpa.entiry;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;

/**
 * QDefaultEntity is a Querydsl query type for DefaultEntity
 */
@SuppressWarnings("serial")
public class QDefaultEntity extends EntityPathBase<DefaultEntity> {

    private static final long serialVersionUID = 654940160L;

    public static final QDefaultEntity defaultEntity = new QDefaultEntity("defaultEntity");

    public QDefaultEntity(String variable) {
        super(DefaultEntity.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Copies type and metadata from the given path, so the result points at the same query node as
     * that path.
     */
    public QDefaultEntity(Path<? extends DefaultEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QDefaultEntity(PathMetadata metadata) {
        super(DefaultEntity.class, metadata);
    }

}
