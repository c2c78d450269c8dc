package cn.welraria.login.custome.groupRecycleView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The grade and class pickers' list; it is the calendar part's GroupRecyclerView.
 */
public class GroupRecyclerView extends cn.welraria.calendarmodel.calendar.groupRV.GroupRecyclerView {

    public GroupRecyclerView(Context context) {
        super(context);
    }

    public GroupRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
