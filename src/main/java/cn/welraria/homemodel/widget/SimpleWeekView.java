/*
 * Draws each day cell of a calendar week row: a rounded orange rectangle behind the selected day,
 * a small dot near the bottom for days with a scheme, and the day number in a paint chosen by
 * selection, scheme and current-day state. onPreviewHook sets mRadius and switches the scheme
 * paint to stroke style before cells are drawn. Both dot paths share mSchemePaint, so each one
 * sets its own colour and stroke width before drawing.
 */
package cn.welraria.homemodel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class SimpleWeekView extends WeekView {

    private int mRadius;

    public SimpleWeekView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division runs before the multiply: a 100x80 cell gives min 80, 80 / 5 = 16, and
        // 16 * 2 = 32.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // The rectangle spans from x + w/6 to x + 5w/6 and from h/10 to 9h/10; for a 90-wide cell,
        // cx = x + 15 and right = x + 75.
        int cx = x + mItemWidth / 6;
        int cy = mItemHeight / 10;
        int right = mItemWidth / 3 * 2 + cx;
        int bottom = mItemHeight / 5 * 4 + cy;
        mSelectedPaint.setColor(0xFFFF8640);
        canvas.drawRoundRect(cx,cy,right,bottom,20,20,mSelectedPaint);
        // For a selected day, the scheme dot is drawn here in orange so it stays visible on the
        // orange background.
        if (hasScheme) {
            mSchemePaint.setColor(0xFFFF8640);
            mSchemePaint.setStrokeWidth(5);
            canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 5 * 4, 2, mSchemePaint);
        }
        return false;
    }

    /**
     * 如果需要点的更加好看，可以改成Path
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        mSchemePaint.setColor(Color.WHITE);
        mSchemePaint.setStrokeWidth(5);
        // The dot sits at the horizontal centre, four fifths down the cell, with a radius of 2 and
        // a 5-pixel stroke.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 5 * 4, 2, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        float baselineY = mTextBaseLine;
        int cx = x + mItemWidth / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    mSelectTextPaint);
        } else if (hasScheme) {
            // The current day keeps its own paint even when it has a scheme.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : mSchemeTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint);
        }
    }
}
