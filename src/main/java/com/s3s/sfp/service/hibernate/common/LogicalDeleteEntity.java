/*
 * Adds a one-character logical delete flag. Before an insert and before each update, an empty flag
 * is set to "N". The column default is also 'N' for rows inserted without it.
 */
package com.s3s.sfp.service.hibernate.common;

import com.microsoft.sqlserver.jdbc.StringUtils;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;

import org.hibernate.annotations.ColumnDefault;

@MappedSuperclass
public class LogicalDeleteEntity extends DefaultEntity
{

	/* 논리삭제 Y/N */
	@Column(length = 1)
	@ColumnDefault("'N'")
	private String delYn;

	private void setPreDelYn()
	{
		// Only an empty value is replaced, so a flag already set, such as one set by a logical
		// delete, is kept through the update.
		if( StringUtils.isEmpty(this.delYn) )
		{
			this.delYn = "N";
		}
	}

	@PrePersist
	public void prePersistDelYn()
	{
		setPreDelYn();
	}

	@PreUpdate
	public void preUpdateDelYn()
	{
		setPreDelYn();
	}

	public void setDelYn(final String delYn)
	{
		this.delYn = delYn;
	}

	public String getDelYn()
	{
		return this.delYn;
	}

}
