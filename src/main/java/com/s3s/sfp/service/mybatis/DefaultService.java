/*
 * Generic MyBatis CRUD service that stamps audit fields and fills missing keys before handing a
 * DTO to its mapper. At startup init scans the DTO type for DTOKey fields into keyMap; add and
 * merge then fill any still-empty key, stamp the registration fields and call the mapper, while
 * modify and delete stamp only the modification fields. Audit property names come from
 * ConfigPropertiesAccessor, and a DTO without a writable property of that name is left alone. The
 * list methods loop over these single-row methods inside one transaction.
 */
package com.s3s.sfp.service.mybatis;

import com.s3s.sfp.security.handler.SessionHandler;
import com.s3s.sfp.service.common.CrudModeDTO;
import com.s3s.sfp.service.common.PagingDTO;
import com.s3s.sfp.service.common.PagingListDTO;
import com.s3s.sfp.settings.accessor.ConfigPropertiesAccessor;
import com.s3s.sfp.tools.DateTools;
import com.s3s.sfp.tools.GeneratorIDTools;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public abstract class DefaultService<T extends CrudModeDTO, M extends DefaultMapper<T>>{
    private static final Logger log = LoggerFactory.getLogger(DefaultService.class);

    /**
     * Field name to DTOKey value, used by generateKey as the argument to GeneratorIDTools.getId.
     */
    private Map<String, String> keyMap; // 키생성 정책
    private M mapper;

    @PostConstruct
    public void init(){
        this.keyMap = new HashMap<String, String>();

        // DTO 필드 중 키생성에 대한 어노테이션(DTOKey 적용된 필드는 생성로직 수행)
        Type clazz = getClass().getGenericSuperclass();
        // Needs the runtime class to extend DefaultService directly with a concrete DTO type;
        // otherwise the cast fails at startup.
        Type type = ((ParameterizedType)clazz).getActualTypeArguments()[0];

        // Only fields declared on the DTO class itself are scanned; annotated fields of its
        // superclasses are not seen.
        Field[] fields = ((Class<?>)type).getDeclaredFields();

        for (Field field : fields) {
            DTOKey dt = field.getAnnotation(DTOKey.class);
            if (dt != null){
                keyMap.put(field.getName(), dt.value());
            }
        }
    }


    /** Retrieve (Get) ---------------------------------------------------------------------------------------------*/
    public <F extends T> PagingListDTO<F> getPagingList(F param, PagingDTO paging) throws Exception {
        // Runs two queries with the same param: one page of rows and the total row count.
        return this.getPaingList(getMapper().selectList(param,paging), paging, getMapper().selectListTotalRows(param));
    }


    public <F extends T> List<F> getList() throws Exception {
        // Passes null for both param and paging, so the mapper SQL has to cope with neither being
        // present.
        return getMapper().selectList(null, null);
    }

    public <F extends T> List<F> getList(F param) throws Exception {
        return getMapper().selectList(param, null);
    }


    public <F extends T> F getDetail(F param) throws Exception {
        return getMapper().selectDetail(param);
    }

    /**
     * Fills a property only if it exists, is writable and currently reads as null or empty;
     * BeanUtils converts the string to the property's type. For example a flag already "Y" stays
     * "Y", while null becomes "N".
     */
    private void setProperty(T param, String name, String val) throws Exception {

        if (PropertyUtils.isWriteable(param, name)) {
            if (StringUtils.isEmpty(BeanUtils.getProperty(param, name))) {
                BeanUtils.setProperty(param, name, val);
            }
        }
    }

    /**
     * Replaces any current value, but a property the DTO lacks is skipped without error.
     */
    private void overwriteProperty(T param, String name, String val) throws Exception {

        if (PropertyUtils.isWriteable(param, name)) {
            BeanUtils.setProperty(param, name, val);
        }
    }

    /** Create ---------------------------------------------------------------------------------------------*/
    @Transactional
    public int add(T param) throws Exception {
        // The key is set before the insert so the SQL can use it. A generation failure stops the
        // insert.
        generateKey(param);
        // Registration fields are overwritten with the session user and the current time, so
        // caller-supplied values for them do not survive.
        this.setAddProperties(param);
        return this.getMapper().insert(param);
    }

    /** Update ---------------------------------------------------------------------------------------------*/
    @Transactional
    public int modify(T param) throws Exception {
        // Only the modification fields are stamped; registration values in the DTO are sent as
        // they are.
        this.setModifyProperties(param);
        return this.getMapper().update(param);
    }

    @Transactional
    public int delete(T param) throws Exception {
        // Stamps the modification fields so the delete SQL can use the current user and time.
        this.setModifyProperties(param);
        return this.getMapper().delete(param);
    }

    @SuppressWarnings("unchecked")
    private void setAddProperties(T param) throws Exception {
        overwriteProperty(param, ConfigPropertiesAccessor.getRegId(), SessionHandler.getSessionVO().getUserId()); // 등록자ID
        overwriteProperty(param, ConfigPropertiesAccessor.getRegDt(), DateTools.getDateTimeString()); // 등록일자
        overwriteProperty(param, ConfigPropertiesAccessor.getRegWeek(), DateTools.getWeekOfYear()); // 등록주차
        setProperty(param, ConfigPropertiesAccessor.getDelYn(), "N"); // 삭제여부
    }

    @SuppressWarnings("unchecked")
    private void setModifyProperties(T param) throws Exception {
        overwriteProperty(param, ConfigPropertiesAccessor.getModId(), SessionHandler.getSessionVO().getUserId()); // 수정자ID
        overwriteProperty(param, ConfigPropertiesAccessor.getModDt(), DateTools.getDateTimeString()); // 수정일자
        overwriteProperty(param, ConfigPropertiesAccessor.getModWeek(), DateTools.getWeekOfYear()); // 수정주차
    }

    /** Create, Update ---------------------------------------------------------------------------------------------*/

    @Transactional(rollbackFor = Exception.class)
    public int merge(T param) throws Exception {
        // Both stamp sets are applied because the mapper's merge may either insert or update.
        this.generateKey(param);
        this.setAddProperties(param);
        this.setModifyProperties(param);
        return this.getMapper().merge(param);
    }


    private void generateKey(T param) {

        // Any reflection or generator error stops the add or merge.
        try {
            // keyMap is null only when init has not run; then no key is generated.
            if(keyMap != null){
                for(String fieldNm : keyMap.keySet()){
                    // Only empty keys get an ID, so a caller-supplied key is kept.
                    if(StringUtils.isEmpty(BeanUtils.getProperty(param, fieldNm))){
                        BeanUtils.setProperty(param, fieldNm, GeneratorIDTools.getId(keyMap.get(fieldNm)));
                    }
                }
            }
        }catch(Exception e) {
            // Checked reflection and generator errors become an unchecked exception, which also
            // marks the surrounding Spring transaction for rollback.
            throw new IllegalStateException("ID 생성실패", e);
        }

    }

    /** Create List -------------------------------------------------------------------------------------------*/

    @Transactional(rollbackFor = Exception.class)
    public void addList(List<? extends T> params) throws Exception {
        // With Spring's default proxy-based transactions, calls through this bypass the proxy, so
        // this method's transaction covers every row and one failure rolls back the whole list.
        for (T param : params) {
            this.add(param);
        }
    }

    /** Modify List -------------------------------------------------------------------------------------------*/

    @Transactional(rollbackFor = Exception.class)
    public void modifyList(List<? extends T> params) throws Exception {
        for (T param : params) {
            this.modify(param);
        }
    }

    /** Delete List -------------------------------------------------------------------------------------------*/

    @Transactional(rollbackFor = Exception.class)
    public void deleteList(List<? extends T> params) throws Exception {
        for (T param : params) {
            this.delete(param);
        }
    }

    /** Merge List -------------------------------------------------------------------------------------------*/

    @Transactional(rollbackFor = Exception.class)
    public void mergeList(List<? extends T> params) throws Exception {
        for (T param : params) {
            this.merge(param);
        }
    }

    /** SaveList by crudMode ---------------------------------------------------------------------------------------------*/

    @Transactional(rollbackFor = Exception.class)
    public void saveList(List<? extends T> params) throws Exception {
        for (T param : params) {
            // crudMode is compared ignoring case, so "c" also means add; null or any other value
            // skips the row silently.
            if (StringUtils.equalsIgnoreCase(param.getCrudMode(), "C")) {
                this.add(param);

            } else if (StringUtils.equalsIgnoreCase(param.getCrudMode(), "U")) {
                this.modify(param);

            } else if (StringUtils.equalsIgnoreCase(param.getCrudMode(), "D")) {
                this.delete(param);
            }
        }
    }


    /** ETC ---------------------------------------------------------------------------------------------*/

    public <F extends T> PagingListDTO<F> getPaingList(List<F> list, PagingDTO paging, int total) {
        paging.setTotalElements(total);

        // With zero rows totalPages is not touched and keeps whatever the PagingDTO already held.
        if (paging.getTotalElements() > 0) {
            // Ceiling division: 25 rows with size 10 gives (24 / 10) + 1 = 3 pages; size must be
            // non-zero.
            paging.setTotalPages((int) ((paging.getTotalElements() - 1) / paging.getSize() + 1));
        }

        PagingListDTO<F> pagingList = new PagingListDTO<F>();
        pagingList.setList(list);
        pagingList.setPaging(paging);

        return pagingList;
    }

    /** GETTER/SETTER ---------------------------------------------------------------------------------------------*/
    public M getMapper() {
        return mapper;
    }

    @Autowired
    public void setMapper(final M mapper) {
        this.mapper = mapper;
    }
}
