package cn.welraria.usermodel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.base.AppLoginState;
import cn.welraria.common.bean.ExerciserInfo;
import cn.welraria.stubserver.StubServer;
import cn.welraria.testing.Backend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A new account on the stub server, made the way a user would (SMS code login, own exerciser, a
 * related pupil), with workouts uploaded for the pupil, and stored as the app stores a login.
 */
final class UserFixture {
    static final long DAY = 24 * 3600_000L;
    private static final AtomicInteger SEQ = new AtomicInteger();
    private static final OkHttpClient HTTP = new OkHttpClient();

    final String base = Backend.start().baseUrl();
    final String token;
    /** The account's exercisers as the server lists them: its own one, then the pupil. */
    final List<ExerciserInfo> exercisers;
    final ExerciserInfo pupil;

    UserFixture() {
        int n = SEQ.incrementAndGet();
        String phone = String.format("1390%03d%04d", (int) (System.nanoTime() % 1000), n);
        call("authentication/user/getMobileCode", "{\"mobile\":\"" + phone + "\",\"type\":0}", null);
        token = call("authentication/user/login", "{\"phone\":\"" + phone + "\",\"verifyCode\":\""
                + StubServer.lastCode(phone) + "\",\"type\":0}", null).getAsJsonObject().get("token").getAsString();
        call("relations/exerciser/amateursInit", "{}", token);
        call("relations/exerciser/relate", "{\"role\":1,\"gradeNumber\":13,\"exerciserInfo\":{\"name\":\"李小红" + n
                + "\",\"gender\":2,\"birthDate\":\"2016-03-0" + (n % 9 + 1) + "\",\"organizationId\":\"S510106001\"}}", token);
        exercisers = exerciserList();
        pupil = exercisers.get(1);
        assertTrue("own exerciser first, then the pupil", "STUDENT".equals(pupil.getExerciserType()));
        SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.TOKENT, token);
        SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.LOGIN, AppLoginState.LOGIN_SUCCESS);
        SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.CURRENTEXERCISER, pupil);
        SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID, pupil.getId());
    }

    List<ExerciserInfo> exerciserList() {
        JsonElement data = call("relations/exerciser/getRelateExerciserList", null, token).getAsJsonObject().get("dataList");
        return new Gson().fromJson(data, new TypeToken<List<ExerciserInfo>>() { }.getType());
    }

    /** A single workout of the pupil starting at the given time: seconds of squats, kcal and score. */
    UserFixture workout(long startTime, int seconds, long kcal, double score) {
        call("sports-core/record/exerciser/uploadRecord", "{\"id\":\"" + pupil.getId() + "\",\"exerciseRecordParam\":{"
                + "\"startTime\":" + startTime + ",\"exerciseTypeEnum\":\"SINGLE\",\"sections\":[{\"project\":\"DeepSquat\","
                + "\"name\":\"深蹲\",\"time\":" + seconds + ",\"calorie\":" + kcal + ",\"qualityScore\":" + score + "}]}}", token);
        return this;
    }

    /** Calls the stub server directly (fixture set-up and checks); answers the data of a code-0 reply. */
    JsonElement call(String path, String json, String bearer) {
        Request.Builder rb = new Request.Builder().url(base + "/" + path);
        if (bearer != null) {
            rb.header("Authorization", "Bearer " + bearer);
        }
        if (json != null) {
            rb.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        try (okhttp3.Response r = HTTP.newCall(rb.build()).execute()) {
            JsonObject body = JsonParser.parseString(r.body().string()).getAsJsonObject();
            assertTrue(path + " -> " + body, body.get("code").getAsInt() == 0);
            return body.get("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (and its delayed posts) until cond holds, while network calls finish. */
    static void await(String what, BooleanSupplier cond) {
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
