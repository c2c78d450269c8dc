/*
 * Draws one vertical bar whose filled height is progress divided by max, as a rounded rectangle
 * painted with a two-colour linear gradient. setStyle picks the colour pair and stores max and
 * progress, onMeasure caches the measured size, and onDraw reads these fields on each draw.
 * Nothing is drawn until isDraw is true and max is non-zero.
 */
package cn.welraria.usermodel.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * 自定义柱状状图
 */
class HistorgramView : View {
    /**
     * Gate for onDraw. It starts false and nothing in this class sets it, so a caller must switch
     * it on.
     */
    var isDraw = false
    var paint: Paint? =null
    var mWidth = 0
    var mHeight = 0
    var max = 0
    var progress = 0f
    var mProgress = 0f

    enum class ColorLab {
        GREED,
        RED
    }

    enum class ColorLinearGradient {
        TOPANDBOTTOM, TOP
    }

    var mColorLab = ColorLab.GREED
    val mRedColor = Color.rgb(223, 92, 98)
    val mOrangeColor = Color.rgb(255, 148, 90)
    val mBlueColor = Color.rgb(73, 194, 240)
    val mGreenColor = Color.rgb(87, 202, 166)
    val mblackColor = Color.rgb(45, 44, 63)
    var mTopColor = mGreenColor
    var mBottomColor = mBlueColor
    var mColorLinearGradient = ColorLinearGradient.TOPANDBOTTOM
    var isGradient = false

    /**
     * GREED gives a green top and any other value gives red. isC picks the bright bottom colour
     * (blue or orange) over the dark one. The values are only stored and take effect on the next
     * onDraw.
     */
    fun setStyle(cType: ColorLab, clg: ColorLinearGradient, max: Int, progress: Float,isC : Boolean) {
        mColorLab = cType
        mColorLinearGradient = clg
        this.max = max
        this.progress = progress
        when (cType) {
            ColorLab.GREED -> {
                mTopColor = mGreenColor
                mBottomColor = if(isC)mBlueColor  else mblackColor
            }
            else  -> {
                mTopColor = mRedColor
                mBottomColor = if(isC)mOrangeColor  else mblackColor
            }
        }
    }



    constructor(mContext: Context) : super(mContext, null) {
        paint = Paint()
        paint!!.style = Paint.Style.FILL
    }

    constructor(mContext: Context, attrs: AttributeSet) : super(mContext, attrs, 0) {
        paint = Paint()
        paint!!.style = Paint.Style.FILL
    }

    constructor(mContext: Context, attrs: AttributeSet, defStyleAttr: Int) : super(mContext, attrs, defStyleAttr) {
        paint = Paint()
        paint!!.style = Paint.Style.FILL
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mHeight = measuredHeight
        mWidth = measuredWidth
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The max check keeps the division below from dividing by zero.
        if (!isDraw || max == 0) return
        if (paint == null) {
            paint = Paint()
            paint!!.style = Paint.Style.FILL
        }
        // Fraction of the height to fill: progress 30 with max 100 gives 0.3, so the bar's top
        // sits at 70% of mHeight.
        mProgress = progress / max //当前进度

        val rectf = RectF()
        // The left edge starts 5% in from the left side, and the bar runs to the bottom-right
        // corner.
        rectf.set((mWidth * 0.05).toFloat(), (mHeight * (1.0f - mProgress)), mWidth.toFloat(), mHeight.toFloat())
            val gradientColor = LinearGradient(0f, 0f, mWidth * (1.0f - mProgress), mHeight.toFloat(), mTopColor, mBottomColor, Shader.TileMode.CLAMP);
            paint!!.shader = gradientColor;
        // A corner radius of half the width rounds the ends into caps.
        canvas!!.drawRoundRect(rectf, (mWidth * 0.5).toFloat(), (mWidth * 0.5).toFloat(), paint!!)

    }
}
