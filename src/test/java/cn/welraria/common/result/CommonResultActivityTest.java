package cn.welraria.common.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.welraria.common.CommonTestSupport;
import cn.welraria.common.R;
import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate.DataName;
import cn.welraria.common.bean.ExerciserInfo;
import cn.welraria.common.result.adapter.ProjectAdapter;
import cn.welraria.testing.Backend;

/** The workout result screen as its callers open it (route /common/resultActivity). */
@RunWith(RobolectricTestRunner.class)
public class CommonResultActivityTest {

    static {
        Backend.start();
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    /** Opens the route the way the AI workout does; answers the screen it started. */
    private static CommonResultActivity open(String resultJson, String uploadJson, String components) {
        ARouter.getInstance().build("/common/resultActivity")
                .withString("resultSportJson", resultJson)
                .withString("projectSportJson", components)
                .withString("uploadRecordJson", uploadJson)
                .withInt("projectSportType", 1)
                .navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(CommonResultActivity.class, started).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A guest's workout: scores shown locally; after login it is uploaded and the server's ranks show. */
    @Test
    public void guestRecordUploadsAfterLogin() {
        CommonTestSupport.Account account = new CommonTestSupport.Account(false);
        CommonResultActivity screen = open(null, CommonTestSupport.record(null, System.currentTimeMillis() - 600_000), null);
        assertTrue(screen.getNeedLogin());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.result_project_rv)).getAdapter().getItemCount());

        account.signIn();
        screen.onActivityResult(111, Activity.RESULT_OK, null);
        CommonTestSupport.await("upload", () -> !screen.getNeedLogin());

        ExerciserInfo own = account.exercisers.get(0);
        assertEquals(own.getId(), SharedPreferencesBox.touch().take(DataName.CURRENTEXERCISERID));
        assertTrue(screen.getFields().size() > 1);
        assertEquals("综合得分 83", text(screen, R.id.result_score_tv));
        assertEquals(1, account.call("sports-core/record/exerciser/getAllExerciseDaysAndTimes?exerciseId=" + own.getId(), null,
                account.token).getAsJsonObject().get("dayCount").getAsInt());
    }

    /** Two exercisers: the screen asks which one; the pick is stored, answered with 510 and uploaded for. */
    @Test
    public void selectExerciserStoresThePick() {
        CommonTestSupport.Account account = new CommonTestSupport.Account(true).signIn();
        CommonResultActivity screen = open(null, CommonTestSupport.record(null, System.currentTimeMillis() - 600_000), null);
        screen.onActivityResult(111, Activity.RESULT_OK, null);
        CommonTestSupport.await("exerciser list", () -> shadowOf(screen).peekNextStartedActivityForResult() != null);

        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        SelectTrainerActivity select = Robolectric.buildActivity(SelectTrainerActivity.class, pick).setup().get();
        RecyclerView rows = select.findViewById(R.id.rv);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        select.findViewById(R.id.bottom_save_tv).performClick();

        ExerciserInfo pupil = account.exercisers.get(1);
        assertEquals(510, shadowOf(select).getResultCode());
        assertTrue(select.isFinishing());
        assertEquals(pupil.getId(), SharedPreferencesBox.touch().take(DataName.CURRENTEXERCISERID));
        assertEquals(pupil.getName(), ((ExerciserInfo) SharedPreferencesBox.touch().take(DataName.CURRENTEXERCISER)).getName());

        screen.onActivityResult(510, 510, null);
        CommonTestSupport.await("upload", () -> !screen.getNeedLogin());
        assertEquals(pupil.getId(), screen.saveData().getId());
    }

    /** A signed-in user's result: collect saves the workout's combination, a second tap removes it. */
    @Test
    public void collectAndUncollect() {
        CommonTestSupport.Account account = new CommonTestSupport.Account(false).signIn();
        ExerciserInfo own = account.exercisers.get(0);
        account.current(own);
        String components = "[{\"name\":\"深蹲\",\"project\":{\"code\":\"DeepSquat\",\"name\":\"深蹲\"},\"countType\":\"COUNT\",\"count\":20,\"restTime\":30}]";
        CommonResultActivity screen = open(account.upload(own, System.currentTimeMillis() - 600_000), null, components);
        TextView collect = screen.findViewById(R.id.result_collect_tv);

        collect.performClick();
        CommonTestSupport.await("collected", () -> "已收藏".contentEquals(collect.getText()));
        String listBody = "{\"exerciserId\":\"" + own.getId() + "\",\"page\":1,\"size\":10}";
        assertEquals(1, account.call("sports-core/exerciserMixProject/list", listBody, account.token)
                .getAsJsonObject().getAsJsonArray("items").size());

        collect.performClick();
        CommonTestSupport.await("removed", () -> "收藏".contentEquals(collect.getText()));
        assertEquals(0, account.call("sports-core/exerciserMixProject/list", listBody, account.token)
                .getAsJsonObject().getAsJsonArray("items").size());
    }

    /** Grades: 90 and up S, 80 A, 70 B, below C (the card's badge and colour rest on it). */
    @Test
    public void scoreRanks() {
        ProjectAdapter adapter = new ProjectAdapter(new java.util.ArrayList<>(), false, "",
                Robolectric.buildActivity(Activity.class).get());
        assertEquals("S", adapter.scoreRank(90.0));
        assertEquals("A", adapter.scoreRank(89.9));
        assertEquals("B", adapter.scoreRank(70.0));
        assertEquals("C", adapter.scoreRank(69.9));
        assertFalse("C".equals(adapter.scoreRank(Double.MAX_VALUE)));
    }
}
