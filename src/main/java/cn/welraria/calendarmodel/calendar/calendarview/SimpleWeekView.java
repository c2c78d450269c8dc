/*
 * Draws each day cell of a single-week row for the haibin CalendarView library, laid out the same
 * way as the month view but with no y parameter: positions are measured from the top of the row at
 * 0. onDrawText keeps the earliest scheme day seen in fields that persist across redraws. It uses
 * that day to colour unscheduled days: dark if strictly between it and today, grey otherwise. The
 * shared paints are recoloured before each draw.
 */
package cn.welraria.calendarmodel.calendar.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import cn.welraria.calendarmodel.calendar.utils.TimeUtils;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 周视图：选中日期绘制圆角矩形，有计划的日期绘制小圆点
 */
public class SimpleWeekView extends WeekView {

    private int mRadius;

    private int firstSchemeDay = 32;
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
    private Date firstSchemeDate = new Date();
    private long firstSchemeDateLong;
    public SimpleWeekView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // Two fifths of the shorter cell side by integer division: a 120x100 cell gives 40.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // With no row offset, cy is just a tenth of the item height. For a 120x100 cell the
        // rectangle spans x+20..x+100 and 10..90.
        int cx = x + mItemWidth / 6;
        int cy = mItemHeight / 10;
        int rectangleWidth = mItemWidth / 3 * 2;
        int rectangleHeight = mItemHeight / 5 * 4;
        mSelectedPaint.setColor(0xFFFF8640);
        canvas.drawRoundRect(cx, cy, cx + rectangleWidth, cy + rectangleHeight, 20f, 20f, mSelectedPaint);
        if (hasScheme) {
            mSchemePaint.setColor(0xffffffff);
            mSchemePaint.setStrokeWidth(5);
            // White so the dot shows on the rectangle, placed at four fifths of the row height (80
            // in the example).
            canvas.drawCircle(x + mItemWidth / 2, mItemHeight /5  * 4, 2f, mSchemePaint);
        }
        // False keeps the library from also calling onDrawScheme here, so only the white dot marks
        // a selected scheme day.
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // Out-of-month days in the week get a paler dot.
        if (calendar.isCurrentMonth()) {
            mSchemePaint.setColor(0xFFFF8640);
        } else {
            mSchemePaint.setColor(0xFFFFD8C3);
        }
        mSchemePaint.setStrokeWidth(5);
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 5 * 4, 2f, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // Week rows start at 0, so the baseline is the library's mTextBaseLine unchanged. The
        // local name shadows the field.
        int top = 0;
        int cx = x + mItemWidth / 2;
        float mTextBaseLine = this.mTextBaseLine + top;
        //记录第一个有计划的日期
        if (hasScheme && (firstSchemeDay == 32 || calendar.getTimeInMillis() < firstSchemeDateLong)) {
            // The earliest scheme cell drawn, selected or not, is recorded. The 32 value means none
            // yet, and it is never reset here.
            firstSchemeDay = calendar.getDay();
            firstSchemeDateLong = calendar.getTimeInMillis();
            try {
                // If conversion throws, firstSchemeDate stays at its previous value while the day
                // and millisecond fields have already moved.
                firstSchemeDate = TimeUtils.longToDate(firstSchemeDateLong, "yyyy.MM.dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine, mSelectTextPaint);
        } else if (hasScheme) {
            // Scheme days that are not today use mSchemeTextPaint both inside and outside the
            // current month.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mSchemeTextPaint);
        } else {
            /**
             * Judging intervals
             */
            java.util.Calendar calendarNow = java.util.Calendar.getInstance();
            // Both times go through the same TimeUtils conversion so they are compared alike; if
            // it throws, each keeps its new Date() value.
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
            // Until a scheme day has been drawn, all unscheduled days are grey, including cells
            // drawn before the first scheme cell in the same pass.
            if (firstSchemeDay == 32) {
                mCurMonthTextPaint.setColor(0xFFE1E1E1);
                mOtherMonthTextPaint.setColor(0xFFE1E1E1);
            } else {
                //第一个计划日与今天之间的日期
                if (date.before(nowDate) && date.after(firstSchemeDate)) {
                    // Only dates strictly after the first scheme day and strictly before today are
                    // darkened.
                    mCurMonthTextPaint.setColor(0xFF222222);
                    mOtherMonthTextPaint.setColor(0xFF222222);
                } else {
                    mCurMonthTextPaint.setColor(0xFFE1E1E1);
                    mOtherMonthTextPaint.setColor(0xFFE1E1E1);
                }
            }
            // The month paints are shared, so both are set on every cell. Today uses the same
            // colour as the selection rectangle.
            mCurDayTextPaint.setColor(0xFFFF8640);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
