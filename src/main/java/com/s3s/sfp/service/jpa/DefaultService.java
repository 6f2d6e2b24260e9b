/*
 * Generic JPA service that turns DTOs into probe or persistent entities, runs Spring Data
 * repository calls and maps the results back to DTOs or a caller-chosen type. init reads the
 * entity class, the DTO class and the @Id field name from the subclass's generic declaration.
 * These drive every conversion, every empty-result instance and the patch lookup. Queries go by
 * example: list and paging calls match strings by substring, detail calls match exactly. Writes
 * fill an empty delete flag with "N", and deletes set it to "Y" instead of removing the row when
 * the entity is a LogicalDeleteEntity.
 */
package com.s3s.sfp.service.jpa;

import com.s3s.sfp.service.common.PagingDTO;
import com.s3s.sfp.service.common.PagingListDTO;
import com.s3s.sfp.service.jpa.dto.DefaultDTO;
import com.s3s.sfp.service.jpa.entiry.DefaultEntity;
import com.s3s.sfp.service.jpa.entiry.LogicalDeleteEntity;
import com.s3s.sfp.service.jpa.utils.ModelMapperUtils;
import com.s3s.sfp.service.jpa.utils.ModelMapperUtils.EModelMapperType;
import com.s3s.sfp.settings.accessor.ConfigPropertiesAccessor;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.persistence.Id;
import javax.persistence.OneToMany;

import lombok.Getter;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Example;
import org.springframework.data.domain.ExampleMatcher;
import org.springframework.data.domain.ExampleMatcher.StringMatcher;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.domain.Sort.Direction;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.transaction.annotation.Transactional;

/**
 * rollbackFor = Exception.class makes checked exceptions roll the transaction back too, not only
 * runtime ones.
 */
@Transactional(rollbackFor = Exception.class)
public abstract class DefaultService<K, E extends DefaultEntity, D extends DefaultDTO<E>, T extends JpaRepository<E, K>> {
	private static final Logger log = LoggerFactory.getLogger(DefaultService.class);
	
	@Getter
	private T repository;
	private Class<E> eClazz;
	private Class<D> dClazz;
	private String key;
	
	@PostConstruct
	public void init() {
		// The concrete class must extend DefaultService directly with concrete type arguments, or
		// the ParameterizedType cast fails. Index 1 is E and index 2 is D.
		Type clazz = getClass().getGenericSuperclass();
		Type type = ((ParameterizedType)clazz).getActualTypeArguments()[1];

		eClazz = ((Class<E>)type);
		dClazz = (Class<D>)((ParameterizedType)clazz).getActualTypeArguments()[2];
		
		// Only fields declared on the entity class itself are scanned, so an @Id inherited from a
		// superclass is not found and key stays null. With several @Id fields, the last one wins.
		Field[] fields = eClazz.getDeclaredFields();
        for (Field field : fields) {
            Id id = field.getAnnotation(Id.class);
            if (id != null) {
                this.key = field.getName();
            }
        }
	}
	
	@Autowired
	public void setRepository(T repository) {
		this.repository = repository;
	}
	
	public List<D> getList() throws Exception {
		return ModelMapperUtils.mapList(repository.findAll(), dClazz);
	}
	
	public <C> List<C> getList(Class<C> castType) throws Exception{
		return ModelMapperUtils.mapList(repository.findAll(), castType);
	}
	
	public List<D> getList(Sort sort) throws Exception{
		return ModelMapperUtils.mapList(repository.findAll(sort), dClazz);
	}
	
	public <C> List<C> getList(Sort sort, Class<C> castType) throws Exception{
		return ModelMapperUtils.mapList(repository.findAll(sort), castType);
	}
	
	public List<D> getList(D dto) throws Exception {
		// The DTO becomes a probe entity, the substring matcher finds the entities, and LOOSE
		// mapping turns them back into DTOs.
		return ModelMapperUtils.mapList(getList(dto.toEntity(eClazz)), dClazz, EModelMapperType.LOOSE);
	}
	
