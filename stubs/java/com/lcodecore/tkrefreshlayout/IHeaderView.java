/*
 * Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout, not served):
 * a pull-down-to-refresh, pull-up-to-load-more container with the members the app calls.
 */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/** The view shown above the content while pulling down and refreshing. */
public interface IHeaderView {
    View getView();

    /** fraction = pulled height / header height (above 1 means releasing would refresh). */
    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    void startAnim(float maxHeadHeight, float headHeight);

    /** Called when refreshing ends; the header calls animEndListener.onAnimEnd() when it is done. */
    void onFinish(OnAnimEndListener animEndListener);

    void reset();
}
