/*
 * Records the year, week and month of the insert as strings, computed once in prePersistPeriod. No
 * update callback is declared here, so these values change only through the setters.
 */
package com.s3s.sfp.service.hibernate.common;

import java.util.Calendar;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;

@MappedSuperclass
public class PeriodEntity extends LogicalDeleteEntity
{
	/* 등록 연월주 */
	@Column
	private String regYear;

	@Column
	private String regWeek;

	@Column
	private String regMonth;

	@PrePersist
	public void prePersistPeriod()
	{
		// Calendar.getInstance uses the default time zone and locale. Only the first day of the
		// week is overridden, so the locale's minimal days in the first week still shape the week
		// number.
		Calendar cal = Calendar.getInstance();
		// Monday start affects WEEK_OF_YEAR; the year is that week's year. Month +1 turns zero-based
		// MONTH into 1 to 12.
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		this.regYear = String.valueOf(cal.getWeekYear());
		this.regWeek = String.valueOf(cal.get(Calendar.WEEK_OF_YEAR));
		this.regMonth = String.valueOf((cal.get(Calendar.MONTH) + 1));
	}

	public void setRegYear(final String regYear)
	{
		this.regYear = regYear;
	}

	public void setRegWeek(final String regWeek)
	{
		this.regWeek = regWeek;
	}

	public void setRegMonth(final String regMonth)
	{
		this.regMonth = regMonth;
	}

	public String getRegYear()
	{
		return this.regYear;
	}

	public String getRegWeek()
	{
		return this.regWeek;
	}

	public String getRegMonth()
	{
		return this.regMonth;
	}

}
