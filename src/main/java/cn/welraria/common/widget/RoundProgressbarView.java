/*
 * Draws a full faint ring with an orange arc on top that starts at the top and covers the share
 * mLeft of the circle. startCountDown runs a linear animator from 1 to 0 over mCountdownSeconds;
 * each frame stores the value in mLeft and redraws. getSecondsLeft and the centred label are both
 * derived from that same share. At most one animator exists at a time, and it is cancelled on
 * stop, on restart and when the view leaves its window.
 */
package cn.welraria.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Countdown ring: setCountdownTime(seconds, showTime) then startCountDown() empties the ring over
 * that many seconds; with showTime the seconds left are drawn in its middle. stopValueAnimator()
 * stops it where it is.
 */
public class RoundProgressbarView extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mCountdownSeconds;
    private boolean mShowTime;
    /** Share of the ring still drawn: 1 full, 0 empty. */
    private float mLeft = 1f;
    private ValueAnimator mAnimator;

    public RoundProgressbarView(Context context) {
        this(context, null);
    }

    public RoundProgressbarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(6 * density);
        mTrackPaint.setColor(0x33FFFFFF);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(6 * density);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(0xFFFF8A00);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(32 * density);
    }

    public void setCountdownTime(int seconds, boolean showTime) {
        // Negative seconds become 0. Setting a time also refills the ring, but it neither starts
        // nor stops an animator.
        mCountdownSeconds = Math.max(0, seconds);
        mShowTime = showTime;
        mLeft = 1f;
        invalidate();
    }

    public void startCountDown() {
        // Cancels any earlier run so that two animators never write mLeft at the same time.
        stopValueAnimator();
        mAnimator = ValueAnimator.ofFloat(1f, 0f);
        // With 0 seconds the duration is 0, and the animator goes straight to its end value.
        mAnimator.setDuration(mCountdownSeconds * 1000L);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mLeft = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public void stopValueAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    /** Whole seconds still to go (rounded up). */
    public int getSecondsLeft() {
        // Rounding up shows 10s for the whole first second of a 10 s countdown: 10 × 0.95 = 9.5,
        // so 10. The label reads 0 only when the ring is empty.
        return (int) Math.ceil(mCountdownSeconds * mLeft);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it no longer redraws a view that has left its window.
        stopValueAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the full stroke width keeps the half of the stroke that lies outside the
        // oval inside the view.
        float inset = mTrackPaint.getStrokeWidth();
        mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
        // The arc begins at the top (-90°) and runs clockwise for 360 × mLeft degrees, so its far
        // end moves back toward the top as time passes.
        canvas.drawArc(mOval, -90, 360 * mLeft, false, mProgressPaint);
        if (mShowTime) {
            // drawText positions text by its baseline, so shifting by half of ascent plus descent
            // centres the glyphs vertically on the middle.
            float y = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
            canvas.drawText(getSecondsLeft() + "s", getWidth() / 2f, y, mTextPaint);
        }
    }
}
