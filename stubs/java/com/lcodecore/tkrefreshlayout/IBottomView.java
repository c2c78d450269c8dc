/*
 * Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout, not served):
 * a pull-down-to-refresh, pull-up-to-load-more container with the members the app calls.
 */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/** The view shown below the content while pulling up and loading more. */
public interface IBottomView {
    View getView();

    void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight);

    void startAnim(float maxBottomHeight, float bottomHeight);

    void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight);

    void onFinish();

    void reset();
}
