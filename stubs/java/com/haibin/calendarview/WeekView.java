/*
 * Stand-in for the calendar view library com.haibin.calendarview, which is not served: a one-row
 * week page (Sunday first). The app's subclass draws each day; a scheme is drawn when the day is
 * not selected or onDrawSelected returns true.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    int rows() {
        return 1;
    }

    @Override
    void fillItems() {
        fillWeek(this);
    }

    static void fillWeek(BaseView view) {
        view.mItems.clear();
        java.util.Calendar c = view.mParent.mWeekAnchor.toJava();
        int anchorMonth = view.mParent.mWeekAnchor.getMonth();
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        for (int i = 0; i < 7; i++) {
            Calendar calendar = Calendar.of(c);
            calendar.setCurrentMonth(calendar.getMonth() == anchorMonth);
            view.mItems.add(calendar);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    void drawCell(Canvas canvas, Calendar calendar, int index, int x, int y, boolean hasScheme, boolean isSelected) {
        boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, hasScheme);
        if (hasScheme && drawScheme) {
            onDrawScheme(canvas, calendar, x);
        }
        onDrawText(canvas, calendar, x, hasScheme, isSelected);
    }
}
