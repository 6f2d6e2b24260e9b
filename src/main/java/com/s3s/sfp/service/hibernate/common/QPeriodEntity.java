/*
 * Querydsl path type for PeriodEntity. It has the static periodEntity root and its own year, week
 * and month string paths. The delete-flag and audit paths are reached through a
 * QLogicalDeleteEntity built on this same path.
 */
package com.s3s.sfp.service.hibernate.common;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

public class QPeriodEntity extends EntityPathBase<PeriodEntity>
{

	private static final long serialVersionUID = 1958309625L;

	public static final QPeriodEntity periodEntity = new QPeriodEntity("periodEntity");

	/**
	 * Passing this lets _super keep PeriodEntity's type and metadata. Its own _super then chains
	 * to QDefaultEntity, so delYn and the audit paths all address this entity. It is declared
	 * first because the copied fields below read it during construction.
	 */
	public final QLogicalDeleteEntity _super = new QLogicalDeleteEntity(this);

	//inherited
	public final StringPath delYn = _super.delYn;

	//inherited
	public final StringPath modDt = _super.modDt;

	//inherited
	public final StringPath modId = _super.modId;

	//inherited
	public final StringPath regDt = _super.regDt;

	//inherited
	public final StringPath regId = _super.regId;

	public final StringPath regMonth = createString("regMonth");

	public final StringPath regWeek = createString("regWeek");

	public final StringPath regYear = createString("regYear");

	public QPeriodEntity(String variable)
	{
		super(PeriodEntity.class, PathMetadataFactory.forVariable(variable));
	}

	public QPeriodEntity(Path<? extends PeriodEntity> path)
	{
		super(path.getType(), path.getMetadata());
	}

	public QPeriodEntity(PathMetadata metadata)
	{
		super(PeriodEntity.class, metadata);
	}

}
