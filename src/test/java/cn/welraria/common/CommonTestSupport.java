package cn.welraria.common;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate.DataName;
import cn.welraria.common.base.AppLoginState;
import cn.welraria.common.bean.ExerciserInfo;
import cn.welraria.common.result.CommonResultActivity;
import cn.welraria.stubserver.StubServer;
import cn.welraria.testing.Backend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Set-up shared by this part's tests: accounts on the stub server, records, waiting. */
public final class CommonTestSupport {
    private static final AtomicInteger SEQ = new AtomicInteger();
    private static final OkHttpClient HTTP = new OkHttpClient();

    private CommonTestSupport() {
    }

    /**
     * A new account on the stub server (SMS code login and its own exerciser, optionally a related
     * pupil), made the way a user would, and what the app stores once signed in.
     */
    public static final class Account {
        public final String base = Backend.start().baseUrl();
        public final String token;
        public final String refreshToken;
        public final List<ExerciserInfo> exercisers;

        public Account(boolean withPupil) {
            int n = SEQ.incrementAndGet();
            String phone = String.format("1370%03d%04d", (int) (System.nanoTime() % 1000), n);
            call("authentication/user/getMobileCode", "{\"mobile\":\"" + phone + "\",\"type\":0}", null);
            JsonObject login = call("authentication/user/login", "{\"phone\":\"" + phone + "\",\"verifyCode\":\""
                    + StubServer.lastCode(phone) + "\",\"type\":0}", null).getAsJsonObject();
            token = login.get("token").getAsString();
            refreshToken = login.get("refreshToken").getAsString();
            call("relations/exerciser/amateursInit", "{}", token);
            if (withPupil) {
                call("relations/exerciser/relate", "{\"role\":1,\"gradeNumber\":13,\"exerciserInfo\":{\"name\":\"张小华" + n
                        + "\",\"gender\":1,\"birthDate\":\"2016-04-0" + (n % 9 + 1) + "\",\"organizationId\":\"S510106001\"}}", token);
            }
            JsonElement data = call("relations/exerciser/getRelateExerciserList", null, token).getAsJsonObject().get("dataList");
            exercisers = new Gson().fromJson(data, new TypeToken<List<ExerciserInfo>>() { }.getType());
        }

        /** Stores the login as the login screens do. */
        public Account signIn() {
            SharedPreferencesBox.touch().put(DataName.TOKENT, token);
            SharedPreferencesBox.touch().put(DataName.REFRESHTOKEN, refreshToken);
            SharedPreferencesBox.touch().put(DataName.LOGIN, AppLoginState.LOGIN_SUCCESS);
            return this;
        }

        /** Also makes the exerciser the current one, as the home page does. */
        public Account current(ExerciserInfo e) {
            SharedPreferencesBox.touch().put(DataName.CURRENTEXERCISER, e);
            SharedPreferencesBox.touch().put(DataName.CURRENTEXERCISERID, e.getId());
            return this;
        }

        /** Uploads a record for the exerciser directly; answers the reply as the app receives it. */
        public String upload(ExerciserInfo e, long start, boolean both) {
            return "{\"code\":0,\"message\":\"success\",\"data\":"
                    + call("sports-core/record/exerciser/uploadRecord", record(e.getId(), start, both), token) + "}";
        }

        /** A GET without sign-in; answers the data of a code-0 reply. */
        public static JsonElement get(String base, String path) {
            return CommonTestSupport.call(base, path, null, null);
        }

        /** Calls the stub server directly (set-up and checks); answers the data of a code-0 reply. */
        public JsonElement call(String path, String json, String bearer) {
            return CommonTestSupport.call(base, path, json, bearer);
        }
    }

    /** An UploadRecordParam as the AI workout builds it: squats (and jumping jacks), for exerciser id. */
    public static String record(String id, long start, boolean both) {
        return "{" + (id == null ? "" : "\"id\":\"" + id + "\",") + "\"fields\":[{\"code\":\"000000\",\"fieldKey\":\"\","
                + "\"name\":\"全国\",\"level\":1}],\"exerciseRecordParam\":{\"startTime\":" + start
                + ",\"exerciseTypeEnum\":\"MIXIN\",\"sections\":["
                + "{\"type\":\"EXERCISE\",\"project\":\"DeepSquat\",\"name\":\"深蹲\",\"startTime\":" + start + ",\"time\":60,"
                + "\"count\":20,\"calorie\":12,\"qualityScore\":92.0,\"exerciseQuakityDatail\":{\"perfect\":8,\"good\":7,\"done\":5}}"
                + (!both ? "" : ",{\"type\":\"EXERCISE\",\"project\":\"JumpingJack\",\"name\":\"开合跳\",\"startTime\":" + (start + 90_000)
                + ",\"time\":60,\"count\":30,\"calorie\":15,\"qualityScore\":75.0,\"exerciseQuakityDatail\":{\"perfect\":2,\"good\":3,\"done\":25}}") + "]}}";
    }

    static JsonElement call(String base, String path, String json, String bearer) {
        Request.Builder rb = new Request.Builder().url(base + "/" + path);
        if (bearer != null) {
            rb.header("Authorization", "Bearer " + bearer);
        }
        if (json != null) {
            rb.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        try (okhttp3.Response r = HTTP.newCall(rb.build()).execute()) {
            JsonObject body = JsonParser.parseString(r.body().string()).getAsJsonObject();
            assertTrue(path + " -> " + body, "0".equals(body.get("code").getAsString()));
            return body.get("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the result screen by its route, the way the AI workout does; answers the screen. */
    public static CommonResultActivity openResult(String resultJson, String uploadJson, String components) {
        routerOnThisApp();
        ARouter.getInstance().build("/common/resultActivity")
                .withString("resultSportJson", resultJson)
                .withString("projectSportJson", components)
                .withString("uploadRecordJson", uploadJson)
                .withInt("projectSportType", 1)
                .navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(CommonResultActivity.class, started).setup().get();
    }

    /** Lays a list out on a phone-sized screen so its rows exist, and taps the row at position. */
    public static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * The router is set up once per JVM and keeps the first test's application; a route opened
     * without a context has to start from this test's one.
     */
    public static void routerOnThisApp() {
        try {
            java.lang.reflect.Field f = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            f.setAccessible(true);
            f.set(null, org.robolectric.RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and its delayed posts) until cond holds, while network calls finish. */
    public static void await(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (!cond.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
