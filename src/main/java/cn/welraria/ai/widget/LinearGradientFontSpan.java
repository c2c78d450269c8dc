/*
 * Text span that draws its characters with a vertical three-colour gradient. getSize measures the
 * run with the given paint and reports the paint's own font metrics. draw then installs the
 * gradient shader on the paint and draws the text at the baseline.
 */
package cn.welraria.ai.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

public class LinearGradientFontSpan extends ReplacementSpan {
    private  int [] colorList=new int[3];
    private int mSize;

    private int startColor = Color.rgb(0xff, 0xbd, 0x00);
    private int contColor = Color.rgb(0xfe, 0xd4, 0x00);
    private int endColor = Color.rgb(0xff, 0x90, 0x40);

    public LinearGradientFontSpan() {
        colorList[0]=startColor;
        colorList[1]=contColor;
        colorList[2]=endColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the plain measured text width, so the span takes the same space as unstyled
        // text; copying the metrics keeps the line height unchanged.
        mSize = (int) paint.measureText(text, start, end);
        final Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        if (fm != null) {
            fm.top = fontMetricsInt.top;
            fm.ascent = fontMetricsInt.ascent;
            fm.descent = fontMetricsInt.descent;
            fm.bottom = fontMetricsInt.bottom;
        }
        return mSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The gradient runs from canvas y 0 to one text height, with the first colour solid up to
        // the halfway point. REPEAT tiles it every text height, so where the text sits relative to
        // y 0 decides which part of the gradient it shows.
        paint.setShader( new LinearGradient( 0, 0, 0, paint.descent()-paint.ascent(),
                colorList, new float[]{0.5f, 0.75f,1f}, Shader.TileMode.REPEAT));
        canvas.drawText(text, start, end, x, y, paint);
    }
}
