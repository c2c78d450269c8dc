/*
 * Draws each day cell of a month grid for the haibin CalendarView library: onPreviewHook runs
 * before drawing, then each cell gets a background from onDrawSelected or onDrawScheme and its
 * number from onDrawText. While drawing text, onDrawText records the earliest scheme day it has
 * seen, in fields that persist across redraws. Unscheduled days lying strictly between that day
 * and today are drawn dark, and other unscheduled days are drawn grey. Paint objects are shared by
 * all cells, so their colours are set just before each draw.
 */
package cn.welraria.calendarmodel.calendar.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import cn.welraria.calendarmodel.calendar.utils.TimeUtils;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 月视图：选中日期绘制圆角矩形，有计划的日期绘制小圆点
 */
public class SimpleMonthView extends MonthView {

    private int mRadius;
    /**
     * 32 is the "no scheme day recorded yet" value. Day of month is only 1–31, so it never
     * collides. Nothing here resets it; for the life of the view it only moves to an earlier
     * scheme day.
     */
    private int firstSchemeDay = 32;
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
    private Date firstSchemeDate = new Date();
    private long firstSchemeDateLong;

    public SimpleMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // Two fifths of the shorter cell side, using integer division: a 120x100 cell gives
        // 100/5*2 = 40.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        // Stroke style draws the 2f-radius scheme circles as small rings whose visible size comes
        // mostly from the 5-pixel stroke width set before each draw.
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onLoopStart(int x, int y) {

    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The rounded rectangle is inset a sixth of the width and a tenth of the height, and spans
        // two thirds by four fifths of the cell; a 120x100 cell at (x, y) gets x+20..x+100 by
        // y+10..y+90.
        int cx = x + mItemWidth / 6;
        int cy = y + mItemHeight / 10;
        int rectangleWidth = mItemWidth / 3 * 2;
        int rectangleHeight = mItemHeight / 5 * 4;
        mSelectedPaint.setColor(0xFFFF8640);
        canvas.drawRoundRect(cx, cy, cx + rectangleWidth, cy + rectangleHeight, 20f, 20f, mSelectedPaint);
        // On a selected scheme day the dot is white so it shows on the rectangle, at four fifths
        // of the cell height (y+80 in the 120x100 example).
        if (hasScheme) {
            mSchemePaint.setColor(0xffffffff);
            mSchemePaint.setStrokeWidth(5);
            canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 5 * 4, 2f, mSchemePaint);
        }
        // Returning false keeps the library from also calling onDrawScheme for this cell, so the
        // coloured dot is not drawn over the rectangle.
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Days outside the displayed month get a paler dot than current-month days.
        if (calendar.isCurrentMonth()) {
            mSchemePaint.setColor(0xFFFF8640);
        } else {
            mSchemePaint.setColor(0xFFFFD8C3);
        }
        mSchemePaint.setStrokeWidth(5);
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 5 * 4, 2f, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int top = y;
        float baseLine = mTextBaseLine + top;
        //记录第一个有计划的日期
        if (hasScheme && (firstSchemeDay == 32 || calendar.getTimeInMillis() < firstSchemeDateLong)) {
            // The earliest scheme cell drawn, selected or not, is recorded.
            firstSchemeDay = calendar.getDay();
            firstSchemeDateLong = calendar.getTimeInMillis();
            try {
                // Later before/after checks compare against this Date; if conversion throws, the
                // old firstSchemeDate remains while firstSchemeDay and firstSchemeDateLong have
                // already moved.
                firstSchemeDate = TimeUtils.longToDate(firstSchemeDateLong, "yyyy.MM.dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Selected days always use mSelectTextPaint, whether or not they have a scheme or are
        // today.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            /**
             * Judging intervals
             */
            java.util.Calendar calendarNow = java.util.Calendar.getInstance();
            // The cell time and the current time both pass through the same TimeUtils conversion
            // so they are compared in the same form; if it throws, each keeps its new Date()
            // value.
            long nowTimeInMillis = calendarNow.getTimeInMillis();
            Date nowDate = new Date();
            long timeInMillis = calendar.getTimeInMillis();
            Date date = new Date();
            try {
                date = TimeUtils.longToDate(timeInMillis, "yyyy.MM.dd");
                nowDate = TimeUtils.longToDate(nowTimeInMillis, "yyyy.MM.dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // No scheme day recorded yet means every unscheduled day is grey. Cells drawn earlier
            // than the first scheme cell in a pass are decided before that day is known.
            if (firstSchemeDay == 32) {
                mCurMonthTextPaint.setColor(0xFFE1E1E1);
                mOtherMonthTextPaint.setColor(0xFFE1E1E1);
            } else {
                //第一个计划日与今天之间的日期
                if (date.before(nowDate) && date.after(firstSchemeDate)) {
                    // Only days strictly after the first scheme day and strictly before today are
                    // darkened. The first scheme day itself takes the scheme branch.
                    mCurMonthTextPaint.setColor(0xFF222222);
                    mOtherMonthTextPaint.setColor(0xFF222222);
                } else {
                    mCurMonthTextPaint.setColor(0xFFE1E1E1);
                    mOtherMonthTextPaint.setColor(0xFFE1E1E1);
                }
            }
            // Both month paints are reset on every cell because they are shared, so a colour from
            // the previous cell never carries over. Today's number matches the selection
            // rectangle's colour.
            mCurDayTextPaint.setColor(0xFFFF8640);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
