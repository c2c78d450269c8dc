/*
 * Defines a custom View holding four section colors paired by index with four state labels, plus
 * paints and size and value fields; each of the three constructors runs initViews after super, and
 * measuring is left to View's default.
 */
package cn.welraria.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BimView extends View {
    /**
     * Index i here matches BIM_STATE_TXT[i], so both arrays must keep the same length and order.
     */
    private static final int[] SECTION_COLORS = new int[]{
            Color.rgb(0, 196, 247),
            Color.rgb(0, 202, 151),
            Color.rgb(255, 125, 36),
            Color.rgb(255, 84, 98)
    };
    private static final String[] BIM_STATE_TXT = new String[]{"偏廋", "标准", "偏胖", "肥胖"};
    private Paint mPaint, textPaint, drawablePaint, drawableBMIPaint, bmiTextpaint;
    /**
     * s1，s2，s3，s4,段颜色值
     */
    private int sectionA, sectionB, sectionC, sectionD;
    /**
     * 宽，高，widthSum段总长度
     */
    private int mWidth, mHeight,widthSum;
    private float valueWidth;
    private String bmiText;
    private double bmi;
    private double index;
    private int bmiwidth;
    private double value;

    public BimView(Context context) {
        super(context);
        initViews(context);
    }

    public BimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Delegating unchanged means View's default sizing applies, so wrap_content takes the
     * available space just as match_parent does.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initViews(Context context) {
    }
}
