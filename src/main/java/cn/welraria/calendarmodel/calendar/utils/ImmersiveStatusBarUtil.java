package cn.welraria.calendarmodel.calendar.utils;

import cn.welraria.common.util.StatusBarUtil;

/**
 * The calendar screens' name for the status bar helpers; they are StatusBarUtil's.
 */
public class ImmersiveStatusBarUtil extends StatusBarUtil {
}
