/*
 * Stand-in for the mini-program host SDK (io.dcloud.feature.sdk), another host program that is not
 * here: startApp notes which mini-program and page were asked for instead of running them, and
 * the event callback the app registers is kept for the host to call (sendEvent stands for an
 * event the mini-program sends).
 */
package io.dcloud.feature.sdk;

import android.content.Context;
import android.util.Log;

public class DCUniMPSDK {

    public interface IOnUniMPEventCallBack {
        void onUniMPEventReceive(String event, Object data, DCUniMPJSCallback callback);
    }

    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    private IOnUniMPEventCallBack eventCallBack;
    private String runningAppid;
    private String runningPage;

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void startApp(Context context, String appid, String redirectPath) {
        Log.i("DCUniMPSDK", "start mini-program " + appid + " at " + redirectPath);
        runningAppid = appid;
        runningPage = redirectPath;
    }

    public void closeCurrentApp() {
        runningAppid = null;
        runningPage = null;
    }

    public String getRunningAppid() {
        return runningAppid;
    }

    public String getRunningPage() {
        return runningPage;
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        eventCallBack = callBack;
    }

    /** An event from the running mini-program, handed to the app's callback. */
    public void sendEvent(String event, Object data, DCUniMPJSCallback callback) {
        if (eventCallBack != null) {
            eventCallBack.onUniMPEventReceive(event, data, callback);
        }
    }
}