	public <C> List<C> getList(D dto, Class<C> castType) throws Exception {
		return ModelMapperUtils.mapList(getList(dto.toEntity(eClazz)), castType, EModelMapperType.LOOSE);
	}
	
	public List<D> getList(D dto, Sort sort) throws Exception {
		return ModelMapperUtils.mapList(getList(dto.toEntity(eClazz), sort), dClazz, EModelMapperType.LOOSE);
	}
	
	public <C> List<C> getList(D dto, Sort sort, Class<C> castType) throws Exception {
		return ModelMapperUtils.mapList(getList(dto.toEntity(eClazz), sort), castType, EModelMapperType.LOOSE);
	}
	
	public List<E> getListEntity() throws Exception{
		return repository.findAll();
	}
	
	public List<E> getListEntity(D dto) throws Exception {
		return getList(dto.toEntity(eClazz));
	}
	
	public List<E> getListEntity(D dto, Sort sort) throws Exception {
		return getList(dto.toEntity(eClazz), sort);
	}
	
	public List<E> getList(final E entity) throws Exception {
		return repository.findAll(getExample(entity, getListMatcher()));
	}
	
	public List<E> getList(final E entity, Sort sort) throws Exception {
		return repository.findAll(getExample(entity, getListMatcher()), sort);
	}
	
	public PagingListDTO<D> getPagingList(D param, PagingDTO paging) throws Exception {
		return getPagingList(param, paging, p -> p.of(), dClazz);
	}
	
	public <C> PagingListDTO<C> getPagingList(D param, PagingDTO paging, Class<C> castType) throws Exception {
		return getPagingList(param, paging, p -> p.of(), castType);
	}
	
	public PagingListDTO<D> getPagingList(D param, PagingDTO paging, Sort sort) throws Exception {
		return getPagingList(param, paging, p -> p.of(sort), dClazz);
	}
	
	public <C> PagingListDTO<C> getPagingList(D param, PagingDTO paging, Sort sort, Class<C> castType) throws Exception {
		return getPagingList(param, paging, p -> p.of(sort), castType);
	}
	
	public PagingListDTO<D> getPagingList(D param, PagingDTO paging, Direction direction, String...properties) throws Exception {
		return getPagingList(param, paging, p -> p.of(direction, properties), dClazz);
	}
	
	public <C> PagingListDTO<C> getPagingList(D param, PagingDTO paging, Direction direction, Class<C> castType, String...properties) throws Exception {
		return getPagingList(param, paging, p -> p.of(direction, properties), castType);
	}
	
	public <C> PagingListDTO<C> getPagingList(D param, PagingDTO paging, Function<PagingDTO, PageRequest> fn, Class<C> castType) throws Exception {
		Example<E> example = getExample(param.toEntity(eClazz), getListMatcher());
		// fn turns the caller's PagingDTO into the PageRequest; this is how the overloads add a
		// sort or a direction.
		Page<E> page = repository.findAll(example, fn.apply(paging));
		// The page number and totals are written into the same PagingDTO the caller passed, which
		// is then returned with the list. For example, 45 matches at 20 per page give totalPages 3
		// and totalElements 45.
		paging.setNumber(page.getNumber());
		paging.setTotalPages(page.getTotalPages());
		paging.setTotalElements(page.getTotalElements());
		
		PagingListDTO<C> pagingListVO = new PagingListDTO<C>();
		pagingListVO.setList(ModelMapperUtils.mapList(page.getContent(), castType));
		pagingListVO.setPaging(paging);
		return pagingListVO;
	}
	
	protected ExampleMatcher getMatcher() {
		// Null fields of the probe never narrow the match, and the four property paths named by
		// ConfigPropertiesAccessor are ignored.
		return ExampleMatcher.matching()
				.withIgnorePaths(ConfigPropertiesAccessor.getRegId()
							   , ConfigPropertiesAccessor.getRegDt()
							   , ConfigPropertiesAccessor.getModId()
							   , ConfigPropertiesAccessor.getModDt())
				.withIgnoreNullValues();
	}
	
