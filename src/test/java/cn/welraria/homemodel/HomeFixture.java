package cn.welraria.homemodel;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.base.AppLoginState;
import cn.welraria.common.network.RetrofitManager;
import cn.welraria.homemodel.util.DownloadUtil;
import cn.welraria.stubserver.StubServer;
import cn.welraria.testing.Backend;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * A new parent logged in on the stub server with a related pupil, stored in the app's preferences
 * as the login screens leave them; plans and records are made through the server's API.
 */
final class HomeFixture {

    private static final AtomicInteger PUPILS = new AtomicInteger();

    final String token;
    final String exerciserId;
    final String name;

    HomeFixture() {
        int n = PUPILS.incrementAndGet();
        String phone = "1390606" + String.format("%04d", n);
        name = "小雨" + n;
        Backend.call("authentication/user/getMobileCode", "{\"mobile\":\"" + phone + "\",\"type\":0}", null);
        token = Backend.call("authentication/user/login", "{\"phone\":\"" + phone + "\",\"verifyCode\":\""
                + StubServer.lastCode(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
        JsonObject cls = get("relations/domain/getDomainListByOrgIdAndLevel?orgId=S510106001&level=2&gradeNumber=13")
                .getAsJsonArray().get(0).getAsJsonObject();
        exerciserId = Backend.call("relations/exerciser/relate", "{\"role\":1,\"gradeNumber\":13,\"exerciserInfo\":{\"name\":\""
                + name + "\",\"organizationId\":\"S510106001\",\"organizationDomainId\":\"" + cls.get("id").getAsString()
                + "\",\"organizationDomainName\":\"" + cls.get("name").getAsString() + "\"}}", token)
                .getAsJsonObject().get("id").getAsString();
        SharedPreferencesBox sp = SharedPreferencesBox.touch();
        sp.put(SharedPreferencesDelegate.DataName.TOKENT, token);
        sp.put(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID, exerciserId);
        sp.put(SharedPreferencesDelegate.DataName.LOGIN, AppLoginState.LOGIN_SUCCESS);
    }

    /** The data the server answers this user for the path. */
    com.google.gson.JsonElement get(String path) {
        return Backend.call(path, null, token);
    }

    /** Binds the plan from today; returns the bound plan's record id. */
    String bindPlan(String planId) {
        return Backend.call("sports-core/plan/exerciser/bindPlan", "{\"exerciseId\":\"" + exerciserId + "\",\"planId\":\""
                + planId + "\"}", token).getAsJsonObject().get("id").getAsString();
    }

    /** Trains today's day of the bound plan with the given score. */
    void trainToday(String boundId, double score) {
        long start = System.currentTimeMillis() - 120_000;
        Backend.call("sports-core/record/exerciser/uploadRecord", "{\"id\":\"" + exerciserId + "\",\"exerciseRecordParam\":{"
                + "\"startTime\":" + start + ",\"exerciseTypeEnum\":\"PLAN\",\"exerciserSelectedPlanRecordId\":\"" + boundId
                + "\",\"calorie\":30,\"exerciseTime\":600,\"sections\":[{\"type\":\"EXERCISE\",\"project\":\"JumpingJack\","
                + "\"name\":\"开合跳\",\"time\":60,\"qualityScore\":" + score + ",\"startTime\":" + start
                + ",\"endTime\":" + (start + 60_000) + "}]}}", token);
    }

    /** Before each test: the app on this test's application, and the workout permissions granted. */
    static void appReady() {
        Backend.onThisApp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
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
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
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
}
