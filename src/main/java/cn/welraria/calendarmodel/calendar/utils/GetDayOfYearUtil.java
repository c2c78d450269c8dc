/*
 * Converts between a month and day and the day number within a year, in both directions. It uses
 * the Gregorian leap-year rule, so February has 29 days in leap years. getDayOfYear sums month
 * lengths, and getMonthAndDayOfDays inverts that with fixed cumulative thresholds; both rely on
 * isLeap.
 */
package cn.welraria.calendarmodel.calendar.utils;

import java.util.HashMap;
import java.util.Map;

public class GetDayOfYearUtil {

    /**
     * 获得一个日期是在一年中的第几天
     */
    public static Integer getDayOfYear(Integer year, Integer month, Integer dayOfMonth ){
        // Months before the given one are summed, then dayOfMonth is added. Month 3, day 1 gives
        // 31 + 29 + 1 = 61 in a leap year and 60 otherwise, and month 1 skips the loop and returns
        // dayOfMonth. Inputs are not range-checked.
        boolean leap = false;
        leap = isLeap(year);

        int temp = leap? 29:28; //判断year是不是闰年，如果闰年2月29，否则2月28天

        int i = 1;  //月份遍历
        int sum = 0;//day总数
        for (i = 1; i < month; i++) {
            switch(i){
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    sum += 31;
                    break;
                case 2:
                    sum += temp;
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    sum += 30;
                    break;
                // Loop values above 12, reached only when month exceeds 13, add nothing.
                default:
            }
        }
        sum += dayOfMonth;  //加上当月的天数
        return sum;
    }

    /** 是否为闰年 */
    private static boolean isLeap(int year){
        // Divisible by 4 but not by 100, or divisible by 400: a century year is a leap year only
        // when it divides by 400.
        return ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0);
    }

    /**
     * 通过一年中的第几天，得到月份和第几天
     *
     * @param year      如果是闰年，多一天
     */
    public static Map<String, Integer> getMonthAndDayOfDays(Integer dayOfYear, int year) {
        // Each threshold is the number of days before that month, e.g. 60 before March in a leap
        // year against 59 otherwise. The first threshold the day exceeds picks the month, and the
        // remainder is the day, so day 61 of a leap year gives month 3, day 1. Values of 0 or
        // below fall into January unchanged.
        Map<String, Integer> map = null;
        boolean leap = isLeap(year);
        Integer month = null;
        Integer day = null;
        if (leap) {//闰年
            if (dayOfYear > 335) {
                month = 12;
                day = dayOfYear - 335;
            } else if (dayOfYear > 305) {
                month = 11;
                day = dayOfYear - 305;
            } else if (dayOfYear > 274) {
                month = 10;
                day = dayOfYear - 274;
            } else if (dayOfYear > 244) {
                month = 9;
                day = dayOfYear - 244;
            } else if (dayOfYear > 213) {
                month = 8;
                day = dayOfYear - 213;
            } else if (dayOfYear > 182) {
                month = 7;
                day = dayOfYear - 182;
            } else if (dayOfYear > 152) {
                month = 6;
                day = dayOfYear - 152;
            } else if (dayOfYear > 121) {
                month = 5;
                day = dayOfYear - 121;
            } else if (dayOfYear > 91) {
                month = 4;
                day = dayOfYear - 91;
            } else if (dayOfYear > 60) {
                month = 3;
                day = dayOfYear - 60;
            } else if (dayOfYear > 31) {
                month = 2;
                day = dayOfYear - 31;
            } else {
                month = 1;
                day = dayOfYear;
            }
        } else {//非闰年
            if (dayOfYear > 334) {
                month = 12;
                day = dayOfYear - 334;
            } else if (dayOfYear > 304) {
                month = 11;
                day = dayOfYear - 304;
            } else if (dayOfYear > 273) {
                month = 10;
                day = dayOfYear - 273;
            } else if (dayOfYear > 243) {
                month = 9;
                day = dayOfYear - 243;
            } else if (dayOfYear > 212) {
                month = 8;
                day = dayOfYear - 212;
            } else if (dayOfYear > 181) {
                month = 7;
                day = dayOfYear - 181;
            } else if (dayOfYear > 151) {
                month = 6;
                day = dayOfYear - 151;
            } else if (dayOfYear > 120) {
                month = 5;
                day = dayOfYear - 120;
            } else if (dayOfYear > 90) {
                month = 4;
                day = dayOfYear - 90;
            } else if (dayOfYear > 59) {
                month = 3;
                day = dayOfYear - 59;
            } else if (dayOfYear > 31) {
                month = 2;
                day = dayOfYear - 31;
            } else {
                month = 1;
                day = dayOfYear;
            }
        }

        // Result keys are "month" and "day"; callers must read them by these exact strings.
        map = new HashMap<String, Integer>();
        map.put("month", month);
        map.put("day", day);
        return map;
    }
}
