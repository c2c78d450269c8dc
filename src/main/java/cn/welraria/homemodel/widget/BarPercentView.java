/*
 * Draws a full-width rounded track, then a rounded bar over it whose right edge sits at the given
 * percentage of the width; setPercentage clamps the value and redraws.
 */
package cn.welraria.homemodel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress bar with round ends: a light track and an orange part of
 * setPercentage(0..100) of its width.
 */
public class BarPercentView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int percentage;

    public BarPercentView(Context context) {
        this(context, null);
    }

    public BarPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFF1F1F1);
        barPaint.setColor(0xFFFF8640);
    }

    public void setPercentage(int percentage) {
        // Out-of-range input is clamped: 150 draws a full bar and -5 an empty one.
        this.percentage = Math.max(0, Math.min(100, percentage));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height turns both ends into full semicircles.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // Reuses the track's rect with only the right edge moved: 40 % of 300 px ends at 120.
        rect.right = getWidth() * percentage / 100f;
        canvas.drawRoundRect(rect, radius, radius, barPaint);
    }
}
