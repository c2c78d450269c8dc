/*
 * Builds GradientDrawable backgrounds with rounded corners and, optionally, a stroke. Radius and
 * stroke width are given in dp and converted to pixels through the application instance.
 */
package cn.welraria.common.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import cn.welraria.common.BaseApplincation;

/**
 * Describe: 创建圆角默认drawable
 */
public class BackgroundFactory {

    /**
     * radius and strokdp are dp values; mainColor and stroke are color ints.
     */
    public static GradientDrawable createWithCornerStroke(int radius, int strokdp, int mainColor, int stroke) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp2px(radius));
        background.setColor(mainColor);
        background.setStroke(dp2px(strokdp), stroke);
        return background;
    }


    public static GradientDrawable createWithCorner(int radius, int mainColor) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp2px(radius));
        background.setColor(mainColor);
        return background;
    }

    private static int dp2px(int dpValue) {
        return ViewUtil.dip2px(getContext(), dpValue);
    }


    /**
     * BaseApplincation.getInstance() must be available before any drawable is created.
     */
    private static Context getContext() {
        return BaseApplincation.getInstance();
    }
}
