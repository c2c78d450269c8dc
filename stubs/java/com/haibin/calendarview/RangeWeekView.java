/*
 * Stand-in for the calendar view library com.haibin.calendarview, which is not served: a one-row
 * week page whose subclass also learns whether the next day is selected, to join neighbouring
 * selected days. The scheme is drawn when the day is not selected or onDrawSelected returns true.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class RangeWeekView extends BaseView {

    public RangeWeekView(Context context) {
        super(context);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected, boolean isNextSelected);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    int rows() {
        return 1;
    }

    @Override
    void fillItems() {
        WeekView.fillWeek(this);
    }

    @Override
    void drawCell(Canvas canvas, Calendar calendar, int index, int x, int y, boolean hasScheme, boolean isSelected) {
        boolean nextSelected = index + 1 < mItems.size() && mItems.get(index + 1).equals(mParent.mSelected);
        boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, hasScheme, true, nextSelected);
        if (hasScheme && drawScheme) {
            onDrawScheme(canvas, calendar, x, isSelected);
        }
        onDrawText(canvas, calendar, x, hasScheme, isSelected);
    }
}
