package cn.welraria.login.utils;

import android.content.Context;

/**
 * The school lists' layout manager that measures every row; it is the calendar part's
 * FullyLinearLayoutManager.
 */
public class FullyLinearLayoutManager extends cn.welraria.calendarmodel.calendar.utils.FullyLinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
