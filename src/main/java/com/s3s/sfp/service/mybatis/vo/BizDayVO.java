/*
 * Holds one calendar day as display strings, built either empty for setters to fill or from a
 * Calendar whose year, month, day and weekday the second constructor reads. The holiday fields are
 * never set by that constructor and stay null until their setters are called.
 */
package com.s3s.sfp.service.mybatis.vo;

import com.s3s.sfp.service.common.CommonDTO;

import java.util.Calendar;

public class BizDayVO extends CommonDTO {
    private String date;
    private String year;
    private String month;
    private String day;
    /**
     * Calendar.DAY_OF_WEEK value as read by the constructor, 1 for Sunday through 7 for Saturday.
     */
    private int dayOfWeek;
    private String dayNameOfWeek;
    private String holidayYn;
    private String holidayName;

    public BizDayVO() {

    }

    public BizDayVO(Calendar calendar) {
        this.year = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, hence the +1.
        this.month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        this.day = String.valueOf(calendar.get(Calendar.DATE));
        // Month and day are left-padded to two digits, so month index 2 and day 7 become "03" and
        // "07", and date then reads year-03-07.
        this.month = this.month.length() == 1 ? "0" + this.month : this.month;
        this.day = this.day.length() == 1 ? "0" + this.day : this.day;
        this.date = year + "-" + month + "-" + day;
        this.dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Maps each DAY_OF_WEEK value from 1 (Sunday) to 7 (Saturday) to a one-character Korean
        // day name; Calendar returns only 1 to 7, so one case always matches.
        switch (this.dayOfWeek) {
            case 1:
                this.dayNameOfWeek = "일";
                break;
            case 2:
                this.dayNameOfWeek = "월";
                break;
            case 3:
                this.dayNameOfWeek = "화";
                break;
            case 4:
                this.dayNameOfWeek = "수";
                break;
            case 5:
                this.dayNameOfWeek = "목";
                break;
            case 6:
                this.dayNameOfWeek = "금";
                break;
            case 7:
                this.dayNameOfWeek = "토";
                break;
        }
    }

    public String getDate() {
        return date;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getDay() {
        return day;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public String getDayNameOfWeek() {
        return dayNameOfWeek;
    }

    public String getHolidayYn() {
        return holidayYn;
    }

    public String getHolidayName() {
        return holidayName;
    }

    public void setDate(final String date) {
        this.date = date;
    }

    public void setYear(final String year) {
        this.year = year;
    }

    public void setMonth(final String month) {
        this.month = month;
    }

    public void setDay(final String day) {
        this.day = day;
    }

    public void setDayOfWeek(final int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setDayNameOfWeek(final String dayNameOfWeek) {
        this.dayNameOfWeek = dayNameOfWeek;
    }

    public void setHolidayYn(final String holidayYn) {
        this.holidayYn = holidayYn;
    }

    public void setHolidayName(final String holidayName) {
        this.holidayName = holidayName;
    }
}
