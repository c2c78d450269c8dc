package cn.welraria.usermodel;

import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.bean.ExerciserInfo;
import cn.welraria.testing.Account;
import cn.welraria.testing.Backend;

/**
 * A new account on the stub server (its own exerciser and a related pupil), with workouts uploaded
 * for the pupil, stored as the app stores a login with the pupil as the current exerciser.
 */
final class UserFixture {
    static final long DAY = 24 * 3600_000L;
    private static final AtomicInteger SEQ = new AtomicInteger();

    final String token = new Account().loggedIn().token;
    /** The account's exercisers as the server lists them: its own one, then the pupil. */
    final List<ExerciserInfo> exercisers;
    final ExerciserInfo pupil;

    UserFixture() {
        int n = SEQ.incrementAndGet();
        Backend.call("relations/exerciser/relate", "{\"role\":1,\"gradeNumber\":13,\"exerciserInfo\":{\"name\":\"李小红" + n
                + "\",\"gender\":2,\"birthDate\":\"2016-03-0" + (n % 9 + 1) + "\",\"organizationId\":\"S510106001\"}}", token);
        exercisers = exerciserList();
        pupil = exercisers.get(1);
        assertTrue("own exerciser first, then the pupil", "STUDENT".equals(pupil.getExerciserType()));
        SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.CURRENTEXERCISER, pupil);
        SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID, pupil.getId());
    }

    List<ExerciserInfo> exerciserList() {
        JsonElement data = Backend.call("relations/exerciser/getRelateExerciserList", null, token).getAsJsonObject().get("dataList");
        return new Gson().fromJson(data, new TypeToken<List<ExerciserInfo>>() { }.getType());
    }

    /** A single workout of the pupil starting at the given time: seconds of squats, kcal and score. */
    UserFixture workout(long startTime, int seconds, long kcal, double score) {
        Backend.call("sports-core/record/exerciser/uploadRecord", "{\"id\":\"" + pupil.getId() + "\",\"exerciseRecordParam\":{"
                + "\"startTime\":" + startTime + ",\"exerciseTypeEnum\":\"SINGLE\",\"sections\":[{\"project\":\"DeepSquat\","
                + "\"name\":\"深蹲\",\"time\":" + seconds + ",\"calorie\":" + kcal + ",\"qualityScore\":" + score + "}]}}", token);
        return this;
    }
}
