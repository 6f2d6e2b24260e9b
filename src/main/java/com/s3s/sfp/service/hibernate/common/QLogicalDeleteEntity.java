/*
 * Querydsl path type for LogicalDeleteEntity. The static logicalDeleteEntity instance is the root
 * variable for queries. delYn is its own string path, and the audit paths are copied from _super,
 * which shares this path's metadata.
 */
package com.s3s.sfp.service.hibernate.common;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

public class QLogicalDeleteEntity extends EntityPathBase<LogicalDeleteEntity>
{

	private static final long serialVersionUID = 1107585154L;

	public static final QLogicalDeleteEntity logicalDeleteEntity = new QLogicalDeleteEntity("logicalDeleteEntity");

	/**
	 * Built on this same path, so regId and the other audit paths name properties of this entity,
	 * not a separate join. Field initializers run in order, so _super must come before the copies
	 * below.
	 */
	public final QDefaultEntity _super = new QDefaultEntity(this);

	public final StringPath delYn = createString("delYn");

	// inherited
	public final StringPath modDt = _super.modDt;

	//inherited
	public final StringPath modId = _super.modId;

	//inherited
	public final StringPath regDt = _super.regDt;

	//inherited
	public final StringPath regId = _super.regId;

	public QLogicalDeleteEntity(String variable)
	{
		super(LogicalDeleteEntity.class, PathMetadataFactory.forVariable(variable));
	}

	/**
	 * Keeps the given path's type and metadata, so a subtype path such as QPeriodEntity can reuse
	 * these properties.
	 */
	public QLogicalDeleteEntity(Path<? extends LogicalDeleteEntity> path)
	{
		super(path.getType(), path.getMetadata());
	}

	public QLogicalDeleteEntity(PathMetadata metadata)
	{
		super(LogicalDeleteEntity.class, metadata);
	}

}
