/*
 * Stand-in for MediaPipe's asset helper (MediaPipe is not served): the native graph would read the
 * app's assets through the asset manager given here; the stand-in graph reads none, so it only
 * keeps it.
 */
package com.google.mediapipe.framework;

import android.content.Context;
import android.content.res.AssetManager;

public final class AndroidAssetUtil {
    private static AssetManager assetManager;

    private AndroidAssetUtil() {
    }

    public static boolean initializeNativeAssetManager(Context context) {
        assetManager = context.getAssets();
        return assetManager != null;
    }
}
