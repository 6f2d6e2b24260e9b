/*
 * Querydsl query type that exposes AuditingEntity's four audit properties as typed paths for
 * building predicates and ordering. A shared static instance uses the variable name
 * auditingEntity, and _super links to a DefaultEntity path built on the same metadata.
 */
package com.s3s.sfp.service.jpa.entiry;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QAuditingEntity is a Querydsl query type for AuditingEntity
 */
@SuppressWarnings("serial")
public class QAuditingEntity extends EntityPathBase<AuditingEntity> {

    private static final long serialVersionUID = 879913454L;

    public static final QAuditingEntity auditingEntity = new QAuditingEntity("auditingEntity");

    public final QDefaultEntity _super = new QDefaultEntity(this);

    public final DateTimePath<java.time.LocalDateTime> modDt = createDateTime("modDt", java.time.LocalDateTime.class);

    public final StringPath modId = createString("modId");

    public final DateTimePath<java.time.LocalDateTime> regDt = createDateTime("regDt", java.time.LocalDateTime.class);

    public final StringPath regId = createString("regId");

    /**
     * Root path: the variable becomes the alias used in the generated queries.
     */
    public QAuditingEntity(String variable) {
        super(AuditingEntity.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses another path's type and metadata, which lets a subtype's query type view itself as
     * this one.
     */
    public QAuditingEntity(Path<? extends AuditingEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QAuditingEntity(PathMetadata metadata) {
        super(AuditingEntity.class, metadata);
    }

}
