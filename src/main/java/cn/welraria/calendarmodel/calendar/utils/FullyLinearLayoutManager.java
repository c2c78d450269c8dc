package cn.welraria.calendarmodel.calendar.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager for a list inside a scrolling parent. LinearLayoutManager measures
 * itself from its rows (auto-measure), so under a parent that gives no height limit the list takes
 * the height of all its rows and the parent scrolls it as a whole.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
