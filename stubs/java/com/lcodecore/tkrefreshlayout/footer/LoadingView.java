/*
 * Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout, not served):
 * a pull-down-to-refresh, pull-up-to-load-more container with the members the app calls.
 */
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.IBottomView;

/** Default bottom view: a spinner that turns while more is loading. */
public class LoadingView extends FrameLayout implements IBottomView {

    private final ProgressBar progress;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        progress.setVisibility(INVISIBLE);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(progress, new LayoutParams(size, size, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {
        progress.setVisibility(VISIBLE);
    }

    @Override
    public void startAnim(float maxBottomHeight, float bottomHeight) {
        progress.setVisibility(VISIBLE);
    }

    @Override
    public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {
    }

    @Override
    public void onFinish() {
        progress.setVisibility(INVISIBLE);
    }

    @Override
    public void reset() {
        progress.setVisibility(INVISIBLE);
    }
}
