/*
 * Querydsl query type for LogicalDeleteEntity: it adds a path for the delete flag and reuses the
 * audit paths of a QAuditingEntity built over this same path, so every field refers to the same
 * root.
 */
package com.s3s.sfp.service.jpa.entiry;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QLogicalDeleteEntity is a Querydsl query type for LogicalDeleteEntity
 */
@SuppressWarnings("serial")
public class QLogicalDeleteEntity extends EntityPathBase<LogicalDeleteEntity> {

    private static final long serialVersionUID = -795480685L;

    public static final QLogicalDeleteEntity logicalDeleteEntity = new QLogicalDeleteEntity("logicalDeleteEntity");

    /**
     * Must stay above the inherited fields: field initializers run in declaration order, and those
     * fields read _super.
     */
    public final QAuditingEntity _super = new QAuditingEntity(this);

    public final StringPath delYn = createString("delYn");

    //inherited
    public final DateTimePath<java.time.LocalDateTime> modDt = _super.modDt;

    //inherited
    public final StringPath modId = _super.modId;

    //inherited
    public final DateTimePath<java.time.LocalDateTime> regDt = _super.regDt;

    //inherited
    public final StringPath regId = _super.regId;

    public QLogicalDeleteEntity(String variable) {
        super(LogicalDeleteEntity.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Keeps the given path's runtime type, which may be a concrete subclass of
     * LogicalDeleteEntity.
     */
    public QLogicalDeleteEntity(Path<? extends LogicalDeleteEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QLogicalDeleteEntity(PathMetadata metadata) {
        super(LogicalDeleteEntity.class, metadata);
    }

}
