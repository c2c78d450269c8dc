/*
 * Exercises the workout result screen as its callers open it, through
 * CommonTestSupport.openResult. The cases are a guest record uploaded after sign-in, choosing
 * between two exercisers, collecting and removing a combination, and the grade thresholds of
 * ProjectAdapter. Screen state is read back through getNeedLogin, getFields, its views and the
 * stored preferences. The server side is checked with direct Backend.call queries that use the
 * account's token. Uploads and collects finish on network threads, so each step polls
 * Backend.await, and Backend.settle after each test drains what is left.
 */
package cn.welraria.common.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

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

    @Before
    public void host() {
        Backend.start();
        Backend.onThisApp();
    }

    @After
    public void settled() {
        Backend.settle();
    }

    /** The screen of that class the activity started for a result, if any. */
    private static Intent started(Activity activity, Class<?> type) {
        // Each poll pops queued intents, and ones of other classes are dropped for good, so a
        // screen can only be found once.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (next.intent.getComponent() != null && type.getName().equals(next.intent.getComponent().getClassName())) {
                // Any picker of the asked class must have been started with request code 510, the
                // same code the picker answers with.
                assertEquals(510, next.requestCode);
                return next.intent;
            }
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A guest's workout: scores shown locally; after login it is uploaded and the server's ranks show. */
    @Test
    public void guestRecordUploadsAfterLogin() {
        CommonTestSupport.Account account = new CommonTestSupport.Account(false);
        // The record's start time is ten minutes ago, and with no one signed in the screen must
        // show it locally. The adapter lists 2 projects for it.
        CommonResultActivity screen = CommonTestSupport.openResult(null, CommonTestSupport.record(null, System.currentTimeMillis() - 600_000, true), null);
        assertTrue(screen.getNeedLogin());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.result_project_rv)).getAdapter().getItemCount());

        account.signIn();
        // The account signs in first; then the screen gets 111 with RESULT_OK, the answer that
        // makes it retry as a signed-in user.
        shadowOf(screen).callOnActivityResult(111, Activity.RESULT_OK, null);
        // getNeedLogin flips to false only once the upload has gone through.
        Backend.await("upload", () -> !screen.getNeedLogin());

        ExerciserInfo own = account.exercisers.get(0);
        // With a single exerciser the screen stores that one as current without asking.
        assertEquals(own.getId(), SharedPreferencesBox.touch().take(DataName.CURRENTEXERCISERID));
        assertEquals("全国", screen.getFields().get(0).getFieldName());
        // Image URLs must be built on the stub server's base URL.
        assertTrue(screen.getFields().get(0).getItemsResults().get(0).getImageUrl().startsWith(Backend.start().baseUrl()));
        assertEquals("综合得分 83", text(screen, R.id.result_score_tv));
        // One exercise day on the server for this exerciser shows the guest record really landed.
        assertEquals(1, Backend.call("sports-core/record/exerciser/getAllExerciseDaysAndTimes?exerciseId=" + own.getId(), null,
                account.token).getAsJsonObject().get("dayCount").getAsInt());
    }

    /** Two exercisers: the screen asks which one; the pick is stored, answered with 510 and uploaded for. */
    @Test
    public void selectExerciserStoresThePick() {
        // Account(true) has two exercisers, so the screen has to ask which one the record belongs
        // to.
        CommonTestSupport.Account account = new CommonTestSupport.Account(true).signIn();
        CommonResultActivity screen = CommonTestSupport.openResult(null, CommonTestSupport.record(null, System.currentTimeMillis() - 600_000, true), null);
        shadowOf(screen).callOnActivityResult(111, Activity.RESULT_OK, null);
        Intent[] pick = new Intent[1];
        // The one-slot array lets the polling lambda keep the found intent, because started()
        // consumes the queue.
        Backend.await("exerciser list", () -> (pick[0] = started(screen, SelectTrainerActivity.class)) != null);
        SelectTrainerActivity select = Robolectric.buildActivity(SelectTrainerActivity.class, pick[0]).setup().get();
        // Row 1 is the second exerciser, matching account.exercisers.get(1) below.
        CommonTestSupport.tapRow(select.findViewById(R.id.rv), 1);
        select.findViewById(R.id.bottom_save_tv).performClick();

        ExerciserInfo pupil = account.exercisers.get(1);
        assertEquals(510, shadowOf(select).getResultCode());
        assertTrue(select.isFinishing());
        assertEquals(pupil.getId(), SharedPreferencesBox.touch().take(DataName.CURRENTEXERCISERID));
        assertEquals(pupil.getName(), ((ExerciserInfo) SharedPreferencesBox.touch().take(DataName.CURRENTEXERCISER)).getName());

        // Hands the picker's answer back to the result screen: request code 510 and result code
        // 510.
        shadowOf(screen).callOnActivityResult(510, 510, null);
        Backend.await("upload", () -> !screen.getNeedLogin());
        assertEquals(1, Backend.call("sports-core/record/exerciser/getAllExerciseDaysAndTimes?exerciseId=" + pupil.getId(), null,
                account.token).getAsJsonObject().get("dayCount").getAsInt());
    }

    /** A signed-in user's result: collect saves the workout's combination, a second tap removes it. */
    @Test
    public void collectAndUncollect() {
        CommonTestSupport.Account account = new CommonTestSupport.Account(false).signIn();
        ExerciserInfo own = account.exercisers.get(0);
        // The own exerciser is made current before opening, so the screen works on it directly.
        account.current(own);
        String components = "[{\"name\":\"深蹲\",\"project\":{\"code\":\"DeepSquat\",\"name\":\"深蹲\"},\"countType\":\"COUNT\",\"count\":20,\"restTime\":30}]";
        // The record is uploaded beforehand, and the components JSON describes one item of 20 deep
        // squats with 30 s rest.
        CommonResultActivity screen = CommonTestSupport.openResult(account.upload(own, System.currentTimeMillis() - 600_000, true), null, components);
        TextView collect = screen.findViewById(R.id.result_collect_tv);

        collect.performClick();
        // The label turns to 已收藏 only after the server confirms the collect.
        Backend.await("collected", () -> "已收藏".contentEquals(collect.getText()));
        String listBody = "{\"exerciserId\":\"" + own.getId() + "\",\"page\":1,\"size\":10}";
        // Exactly one saved combination is on the server after the first tap, and none after the
        // second.
        assertEquals(1, Backend.call("sports-core/exerciserMixProject/list", listBody, account.token)
                .getAsJsonObject().getAsJsonArray("items").size());

        collect.performClick();
        Backend.await("removed", () -> "收藏".contentEquals(collect.getText()));
        assertEquals(0, Backend.call("sports-core/exerciserMixProject/list", listBody, account.token)
                .getAsJsonObject().getAsJsonArray("items").size());
    }

    /** Grades: 90 and up S, 80 A, 70 B, below C (the card's badge and colour rest on it). */
    @Test
    public void scoreRanks() {
        // The adapter is built with an empty list only to reach scoreRank.
        ProjectAdapter adapter = new ProjectAdapter(new java.util.ArrayList<>(), false, "",
                Robolectric.buildActivity(Activity.class).get());
        // The boundaries are 90.0 giving S and 89.9 giving A. 70.0 gives B and 69.9 gives C.
        assertEquals("S", adapter.scoreRank(90.0));
        assertEquals("A", adapter.scoreRank(89.9));
        assertEquals("B", adapter.scoreRank(70.0));
        assertEquals("C", adapter.scoreRank(69.9));
        // NaN fails every numeric comparison and is expected in the lowest grade.
        assertEquals("C", adapter.scoreRank(Double.NaN));
    }
}
