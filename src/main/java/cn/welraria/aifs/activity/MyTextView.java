/*
 * Draws the text view clipped to a rounded rectangle the size of the view, with either all four
 * corners rounded or only the top two. onLayout sizes roundRect to the view. draw paints the
 * corner shape into one offscreen layer and the widget's normal drawing into a second SRC_IN layer
 * above it, and the two restores merge them back in order. change switches between the two shapes
 * and forces a redraw.
 */
package cn.welraria.aifs.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView extends AppCompatTextView {
    private final RectF roundRect = new RectF();
    private final Paint desPaint = new Paint();
    private final Paint srcPaint = new Paint();
    /**
     * 圆角大小的默认值  默认值为10dp
     */
    private float mRadius = 10f;
    /**
     * When true, draw fills the bottom half with a plain rectangle, so only the top corners stay
     * round; when false, all four corners are round.
     */
    private boolean isChange = true;

    public MyTextView(Context context) {
        super(context);
        init();
    }

    public MyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void change(boolean isChange) {
        this.isChange = isChange;
        invalidate();
    }

    public void init() {
        //抗锯齿
        desPaint.setAntiAlias(true);
        //设置相交模式，SRC_IN为取两层图像交集部分，只显示上层图像。
        desPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //抗锯齿
        srcPaint.setAntiAlias(true);
        final float density = getResources().getDisplayMetrics().density;
        // mRadius is scaled in place, so init must run once per instance: at density 3 the 10
        // becomes 30 px, and a second call would turn it into 90.
        mRadius *= density;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //此处的getWidth()、getHeight()得到的是该图层的宽高。
        int w = getWidth();
        int h = getHeight();
        //相当于圆角全开。
        roundRect.set(0, 0, w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        //对设定的画笔进行图层设置，layer即图层。
        canvas.saveLayer(roundRect, srcPaint, Canvas.ALL_SAVE_FLAG);
        if (isChange) {
            //用于绘制下半部分矩形，此处颜色不影响结果。
            canvas.drawRect(roundRect.left, (roundRect.top + roundRect.bottom) / 2,
                    roundRect.right, roundRect.bottom, srcPaint);
        }
        //用于绘制一个全圆角矩形。属于目标图像(DST)，后设置镜片。
        canvas.drawRoundRect(roundRect, mRadius, mRadius, srcPaint);
        //新建一个 SRC_IN 图层，之后绘制的内容只保留与上面形状相交的部分。
        canvas.saveLayer(roundRect, desPaint, Canvas.ALL_SAVE_FLAG);
        //绘制控件内容，由圆角形状进行裁剪。
        super.draw(canvas);
        // The first restore merges the content layer into the shape layer with SRC_IN, dropping
        // pixels outside the shape; the second puts that result onto the real canvas, so the two
        // calls must match the two saveLayer calls.
        canvas.restore();
        canvas.restore();
    }


}
