/*
 * Stand-in for the calendar view library com.haibin.calendarview, which is not served: a month
 * page of six weeks (Sunday first). The app's subclass draws each day; a scheme is drawn when the
 * day is not selected or onDrawSelected returns true.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
    }

    protected void onLoopStart(int x, int y) {
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    int rows() {
        return 6;
    }

    @Override
    void fillItems() {
        mItems.clear();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mParent.mMonthYear, mParent.mMonth - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        for (int i = 0; i < 42; i++) {
            Calendar calendar = Calendar.of(c);
            calendar.setCurrentMonth(calendar.getYear() == mParent.mMonthYear && calendar.getMonth() == mParent.mMonth);
            mItems.add(calendar);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    void drawCell(Canvas canvas, Calendar calendar, int index, int x, int y, boolean hasScheme, boolean isSelected) {
        onLoopStart(x, y);
        boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, y, hasScheme);
        if (hasScheme && drawScheme) {
            onDrawScheme(canvas, calendar, x, y);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }
}
