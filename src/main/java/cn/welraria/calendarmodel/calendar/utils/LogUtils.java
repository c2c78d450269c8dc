package cn.welraria.calendarmodel.calendar.utils;

import android.util.Log;

import cn.welraria.common.util.L;

/**
 * The common log calls, plus debug lines tagged with the caller's class name.
 */
public class LogUtils extends L {

    public static void d(Object tag, String msg) {
        Log.d(tag == null ? "LogUtils" : tag.getClass().getSimpleName(), String.valueOf(msg));
    }
}
