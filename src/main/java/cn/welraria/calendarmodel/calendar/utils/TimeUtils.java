/*
 * Converts dates between Date, formatted strings and millisecond timestamps, and counts days
 * between dates, using SimpleDateFormat and Calendar in the default time zone. Most helpers build
 * a new formatter per call. getInnerDatesStr uses the shared sdf with its dot-separated year,
 * month, day pattern. The year, month and day getters overwrite the shared calendar field.
 */
package cn.welraria.calendarmodel.calendar.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeUtils {

    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
    private static Calendar calendar = null;

    /**
     * 日期转字符串
     *
     * @param date   日期
     * @param format 转换格式，输出格式
     */
    public static String dateToString(Date date, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }

    /**
     * 时间戳转字符串
     *
     * @param times  毫秒
     * @param format 格式
     * @throws ParseException
     */
    public static String longToString(long times, String format) throws ParseException {
        // Round-trips through longToDate, so the text matches formatting new Date(times) with the
        // same pattern.
        return dateToString(longToDate(times, format), format);
    }

    /**
     * 字符串转日期
     *
     * @param times  字符串日期
     * @param format 输入字符串怎么格式
     * @throws ParseException
     */
    public static Date stringToDate(String times, String format) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.parse(times);
    }

    /**
     * 时间戳转时间
     *
     * @param times  毫秒
     * @param format 格式
     * @throws ParseException
     */
    public static Date longToDate(long times, String format) throws ParseException {
        // Formatting and then parsing back truncates the time to the format's precision; with
        // yyyy.MM.dd the result is local midnight of that day.
        return stringToDate(dateToString(new Date(times), format), format);
    }

    /**
     * 字符串转时间戳
     *
     * @param str    时间（时间格式）
     * @param format 输入参数str格式
     * @return 时间戳，长整型
     */
    public static long stringToLong(String str, String format) throws ParseException {
        Date date = stringToDate(str, format);
        if (date == null) {
            return 0;
        }
        return dateToLong(date);
    }

    /**
     * 将日期转换为时间戳
     *
     * @param date 时间（时间格式）
     * @return 转换完后的时间戳，长整型
     */
    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * 获取两个日期相隔的自然天数
     */
    public static int getGapCount(Date startDate, Date endDate) {
        // Both dates are moved to local midnight so only calendar days count: late evening to
        // early next morning gives 1. Rounding the millisecond gap absorbs 23- or 25-hour days at
        // daylight-saving changes. The result is negative when endDate precedes startDate.
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startDate);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);


        return (int) Math.round((toCalendar.getTime().getTime() - fromCalendar.getTime()
                .getTime()) / (1000.0 * 60 * 60 * 24));

    }

    /**
     * 获取年
     */
    public static int getYear(Date date) {
        calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 获取月
     */
    public static int getMon(Date date) {
        calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar months run 0 to 11, so 1 is added to give 1 to 12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 获取日
     */
    public static int getDay(Date date) {
        calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DATE);
    }

    /**
     * 获取开始日期到结束日期的每一天
     *
     * @param start 开始日期
     * @param end   结束日期
     */
    public static List<String> getInnerDatesStr(String start, String end) {
        // Returns start and every following day through end, inclusive. A start equal to end gives
        // one entry, and an end before start gives only start. The first entry is the start string
        // as passed; the rest are reformatted. A parse failure returns null rather than throwing.
        try {
            Date begin = sdf.parse(start);
            Date end1 = sdf.parse(end);
            List<String> dateList = new ArrayList<>();
            dateList.add(start);

            Calendar dd = Calendar.getInstance();// 定义日期实例
            dd.setTime(begin);// 设置日期起始时间

            Calendar ee = Calendar.getInstance();// 定义日期实例
            ee.setTime(end1);// 设置日期结束时间

            while (end1.after(dd.getTime())) {
                dd.add(Calendar.DATE, 1);// 进行当前日期加1
                Date date = dd.getTime();
                dateList.add(sdf.format(date));
            }
            return dateList;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 得到两个时间差，并返回相差天数
     *
     * @param olddate 旧的日期（开始日期）
     * @param newdate 新的日期（结束日期）
     * @return long
     */
    public static long getDaySubByDate(Date olddate, Date newdate) {
        // Integer division truncates toward zero, so 47 hours gives 1 and -47 hours gives -1;
        // unlike getGapCount, the time of day matters here.
        long diff = newdate.getTime() - olddate.getTime();
        //单位转为天
        long days = diff / (1000 * 60 * 60 * 24);
        return days;
    }
}
