package cn.welraria.common.result.share;

import android.content.Context;

import cn.welraria.common.util.UtilCommon;

/**
 * Window size for the share sheet; the height is UtilCommon's.
 */
public class WindowUtils {

    public static int getWindowHeight(Context context) {
        return UtilCommon.getWindowHeight();
    }
}
