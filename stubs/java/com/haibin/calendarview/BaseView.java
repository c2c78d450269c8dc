/*
 * Stand-in for the calendar view library com.haibin.calendarview, which is not served: the part a
 * month page and a week page share - the paints and cell sizes the app's own views draw with, the
 * cells of the page, and taps and horizontal flings passed on to the CalendarView.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Every cell is drawn with a fixed 15sp text size and the fixed colours set in the constructor,
 * through the single drawCell hook. The library instead takes sizes and colours from the
 * CalendarView's layout attributes and splits drawing into separate selected, scheme and text
 * hooks. A horizontal fling here jumps the parent straight to the next or previous page. The
 * library slides its pages in a ViewPager.
 */
public abstract class BaseView extends View {

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    CalendarView mParent;
    final List<Calendar> mItems = new ArrayList<>();
    private final GestureDetector mGestures;

    public BaseView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        Paint[] texts = {mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint, mSchemeTextPaint, mSelectTextPaint};
        int[] colors = {0xFF333333, 0xFFBBBBBB, 0xFFFF8640, 0xFF333333, 0xFFFFFFFF};
        for (int i = 0; i < texts.length; i++) {
            texts[i].setAntiAlias(true);
            texts[i].setTextAlign(Paint.Align.CENTER);
            texts[i].setTextSize(textSize);
            texts[i].setColor(colors[i]);
        }
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFFFF8640);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFFFF8640);
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar calendar = cellAt(e.getX(), e.getY());
                if (calendar != null && mParent != null) {
                    mParent.onCellClick(calendar);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mParent != null && Math.abs(velocityX) > Math.abs(velocityY)) {
                    mParent.page(velocityX < 0 ? 1 : -1);
                    return true;
                }
                return false;
            }
        });
    }

    /** Called before a page is drawn, once the cell sizes are known. */
    protected void onPreviewHook() {
    }

    abstract int rows();

    /** Fills mItems with the days this page shows. */
    abstract void fillItems();

    abstract void drawCell(Canvas canvas, Calendar calendar, int index, int x, int y, boolean hasScheme, boolean isSelected);

    Calendar cellAt(float x, float y) {
        if (mItemWidth == 0 || mItemHeight == 0) {
            return null;
        }
        int col = Math.min(6, (int) (x / mItemWidth));
        int row = (int) (y / mItemHeight);
        int index = row * 7 + col;
        return index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (mParent == null ? 0 : mParent.mItemHeight) * rows();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mParent == null) {
            return;
        }
        fillItems();
        mItemWidth = getWidth() / 7;
        mItemHeight = mParent.mItemHeight;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2;
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            boolean hasScheme = mParent.applyScheme(calendar);
            boolean isSelected = calendar.equals(mParent.mSelected);
            drawCell(canvas, calendar, i, (i % 7) * mItemWidth, (i / 7) * mItemHeight, hasScheme, isSelected);
        }
    }
}
