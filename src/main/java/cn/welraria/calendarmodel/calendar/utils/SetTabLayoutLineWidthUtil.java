/*
 * Narrows a TabLayout's indicator to each tab's title and applies custom spacing between tabs by
 * editing each tab view's minimum width, padding and margins directly. It treats the layout's
 * first child as the strip holding one view per tab. It does nothing when that child is not a
 * ViewGroup.
 */
package cn.welraria.calendarmodel.calendar.utils;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

public class SetTabLayoutLineWidthUtil {

    /**
     * startPadding goes on the outer edges (the start of the first tab and the end of the last),
     * and padding goes between tabs; with a single tab only the first-tab branch runs.
     */
    public static void modifyTabIndicatorWidth(TabLayout tabLayout, int startPadding, int padding) {
        View tabStrip = tabLayout.getChildAt(0);
        if (tabStrip instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) tabStrip;
            int tabCount = group.getChildCount();
            for (int i = 0; i < tabCount; i++) {
                View tabView = group.getChildAt(i);
                // set minimum width to 0 for instead for small texts, indicator is not wrapped as expected
                tabView.setMinimumWidth(0);
                // set padding to 0 for wrapping indicator as title
                tabView.setPadding(0, tabView.getPaddingTop(), 0, tabView.getPaddingBottom());
                // setting custom margin between tabs
                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
                    if (i == 0) {
                        // left
                        settingMargin(layoutParams, startPadding, padding);
                    } else if (i == tabCount - 1) {
                        // right
                        settingMargin(layoutParams, padding, startPadding);
                    } else {
                        // internal
                        settingMargin(layoutParams, padding, padding);
                    }
                }
            }

            // The margin changes take effect only after a new layout pass.
            tabLayout.requestLayout();
        }
    }


    /**
     * Uses relative start and end margins on API 17 and later so they mirror in right-to-left
     * layouts; older versions set left and right.
     */
    private static void settingMargin(ViewGroup.MarginLayoutParams layoutParams, int start, int end) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.setMarginStart(start);
            layoutParams.setMarginEnd(end);
        } else {
            layoutParams.leftMargin = start;
            layoutParams.rightMargin = end;
        }
    }


}
