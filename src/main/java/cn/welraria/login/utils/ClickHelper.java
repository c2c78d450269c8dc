/*
 * Detects repeated taps on the same button within 500 ms, using static state shared by every
 * caller in the process.
 */
package cn.welraria.login.utils;

import android.text.TextUtils;

public class ClickHelper {
    private static volatile long lastClickTime;
    private static volatile String lastButtonId;

    /**
     * 判断同一按钮的点击事件是否过快（500毫秒内）
     */
    public static boolean isFastDoubleClick(String buttonClick) {
        long time = System.currentTimeMillis();
        long timeGap = time - lastClickTime;

        if (TextUtils.equals(lastButtonId, buttonClick)) {
            // Example: A at 0 ms returns false, A at 300 returns true, and A at 600 returns false,
            // because blocked taps do not update lastClickTime.
            if (0 < timeGap && timeGap < 500) {
                return true;
            }
        } else {
            lastButtonId = buttonClick;
        }

        lastClickTime = time;
        return false;
    }
}
