/*
 * Outlines rectangles over the view: a list drawn in red with a thin stroke and one rectangle
 * drawn in blue with a thick stroke, both redrawn on every onDraw. Callers replace the list or the
 * single rectangle through the setters, which request a redraw; reset drops the list so that only
 * the single rectangle stays on screen.
 */
package cn.welraria.ai.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PeopleView extends View {
    protected Paint mPaint;
    protected Paint mPaintTwo;
    protected String mColor = "#42ed45";
    protected List<Rect> mRect = new ArrayList<Rect>();
    protected RectF mSRect = new RectF();

    private Path path;

    public PeopleView(Context context) {
        super(context);
        init(context);
    }

    public PeopleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PeopleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor routes here, so both paints exist before the first onDraw; the STROKE
     * style makes both rectangle kinds outlines, not filled boxes.
     */
    private void init(Context context) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(5);
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);

        mPaintTwo = new Paint();
        mPaintTwo.setAntiAlias(true);
        mPaintTwo.setColor(Color.BLUE);
        mPaintTwo.setStrokeWidth(20);
        mPaintTwo.setStyle(Paint.Style.STROKE);

        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both the list and the single rectangle are drawn on each frame.
        drawPeople(canvas);
        SinglePerson(canvas);
    }

    public void drawPeople(Canvas canvas) {
        // Copies the field into a local so the null check and the loop use the same list
        // reference; after reset the field is null and nothing from the list is drawn.
        List<Rect> mRect = this.mRect;
        if (mRect != null) {
            for (Rect rect : mRect) {
                canvas.drawRect(rect, mPaint);
            }
        }
    }

    public void SinglePerson(Canvas canvas) {
        RectF mSRect = this.mSRect;
        if (mSRect != null) {
            canvas.drawRect(mSRect, mPaintTwo);
        }
    }


    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * on the next redraw; invalidate schedules that redraw.
     */
    public void setmRect(List<Rect> mRect) {
        this.mRect = mRect;
        invalidate();
    }

    public void setmRectSingle(RectF mSRect) {
        this.mSRect = mSRect;
        invalidate();
    }

    public void reset() {
        mRect = null;
        invalidate();
    }

    public void resetSingle() {

    }
}
