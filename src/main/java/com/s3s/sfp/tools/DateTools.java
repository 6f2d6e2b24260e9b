/*
 * Static date helpers built on SimpleDateFormat, Calendar and java.time, all working in the JVM
 * default time zone. Each formatter is created per call, and SimpleDateFormat parsing is strict.
 * The Ymdhms methods first normalise input through refineYmdHms. The range builders getDays,
 * getWeeks and getMonths normalise both bounds through toLocalDate, which keeps only digits and
 * pads a partial date with "01". Each range builder walks one day or month at a time from start
 * while the date is not after end.
 */
package com.s3s.sfp.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * 날짜 도구.
 * 일시 문자열은 "yyyy-MM-dd HH:mm:ss", 일자는 "yyyy-MM-dd", 주차는 ISO 주차 "yyyy-ww" 이다.
 * Ymdhms 가 붙은 메소드는 구분자가 있는 입력도 숫자만 남겨 14자리 (yyyyMMddHHmmss) 로 읽는다.
 */
public class DateTools {

    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String YMDHMS14 = "yyyyMMddHHmmss";

    /**
     * A new SimpleDateFormat per call, because instances are not thread-safe and these static
     * methods may run concurrently.
     */
    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    private static Date parse(String date, String pattern) throws ParseException {
        // Turns null into ParseException so callers handle a single checked exception instead of a
        // NullPointerException from sdf.parse.
        if (date == null) {
            throw new ParseException("date is null", 0);
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // Non-lenient, so month 13 or February 30 throws ParseException instead of rolling into
        // the next month or year. Trailing text after a valid match is still ignored by parse.
        sdf.setLenient(false);
        return sdf.parse(date);
    }

    private static Calendar calendar(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    public static String getDateTimeString() {
        return format(new Date(), DATE_TIME_PATTERN);
    }

    public static String getDateString() {
        return format(new Date(), DATE_PATTERN);
    }

    public static String getYear() {
        return format(new Date(), "yyyy");
    }

    public static long getLong() {
        return System.currentTimeMillis();
    }

    public static long toLong(String date, String pattern) throws ParseException {
        return parse(date, pattern).getTime();
    }

    /**
     * 날짜에 unit (y, M, d, h, m, s) 단위로 amount 를 더한다.
     */
    public static String add(String date, String pattern, String unit, int amount) throws ParseException {
        Calendar c = calendar(parse(date, pattern));
        // Units are case-sensitive: "M" is months and "m" is minutes, only hours accept both
        // cases, and anything else throws IllegalArgumentException.
        switch (unit) {
            case "y": c.add(Calendar.YEAR, amount); break;
            // Calendar.add clamps the day, so January 31 plus one month gives the last day of
            // February.
            case "M": c.add(Calendar.MONTH, amount); break;
            case "d": c.add(Calendar.DATE, amount); break;
            case "h": case "H": c.add(Calendar.HOUR_OF_DAY, amount); break;
            case "m": c.add(Calendar.MINUTE, amount); break;
            case "s": c.add(Calendar.SECOND, amount); break;
            default: throw new IllegalArgumentException("unknown unit : " + unit);
        }
        return format(c.getTime(), pattern);
    }

    /**
     * from 에서 to 까지의 초 (to 가 늦으면 양수)
     */
    public static int getDiffSecondByYmdhms(String from, String to) throws ParseException {
        // Both ends pass through refineYmdHms, so a separated and a plain timestamp compare
        // correctly. For example, 10:00:00 to 10:01:30 on the same day gives 90. Millisecond
        // division truncates, and the int cast overflows past about 68 years.
        return (int) ((toCalendarByYmdhms(to).getTimeInMillis() - toCalendarByYmdhms(from).getTimeInMillis()) / 1000);
    }

    /**
     * 초 → "HH:mm:ss" (시는 24 를 넘어도 그대로)
     */
    public static String getSiBunCho(int seconds) {
        // 3725 gives 1 hour, 125 % 3600... that is, 3725 / 3600 = 1, 3725 % 3600 / 60 = 2 and 3725
        // % 60 = 5, which formats as "01:02:05". 90000 seconds gives "25:00:00".
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 숫자만 남긴 앞 8자리 (yyyyMMdd)
     */
    public static String refineYmd(String s) {
        // A null input passes through StringUtils as null, and an input with fewer than 8 digits
        // comes back shorter.
        return StringUtils.left(StringUtils.getDigits(s), 8);
    }

    /**
     * 숫자만 남겨 14자리 (yyyyMMddHHmmss) 로 맞춘다. 모자라면 "0" 을 붙인다.
     */
    public static String refineYmdHms(String s) {
        // An 8-digit date gets "000000" appended, meaning midnight. Longer digit runs are cut to
        // 14, and the strict parse later rejects padding that leaves month or day at 00.
        return StringUtils.rightPad(StringUtils.left(StringUtils.getDigits(s), 14), 14, '0');
    }

    public static Calendar toCalendar(String date, String pattern) throws ParseException {
        return calendar(parse(date, pattern));
    }

    public static Calendar toCalendarByYmdhms(String date) throws ParseException {
        // A null input reaches parse, which reports it as ParseException.
        return toCalendar(date == null ? null : refineYmdHms(date), YMDHMS14);
    }

    public static String toDateTimeString(Calendar c) {
        return format(c.getTime(), DATE_TIME_PATTERN);
    }

    public static String formatWithYmdhms14(String ymdhms, String outPattern) throws ParseException {
        return format(toCalendarByYmdhms(ymdhms).getTime(), outPattern);
    }

    public static String toDate(Calendar c, String pattern) {
        return format(c.getTime(), pattern);
    }

    public static String toDateString(Calendar c, String pattern) {
        return format(c.getTime(), pattern);
    }

    private static String week(LocalDate d) {
        // Uses the ISO week-based year, not the calendar year, so the first days of January before
        // the first Thursday belong to the previous year's last week.
        return String.format("%d-%02d", d.get(IsoFields.WEEK_BASED_YEAR), d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
    }

    public static String getWeekOfYear() {
        return week(LocalDate.now());
    }

    public static String getWeekOfYear(String date, String pattern) throws ParseException {
        // Parses with the caller's pattern, reformats as yyyy-MM-dd, then reparses as a LocalDate
        // so the ISO week fields can be read.
        return week(LocalDate.parse(format(parse(date, pattern), DATE_PATTERN)));
    }

    private static LocalDate toLocalDate(String s) {
        // Keeps up to 8 digits and pads with "01", so six yyyyMM digits mean the first of that
        // month and four year digits mean January 1. The input must not be null.
        return LocalDate.parse(StringUtils.rightPad(refineYmd(s), 8, "01").substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE);
    }

    /**
     * start 부터 end 까지 (양끝 포함) 하루씩 pattern 으로
     */
    public static List<String> getDays(String start, String end, String pattern) {
        List<String> list = new ArrayList<>();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern);
        // end is re-derived on every pass, and a start after end returns an empty list. The
        // pattern only shapes the output strings.
        for (LocalDate d = toLocalDate(start); !d.isAfter(toLocalDate(end)); d = d.plusDays(1)) {
            list.add(d.format(formatter));
        }
        return list;
    }

    /**
     * start 부터 end 까지의 ISO 주차 ("yyyy-ww")
     */
    public static List<String> getWeeks(String start, String end, String pattern) {
        Set<String> weeks = new LinkedHashSet<>();
        // The LinkedHashSet drops the repeated days of each week and keeps first-seen order, so a
        // week touched by only one day of the range is still listed.
        for (LocalDate d = toLocalDate(start); !d.isAfter(toLocalDate(end)); d = d.plusDays(1)) {
            weeks.add(week(d));
        }
        return new ArrayList<>(weeks);
    }

    /**
     * start 부터 end 까지 한달씩 pattern 으로
     */
    public static List<String> getMonths(String start, String end, String pattern) {
        List<String> list = new ArrayList<>();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern);
        // Snapping start to day 1 keeps the monthly steps from drifting after clamping and makes
        // the loop include end's month, so a mid-month start and an end in the next month give two
        // entries.
        for (LocalDate d = toLocalDate(start).withDayOfMonth(1); !d.isAfter(toLocalDate(end)); d = d.plusMonths(1)) {
            list.add(d.format(formatter));
        }
        return list;
    }
}
