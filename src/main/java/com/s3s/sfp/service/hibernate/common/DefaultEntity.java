/*
 * Base mapped superclass that records who created and last changed a row, and when. JPA calls
 * prePersist before the first insert and pregUpdate before each update. Each takes the user id
 * from the session and the current time as a string from DateTools. Subclasses add their own
 * callbacks under different names, and JPA runs these superclass callbacks first.
 */
package com.s3s.sfp.service.hibernate.common;

import com.s3s.sfp.security.handler.SessionHandler;
import com.s3s.sfp.service.common.CrudModeDTO;
import com.s3s.sfp.tools.DateTools;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;

@MappedSuperclass
public class DefaultEntity extends CrudModeDTO
{
	/* 등록/수정자 ID/날짜 */
	@Column(nullable = false, updatable = false)
	private String regId;

	@Column(nullable = false, updatable = false)
	private String regDt;

	@Column
	private String modId;

	@Column
	private String modDt;

	/**
	 * 로그인한 유저의 정보를 가져 옮 regId에 넣어준다.
	 */
	@PrePersist
	public void prePersist()
	{
		// Replaces any regId or regDt set through the setters before persist. Both columns are not
		// updatable, so changing them later never reaches an update.
		this.regId = SessionHandler.getSessionVO().getUserId();
		this.regDt = DateTools.getDateTimeString();
	}

	/**
	 * 로그인한 유저의 정보를 가져와 modId에 넣어준다.
	 */
	@PreUpdate
	public void pregUpdate()
	{
		this.modId = SessionHandler.getSessionVO().getUserId();
		this.modDt = DateTools.getDateTimeString();
	}

	public void setRegId(final String regId)
	{
		this.regId = regId;
	}

	public void setRegDt(final String regDt)
	{
		this.regDt = regDt;
	}

	public void setModId(final String modId)
	{
		this.modId = modId;
	}

	public void setModDt(final String modDt)
	{
		this.modDt = modDt;
	}

	public String getRegId()
	{
		return this.regId;
	}

	public String getRegDt()
	{
		return this.regDt;
	}

	public String getModId()
	{
		return this.modId;
	}

	public String getModDt()
	{
		return this.modDt;
	}

}
