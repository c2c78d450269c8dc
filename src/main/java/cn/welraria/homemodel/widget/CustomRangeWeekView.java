/*
 * Draws the cells of a week row in a range-selection calendar. Selected days get an orange rounded
 * rectangle, and days with scheme marks get a small dot near the bottom. The day number's paint
 * depends on selection, scheme and current-day state. The library calls onPreviewHook before
 * drawing, and that is where the scheme paint is switched to stroke style for the dots.
 */
package cn.welraria.homemodel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeWeekView;

public class CustomRangeWeekView extends RangeWeekView {

    /**
     * Set in onPreviewHook to two fifths of the smaller side of an item; not read by the drawing
     * methods here.
     */
    private int mRadius;

    public CustomRangeWeekView(Context context) {
        super(context);
    }

    /**
     * 会在绘制项的背景之前调用，对于相邻的两项，可以获取到上一个项选中状态
     * @param canvas        canvas
     * @param calendar      当前绘制项日历信息
     * @param x             日历Card x起点坐标
     * @param hasScheme     当前日历是否有标记信息
     * @param isSelected    是否选中
     * @param isNextSelected    下一个日历项是否选中,如果是显示不完整的一行(即非完整周),该属性值为false
     * @return true 则不绘制背景
     * 不绘制背景，则由背景重新定义方式
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected, boolean isNextSelected) {
        // The box spans the middle two thirds of the cell width and four fifths of its height,
        // using integer division. For example, with mItemWidth 120 and mItemHeight 100: left =
        // x+20, right = x+20+80 = x+100, top = 10, bottom = 10+80 = 90.
        final int right = x + mItemWidth / 6 + mItemWidth / 3 * 2;
        int left = x + mItemWidth / 6;
        int top = mItemHeight / 10;
        int bottom = top + mItemHeight / 5 * 4;
        mSelectedPaint.setColor(0xFFFF8640);
        canvas.drawRoundRect(left, top, right, bottom, 20, 20, mSelectedPaint);
        // A marked day that is selected gets a white dot so it stays visible on the orange box. It
        // sits at the same spot as the dot from onDrawScheme.
        if (hasScheme) {
            mSchemePaint.setColor(Color.WHITE);
            mSchemePaint.setStrokeWidth(5);
            canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 5 * 4, 2, mSchemePaint);
        }
        return false;
    }


    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean isSelected) {
        // Marked days outside the shown month get a paler dot than days inside it.
        if(calendar.isCurrentMonth()){
            mSchemePaint.setColor(0xFFFF8640);
        }else{
            mSchemePaint.setColor(0xFFFFD8C3);
        }
        mSchemePaint.setStrokeWidth(5);
        // In stroke style, a radius of 2 with stroke width 5 draws a small filled-looking ring
        // centred horizontally at four fifths of the cell height.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 5 * 4, 2, mSchemePaint);
    }

    @Override
    protected void onPreviewHook() {
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        // Stroke style applies to every dot drawn with mSchemePaint, both in onDrawScheme and in
        // onDrawSelected.
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        final float baselineY = mTextBaseLine;
        int cx = x + mItemWidth / 2;
        // Selection wins over everything else. Otherwise, today's date uses mCurDayTextPaint,
        // whether or not it is marked.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    calendar.isCurrentDay() ? this.mCurDayTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : mSchemeTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx,
                    baselineY,
                    calendar.isCurrentDay() ? this.mCurDayTextPaint :
                            calendar.isCurrentMonth() ? this.mCurMonthTextPaint : this.mCurMonthTextPaint);
        }
    }


}
