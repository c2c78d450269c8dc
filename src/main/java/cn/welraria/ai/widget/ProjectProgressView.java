/*
 * Progress strip split into total equal segments. It fills from the left in the progress colour up
 * to a point made of whole finished segments plus a fraction of the current one, then draws
 * total-1 divider lines between segments. The width it uses is derived from the screen height as a
 * 16:9 width, and the height is the screen height, not the view's measured size. drawView,
 * drawProgressView and drawAll set state and request a redraw with postInvalidate, which may be
 * called off the UI thread; the plain setters only store values.
 */
package cn.welraria.ai.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import cn.welraria.common.R;

public class ProjectProgressView extends View {
    private Paint sPaint;
    private Paint pPaint;
    public Integer total = 0; //总个数
    private float progress = 0;
    private float progressItem =  0; // 当前单个的总长度
    private Integer totalItem =  0; // 当前单个的 单个总长度
    private Paint bgPaint;
    private int back_color = Color.rgb(0, 0, 0);
    private int subsection_color = Color.rgb(255, 255, 255);
    private int progress_color = Color.rgb(0xff, 0x7d, 0x24);
    private float viewWeight =  0;
    private float viewHeight =  0;
    private float viewItemWeight = 0;

    private float line_W=2;
    private float line_H=12;

    public ProjectProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta  = context.obtainStyledAttributes(attrs,R.styleable.ProjectProgressView);
        // Divider stroke width and height come from the line1Width and line1Height attributes,
        // defaulting to 2 and 12 px.
        line_W  = ta.getDimension(R.styleable.ProjectProgressView_line1Width, line_W);
        line_H  = ta.getDimension(R.styleable.ProjectProgressView_line1Height, line_H);
        ta.recycle();
        // 动作条分隔条
        sPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sPaint.setStrokeWidth(line_W);
        sPaint.setColor(subsection_color);

        // 动作进度条
        pPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pPaint.setColor(progress_color);

        WindowManager windowManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Screen height in px; viewWeight becomes height*16/9, so 1080 gives 1920.
        viewHeight = dm.heightPixels;
        viewWeight =  (viewHeight / 9)*16;

    }

    public ProjectProgressView(Context context) {
        this(context, null);
    }

    public ProjectProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public void drawView(int total,float progress){
        this.total = total ;
        this.progress = progress ;
        postInvalidate();
    }
    public void drawProgressView(float progress){
        this.progressItem = progress;
        postInvalidate();
    }
    public void drawAll(){
        // Sets progress to total, filling every segment plus whatever progressItem still adds.
        this.progress = total;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With 0 or 1 segments nothing is drawn, not even the background.
        if(total <=1 ){
            return;
        }

        canvas.drawColor(back_color);
        float xItem = viewWeight/total;
        // Example: width 1920 and total 4 give 480 per segment. Progress 2 with progressItem 5 of
        // totalItem 10 adds 240, so the fill reaches 1200 plus the line width. totalItem must be
        // positive for this offset to be a finite number.
        float xProgressItem = (xItem /totalItem)*progressItem;
        float xStart =  0+ (progress != 0 ? xItem * progress + xProgressItem : xProgressItem );
        //绘制进度线
        canvas.drawRect(new Rect(0, 0, (int)(xStart + line_W), (int)viewHeight), pPaint );

        for (int i = 0; i < total; i++) {
            // 计算分割区域线位置
            if(i+1 != total ){
                canvas.drawLine(viewWeight*((i + 1.0f)/ total) , 0, viewWeight *((i + 1.0f)/ total) + line_W, viewHeight, sPaint);
            }
        }
    }


    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getProgressItem() {
        return progressItem;
    }

    public void setProgressItem(float progressItem) {
        this.progressItem = progressItem;
    }

    public Integer getTotalItem() {
        return totalItem;
    }

    public void setTotalItem(Integer totalItem) {
        this.totalItem = totalItem;
    }
}
