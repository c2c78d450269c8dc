/*
 * Adds a second white stroke on top of the base avatar. onDraw lets the parent draw the clipped
 * image and its own border, then draws this ring when it is switched on and has a width. The width
 * and the on/off state are set separately, so addBorder alone draws nothing until setBorderWidth
 * receives a positive value.
 */
package cn.welraria.homemodel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import cn.welraria.common.widget.CircleUserImageView;

/**
 * The round avatar of cn.welraria.common.widget.CircleUserImageView, with a white ring that can be
 * added and removed (the chosen exerciser's avatar).
 */
public class CircleImageView extends CircleUserImageView {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int ringWidth;
    private boolean ringShown;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        // The two-argument parent constructor is used, so the parent still reads its civ_
        // attributes from attrs.
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
    }

    /** Width of the ring in pixels. */
    public void setBorderWidth(int width) {
        ringWidth = width;
        ringPaint.setStrokeWidth(width);
        invalidate();
    }

    public void addBorder() {
        ringShown = true;
        invalidate();
    }

    public void removeBorder() {
        ringShown = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ringShown && ringWidth > 0) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            // A radius of outer minus half the stroke keeps the ring inside the view: a 60 px view
            // with a 4 px ring strokes at radius 28, spanning 26 to 30.
            canvas.drawCircle(cx, cy, Math.min(cx, cy) - ringWidth / 2f, ringPaint);
        }
    }
}
