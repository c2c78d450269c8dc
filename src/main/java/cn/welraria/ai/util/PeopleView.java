/*
 * Overlay view that outlines a rectangle with a 10dp anti-aliased stroke in the progress_end_color
 * resource. Callers hand it a RectF through setmRectSingle, and onDraw strokes it with 20px
 * rounded corners; resetSingle clears it. A list of plain Rects can be stored through setmRect,
 * but onDraw does not draw it: drawPeople strokes that list only when a caller passes it a canvas.
 * Every setter and reset calls invalidate, so they belong on the UI thread.
 */
package cn.welraria.ai.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.welraria.ai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 画方框类
 */
public class PeopleView extends View {

    protected Paint mPaint;

    protected List<Rect> mRect;

    protected RectF mSRect;

    protected Paint mPaintTwo;

    protected String mColor = "#42ed45";

    private Path path;


    public PeopleView(Context context) {
        super(context);
        mRect = new ArrayList<>();
        mSRect = new RectF();
        init(context);
    }

    public PeopleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRect = new ArrayList<>();
        mSRect = new RectF();
        init(context);
    }

    public PeopleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRect = new ArrayList<>();
        mSRect = new RectF();
        init(context);
    }

    /**
     * Divides by display density and adds 0.5 before the int cast, so the result rounds to the
     * nearest value: 100px at density 3.0 gives 33.3+0.5, so 33.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Same rounding in the other direction: 10dp at density 2.75 gives 27.5+0.5, so 28px. init
     * uses it for the stroke width.
     */
    public static int dip2px(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(pxValue * scale + 0.5f);
    }

    private void init(Context context) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(dip2px(context, 10));
        mPaint.setColor(context.getResources().getColor(R.color.progress_end_color));
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        SinglePerson(canvas);


    }

    public void drawPeople(Canvas canvas){

        if (mRect != null) {
            for (Rect rect : mRect) {
                canvas.drawRect(rect,mPaint);
            }
        }
    }

    public void SinglePerson(Canvas canvas){

        // resetSingle sets the field to null, so this guard keeps onDraw from failing after a
        // reset; nothing is drawn until a new rectangle arrives.
        if (mSRect != null) {

                canvas.drawRoundRect(mSRect,20,20,mPaint);

        }

    }

    public void setmRect(List<Rect> mRect) {
        this.mRect = mRect;
        invalidate();

    }

    public void setmRectSingle(RectF mRect) {

        // Keeps the caller's object itself, so later changes to that RectF show on the next
        // redraw.
        this.mSRect = mRect;
        invalidate();
    }
    public void resetSingle(){
        mSRect = null;
        invalidate();
    }
public void reset(){
    mRect = null;
    invalidate();
}
}
