package com.s3s.sfp.service.hibernate;

import com.s3s.sfp.service.common.DTOKey;
import com.s3s.sfp.service.hibernate.common.DefaultEntity;
import com.s3s.sfp.service.jpa.EDeleteType;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.persistence.Id;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.transaction.annotation.Transactional;

/**
 * Use for Entity Class
 * @param <K> primary key에 대한 Data type
 * @param <E> Entity class
 * @param <R> Repository
 */
public abstract class SfpJpaService<K, E extends DefaultEntity, R extends JpaRepository<E, K>> extends CUDService<K, E, R>
{
	private R repository;
	private Class<E> entityClass;
	private String entityId;

	@PostConstruct
	public void init()
	{
		Type clazz = this.getClass().getGenericSuperclass();
		// Index 1 is E both here and in SfpService<K, E, D, R, M>. The cast holds only when the
		// concrete service directly extends one of them with concrete type arguments.
		Type type = ((ParameterizedType)clazz).getActualTypeArguments()[1];
		this.entityClass = (Class<E>) type;
		recursiveSuper(this.entityClass);
	}

	/**
	 * Column Id, DTOKey 추출 재귀함수 [Base Entity Class] 까지
	 * @param clazz
	 */
	private void recursiveSuper(Class<?> clazz)
	{
		// Scanning stops at DefaultEntity, so its own fields are never scanned for @Id or DTOKey.
		if( !clazz.equals(DefaultEntity.class) )
		{
			Field[] fields = clazz.getDeclaredFields();
			for (Field field : fields)
			{
				Id idAntt = field.getAnnotation(Id.class);
				if(idAntt != null)
				{
					// Subclass fields are scanned before superclass fields. If more than one field
					// carries @Id, the last one found wins, so a superclass @Id overrides a
					// subclass one.
					this.entityId = field.getName();
				}
				DTOKey dt = field.getAnnotation(DTOKey.class);
				if(dt != null)
				{
					putKeyMap(field.getName(), dt.value());
				}
			}
			recursiveSuper(clazz.getSuperclass());
		}
	}

	/**
	 * JPA 리스트 데이터 입력/수정/삭제
	 * @param dtos
	 * @throws Exception
	 */
	@Transactional
	public <D extends DefaultEntity> void saveList(List<D> dtos) throws Exception
	{
		for(D dto : dtos)
		{
			// Modes are compared case-insensitively, so "c" works too. A null or unknown mode
			// skips the item silently.
			if( StringUtils.equalsIgnoreCase( dto.getCrudMode() , "C") )
			{
				save(dto);
			}
			else if( StringUtils.equalsIgnoreCase( dto.getCrudMode() , "U"))
			{
				patch(dto);
			}
			else if( StringUtils.equalsIgnoreCase( dto.getCrudMode() , "D"))
			{
				delete(dto);
			}
		}
	}

	/**
	 * JPA 리스트 데이터 입력/수정
	 * @param dtos
	 * @return
	 * @throws Exception
	 */
	public List<? extends E> saveEntityList(List<E> dtos) throws Exception
	{
		return getRepository().saveAll(dtos);
	}

	/**
	 * JPA 리스트에 담긴 데이터 제거
	 * @param dtos
	 * @param del : 삭제 타입 (논리적 / 물리적)
	 * @throws Exception
	 */
	public void deleteEntityList(List<E> dtos, EDeleteType del) throws Exception
	{
		// 논리삭제
		if(del.equals(EDeleteType.LOGICAL))
		{
			for(E dto : dtos)
			{
				delete(dto);
			}
		}
		// 물리 삭제
		else
		{
			// Physical delete removes the rows. The logical branch sends each entity through
			// delete(dto) one at a time.
			getRepository().deleteAll(dtos);
		}
	}

	/**
	 * JPA 리스트에 담긴 데이터 제거 (default 값 = 논리삭제)
	 * @param dtos
	 * @throws Exception
	 */
	public void deleteEntityList(List<E> dtos) throws Exception
	{
		deleteEntityList(dtos, EDeleteType.LOGICAL);
	}

	/**
	 * Repository
	 * @return
	 */
	@Override
	public R getRepository()
	{
		return repository;
	}

	@Autowired
	public void setRepository(final R repository)
	{
		this.repository = repository;
	}

	/**
	 * Entity Class 정보
	 * @return
	 */
	@Override
	public Class<E> getEntityClass()
	{
		return entityClass;
	}

	/**
	 * annotation Id
	 * @return
	 */
	@Override
	public String getEntityId()
	{
		return entityId;
	}

}
