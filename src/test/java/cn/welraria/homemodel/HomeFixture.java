package cn.welraria.homemodel;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.base.AppLoginState;
import cn.welraria.common.network.RetrofitManager;
import cn.welraria.homemodel.util.DownloadUtil;
import cn.welraria.stubserver.StubServer;
import cn.welraria.testing.Backend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * A new parent logged in on the stub server with a related pupil, stored in the app's preferences
 * as the login screens leave them; plans and records are made through the server's API.
 */
final class HomeFixture {

    private static final AtomicInteger PHONES = new AtomicInteger();
    private static final OkHttpClient HTTP = new OkHttpClient();

    final String token;
    final String exerciserId;
    final String name;

    HomeFixture() {
        Backend.start();
        int n = PHONES.incrementAndGet();
        String phone = "1390606" + String.format("%04d", n);
        name = "小雨" + n;
        call("authentication/user/getMobileCode", "{\"mobile\":\"" + phone + "\",\"type\":0}", null);
        token = call("authentication/user/login", "{\"phone\":\"" + phone + "\",\"verifyCode\":\""
                + StubServer.lastCode(phone) + "\"}", null).getJSONObject("data").getString("token");
        JSONObject cls = get("relations/domain/getDomainListByOrgIdAndLevel?orgId=S510106001&level=2&gradeNumber=13")
                .getJSONArray("data").getJSONObject(0);
        exerciserId = call("relations/exerciser/relate", "{\"role\":1,\"gradeNumber\":13,\"exerciserInfo\":{\"name\":\"" + name + "\","
                + "\"organizationId\":\"S510106001\",\"organizationDomainId\":\"" + cls.getString("id")
                + "\",\"organizationDomainName\":\"" + cls.getString("name") + "\"}}", token).getJSONObject("data").getString("id");
        SharedPreferencesBox sp = SharedPreferencesBox.touch();
        sp.remove(SharedPreferencesDelegate.DataName.CURRENTEXERCISER);
        sp.put(SharedPreferencesDelegate.DataName.TOKENT, token);
        sp.put(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID, exerciserId);
        sp.put(SharedPreferencesDelegate.DataName.LOGIN, AppLoginState.LOGIN_SUCCESS);
        sp.put(SharedPreferencesDelegate.DataName.SHOW_INTERRUP_DIALOG, false);
    }

    JSONObject get(String path) {
        return call(path, null, token);
    }

    JSONObject call(String path, String json, String bearer) {
        Request.Builder b = new Request.Builder().url(Backend.start().baseUrl() + "/" + path);
        if (json != null) {
            b.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        if (bearer != null) {
            b.header("Authorization", "Bearer " + bearer);
        }
        try (Response r = HTTP.newCall(b.build()).execute()) {
            JSONObject o = JSON.parseObject(r.body().string());
            if (!r.isSuccessful()) {
                throw new IllegalStateException(path + " -> " + o);
            }
            return o;
        } catch (IOException e) {
            throw new IllegalStateException(path, e);
        }
    }

    /** Binds the plan from today; returns the bound plan's record id. */
    String bindPlan(String planId) {
        return call("sports-core/plan/exerciser/bindPlan", "{\"exerciseId\":\"" + exerciserId + "\",\"planId\":\""
                + planId + "\"}", token).getJSONObject("data").getString("id");
    }

    /** Trains today's day of the bound plan with the given score. */
    void trainToday(String boundId, double score) {
        long start = System.currentTimeMillis() - 120_000;
        call("sports-core/record/exerciser/uploadRecord", "{\"id\":\"" + exerciserId + "\",\"exerciseRecordParam\":{"
                + "\"startTime\":" + start + ",\"exerciseTypeEnum\":\"PLAN\",\"exerciserSelectedPlanRecordId\":\"" + boundId
                + "\",\"calorie\":30,\"exerciseTime\":600,\"sections\":[{\"type\":\"EXERCISE\",\"project\":\"JumpingJack\","
                + "\"name\":\"开合跳\",\"time\":60,\"qualityScore\":" + score + ",\"startTime\":" + start
                + ",\"endTime\":" + (start + 60_000) + "}]}}", token);
    }

    /**
     * Before each test: the workout permissions granted, and ARouter pointed at this test's
     * application (it keeps the one of the JVM's first test, as its init runs once).
     */
    static void appReady() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until the app's calls and downloads (the voice clips a plan day
     * fetches) are done and nothing more is posted.
     */
    static void settle() {
        OkHttpClient[] clients = {client(RetrofitManager.getInstance(true)), client(DownloadUtil.get())};
        for (int i = 0, quiet = 0; i < 300 && quiet < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean idle = true;
            for (OkHttpClient c : clients) {
                idle &= c.dispatcher().runningCallsCount() + c.dispatcher().queuedCallsCount() == 0;
            }
            quiet = idle ? quiet + 1 : 0;
            pause();
        }
    }

    private static OkHttpClient client(Object owner) {
        try {
            for (Field f : owner.getClass().getDeclaredFields()) {
                f.setAccessible(true);
                Object v = f.get(owner);
                if (v instanceof Retrofit) {
                    return (OkHttpClient) ((Retrofit) v).callFactory();
                }
                if (v instanceof OkHttpClient) {
                    return (OkHttpClient) v;
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no http client in " + owner);
    }

    private static void pause() {
        try {
            Thread.sleep(30);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (where the app's network answers land) until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            pause();
        }
    }
}
