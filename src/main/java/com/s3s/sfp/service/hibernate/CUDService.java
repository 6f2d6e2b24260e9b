/*
 * Adds create, update and delete to the paging service for one JPA entity type. Subclasses
 * register field-to-key pairs with putKeyMap, and every save that creates an entity fills those
 * fields with generated IDs first. A DTO whose class is the entity class is saved as is, while any
 * other DefaultEntity is copied into a fresh entity through ModelMapperUtils. patch looks the row
 * up by id and merges the DTO onto it when the row exists; otherwise it falls back to a plain
 * save.
 */
package com.s3s.sfp.service.hibernate;

import com.s3s.sfp.exception.SFPException;
import com.s3s.sfp.service.hibernate.common.DefaultEntity;
import com.s3s.sfp.service.jpa.EDeleteType;
import com.s3s.sfp.service.jpa.utils.ModelMapperUtils;
import com.s3s.sfp.settings.accessor.ConfigPropertiesAccessor;
import com.s3s.sfp.tools.GeneratorIDTools;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.transaction.Transactional;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.jpa.repository.JpaRepository;

public abstract class CUDService<K, E extends DefaultEntity, R extends JpaRepository<E, K>> extends PagingService<K, E, R> {
    private static final Logger log = LoggerFactory.getLogger(CUDService.class);
    /**
     * Maps a field name to the argument passed to GeneratorIDTools.getId for that field; it stays
     * null until the first putKeyMap, and while null generateKey does nothing.
     */
    @Setter
    @Getter
    private Map<String, String> keyMap;

    /**
     * A repeated field name replaces its earlier key.
     */
    protected void putKeyMap(String field, String key) {
        if(keyMap == null) {
            keyMap = new HashMap<String, String>();
        }
        keyMap.put(field, key);
    }


    /**
     * Only empty fields get a generated ID, so a preset value is kept. A failure stops the save.
     */
    protected <D extends DefaultEntity> void generateKey(D param) {
        try {
            if(keyMap != null) {
                for (String fieldNm : keyMap.keySet()) {
                    if (StringUtils.isEmpty(BeanUtils.getProperty(param, fieldNm))) {
                        BeanUtils.setProperty(param, fieldNm, GeneratorIDTools.getId(keyMap.get(fieldNm)));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("ID 생성실패", e);
        }
    }

    /**
     * Any type other than LOGICAL removes the row directly. In the logical branch no save is
     * called, so the flag change reaches the database only through the persistence context at
     * transaction end, and errors inside it are printed, not rethrown.
     */
    @Transactional
    public void deleteById(K id, EDeleteType type) throws Exception {
        // A logical delete only sets the configured delete flag to "Y"; a missing row is left
        // unchanged, and an entity without that writable property is removed.
        if(type.equals(EDeleteType.LOGICAL)) {
            getRepository().findById(id).ifPresent(e-> {
                try {
                    if(PropertyUtils.isWriteable(e, ConfigPropertiesAccessor.getDelYn())) {
                        BeanUtils.setProperty(e, ConfigPropertiesAccessor.getDelYn(), "Y");
                    } else {
                        getRepository().delete(e);
                    }
                } catch(Exception ex) {
                    ex.printStackTrace();
                }
            });
        } else {
            getRepository().deleteById(id);
        }
    }

    @Transactional
    public void deleteById(K id) throws Exception {
        deleteById(id, EDeleteType.LOGICAL);
    }

    /**
     * Reads the id from the DTO property named by getEntityId, then deletes logically; the cast to
     * K is unchecked.
     */
    @Transactional
    public <D extends DefaultEntity> void delete(D dto) throws Exception {
        deleteById((K)PropertyUtils.getProperty(dto, getEntityId()));
    }

    /**
     * A null DTO raises SFPException instead of saving.
     */
    @Transactional
    public <D extends DefaultEntity> E save(D dto) throws Exception {
        if(dto != null) {
            return saveEntity(dto);
        }

        throw new SFPException();
    }

    /**
     * Keys are generated before the class check, so both branches see them: with keyMap {id: X}
     * and an empty id, the DTO gets a fresh id before it is saved or copied.
     */
    private <D extends DefaultEntity> E saveEntity(D dto) throws Exception {
        generateKey(dto);
        if(getEntityClass().equals(dto.getClass())) {
            return getRepository().save(getEntityClass().cast(dto));
        }
        // Requires an accessible no-argument constructor on the entity class.
        E e = getEntityClass().newInstance();
        ModelMapperUtils.map(dto, e);
        return getRepository().save(e);
    }

    @Transactional
    public <D extends DefaultEntity> E patch(K id, D dto) throws Exception {
        if(dto != null) {
            if (id == null) {
                return saveEntity(dto);
            } else {
                Optional<E> optinalEntity = getRepository().findById(id);
                return patch(dto, optinalEntity);
            }
        }
        throw new SFPException();
    }
    @Transactional
    public <D extends DefaultEntity> E patch(D dto) throws Exception {
        if(dto != null) {
            // The id is read from the DTO itself, so a null id property turns the patch into an
            // insert.
            return patch((K) PropertyUtils.getProperty(dto, getEntityId()), dto);
        }
        throw new SFPException();
    }

    /**
     * When the row exists, generateKey is not called and the keyMap fields keep their stored
     * values unless the mapping overwrites them; a missing row goes through saveEntity.
     */
    private <D extends DefaultEntity> E patch(D dto, Optional<E> optinalEntity) throws Exception {
        if (optinalEntity.isPresent()) {
            E e = optinalEntity.get();
            ModelMapperUtils.map(dto, e);
            return getRepository().save(e);
        }
        return saveEntity(dto);
    }
}
