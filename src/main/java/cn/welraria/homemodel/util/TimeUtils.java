package cn.welraria.homemodel.util;

/**
 * The home part's name for cn.welraria.calendarmodel.calendar.utils.TimeUtils (same static
 * members, inherited).
 */
public class TimeUtils extends cn.welraria.calendarmodel.calendar.utils.TimeUtils {
}
