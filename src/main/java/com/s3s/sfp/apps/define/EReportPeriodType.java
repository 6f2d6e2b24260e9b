package com.s3s.sfp.apps.define;

import com.s3s.sfp.tools.DateTools;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 통계보고서의 기간 타입 Enum
 *
 * 통계보고서에서 사용되는 기간에 대한 정의
 *
 */
public enum EReportPeriodType {
    /** 일 */
    DAY("YYYY-MM-DD") {
        /** 시작일, 종료일을 갖는 day 형태의 리스트가 반환 */
        @Override
        public List<String> getPeriodList(final String startDt, final String endDt) throws Exception {
            // Java date pattern for the list, separate from the YYYY-MM-DD display value held in
            // periodValue.
            return DateTools.getDays(startDt, endDt, "yyyy-MM-dd");
        }
    },

    /** 주 */
    WEEK("YYYY-WW") {
        /** 시작일, 종료일을 갖는 week 형태의 리스트가 반환 */
        @Override
        public List<String> getPeriodList(final String startDt, final String endDt) throws Exception {
            return DateTools.getWeeks(startDt, endDt, "yyyy-ww");
        }
    },

    /** 월 */
    MONTH("YYYY-MM") {
        /** 시작일, 종료일을 갖는 month 형태의 리스트가 반환 */
        @Override
        public List<String> getPeriodList(final String startDt, final String endDt) throws Exception {
            return DateTools.getMonths(startDt, endDt, "yyyy-MM");
        }
    };

    // 통계보고서에서 표시되기 위한 기간 포멧 값
    private String periodValue;

    /** 생성자 */
    EReportPeriodType(final String value) {
        this.periodValue = value;
    }

    /** 기간 타입 명칭과 매칭되는 EReportPeriodType을 반환. 대소문자 무시 */
    public static EReportPeriodType getEReportPeriodType(final String type) {
        // Matches the constant name ignoring case, e.g. "week" gives WEEK; null or unknown input
        // returns null.
        return Arrays.stream(EReportPeriodType.values()).filter(p -> StringUtils.equalsIgnoreCase(p.name(), type)).findAny().orElse(null);
    }

    /** 시작일, 종료일을 갖는 추상 메소드 */
    public abstract List<String> getPeriodList(final String startDt, final String endDt) throws Exception;

    /**
     * Display format only; the lists use the lowercase Java patterns in getPeriodList.
     */
    public String getPeriodValue() {
        return this.periodValue;
    }

}
