package cn.welraria.common.util;

import android.util.Log;

/**
 * Short log calls under one tag.
 */
public class L {

    private static final String TAG = "welraria";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * Logs under the simple class name of the caller passed as tag.
     */
    public static void e(Object tag, String msg) {
        Log.e(tag == null ? TAG : tag.getClass().getSimpleName(), String.valueOf(msg));
    }
}
