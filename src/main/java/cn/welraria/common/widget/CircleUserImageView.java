/*
 * Draws the view's image inside a circle centred in the view. onDraw first paints the fill disc,
 * then clips the canvas to that same circle while the base class draws the image, and finally
 * strokes the border ring. The constructor reads the border width, the overlay flag and both
 * colours once from the styled attributes, and nothing in the class changes them later.
 */
package cn.welraria.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.welraria.common.R;

/**
 * Round avatar: the image is clipped to a circle, with an optional fill behind it and a border
 * ring (civ_fill_color, civ_border_width, civ_border_color; civ_border_overlay draws the ring over
 * the image instead of around it).
 */
public class CircleUserImageView extends AppCompatImageView {

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClip = new Path();
    private int mBorderWidth;
    private boolean mBorderOverlay;

    public CircleUserImageView(Context context) {
        this(context, null);
    }

    public CircleUserImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleUserImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleUserImageView, defStyleAttr, 0);
        mBorderWidth = a.getDimensionPixelSize(R.styleable.CircleUserImageView_civ_border_width, 0);
        mBorderOverlay = a.getBoolean(R.styleable.CircleUserImageView_civ_border_overlay, false);
        mBorderPaint.setColor(a.getColor(R.styleable.CircleUserImageView_civ_border_color, Color.WHITE));
        mFillPaint.setColor(a.getColor(R.styleable.CircleUserImageView_civ_fill_color, Color.TRANSPARENT));
        a.recycle();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = Math.min(cx, cy);
        // Without overlay, the image circle shrinks by the border width so the ring sits outside
        // it: a 100 px view with a 4 px border gives outer 50 and inner 46.
        float inner = mBorderOverlay ? outer : outer - mBorderWidth;
        canvas.drawCircle(cx, cy, inner, mFillPaint);
        mClip.reset();
        mClip.addCircle(cx, cy, inner, Path.Direction.CW);
        // Restoring to this count confines the clip to the image, so the ring drawn afterwards is
        // not cut off.
        int save = canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (mBorderWidth > 0) {
            // A stroke is centred on its path, so a radius of outer minus half the width keeps the
            // ring inside the view: 50 - 2 = 48, which spans 46 to 50.
            canvas.drawCircle(cx, cy, outer - mBorderWidth / 2f, mBorderPaint);
        }
    }
}
