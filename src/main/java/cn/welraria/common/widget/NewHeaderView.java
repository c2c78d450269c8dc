/*
 * Supplies the pull-to-refresh header for the tkrefreshlayout library by implementing its
 * IHeaderView callbacks on a FrameLayout. initView inflates the header layout once, and the
 * library then drives it: the pull callbacks switch the title and rotate the arrow, startAnim
 * swaps the arrow for a running loading drawable, onFinish ends at once, and reset restores the
 * arrow, loader and text.
 */
package cn.welraria.common.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welraria.common.R;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

public class NewHeaderView extends FrameLayout implements IHeaderView {

    private ImageView iv;
    private TextView tvTitle;
    private TextView tvTime;
    private String pullDownStr = "下拉刷新";
    private String releaseRefreshStr = "松开立即刷新";
    private String refreshingStr = "正在刷新数据中";
    private ImageView loadingView;

    public NewHeaderView(Context context) {
        super(context);
        initView();
    }

    public NewHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NewHeaderView(Context context, AttributeSet attrs, int dealStyle) {
        super(context, attrs, dealStyle);
        initView();
    }

    private void initView() {
        //加载下拉刷新的布局并显示到界面上
        View view = View.inflate(getContext(), R.layout.layout_view_header, null);
        iv = view.findViewById(R.id.iv_arrow);
        tvTitle = view.findViewById(R.id.tv);
        tvTime = view.findViewById(R.id.tv_loading);
        loadingView = view.findViewById(R.id.iv_loading);
        addView(view);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        // A fraction of exactly 1 matches neither branch, so the title keeps whatever text it
        // already had.
        if (fraction < 1f) {//小于1,绘制下拉刷新的进度，显示上下滚动的刷新view
            tvTitle.setText(pullDownStr);
        }
        if (fraction > 1f) {//执行翻转动画，切换为释放刷新
            tvTitle.setText(releaseRefreshStr);
        }
        // Rotation grows with pull distance: fraction 0.5, headHeight 100 and maxHeadHeight 200
        // give 0.5 * 100 / 200 * 180 = 45 degrees.
        iv.setRotation(fraction * headHeight/ maxHeadHeight * 180);
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        if (fraction < 1f) {
            tvTitle.setText(pullDownStr);
            //滚球回到初始位置，距离控制滚球旋转的角度
            iv.setRotation(fraction * headHeight/ maxHeadHeight * 180);
            // The arrow is GONE only after startAnim, so this brings the arrow back and hides the
            // loader when a release follows a refresh.
            if (iv.getVisibility() == GONE) {
                iv.setVisibility(VISIBLE);
                loadingView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        tvTitle.setText(refreshingStr);
        //开始执行刷新动画效果
        iv.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
        // The cast requires the iv_loading image to hold an AnimationDrawable; any other drawable
        // throws ClassCastException here.
        AnimationDrawable drawable = (AnimationDrawable) loadingView.getDrawable();
        drawable.start();
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        // The listener is called right away, so no closing animation runs before the layout
        // finishes.
        animEndListener.onAnimEnd();
    }

    @Override
    public void reset() {
        iv.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        tvTitle.setText(pullDownStr);
    }
}
