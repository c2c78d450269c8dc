package cn.welraria.testing;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

import cn.welraria.stubserver.StubServer;

/**
 * The host of the app under Robolectric: starts the stand-in backend once per test JVM and
 * points the app's base URLs at it, and puts the router on each test's application.
 */
public final class Backend {

    private static StubServer server;

    private Backend() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            // Retrofit hands answers to the main thread, as on a device, only on Dalvik.
            System.setProperty("java.vm.name", "Dalvik");
            try {
                server = StubServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("aifs.server", server.baseUrl());
        }
        return server;
    }

    /**
     * The router initialises once per JVM and keeps the first test's application, from which a
     * route opened without a context would start its screen: points it at this test's one.
     */
    public static void onThisApp() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
