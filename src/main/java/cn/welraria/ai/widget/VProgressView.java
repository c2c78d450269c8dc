/*
 * Draws a vertical progress bar as a rounded rectangle that grows upward from the bottom of the
 * view. Colors, radius and switches come from styled XML attributes that init reads once.
 * onMeasure stores the drawing size, and setProgress clamps the value and asks for a redraw.
 * onDraw then fills the rectangle, shaded with a linear gradient from the start color to the end
 * color when gradients are enabled.
 */
package cn.welraria.ai.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.welraria.ai.R;


/**
 * 竖直方向的ProgressView
 */
public class VProgressView extends View {

    private static final String FONTS_NAME = "fonts/Oswald-Bold.ttf";


    private Paint mPaint;//画圆角矩形
    private Paint mPaintTxt, mPaint2, mPaint3;
    private RectF mRectF;//圆角矩形区域
    private int mRadius;//圆角半径
    private int mBorderWidth;//边框宽度
    private int mBorderColorResId, mStartResId, mProgressBgColorId, mEndResId;//边框颜色， 颜色角色索引
    private boolean mBorderEnable, mGradientEnable;//是否需要绘制边框,是否需要渐变
    private int mHeight, mWidth;


    /**
     * Both fields are volatile and setProgress redraws through postInvalidate, so progress can be
     * set from a non-UI thread and still be read by onDraw.
     */
    private volatile float mProgress = 0;
    private volatile float max = 100f;

    public VProgressView(Context context) {
        super(context);
        init(context, null);
    }

    public VProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The drawing size is one pixel less than the measured size in each direction, so a view
        // measured 101 by 201 draws in 100 by 200.
        mWidth = getMeasuredWidth() - 1;
        mHeight = getMeasuredHeight() - 1;
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray array = null;
        // With no attributes, as from the code-only constructor, every field keeps its Java
        // default: radius 0, border and gradient off, and all colors 0.
        if (attrs != null) {
            array = context.obtainStyledAttributes(attrs, R.styleable.VerticalProgressView);
            mRadius = array.getInt(R.styleable.VerticalProgressView_progress_view_radius, 0);
            mBorderEnable = array.getBoolean(R.styleable.VerticalProgressView_progress_view_border_enable, true);
            mGradientEnable = array.getBoolean(R.styleable.VerticalProgressView_progress_view_gradient_enable, true);

            //渐变开始色
            mStartResId = array.getColor(R.styleable.VerticalProgressView_progress_view_start_color, ContextCompat.getColor(context, R.color.progress_start_color));

            //实体色
            mProgressBgColorId = array.getColor(R.styleable.VerticalProgressView_progress_view_solid_color, ContextCompat.getColor(context, R.color.transparent));
            //渐变结束色
            mEndResId = array.getColor(R.styleable.VerticalProgressView_progress_view_end_color, ContextCompat.getColor(context, R.color.progress_end_color));

            //边框颜色
            mBorderColorResId = array.getColor(R.styleable.VerticalProgressView_progress_view_border_color, ContextCompat.getColor(context, R.color.background));

            //边框宽度
            mBorderWidth = array.getResourceId(R.styleable.VerticalProgressView_progress_view_border_width, 12);
        }

        if (array != null)
            array.recycle();

        //圆角矩形设置
        mRectF = new RectF();

        //实体矩形
        mPaint = new Paint();
        mPaint.setColor(mProgressBgColorId);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        //空心矩形
        mPaint2 = new Paint();
        mPaint2.setColor(mBorderColorResId);
        mPaint2.setStyle(Paint.Style.STROKE);
        mPaint2.setAntiAlias(true);
        mPaint2.setStrokeWidth(4.0f);

        //渐变矩形
        mPaint3 = new Paint();
        mPaint3.setStyle(Paint.Style.FILL);
        mPaint3.setAntiAlias(true);

        AssetManager mgr = context.getAssets();//得到AssetManager
        Typeface tf = Typeface.createFromAsset(mgr, FONTS_NAME);//根据路径得到Typeface
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A radius of 0, the default, becomes half the drawing width on the first draw and then
        // keeps that value, so a width of 100 gives a radius of 50 and the bar has fully rounded
        // ends.
        if (mRadius == 0) {
            mRadius = mWidth / 2;
        }

        // Nothing is drawn at zero or negative progress; setProgress caps values above max but
        // does not raise negative ones.
        if (mProgress > 0) {
            float progressRatio = mProgress / max;
            // The rectangle spans the middle 90% of the width and rises from the bottom by the
            // progress ratio: width 100, height 200 and progress 30 of 100 give left 5, top 140,
            // right 95 and bottom 200.
            mRectF.set((int) (mWidth * 0.05), mHeight - (mProgress / max) * mHeight, (int) (mWidth * 0.95), mHeight);
            if (mGradientEnable) {
                // A new gradient is built on each draw and runs diagonally from the top-left
                // corner to (width times ratio, height); with the numbers above it ends at (30,
                // 200), and points beyond that clamp to the end color.
                Shader mShader = new LinearGradient(0, 0, mWidth * progressRatio, mHeight, mStartResId, mEndResId, Shader.TileMode.CLAMP);
                mPaint3.setShader(mShader);
            }
            canvas.drawRoundRect(mRectF, mRadius, mRadius, mPaint3);
        }

        mPaint.setShader(null);
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public void setProgress(float progress) {
        // Values above max are stored as max, so the bar never grows past the view's height.
        mProgress = progress > max ? max : progress;
        postInvalidate();
    }
}
