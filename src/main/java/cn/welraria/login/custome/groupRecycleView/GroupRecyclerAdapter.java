package cn.welraria.login.custome.groupRecycleView;

import android.content.Context;

/**
 * The grade and class pickers' grouped list adapter; it is the calendar part's
 * GroupRecyclerAdapter (rows of every group in order, a title above each group's first row).
 *
 * @param <P> the group title
 * @param <C> one row
 */
public abstract class GroupRecyclerAdapter<P, C> extends cn.welraria.calendarmodel.calendar.groupRV.GroupRecyclerAdapter<P, C> {

    public GroupRecyclerAdapter(Context context) {
        super(context);
    }
}
