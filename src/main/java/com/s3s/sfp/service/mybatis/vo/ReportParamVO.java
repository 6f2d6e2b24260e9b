/*
 * Bundles report query parameters as plain strings plus one list, with getters and setters that
 * neither validate nor derive values; unlike the other value objects here it does not extend
 * CommonDTO.
 */
package com.s3s.sfp.service.mybatis.vo;

import java.util.ArrayList;
import java.util.List;

public class ReportParamVO {

    private String reportType;
    private String year;
    private String month;
    private String week;
    /**
     * yyyymmdd and ymdDash are independent; setting one does not fill the other, so a caller
     * needing both forms sets both.
     */
    private String yyyymmdd;
    private String ymdDash;
    private String gubun;
    /**
     * The startYyyymmdd/endYyyymmdd and startDt/endDt pairs are not kept in step; each holds only
     * what its setter received.
     */
    private String startYyyymmdd;
    private String endYyyymmdd;
    private String startDt;
    private String endDt;
    private String param;
    /**
     * Starts as an empty list so getParamList is non-null and can be added to until setParamList
     * replaces it, possibly with null.
     */
    private List<String> paramList = new ArrayList<>();
    private String sort;

    public String getReportType() {
        return reportType;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getWeek() {
        return week;
    }

    public String getYyyymmdd() {
        return yyyymmdd;
    }

    public String getYmdDash() {
        return ymdDash;
    }

    public String getGubun() {
        return gubun;
    }

    public String getStartYyyymmdd() {
        return startYyyymmdd;
    }

    public String getEndYyyymmdd() {
        return endYyyymmdd;
    }

    public String getStartDt() {
        return startDt;
    }

    public String getEndDt() {
        return endDt;
    }

    public String getParam() {
        return param;
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter this object's
     * parameters.
     */
    public List<String> getParamList() {
        return paramList;
    }

    public String getSort() {
        return sort;
    }

    public void setReportType(final String reportType) {
        this.reportType = reportType;
    }

    public void setYear(final String year) {
        this.year = year;
    }

    public void setMonth(final String month) {
        this.month = month;
    }

    public void setWeek(final String week) {
        this.week = week;
    }

    public void setYyyymmdd(final String yyyymmdd) {
        this.yyyymmdd = yyyymmdd;
    }

    public void setYmdDash(final String ymdDash) {
        this.ymdDash = ymdDash;
    }

    public void setGubun(final String gubun) {
        this.gubun = gubun;
    }

    public void setStartYyyymmdd(final String startYyyymmdd) {
        this.startYyyymmdd = startYyyymmdd;
    }

    public void setEndYyyymmdd(final String endYyyymmdd) {
        this.endYyyymmdd = endYyyymmdd;
    }

    public void setStartDt(final String startDt) {
        this.startDt = startDt;
    }

    public void setEndDt(final String endDt) {
        this.endDt = endDt;
    }

    public void setParam(final String param) {
        this.param = param;
    }

    /**
     * Stores the reference given, so later changes to the caller's list are seen here.
     */
    public void setParamList(final List<String> paramList) {
        this.paramList = paramList;
    }

    public void setSort(final String sort) {
        this.sort = sort;
    }
}
