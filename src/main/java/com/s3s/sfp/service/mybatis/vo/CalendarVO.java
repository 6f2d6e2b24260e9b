/*
 * Carries calendar attributes for a day or range as independent fields with plain getters and
 * setters; no accessor derives one field from another, so a caller that sets date must also set
 * yyyymmdd (and endDate with endYyyymmdd) itself if both are read. Integer fields stay null until
 * set, so unboxing an unset one into an int throws a NullPointerException.
 */
package com.s3s.sfp.service.mybatis.vo;

import com.s3s.sfp.service.common.CommonDTO;

import java.util.Date;

public class CalendarVO extends CommonDTO {

    private Date date;
    private Date endDate;
    /**
     * Text forms are kept apart from the Date fields; nothing here formats or parses between them,
     * so their layout depends entirely on whoever sets them.
     */
    private String yyyy;
    private String yyyymm;
    private String yyyymmdd;
    private String endYyyymmdd;
    private String mm;
    private String dd;
    private String week;
    private String yearWeek;
    /**
     * The numeric fields use Integer rather than int, so an unset value reads as null instead of
     * zero and a caller can leave them out.
     */
    private Integer ddNo;
    private Integer monthNo;
    private Integer weekNo;
    private Integer weekDayNo;
    private Integer monthDayNo;
    private Integer yearDayNo;
    /**
     * weekName and weekNameKo are separate strings; setting one leaves the other unchanged.
     */
    private String weekName;
    private String weekNameKo;
    /**
     * An unchecked string; nothing here restricts it to particular values.
     */
    private String holidayYn;

    public Date getDate() {
        return date;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getYyyy() {
        return yyyy;
    }

    public String getYyyymm() {
        return yyyymm;
    }

    public String getYyyymmdd() {
        return yyyymmdd;
    }

    public String getEndYyyymmdd() {
        return endYyyymmdd;
    }

    public String getMm() {
        return mm;
    }

    public String getDd() {
        return dd;
    }

    public String getWeek() {
        return week;
    }

    public String getYearWeek() {
        return yearWeek;
    }

    public Integer getDdNo() {
        return ddNo;
    }

    public Integer getMonthNo() {
        return monthNo;
    }

    public Integer getWeekNo() {
        return weekNo;
    }

    public Integer getWeekDayNo() {
        return weekDayNo;
    }

    public Integer getMonthDayNo() {
        return monthDayNo;
    }

    public Integer getYearDayNo() {
        return yearDayNo;
    }

    public String getWeekName() {
        return weekName;
    }

    public String getWeekNameKo() {
        return weekNameKo;
    }

    public String getHolidayYn() {
        return holidayYn;
    }


    /**
     * Setters store the given reference directly, so mutating the passed Date afterwards also
     * changes what getDate returns.
     */
    public void setDate(final Date date) {
        this.date = date;
    }

    public void setEndDate(final Date endDate) {
        this.endDate = endDate;
    }

    public void setYyyy(final String yyyy) {
        this.yyyy = yyyy;
    }

    public void setYyyymm(final String yyyymm) {
        this.yyyymm = yyyymm;
    }

    public void setYyyymmdd(final String yyyymmdd) {
        this.yyyymmdd = yyyymmdd;
    }

    public void setEndYyyymmdd(final String endYyyymmdd) {
        this.endYyyymmdd = endYyyymmdd;
    }

    public void setMm(final String mm) {
        this.mm = mm;
    }

    public void setDd(final String dd) {
        this.dd = dd;
    }

    public void setWeek(final String week) {
        this.week = week;
    }

    public void setYearWeek(final String yearWeek) {
        this.yearWeek = yearWeek;
    }

    public void setDdNo(final Integer ddNo) {
        this.ddNo = ddNo;
    }

    public void setMonthNo(final Integer monthNo) {
        this.monthNo = monthNo;
    }

    public void setWeekNo(final Integer weekNo) {
        this.weekNo = weekNo;
    }

    public void setWeekDayNo(final Integer weekDayNo) {
        this.weekDayNo = weekDayNo;
    }

    public void setMonthDayNo(final Integer monthDayNo) {
        this.monthDayNo = monthDayNo;
    }

    public void setYearDayNo(final Integer yearDayNo) {
        this.yearDayNo = yearDayNo;
    }

    public void setWeekName(final String weekName) {
        this.weekName = weekName;
    }

    public void setWeekNameKo(final String weekNameKo) {
        this.weekNameKo = weekNameKo;
    }

    public void setHolidayYn(final String holidayYn) {
        this.holidayYn = holidayYn;
    }
}
