package cn.welraria.common;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate.DataName;
import cn.welraria.common.bean.ExerciserInfo;
import cn.welraria.common.result.CommonResultActivity;
import cn.welraria.testing.Backend;

/** Set-up shared by this part's tests: accounts with their exercisers, records, the result screen. */
public final class CommonTestSupport {
    private static final AtomicInteger SEQ = new AtomicInteger();

    private CommonTestSupport() {
    }

    /** A new account (its own exerciser, optionally a related pupil) and the exercisers the server lists for it. */
    public static final class Account {
        public final cn.welraria.testing.Account user = new cn.welraria.testing.Account();
        public final String token = user.token;
        public final List<ExerciserInfo> exercisers;

        public Account(boolean withPupil) {
            if (withPupil) {
                int n = SEQ.incrementAndGet();
                Backend.call("relations/exerciser/relate", "{\"role\":1,\"gradeNumber\":13,\"exerciserInfo\":{\"name\":\"张小华" + n
                        + "\",\"gender\":1,\"birthDate\":\"2016-04-0" + (n % 9 + 1) + "\",\"organizationId\":\"S510106001\"}}", token);
            }
            JsonElement data = Backend.call("relations/exerciser/getRelateExerciserList", null, token).getAsJsonObject().get("dataList");
            exercisers = new Gson().fromJson(data, new TypeToken<List<ExerciserInfo>>() { }.getType());
        }

        /** Stores the login as the login screens do. */
        public Account signIn() {
            user.loggedIn();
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
                    + Backend.call("sports-core/record/exerciser/uploadRecord", record(e.getId(), start, both), token) + "}";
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

    /** Opens the result screen by its route, the way the AI workout does; answers the screen. */
    public static CommonResultActivity openResult(String resultJson, String uploadJson, String components) {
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
}
