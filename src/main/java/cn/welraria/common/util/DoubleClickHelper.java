/*
 * Flags a repeat click on the same button id within 500 ms, using one static record shared by all
 * callers.
 */
package cn.welraria.common.util;

import android.text.TextUtils;

public class DoubleClickHelper {

    private static long lastClickTime;
    private static String lastButtonId;

    /**
     * 是否快速点击的判断
     * @param buttonId 需要判断的按钮的按钮ID
     * @return false 不是快速点击，否则是快速点击
     */
    public static boolean isFastDoubleClick(String buttonId) {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        // A fast click does not move the baseline. After a click accepted at 1000 ms, a click at
        // 1300 returns true. A click at 1600 is 600 ms later, so it is accepted and becomes the
        // new baseline.
        if (TextUtils.equals(lastButtonId , buttonId) && 0 < timeInterval && timeInterval < 500) {
            return true;
        }
        lastClickTime = currentTime;
        lastButtonId = buttonId;
        return false;
    }
}
