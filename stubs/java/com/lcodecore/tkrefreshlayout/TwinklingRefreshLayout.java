/*
 * Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout, not served):
 * a pull-down-to-refresh, pull-up-to-load-more container with the members the app calls.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

/**
 * Wraps one scrolling child (declared inside it in XML). Dragging down while the child is at its
 * top pulls the header out; released past the header height it refreshes (onRefresh) until
 * finishRefreshing(). Dragging up at the child's end does the same with the bottom view, onLoadMore
 * and finishLoadmore(). Heights are given in dp.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private final float density;
    private final int touchSlop;
    private final FrameLayout headContainer;
    private final FrameLayout bottomContainer;
    private View content;
    private IHeaderView headerView;
    private IBottomView bottomView;
    private RefreshListenerAdapter listener;

    private float headHeight;
    private float maxHeadHeight;
    private float bottomHeight;
    private float maxBottomHeight;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;

    private boolean refreshing;
    private boolean loading;
    private float downY;
    /** 1 pulling down, -1 pulling up, 0 not dragging. */
    private int dragging;
    private float pulled;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headHeight = 80 * density;
        maxHeadHeight = 150 * density;
        bottomHeight = 60 * density;
        maxBottomHeight = 120 * density;
        headContainer = new FrameLayout(context);
        bottomContainer = new FrameLayout(context);
        setHeaderView(new SinaRefreshView(context));
        setBottomView(new LoadingView(context));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachContainers();
    }

    private void attachContainers() {
        if (content == null && getChildCount() > 0) {
            content = getChildAt(0);
        }
        if (headContainer.getParent() == null) {
            addView(headContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
            addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null && child != headContainer && child != bottomContainer) {
            content = child;
        }
    }

    public void setHeaderView(IHeaderView header) {
        if (header == null) {
            return;
        }
        headContainer.removeAllViews();
        headerView = header;
        headContainer.addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.BOTTOM));
    }

    public void setBottomView(IBottomView bottom) {
        if (bottom == null) {
            return;
        }
        bottomContainer.removeAllViews();
        bottomView = bottom;
        bottomContainer.addView(bottom.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.TOP));
    }

    public void setHeaderHeight(float dp) {
        headHeight = dp * density;
    }

    public void setMaxHeadHeight(float dp) {
        maxHeadHeight = dp * density;
    }

    public void setBottomHeight(float dp) {
        bottomHeight = dp * density;
        maxBottomHeight = Math.max(maxBottomHeight, bottomHeight);
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        attachContainers();
        if (refreshing || loading || content == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
                    dragging = 1;
                    downY = ev.getY();
                    return true;
                }
                if (dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1)) {
                    dragging = -1;
                    downY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragging == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel, up to the maximum height.
                float travel = (ev.getY() - downY) / 2f;
                if (dragging > 0) {
                    pulled = Math.max(0, Math.min(travel, maxHeadHeight));
                    place(headContainer, pulled);
                    headerView.onPullingDown(fraction(pulled, headHeight), maxHeadHeight, headHeight);
                } else {
                    pulled = Math.max(0, Math.min(-travel, maxBottomHeight));
                    place(bottomContainer, pulled);
                    bottomView.onPullingUp(fraction(pulled, bottomHeight), maxBottomHeight, bottomHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        int direction = dragging;
        dragging = 0;
        if (direction > 0) {
            float fraction = fraction(pulled, headHeight);
            if (fraction >= 1f) {
                refreshing = true;
                place(headContainer, headHeight);
                headerView.startAnim(maxHeadHeight, headHeight);
                if (listener != null) {
                    listener.onRefresh(this);
                }
            } else {
                headerView.onPullReleasing(fraction, maxHeadHeight, headHeight);
                if (listener != null) {
                    listener.onPullDownReleasing(this, fraction);
                }
                place(headContainer, 0);
            }
        } else if (direction < 0) {
            float fraction = fraction(pulled, bottomHeight);
            if (fraction >= 1f) {
                loading = true;
                place(bottomContainer, bottomHeight);
                bottomView.startAnim(maxBottomHeight, bottomHeight);
                if (listener != null) {
                    listener.onLoadMore(this);
                }
            } else {
                bottomView.onPullReleasing(fraction, maxBottomHeight, bottomHeight);
                if (listener != null) {
                    listener.onPullUpReleasing(this, fraction);
                }
                place(bottomContainer, 0);
            }
        }
        pulled = 0;
    }

    /** Ends a refresh: the header plays its end, then folds away. */
    public void finishRefreshing() {
        if (!refreshing) {
            return;
        }
        headerView.onFinish(new OnAnimEndListener() {
            @Override
            public void onAnimEnd() {
                refreshing = false;
                place(headContainer, 0);
                headerView.reset();
                if (listener != null) {
                    listener.onFinishRefresh();
                }
            }
        });
    }

    /** Ends a load-more: the bottom view folds away. */
    public void finishLoadmore() {
        if (!loading) {
            return;
        }
        loading = false;
        bottomView.onFinish();
        place(bottomContainer, 0);
        bottomView.reset();
        if (listener != null) {
            listener.onFinishLoadMore();
        }
    }

    /** Drops a pull in progress without refreshing or loading. */
    public void onRefreshCanceled() {
        dragging = 0;
        pulled = 0;
        place(headContainer, 0);
        place(bottomContainer, 0);
        if (listener != null) {
            listener.onRefreshCanceled();
        }
    }

    private static float fraction(float pulled, float height) {
        return height <= 0 ? 1f : pulled / height;
    }

    /** Gives the header or bottom container its height and moves the content out of its way. */
    private void place(FrameLayout container, float height) {
        attachContainers();
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        if (lp != null) {
            lp.height = (int) height;
            container.setLayoutParams(lp);
        }
        if (content != null) {
            content.setTranslationY(container == headContainer ? height : -height);
        }
    }
}
