package cn.welraria.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import cn.welraria.calendarmodel.calendar.network.CalendarRetrofitManager;
import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.network.RetrofitManager;
import cn.welraria.stubserver.StubServer;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

/**
 * The host of the app under Robolectric: starts the stand-in backend once per test JVM and
 * points the app's base URLs at it, and puts the router on each test's application.
 */
public final class Backend {

    private static StubServer server;
    private static final OkHttpClient HTTP = new OkHttpClient();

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
     * The router and the preference box are made once per JVM and keep the first test's
     * application: points both at this test's one, so that each test starts as a fresh install.
     */
    public static void onThisApp() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
            Class<?> holder = Class.forName("cn.welraria.common.SharedPreferences.SharedPreferencesBox$InstanceHolder");
            Field box = holder.getDeclaredField("INSTANCE");
            box.setAccessible(true);
            Constructor<?> make = SharedPreferencesBox.class.getDeclaredConstructor(Context.class);
            make.setAccessible(true);
            box.set(null, make.newInstance(RuntimeEnvironment.getApplication()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls the stand-in backend directly (set-up and checks); answers the data of a code-0 reply. */
    public static JsonElement call(String path, String json, String bearer) {
        Request.Builder request = new Request.Builder().url(start().baseUrl() + "/" + path);
        if (bearer != null) {
            request.header("Authorization", "Bearer " + bearer);
        }
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        try (okhttp3.Response response = HTTP.newCall(request.build()).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertTrue(path + " -> " + body, body.get("code").getAsInt() == 0);
            return body.get("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, where the app's answers land, until the condition holds. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper until the app's HTTP clients (common's, login's and calendar's) have had
     * no call left for three looks running: the answers have landed, before a test checks them or
     * ends (an answer still on its way would land in the next test, on screens that are gone).
     */
    public static void settle() {
        Retrofit common;
        Retrofit download;
        try {
            Field holder = Class.forName(RetrofitManager.class.getName() + "$RetrofitManagerHolder").getDeclaredField("sManager");
            holder.setAccessible(true);
            Field retrofit = RetrofitManager.class.getDeclaredField("mRetrofit");
            retrofit.setAccessible(true);
            common = (Retrofit) retrofit.get(holder.get(null));
            download = (Retrofit) retrofit.get(RetrofitManager.getDownloadInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        cn.welraria.login.network.RetrofitManager login = cn.welraria.login.network.RetrofitManager.getInstance();
        CalendarRetrofitManager calendar = CalendarRetrofitManager.getInstance();
        List<Dispatcher> clients = new ArrayList<>();
        for (Retrofit r : new Retrofit[]{common, download, login.getRetrofit(), login.getRetrofitWithToken(), calendar.getRetrofit(), calendar.getRetrofitWithToken()}) {
            clients.add(((OkHttpClient) r.callFactory()).dispatcher());
        }
        int[] quiet = {0};
        await("the app's calls", () -> (quiet[0] = clients.stream()
                .allMatch(d -> d.runningCallsCount() + d.queuedCallsCount() == 0) ? quiet[0] + 1 : 0) >= 3);
    }
}
