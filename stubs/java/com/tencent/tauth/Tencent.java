/*
 * Stand-in for the QQ open SDK (com.tencent.tauth, not served) and the QQ app it talks to: a share
 * handed to it is kept as the last share (target, parameters) and reported complete, as the QQ app
 * would after the user sends it.
 */
package com.tencent.tauth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/** Entry point of the QQ SDK: one instance per app id. */
public class Tencent {

    /** Where the last share went: "QQ" or "QZONE". */
    public static volatile String lastShareTarget;
    /** The parameters of the last share (title, summary, targetUrl, imageLocalUrl, req_type). */
    public static volatile Bundle lastShareParams;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public String getAppId() {
        return appId;
    }

    public void shareToQQ(Context activity, Bundle params, IUiListener listener) {
        share("QQ", params, listener);
    }

    public void shareToQzone(Context activity, Bundle params, IUiListener listener) {
        share("QZONE", params, listener);
    }

    private void share(String target, Bundle params, IUiListener listener) {
        lastShareTarget = target;
        lastShareParams = params == null ? new Bundle() : new Bundle(params);
        if (listener == null) {
            return;
        }
        if (params == null || params.getString("targetUrl") == null) {
            post(() -> listener.onError(new UiError(-5, "targetUrl missing", null)));
            return;
        }
        post(() -> listener.onComplete(new JSONObject()));
    }

    /** The QQ app answers through the listener at once, so nothing comes back by activity result. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
