/*
 * Segmented progress bar: the width inside the padding is split into mMax equal slots separated by
 * small gaps, and the first mProgress slots are filled with the bar colour and the rest with the
 * background colour. Progress, max and both colours come from the ProgressBar styleable attributes
 * and can be changed later with setProgress and setMax. onMeasure, onSizeChanged and setMax all
 * recompute the shared gap and slot widths from mRealWidth and mMax, and onDraw only reads them,
 * so a change to either value must go through one of those three.
 */
package cn.welraria.ai.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import cn.welraria.ai.R;

/**
 * 全课程进度条
 */
public class ProjectItemView extends View {
    /**
     * Bar height in dp. It is converted to px for mProgressBarHeight, which only feeds
     * measureHeight when the height is not exact.
     */
    private static final int DEFAULT_HEIGHT_PROGRESS_BAR = 10;
    /**
     * A zero radius gives square slot corners.
     */
    private static final float mRadius = 0;
    //背景颜色
    private int defaultBackgroundColor = Color.parseColor("#DDE4F4");
    private int defaultProgressBarColor = Color.parseColor("#3D7EFE");


    protected Paint mPaint = new Paint();
    protected float mRealWidth;
    //每条间距
    protected float mOffset = 0;
    /**
     * Upper bound in px for the gap between slots.
     */
    protected float mDefaultOffset = 10;
    //进度条的高度
    protected int mProgressBarHeight = dp2px(DEFAULT_HEIGHT_PROGRESS_BAR);


    //最大进度
    private int mMax = 100;
    //当前进度
    private int mProgress = 40;
    /**
     * Width in px of one slot, derived together with mOffset from mRealWidth and mMax.
     */
    private float progressWith = 0;
    public ProjectItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDefaultValues(context, attrs, defStyleAttr);
        init();
    }
    public ProjectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaultValues(context, attrs, defStyleAttr);
        init();

    }
    public ProjectItemView(Context context) {
        this(context, null);
    }

    public ProjectItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initDefaultValues(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressBar, defStyleAttr, defStyleAttr);

        if (a != null) {
            mProgress = a.getInt(R.styleable.ProgressBar_progress, 10);
            // Attributes left out of the layout fall back to 10 of 20. The bar colour falls back
            // to the default bar colour.
            mMax = a.getInt(R.styleable.ProgressBar_max, 20);
            defaultBackgroundColor = a.getColor(R.styleable.ProgressBar_progressBackground, Color.parseColor("#DDE4F4"));
            defaultProgressBarColor = a.getColor(R.styleable.ProgressBar_progressBarColor, Color.parseColor("#3D7EFE"));
        }
        a.recycle();
    }
    private void init() {
    }

    /**
     * The gap is one eighth of an even share of the width, capped at 10px, and the slots share
     * what remains. Example: 400px with max 20 gives gap 2.5 and slot (400-2.5*19)/20 = 17.625.
     * With max 4 the gap of 12.5 is capped to 10 and the slot is (400-30)/4 = 92.5. Before the
     * first measure mRealWidth is 0, so both widths stay 0 until layout. With max 0 or less the
     * widths keep their old values and onDraw draws no slots.
     */
    public void setMax(int max) {
        this.mMax = max;
        if (mMax > 0) {
            mOffset = mRealWidth / mMax / 8;
            if (mOffset > mDefaultOffset) {
                mOffset = mDefaultOffset;
            }
            progressWith = (float) (mRealWidth - mOffset * (mMax - 1)) / mMax;
        }
        invalidate();


    }

    /**
     * Only the colouring changes, so widths are not recomputed. Values at or below 0 leave every
     * slot in the background colour, and values at or above mMax fill them all.
     */
    public void setProgress(int progress) {
        this.mProgress = progress;
        invalidate();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width,height);
        // The measured width minus horizontal padding is the drawing width shared with setMax and
        // onSizeChanged.
        mRealWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
        if (mMax > 0) {
            mOffset = mRealWidth / mMax / 8;
            if (mOffset > mDefaultOffset) {
                mOffset = mDefaultOffset;
            }
            progressWith = (float) (mRealWidth - mOffset * (mMax - 1)) / mMax;
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Repeats the setMax calculation with the new width, so the slots follow size changes.
        mRealWidth = w - getPaddingRight() - getPaddingLeft();
        if (mMax > 0) {
            mOffset = mRealWidth / mMax / 8;
            if (mOffset > mDefaultOffset) {
                mOffset = mDefaultOffset;
            }
            progressWith = (float) (mRealWidth - mOffset * (mMax - 1)) / mMax;
        }
        invalidate();
    }

    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int measureHeight = MeasureSpec.getSize(measureSpec);

        // EXACTLY keeps the parent's size. AT_MOST takes the bar height plus vertical padding, but
        // no more than the limit. UNSPECIFIED takes the bar height plus padding as is.
        if (mode != MeasureSpec.EXACTLY) {

            int height = mProgressBarHeight + getPaddingTop() + getPaddingBottom();

            if (mode == MeasureSpec.AT_MOST) {
                measureHeight = Math.min(height, measureHeight);
            } else {
                measureHeight = height;
            }
        }
        return measureHeight;
    }


    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        mPaint.setColor(defaultProgressBarColor);

        // Slot i starts at i*(slot+gap), measured from the left padding.
        // Slots below the progress get the bar colour, the rest the background colour.
        for (int i = 0; i < mMax; i++) {
                mPaint.setColor(i < mProgress ? defaultProgressBarColor : defaultBackgroundColor);
                float f = getPaddingLeft() + progressWith *i + mOffset * i;
                float f1 = f + progressWith;
                // Each slot spans the full view height, from top edge 0 to getHeight(), ignoring
                // top and bottom padding.
                canvas.drawRoundRect(0 + f, 0, f1, getHeight(), mRadius, mRadius, mPaint);
        }


    }


    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px
     */
    protected int dp2px(int dip) {
        // applyDimension returns a float, and the int cast truncates rather than rounds.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }


}
