/*
 * Querydsl query type for the Variable entity; its public path fields let typed queries refer to
 * the columns of sys_variable. The delete flag and the registration and modification paths are
 * taken from the QLogicalDeleteEntity held in _super, so they are the same paths the parent query
 * type defines. The variable columns themselves are created here.
 */
package com.s3s.sfp.apps.service.sys.variable;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;
import com.s3s.sfp.service.jpa.entiry.QLogicalDeleteEntity;

import java.time.LocalDateTime;

/**
 * QVariable is a Querydsl query type for Variable
 */
public class QVariable extends EntityPathBase<Variable> {

    private static final long serialVersionUID = -659640943L;

    /**
     * Shared default instance with the alias "variable"; build a separate instance with another
     * alias when the entity appears twice in one query.
     */
    public static final QVariable variable = new QVariable("variable");

    /**
     * This must be initialised before the inherited fields below, because Java runs field
     * initialisers in declaration order and those fields read from _super.
     */
    public final QLogicalDeleteEntity _super = new QLogicalDeleteEntity(this);

    //inherited
    public final StringPath delYn = _super.delYn;

    //inherited
    public final DateTimePath<LocalDateTime> modDt = _super.modDt;

    //inherited
    public final StringPath modId = _super.modId;

    //inherited
    public final DateTimePath<LocalDateTime> regDt = _super.regDt;

    //inherited
    public final StringPath regId = _super.regId;

    public final StringPath variableCd = createString("variableCd");

    public final StringPath variableDesc = createString("variableDesc");

    public final StringPath variableGroupCd = createString("variableGroupCd");

    public final NumberPath<Long> variableId = createNumber("variableId", Long.class);

    public final StringPath variableValue = createString("variableValue");

    /**
     * Builds a root path under the given alias.
     */
    public QVariable(String variable) {
        super(Variable.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Wraps an existing path and keeps both its type and its metadata.
     */
    public QVariable(Path<? extends Variable> path) {
        super(path.getType(), path.getMetadata());
    }

    public QVariable(PathMetadata metadata) {
        super(Variable.class, metadata);
    }

}
