/*
 * Stand-in for the calendar view library com.haibin.calendarview, which is not served: a vertical
 * layout holding a CalendarView and the content under it; expanded it shows the calendar's month
 * page, shrunk its week page.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    private boolean mExpand = true;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private CalendarView calendarView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarView) {
                return (CalendarView) getChildAt(i);
            }
        }
        return null;
    }

    public boolean isExpand() {
        return mExpand;
    }

    /** Shows the month page; duration in ms of the change (it is immediate here). */
    public boolean expand(int duration) {
        CalendarView view = calendarView();
        if (view != null) {
            view.show(true);
        }
        mExpand = true;
        return true;
    }

    /** Shows the week page; duration in ms of the change (it is immediate here). */
    public boolean shrink(int duration) {
        CalendarView view = calendarView();
        if (view != null) {
            view.show(false);
        }
        mExpand = false;
        return true;
    }
}
