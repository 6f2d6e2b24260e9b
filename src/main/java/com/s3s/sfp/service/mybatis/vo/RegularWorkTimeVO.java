/*
 * Holds a regular work time span; the hour and minute getters split startHm or endHm on a colon
 * whenever it is non-null, and fall back to the separately set hour and minute fields only when it
 * is null.
 */
package com.s3s.sfp.service.mybatis.vo;

import com.s3s.sfp.service.common.CommonDTO;

/**
 * 일반근무시간
 */
public class RegularWorkTimeVO extends CommonDTO {
    private String startHm;
    private String startHour;
    private String startMinute;
    private String endHm;
    private String endHour;
    private String endMinute;
    /**
     * Stored as given; nothing here computes it from the start and end times.
     */
    private String totalWorkMinute;

    public String getStartHour() {
        // Splitting "08:30" gives ["08", "30"] and index 0 is returned; a non-null startHm
        // overrides any value set through setStartHour.
        if (startHm != null) {
            String[] array = startHm.split(":");
            return array[0];
        }
        return startHour;
    }

    public String getStartMinute() {
        // Only null is checked, so a value without a colon, including an empty string, makes this
        // throw ArrayIndexOutOfBoundsException at index 1.
        if (startHm != null) {
            String[] array = startHm.split(":");
            return array[1];
        }
        return startMinute;
    }

    public String getEndHour() {
        if (endHm != null) {
            String[] array = endHm.split(":");
            return array[0];
        }
        return endHour;
    }

    public String getEndMinute() {
        if (endHm != null) {
            String[] array = endHm.split(":");
            return array[1];
        }
        return endMinute;
    }

    public String getStartHm() {
        return startHm;
    }

    public String getEndHm() {
        return endHm;
    }

    public String getTotalWorkMinute() {
        return totalWorkMinute;
    }

    public void setStartHm(final String startHm) {
        this.startHm = startHm;
    }

    public void setStartHour(final String startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(final String startMinute) {
        this.startMinute = startMinute;
    }

    public void setEndHm(final String endHm) {
        this.endHm = endHm;
    }

    public void setEndHour(final String endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(final String endMinute) {
        this.endMinute = endMinute;
    }

    public void setTotalWorkMinute(final String totalWorkMinute) {
        this.totalWorkMinute = totalWorkMinute;
    }
}
