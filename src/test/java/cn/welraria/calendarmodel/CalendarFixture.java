package cn.welraria.calendarmodel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import cn.welraria.calendarmodel.calendar.network.CalendarRetrofitManager;
import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.stubserver.StubServer;
import cn.welraria.testing.Backend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A new user with their own exerciser on the stub server, and the data other screens would have
 * made for them there (records, plans, saved combinations), written through the server's API.
 */
final class CalendarFixture {

    private static final AtomicInteger PHONES = new AtomicInteger();
    private static final OkHttpClient HTTP = new OkHttpClient();

    final String token;
    final String exerciserId;

    /** Registers a new phone by SMS code, creates its exerciser and stores both as the app does. */
    CalendarFixture() {
        app();
        String phone = "1370808" + String.format("%04d", PHONES.incrementAndGet());
        call("authentication/user/getMobileCode", "{\"mobile\":\"" + phone + "\",\"type\":0}", null);
        token = call("authentication/user/login", "{\"phone\":\"" + phone + "\",\"verifyCode\":\""
                + StubServer.lastCode(phone) + "\"}", null).getJSONObject("data").getString("token");
        exerciserId = call("relations/exerciser/amateursInit", "{}", token).getJSONObject("data").getString("id");
        SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.TOKENT, token);
        SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID, exerciserId);
    }

    /** The app's surroundings without a user: the stub server, and the router on this test's app. */
    static void app() {
        // Retrofit hands answers to the main thread only on Android, which it tells by this name.
        System.setProperty("java.vm.name", "Dalvik");
        Backend.start();
        routerReady();
    }

    /**
     * ARouter finds its own services (group "arouter") by scanning dex files, which a JVM has not,
     * and keeps the application of the JVM's first test: this registers the group and starts the
     * interceptor service where init could not, and points ARouter at this test's application.
     */
    static void routerReady() {
        try {
            Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
            Field service = router.getDeclaredField("interceptorService");
            service.setAccessible(true);
            if (service.get(null) == null) {
                ARouter.getInstance().addRouteGroup((IRouteGroup) Class.forName(
                        "com.alibaba.android.arouter.routes.ARouter$$Group$$arouter").getConstructor().newInstance());
                Method afterInit = router.getDeclaredMethod("afterInit");
                afterInit.setAccessible(true);
                afterInit.invoke(null);
            }
            Field context = router.getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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

    /** A finished single-project record started at the given time; returns its id. */
    String record(long start, String project, String name, double score) {
        return upload(start, "SINGLE", null, null, project, name, score);
    }

    String upload(long start, String type, String boundPlanId, Long targetDate, String project, String name, double score) {
        JSONObject p = new JSONObject();
        p.put("startTime", start);
        p.put("exerciseTypeEnum", type);
        p.put("exerciserSelectedPlanRecordId", boundPlanId);
        p.put("targetDate", targetDate);
        p.put("calorie", 20);
        p.put("sections", JSON.parseArray("[{\"type\":\"EXERCISE\",\"project\":\"" + project + "\",\"name\":\"" + name + "\",\"time\":60,"
                + "\"qualityScore\":" + score + ",\"startTime\":" + start + ",\"endTime\":" + (start + 60000) + "}]"));
        JSONObject up = new JSONObject();
        up.put("id", exerciserId);
        up.put("exerciseRecordParam", p);
        return call("sports-core/record/exerciser/uploadRecord", up.toJSONString(), token)
                .getJSONObject("data").getJSONObject("recordSumary").getString("recordId");
    }

    /** Chooses the plan from today; returns the chosen plan's record id and its day count. */
    JSONObject bindPlan(String planId) {
        return call("sports-core/plan/exerciser/bindPlan", "{\"exerciserId\":\"" + exerciserId + "\",\"planId\":\""
                + planId + "\"}", token).getJSONObject("data");
    }

    /** Chooses the plan and makes up every one of its days now, which finishes it. */
    void finishPlan(String planId, int days) {
        JSONObject bound = bindPlan(planId);
        long start = Long.parseLong(bound.getString("startDate"));
        for (int i = 0; i < days; i++) {
            upload(System.currentTimeMillis(), "PLAN", bound.getString("id"), start + i * 86_400_000L, "Plank", "平板支撑", 85);
        }
    }

    /** Saves a combination of the given project codes; returns its id. */
    String combination(String... projects) {
        StringBuilder comps = new StringBuilder();
        for (String code : projects) {
            comps.append(comps.length() == 0 ? "" : ",").append("{\"project\":\"").append(code)
                    .append("\",\"countType\":\"COUNT\",\"count\":10,\"restTime\":20}");
        }
        return call("sports-core/exerciserMixProject/add", "{\"exerciserId\":\"" + exerciserId
                + "\",\"components\":[" + comps + "]}", token).getJSONObject("data").getString("id");
    }

    /** Waits until the calendar part's client has no call left, then runs what the answers posted. */
    static void settle() {
        okhttp3.Dispatcher d = ((OkHttpClient) CalendarRetrofitManager.getInstance().getRetrofitWithToken().callFactory()).dispatcher();
        waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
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
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
