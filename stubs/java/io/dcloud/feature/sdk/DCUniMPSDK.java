/*
 * Stand-in for the mini-program host SDK (io.dcloud.feature.sdk), another host program that is not
 * here: startApp only notes which mini-program and page were asked for, and no mini-program runs
 * to send the events the app answers.
 */
package io.dcloud.feature.sdk;

import android.content.Context;
import android.util.Log;

public class DCUniMPSDK {

    public interface IOnUniMPEventCallBack {
        void onUniMPEventReceive(String event, Object data, DCUniMPJSCallback callback);
    }

    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void startApp(Context context, String appid, String redirectPath) {
        Log.i("DCUniMPSDK", "no mini-program host here; asked to start " + appid + " at " + redirectPath);
    }

    public void closeCurrentApp() {
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
    }
}
