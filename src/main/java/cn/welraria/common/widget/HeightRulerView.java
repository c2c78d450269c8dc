/*
 * Draws a sliding scale whose ticks sit mGap pixels apart per step, placed relative to mValue so
 * that the current value always lies under the fixed centre line. setValue sets the range, step
 * and value. A drag changes mValue continuously; on release the value is rounded to the nearest
 * step and passed to the listener, which setValue itself never calls. onDraw paints only the ticks
 * that fit across the view's width.
 */
package cn.welraria.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal ruler: ticks from min to max every step, the chosen value under the centre line.
 * Dragging moves the ruler; the value snaps to a step and is reported to the listener.
 */
public class HeightRulerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private final Paint mTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Pixels between two steps. */
    private final float mGap;
    private float mMin = 0f;
    private float mMax = 100f;
    private float mStep = 1f;
    /**
     * This is the current value, kept within mMin..mMax by clamp; it can fall between steps while
     * a drag is in progress.
     */
    private float mValue;
    /**
     * This holds the X of the previous touch event, so each move adds only the distance covered
     * since the last one.
     */
    private float mLastX;
    private OnValueChangeListener mListener;

    public HeightRulerView(Context context) {
        this(context, null);
    }

    public HeightRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeightRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // The spacing is 10 dp, so each step covers the same physical distance on any screen
        // density.
        mGap = 10 * density;
        mTickPaint.setColor(0xFFCCCCCC);
        mTickPaint.setStrokeWidth(density);
        mTextPaint.setColor(0xFF999999);
        mTextPaint.setTextSize(12 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mIndicatorPaint.setColor(0xFFFF8A00);
        mIndicatorPaint.setStrokeWidth(3 * density);
    }

    /**
     * Shows value (kept within min..max) on a ruler from min to max with ticks every step.
     */
    public void setValue(float value, float min, float max, float step) {
        mMin = min;
        mMax = max;
        // A zero or negative step falls back to 1, because the step divides positions in both
        // onTouchEvent and onDraw.
        mStep = step <= 0 ? 1f : step;
        mValue = clamp(value);
        invalidate();
    }

    public float getValue() {
        return mValue;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    private float clamp(float v) {
        return Math.max(mMin, Math.min(mMax, v));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                // Stops a scrolling parent from taking over the horizontal drag once it has
                // started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left moves the ruler left: larger values come under the centre line.
                float moved = (mLastX - event.getX()) / mGap * mStep;
                mLastX = event.getX();
                mValue = clamp(mValue + moved);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Rounds to the nearest step counted from mMin: with min 100, step 5 and value
                // 112.6, round(2.52) = 3, giving 115.
                float snapped = clamp(mMin + Math.round((mValue - mMin) / mStep) * mStep);
                mValue = snapped;
                invalidate();
                if (mListener != null) {
                    mListener.onValueChange(snapped);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        float height = getHeight();
        // These are the indexes of the steps within half the width on each side of the centre:
        // value 50, min 0, step 1, gap 30 px and a 300 px view give 45 to 55.
        int first = (int) Math.floor((mValue - mMin) / mStep - centre / mGap);
        int last = (int) Math.ceil((mValue - mMin) / mStep + centre / mGap);
        // Math.max stops the loop at step 0 and the break below stops it past mMax, so ticks are
        // drawn only inside the range.
        for (int i = Math.max(0, first); i <= last; i++) {
            float v = mMin + i * mStep;
            if (v > mMax) {
                break;
            }
            // Each step away from the current value moves its tick mGap pixels from the centre, to
            // the left for smaller values.
            float x = centre + (v - mValue) / mStep * mGap;
            // Every tenth step counted from mMin is a major tick, drawn taller and labelled with
            // its value rounded to a whole number.
            boolean major = i % 10 == 0;
            canvas.drawLine(x, 0, x, height * (major ? 0.45f : 0.25f), mTickPaint);
            if (major) {
                canvas.drawText(String.valueOf(Math.round(v)), x, height * 0.8f, mTextPaint);
            }
        }
        canvas.drawLine(centre, 0, centre, height * 0.55f, mIndicatorPaint);
    }
}
