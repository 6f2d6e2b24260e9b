package com.s3s.sfp.service.hibernate;

import com.s3s.sfp.security.handler.SessionHandler;
import com.s3s.sfp.service.hibernate.common.DefaultEntity;
import com.s3s.sfp.settings.accessor.ConfigPropertiesAccessor;
import com.s3s.sfp.tools.DateTools;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.transaction.annotation.Transactional;

/**
 * Adds mapper-based writes on top of the JPA service. D is the mapper DTO type, separate from the
 * entity type E.
 */
public abstract class SfpService<K, E extends DefaultEntity, D extends DefaultEntity, R extends JpaRepository<E, K>, M extends DefaultMapper<D>>
		extends SfpJpaService<K, E, R>
{
	private final String regYear = "regYear";
	private final String regWeek = "regWeek";
	private final String regMonth = "regMonth";

	private M mapper;

	/**
	 * mapper 입력
	 * @param param
	 * @throws Exception
	 */
	@Transactional
	public int add(D param) throws Exception
	{
		// The key is generated first, then the audit fields are set on the same param before the
		// insert.
		this.generateKey(param);
		setAddProperties(param);

		// 입력
		return getMapper().insert(param);
	}

	/**
	 * mapper 수정
	 * @param param
	 * @throws Exception
	 */
	@Transactional
	public int modify(D param) throws Exception
	{
		// modify always writes delYn "N", so a modified row is marked not deleted.
		setModifyProperties(param);

		// 수정
		return getMapper().update(param);
	}

	/**
	 * mapper 입력+수정
	 * @param param
	 * @throws Exception
	 */
	@Transactional
	public int merge(D param) throws Exception
	{
		this.generateKey(param);

		// merge may insert or update, so it sets both the registration and the modification audit
		// fields.
		setAddProperties(param);
		setModifyProperties(param);

		// 등록/수정
		return getMapper().merge(param);
	}

	/**
	 * mapper 리스트 데이터 입력
	 * @param params
	 * @throws Exception
	 */
	@Transactional(rollbackFor = Exception.class)
	public void addList(List<? extends D> params) throws Exception
	{
		// rollbackFor = Exception.class rolls back the whole list on checked exceptions as well.
		// The other list methods use Spring's default and roll back only on unchecked ones.
		for(D param : params)
		{
			add(param);
		}
	}

	/**
	 * mapper 리스트 데이터 수정
	 * @param params
	 * @throws Exception
	 */
	@Transactional
	public void modifyList(List<? extends D> params) throws Exception
	{
		for(D param : params)
		{
			modify(param);
		}
	}

	/**
	 * mapper 리스트 데이터 입력+수정
	 * @param params
	 * @throws Exception
	 */
	@Transactional
	public void mergeList(List<? extends D> params) throws Exception
	{
		for(D param : params)
		{
			merge(param);
		}
	}

	/**
	 * mapper 리스트 데이터 입력/수정/삭제
	 * @param params
	 * @throws Exception
	 */
	@Transactional
	public void saveListMapper(List<? extends D> params) throws Exception
	{
		for(D param : params)
		{
			// Same mode rule as saveList. "D" goes to the inherited delete.
			if( StringUtils.equalsIgnoreCase( param.getCrudMode() , "C") )
			{
				add(param);
			}
			else if( StringUtils.equalsIgnoreCase( param.getCrudMode() , "U"))
			{
				modify(param);
			}
			else if( StringUtils.equalsIgnoreCase( param.getCrudMode() , "D"))
			{
				delete(param);
			}
		}
	}

	/**
	 * Insert 공통 속성 설정
	 * @param param
	 */
	private void setAddProperties(D param) throws Exception
	{
		// Monday as first day changes which WEEK_OF_YEAR a date near a week boundary falls in.
		// This value is separate from the DateTools week written above under the configured name.
		Calendar cal = Calendar.getInstance();
		cal.setFirstDayOfWeek(Calendar.MONDAY);

		// 등록자
		setProperty(param, ConfigPropertiesAccessor.getRegId(), SessionHandler.getSessionVO().getUserId());
		// 등록 일자
		setProperty(param, ConfigPropertiesAccessor.getRegDt(), DateTools.getDateTimeString());
		// 등록일자 주차
		setProperty(param, ConfigPropertiesAccessor.getRegWeek(), DateTools.getWeekOfYear());
		// 삭제 여부
		setProperty(param, ConfigPropertiesAccessor.getDelYn(), "N");

		// 년도 (주차의 연도: 12월 말의 1주차는 다음 해)
		setProperty(param, regYear, String.valueOf(cal.getWeekYear()));
		// 주
		setProperty(param, regWeek, String.valueOf(cal.get(Calendar.WEEK_OF_YEAR)));
		// 월
		setProperty(param, regMonth, String.valueOf(cal.get(Calendar.MONTH) + 1));
	}

	/**
	 * Update 공통 속성 설정
	 * @param param
	 */
	private void setModifyProperties(D param) throws Exception
	{
		// 수정자
		setProperty(param, ConfigPropertiesAccessor.getModId(), SessionHandler.getSessionVO().getUserId());
		// 수정 일자
		setProperty(param, ConfigPropertiesAccessor.getModDt(), DateTools.getDateTimeString());
		// 삭제 여부
		setProperty(param, ConfigPropertiesAccessor.getDelYn(), "N");
	}

	/**
	 * DTO를 이용한 Mapper class
	 * @return
	 */
	public M getMapper()
	{
		return mapper;
	}

	@Autowired
	public void setMapper(final M mapper)
	{
		this.mapper = mapper;
	}
}