	protected ExampleMatcher getListMatcher() {
		// CONTAINING turns each non-null string field into a substring match, so a probe value
		// "ab" also finds "cabin".
		return getMatcher().withStringMatcher(StringMatcher.CONTAINING);
	}
	
	protected ExampleMatcher getDetailMatcher() {
		return getMatcher();
	}
	
	private Example<E> getExample(E entity, ExampleMatcher matcher) {
		return Example.of(entity, matcher);
	}
	
	public void delete(K id, EDeleteType type) throws Exception {
		// As delete(E): only an entity with the delete flag is deleted logically, any other physically.
		if (type.equals(EDeleteType.LOGICAL) && LogicalDeleteEntity.class.isAssignableFrom(eClazz)) {
			// An id with no row does nothing. If the flag cannot be set, the error is logged and
			// the entity is still saved.
			repository.findById(id).ifPresent(p -> {
				try {
					BeanUtils.setProperty(p, ConfigPropertiesAccessor.getDelYn(), "Y");
				} catch (IllegalAccessException | InvocationTargetException e) {
					log.error("삭제 컬럼 세팅 실패 ", e);
				}
				repository.save(p);
			});
		}else {
			repository.deleteById(id);
		}
	}
	
	public void delete(K id) throws Exception {
		// The one-argument form asks for logical deletion, which still falls back to physical
		// deletion for entities without the flag.
		delete(id, EDeleteType.LOGICAL);
	}
	
	public void delete(E entity) throws Exception {
		// Here the runtime type of the entity decides, not eClazz, and a failed flag write
		// propagates instead of being logged.
		if (entity instanceof LogicalDeleteEntity) {
			BeanUtils.setProperty(entity, ConfigPropertiesAccessor.getDelYn(), "Y");
			repository.save(entity);
		}else {
			repository.delete(entity);
		}
	}
	
	public void delete(D dto) throws Exception {
		delete(dto.toEntity(eClazz));
	}
	
	public D getDetail(K id) throws Exception {
		return ModelMapperUtils.map(getDetailEntity(id), dClazz, EModelMapperType.LOOSE);
	}
	
	public E getDetailEntity(K id) throws Exception{
		// A missing id yields a fresh empty entity instead of null, which needs an accessible
		// no-argument constructor. orElse builds that instance even when the row exists.
		return repository.findById(id).orElse(eClazz.newInstance());
	}
	
	public D getDetail(D dto) throws Exception {
		return ModelMapperUtils.map(getDetail(dto.toEntity(eClazz)), dClazz, EModelMapperType.LOOSE);
	}
	
	public <C> C getDetail(D dto, Class<C> castType) throws Exception {
		return ModelMapperUtils.map(getDetail(dto.toEntity(eClazz)), castType, EModelMapperType.LOOSE);
	}
	
	public E getDetail(E entity) throws Exception {
		// Exact match on the probe's non-null fields. findOne throws when more than one row
		// matches, and an empty instance comes back when none does.
		return repository.findOne(getExample(entity, getDetailMatcher())).orElse(eClazz.newInstance());
	}
	
	public D save(D dto) throws Exception {
		return ModelMapperUtils.map(save(dto.toEntity(eClazz)), dClazz, EModelMapperType.LOOSE);
	}
	
	public E save(E entity) {
		// Fills an empty delete flag with "N" before the insert or update.
		setDelYn(entity);
		return repository.save(entity);
	}
	
	public D saveWithParent(D dto) throws Exception {
		return ModelMapperUtils.map(saveWithParent(dto.toEntity(eClazz)), dClazz);
	}
	
	public E saveWithParent(E entity) {
		setParent(entity);
		return repository.save(entity);
	}
	
