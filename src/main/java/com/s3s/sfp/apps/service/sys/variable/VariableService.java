/*
 * Business-day logic built on sys_variable settings cached in MemoryManager, plus updates to the
 * alarm auto-remove settings. getBizDayTimeRange is the core: it reads the configured day start
 * time and turns a date into a window of one day minus one second. getBizDayStartDt,
 * getBizDayEndDt, calBizYmd and getStartEndYMD all derive their results from that window. Reads go
 * through MemoryManager rather than VariableRepository, while doAutoRemoveSet writes through the
 * inherited patch method.
 */
package com.s3s.sfp.apps.service.sys.variable;

import com.s3s.sfp.apps.define.VariableDefine;
import com.s3s.sfp.manager.memory.MemoryManager;
import com.s3s.sfp.service.jpa.DefaultService;
import com.s3s.sfp.service.mybatis.vo.DayTimeRangeVO;
import com.s3s.sfp.service.mybatis.vo.ReportParamVO;
import com.s3s.sfp.tools.DateTools;

import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class VariableService extends DefaultService<Long, Variable, VariableDTO, VariableRepository> {

    /**
     * Example with a configured start of 06:30:00 and a day D: the parsed string is D followed by
     * 063000, the window runs from 06:30:00 on D to 06:29:59 on the next day, and workYmd is D.
     */
    public DayTimeRangeVO getBizDayTimeRange(String pointYmd) throws Exception {

        pointYmd = DateTools.refineYmd(pointYmd);

        // HH:mm:ss --> HH, mm 추출
        final String hm = StringUtils.defaultIfEmpty(MemoryManager.getColumn("sys_variable",
                VariableDefine.mValue,
                VariableDefine.DayTime.getCategory(), VariableDefine.DayTime.startHm.getCd()), "00:00:00");

        // The setting must contain a colon: a value like "0630" gives a one-element array, and
        // hmArray[1] then throws. Any seconds in the setting are ignored, because only the first
        // two parts are used.
        final String[] hmArray = StringUtils.split(hm, ":");
        final String hour = hmArray[0];
        final String minute = hmArray[1];

        // startHm = "00:00" -> 00:00:00 로 보정(dt-length = 6, +dt == 14)
        final String dayStartDt = DateTools.refineYmdHms(pointYmd + hour + minute + "00");

        // Two separate Calendar objects are parsed so that adding to dayEnd leaves dayStart
        // unchanged.
        Calendar dayStart = DateTools.toCalendar(dayStartDt, "yyyyMMddHHmmss");
        Calendar dayEnd = DateTools.toCalendar(dayStartDt, "yyyyMMddHHmmss");

        dayEnd.add(Calendar.SECOND, 24 * 60 * 60 - 1);  // (start + 24시간) 하루 ~ 59분 59초

        DayTimeRangeVO dayTimeRange = new DayTimeRangeVO();
        dayTimeRange.setWorkStartDt(DateTools.toDateTimeString(dayStart));   // yyyyMMddHHmmss → yyyy-MM-dd HH:mm:ss
        dayTimeRange.setWorkEndDt(DateTools.toDateTimeString(dayEnd));

        // "HH:mm:ss"
        dayTimeRange.setWorkStartHms(DateTools.formatWithYmdhms14(dayTimeRange.getWorkStartDt(), "HH:mm:ss"));
        dayTimeRange.setWorkEndHms(DateTools.formatWithYmdhms14(dayTimeRange.getWorkEndDt(), "HH:mm:ss"));

        dayTimeRange.setWorkYmd(DateTools.toDate(dayStart, "yyyy-MM-dd"));  // point YMD

        return dayTimeRange;
    }

    /**
     * 업무시작 일시 조회
     *
     * @param pointYmd - 기준 일
     */
    public String getBizDayStartDt(String pointYmd) throws Exception {

        DayTimeRangeVO dayTimeRangeVO = getBizDayTimeRange(pointYmd);
        return (dayTimeRangeVO.getWorkStartDt());
    }

    /**
     * 업무종료 일시 조회
     *
     * @param pointYmd - 기준 일
     */
    public String getBizDayEndDt(String pointYmd) throws Exception {

        DayTimeRangeVO dayTimeRangeVO = getBizDayTimeRange(pointYmd);
        return (dayTimeRangeVO.getWorkEndDt());
    }


    /**
     * Returns the raw cached start setting. Unlike getBizDayTimeRange, it applies no "00:00:00"
     * default, so an unset value comes back exactly as MemoryManager returns it.
     */
    public String getBizDayStartTime() throws Exception {

        return MemoryManager.getColumn("sys_variable",
                VariableDefine.mValue,
                VariableDefine.DayTime.getCategory(),
                VariableDefine.DayTime.startHm.getCd());
    }


    /**
     * Reads the end setting, which getBizDayTimeRange never uses; that method always derives the
     * window end from the start plus one day minus one second.
     */
    public String getBizDayEndTime() throws Exception {

        return MemoryManager.getColumn("sys_variable",
                VariableDefine.mValue,
                VariableDefine.DayTime.getCategory(),
                VariableDefine.DayTime.endHm.getCd());
    }


    /**
     * Maps a date-time to the business day it falls in. With a start of 06:00, a point at 03:00
     * lies before that day's window, so it is moved back 24 hours and yields the previous date. A
     * point at 10:00 lies inside the window and keeps its own date. pointDt must be a full
     * date-time, because it is parsed with toCalendarByYmdhms.
     */
    public String calBizYmd(String pointDt) throws Exception {

        final String pointYmd = DateTools.refineYmd(pointDt);
        final Calendar pointCalendar = DateTools.toCalendarByYmdhms(pointDt);

        final DayTimeRangeVO dayTimeRangeVO = getBizDayTimeRange(pointYmd);
        final Calendar lowerCalendar = DateTools.toCalendarByYmdhms(dayTimeRangeVO.getWorkStartDt());
        final Calendar upperCalendar = DateTools.toCalendarByYmdhms(dayTimeRangeVO.getWorkEndDt());

        if (pointCalendar.getTimeInMillis() < lowerCalendar.getTimeInMillis())
            // pointDt < workStart
            pointCalendar.add(Calendar.HOUR, -24);

        else if (pointCalendar.getTimeInMillis() > upperCalendar.getTimeInMillis())
            // pointDt > workEnd
            pointCalendar.add(Calendar.HOUR, +24);

        // Only the date of the possibly shifted calendar is returned, so the time of day after the
        // shift has no effect on the result.
        return DateTools.toDateString(pointCalendar, "yyyy-MM-dd");

    }


    @Transactional
    public void doAutoRemoveSet(final String autoRemove, final String autoRemovePassDay) throws Exception {

        // One DTO is reused for every patch: the group code stays fixed, the code and value are
        // overwritten before each call, and the id stays null.
        final VariableDTO variable = new VariableDTO();
        variable.setVariableGroupCd(VariableDefine.ALARMSETUP.getVariableGroupCd());

        // An empty or null autoRemove turns the feature off by writing N to both the flag and the
        // target; the pass-day setting is left unchanged in that case.
        if (StringUtils.isEmpty(autoRemove)) {
            variable.setVariableCd(VariableDefine.ALARMSETUP.autoRemoveYn.getCd());
            variable.setVariableValue("N");
            this.patch(variable);

            variable.setVariableCd(VariableDefine.ALARMSETUP.autoRemoveTarget.getCd());
            variable.setVariableValue("N");
            this.patch(variable);
        } else {
            variable.setVariableCd(VariableDefine.ALARMSETUP.autoRemoveYn.getCd());
            variable.setVariableValue("Y");
            this.patch(variable);

            variable.setVariableCd(VariableDefine.ALARMSETUP.autoRemoveTarget.getCd());
            variable.setVariableValue(autoRemove);
            this.patch(variable);

            variable.setVariableCd(VariableDefine.ALARMSETUP.autoRemovePassDay.getCd());
            // The pass-day value is stored as given, with no check that it is a number.
            variable.setVariableValue(autoRemovePassDay);
            this.patch(variable);
        }
    }

    /**
     * Fills the start and end strings on the given vo and returns that same object. With gubun
     * MONTH the range is the whole month, or the month up to today if it is the current month.
     * Otherwise the vo's own start and end dates are used, each defaulting to today when empty.
     */
    public ReportParamVO getStartEndYMD(final ReportParamVO vo) throws Exception {

        if (StringUtils.equals(vo.getGubun(), "MONTH")) {

            // Year and month are joined exactly as given, so the month must have two digits to
            // match the first six characters of today's refined date below.
            final String yyyymm = vo.getYear() + vo.getMonth();

            vo.setStartYyyymmdd(String.format("%s-%s-01", vo.getYear(), vo.getMonth()));
            vo.setStartDt(this.getBizDayStartDt(vo.getStartYyyymmdd()));

            if (DateTools.refineYmd(DateTools.getDateString()).substring(0, 6).compareTo(yyyymm) == 0)
                // 해당월의 집계일자가 현재월 일경우는
                vo.setEndYyyymmdd(DateTools.getDateString());
            else {
                // 해당월 마지막일자 구하기
                Calendar calendar = Calendar.getInstance();
                // Calendar months are zero-based, hence the minus one. Setting the day to 1 keeps
                // the month from rolling over, and getActualMaximum then gives 28 to 31, for
                // example 29 for February in a leap year.
                calendar.set(Integer.parseInt(vo.getYear()), Integer.parseInt(vo.getMonth()) - 1, 1);
                final int lastDay = calendar.getActualMaximum(Calendar.DATE);

                // lastDay is an unpadded int, but it always has two digits because it is at least
                // 28.
                vo.setEndYyyymmdd(String.format("%s-%s-%s", vo.getYear(), vo.getMonth(), lastDay));
            }
            // In this branch the end is the business-day start of the end date, while the other
            // branch adds one day minus one second to reach that day's business end.
            vo.setEndDt(this.getBizDayStartDt(vo.getEndYyyymmdd()));
        } else {
            // Missing dates default to today, so when both are empty the range covers the current
            // business day.
            if (StringUtils.isEmpty(vo.getStartYyyymmdd()))
                vo.setStartYyyymmdd(DateTools.getDateString());

            if (StringUtils.isEmpty(vo.getEndYyyymmdd()))
                vo.setEndYyyymmdd(DateTools.getDateString());

            vo.setStartDt(this.getBizDayStartDt(vo.getStartYyyymmdd()));
            // Example: with a start of 06:00, the end date's window begins at 06:00:00, and adding
            // 86399 seconds gives 05:59:59 on the following day.
            vo.setEndDt(DateTools.add(this.getBizDayStartDt(vo.getEndYyyymmdd()), "yyyy-MM-dd HH:mm:ss", "s", 24 * 60 * 60 - 1));
        }
        return vo;
    }
}
