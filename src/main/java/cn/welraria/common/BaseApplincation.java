package cn.welraria.common;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.danikula.videocache.HttpProxyCacheServer;
import com.hjq.toast.ToastUtils;

import cn.welraria.common.util.CrashCollectHandler;

/**
 * The application of every part: keeps the instance that the preference boxes and utilities read,
 * a main-thread handler and the video cache proxy, and starts the router, the toasts and the crash
 * handler. The app module's own application adds the route table.
 */
public class BaseApplincation extends Application {

    private static BaseApplincation instance;
    private static Handler handler;
    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        handler = new Handler(Looper.getMainLooper());
        try {
            // The router's own services (interceptors, autowired) are found by scanning the dex;
            // where there is none to scan (a JVM host such as Robolectric) their group is added first.
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
        ToastUtils.init(this);
        CrashCollectHandler.Companion.getInstance().init(this);
    }

    public static Context getInstance() {
        return instance;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        BaseApplincation app = (BaseApplincation) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }
}