	private void setParent(final Object p) {
		getOneToManyFields(p).forEach(field -> {
			try {
				List<?> list = (List<?>)PropertyUtils.getProperty(p, field.getName());
				if (list != null) {
					list.stream().findFirst().ifPresent(firstChild -> {
						// The back-reference fields are found once, from the first child's class,
						// and reused for every child in the list.
						List<Field> fields = getDeclareFields(p.getClass(), firstChild);
						list.stream().forEach(child -> {
							fields.stream().forEach(childField -> {
								try {
									PropertyUtils.setProperty(child, childField.getName(), p);
								} catch (Exception e1) {
									// exception 무시
								}
							});
							setParent(child);
						});
					});
				}
			} catch (Exception e) {
				// exception 무시
			}
		});
	}
	
	private List<Field> getDeclareFields(Class<?> parent, Object child) {
		return Arrays.asList(child.getClass().getDeclaredFields()).stream().filter(cfield -> cfield.getType().equals(parent)).collect(Collectors.toList());
	}
	
	private List<Field> getOneToManyFields(Object o) {
		// Only directly declared fields whose declared type is exactly List qualify, so a Set
		// field or an ArrayList field is skipped.
		return Arrays.asList(o.getClass().getDeclaredFields()).stream()
		.filter(field -> field.getAnnotation(OneToMany.class) != null && List.class.equals(field.getType()))
		.collect(Collectors.toList());
	}
	
	public E patch(K id, E entity) throws Exception {
		// Returns null when no row has the id. Otherwise the incoming values are mapped onto the
		// loaded entity and then saved.
		return repository.findById(id).map(p -> {
			ModelMapperUtils.map(entity, p);
			return repository.save(p);
		}).orElse(null);
	}
	
	public D patch(K id, D dto) throws Exception {
		return ModelMapperUtils.map(patch(id, dto.toEntity(eClazz)), dClazz, EModelMapperType.LOOSE);
	}
	
	public E patch(E entity) throws Exception {
        // The id is read from the incoming entity through key, so init must have found an @Id
        // field. The delete flag is defaulted before the values are mapped onto the loaded row.
        return repository.findById((K)PropertyUtils.getProperty(entity, key)).map(p -> {
            setDelYn(entity);
            ModelMapperUtils.map(entity, p);
            return repository.save(p);
        }).orElse(null);
    }
	
	private void setDelYn(E entity) {
        if(entity instanceof LogicalDeleteEntity && StringUtils.isEmpty(((LogicalDeleteEntity) entity).getDelYn())){
            ((LogicalDeleteEntity) entity).setDelYn("N");
        }
    }
	
	public D patch(D dto) throws Exception {
		return ModelMapperUtils.map(patch(dto.toEntity(eClazz)), dClazz, EModelMapperType.LOOSE);
	}
	
	public List<? extends E> saveEntityList(List<? extends E> entities) throws Exception {
		return repository.saveAll(entities);
	}
	
	public List<? extends D> saveDTOList(List<? extends D> dtos) throws Exception {
		// Goes straight to saveAll, so unlike save(E) no delete flag is defaulted.
		return ModelMapperUtils.mapList(saveEntityList(ModelMapperUtils.mapList(dtos, eClazz)), dClazz, EModelMapperType.LOOSE);
		
	}
	
	public void deleteEntityList(List<? extends E> entities) throws Exception {
		for (E entity : entities) {
			delete(entity);
		}
	}
	
	public void deleteDTOList(List<? extends D> dtos) throws Exception {
		for (D dto : dtos) {
			delete(dto);
		}
	}
	
	public void saveList(List<? extends D> dtos) throws Exception {
		for (D dto : dtos) {
			// crudMode is compared case-insensitively: C saves, U patches, D deletes, and any
			// other value, null included, is skipped. For example, rows marked c, X, u save the
			// first, skip the second and patch the third.
			if (StringUtils.equalsIgnoreCase(dto.getCrudMode(), "C")) {
				save(dto);
			}else if (StringUtils.equalsIgnoreCase(dto.getCrudMode(), "U")) {
				patch(dto);
			}else if (StringUtils.equalsIgnoreCase(dto.getCrudMode(), "D")) {
				delete(dto);
			} 
		}
	}
	
}
