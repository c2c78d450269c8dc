/*
 * Filters repeated taps. A call with the same id less than 500 ms after the last recorded one
 * counts as a double click and is not recorded itself.
 */
package cn.welraria.usermodel.util;

import android.text.TextUtils;

public class ClickHelper {
    private static volatile long lastClickTime = 0;
    private static volatile String lastButtonId = null;

    public static boolean isFastDoubleClick(String buttonId) {
        long time = System.currentTimeMillis();
        long timeDuration = time - lastClickTime;
        // A zero or negative gap never counts as a repeat. Since a repeat leaves lastClickTime
        // unchanged, taps every 300 ms alternate: 0 false, 300 true, 600 false, 900 true.
        if (TextUtils.equals(lastButtonId, buttonId) && 0 < timeDuration && timeDuration < 500) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
