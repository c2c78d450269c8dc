package cn.welraria.login.utils;

/**
 * The login screens' name for the debug log tagged with the caller's class; it is the calendar
 * part's LogUtils.
 */
public class LogUtils extends cn.welraria.calendarmodel.calendar.utils.LogUtils {
}
