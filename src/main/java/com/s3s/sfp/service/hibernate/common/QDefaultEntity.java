/*
 * Querydsl query type for DefaultEntity, exposing its four audit columns as StringPath expressions
 * for type-safe predicates and ordering. The static defaultEntity instance is the default alias.
 * The three constructors build further aliases from a variable name, an existing path or path
 * metadata.
 */
package com.s3s.sfp.service.hibernate.common;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QDefaultEntity is a Querydsl query type for DefaultEntity
 */
public class QDefaultEntity extends EntityPathBase<DefaultEntity>
{

	/**
	 * EntityPathBase is Serializable, so this fixes the serialization id.
	 */
	private static final long serialVersionUID = 1580539468L;

	/**
	 * Shared alias named "defaultEntity". Referring to the entity twice in one query needs a
	 * second instance built with another variable name.
	 */
	public static final QDefaultEntity defaultEntity = new QDefaultEntity("defaultEntity");

	public final StringPath modDt = createString("modDt");

	public final StringPath modId = createString("modId");

	public final StringPath regDt = createString("regDt");

	public final StringPath regId = createString("regId");

	public QDefaultEntity(String variable)
	{
		super(DefaultEntity.class, PathMetadataFactory.forVariable(variable));
	}

	public QDefaultEntity(Path<? extends DefaultEntity> path)
	{
		// The type comes from the given path, so a path typed to a subclass keeps its own class.
		super(path.getType(), path.getMetadata());
	}

	public QDefaultEntity(PathMetadata metadata)
	{
		super(DefaultEntity.class, metadata);
	}

}
