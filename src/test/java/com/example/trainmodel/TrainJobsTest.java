/*
 * Runs the training module's user paths: the training tab on `TrainActivity`, its single-sport
 * tags and grid, the combination list, and a combination's detail screen. Launches are read from
 * the application's shadow, so starts from any activity, and ARouter navigation without a context,
 * share one queue. That queue has to be drained in order. `Backend` serves the data, and `settle`
 * after each step lets pending calls complete before assertions.
 */
package com.example.trainmodel;

import static cn.welraria.testing.Backend.settle;
import static com.example.trainmodel.TrainTesting.row;
import static com.example.trainmodel.TrainTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.trainmodel.activity.ComSportActivity;
import com.example.trainmodel.activity.TrainActivity;
import com.example.trainmodel.fragment.TrainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import cn.welraria.testing.Account;
import cn.welraria.testing.Backend;

/** The training part's jobs, each tried the way a user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class TrainJobsTest {

    @Before
    public void host() {
        Backend.start();
        Backend.onThisApp();
    }

    @After
    public void settled() {
        Backend.settle();
    }

    /** The training tab built by its factory, on TrainActivity; it opens on the page its Type names. */
    static TrainActivity trainingTab(int type) {
        // `TrainActivity` is only the host; the fragment from `newInstance` is added over its
        // content.
        TrainActivity host = Robolectric.buildActivity(TrainActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TrainFragment.newInstance(type)).commitNow();
        // Settling lets the tab's server lists arrive before a test reads them.
        settle();
        return host;
    }

    static Intent nextStarted() {
        // Uses the application-level queue, which also receives ARouter's context-less
        // `navigation()` call in `combinationDetail`.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void trainingTabOpensOnTheNamedPageAndSelfSelect() {
        // Type 1 opens on page 1, 组合运动; type 0 opens on 自由搭配.
        TrainActivity host = trainingTab(1);
        ViewPager pager = host.findViewById(R.id.pager_sport);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Arrays.asList("自由搭配", "组合运动"),
                Arrays.asList(pager.getAdapter().getPageTitle(0), pager.getAdapter().getPageTitle(1)));
        host.findViewById(R.id.btn_self_select).performClick();
        assertEquals("cn.welraria.homemodel.activity.SelfSelectActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void singleSportsShowTagsAndGridAndOpenTheDetail() {
        TrainActivity host = trainingTab(0);
        assertEquals(Arrays.asList("热门", "有氧", "力量", "核心"), texts(host.findViewById(R.id.rv_tag), R.id.tag_name));
        RecyclerView grid = host.findViewById(R.id.rv_solo);
        // The grid follows the server's order, with 深蹲 first.
        assertEquals(Arrays.asList("深蹲", "开合跳", "高抬腿", "仰卧起坐"), texts(grid, R.id.tv_item_name));
        row(grid, 0).performClick();
        Intent single = nextStarted();
        assertEquals("cn.welraria.homemodel.activity.SelectSportSoloDetailActivity", single.getComponent().getClassName());
        String json = single.getStringExtra("singleSportItemJson");
        // Passing `json` as the message shows the whole extra if either field is missing.
        assertTrue(json, json.contains("\"title\":\"深蹲\"") && json.contains("\"code\":\"DeepSquat\""));
    }

    @Test
    public void combinationsListWithTotalsOpensTheDetail() {
        TrainActivity host = trainingTab(1);
        RecyclerView list = host.findViewById(R.id.rv_com);
        assertEquals(Arrays.asList("燃脂入门", "核心塑形", "全身激活"), texts(list, R.id.tv_train_name));
        // The trailing space is part of the expected text: 3 actions and 21 kcal for 燃脂入门.
        assertEquals("共3个动作 | 消耗21千卡 ", texts(list, R.id.tv_total).get(0));
        row(list, 0).performClick();
        Intent detail = nextStarted();
        assertEquals(ComSportActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets the combination as JSON, identified here by id M001.
        assertTrue(detail.getStringExtra("componentsListJson").contains("\"id\":\"M001\""));
    }

    /** The detail screen of the server's combination at this index, opened through /train/com. */
    static ComSportActivity combinationDetail(int index) {
        // Fetches the same first page of combinations the list shows, without a token, and takes
        // the item at `index` as raw JSON.
        String json = Backend.call("sports-core/freeExercise/listExerciseMixProjects", "{\"page\":1,\"size\":10}", null)
                .getAsJsonObject().getAsJsonArray("items").get(index).toString();
        // Without a context this start goes to the application, which is why `nextStarted` finds
        // it.
        ARouter.getInstance().build("/train/com").withString("componentsListJson", json).navigation();
        ComSportActivity detail = Robolectric.buildActivity(ComSportActivity.class, nextStarted()).setup().get();
        settle();
        return detail;
    }

    @Test
    public void combinationDetailCollectsAfterLoginAndStarts() {
        ComSportActivity detail = combinationDetail(0);
        // These match the list row: 3 actions, 3 minutes and 21 kcal.
        assertEquals("3项", ((TextView) detail.findViewById(R.id.tv_com_sport_amount)).getText().toString());
        assertEquals("3分钟", ((TextView) detail.findViewById(R.id.tv_com_sport_time)).getText().toString());
        assertEquals("21千卡", ((TextView) detail.findViewById(R.id.tv_com_sport_met)).getText().toString());
        assertEquals(Arrays.asList("燃脂", "入门"), texts(detail.findViewById(R.id.rv_com_sport_tag), R.id.tag_name));
        // Not on Wi-Fi and nothing cached yet: the data-usage prompt, then the video plays.
        TextView load = ShadowDialog.getLatestDialog().findViewById(R.id.submit);
        // Choosing data-usage loading dismisses the prompt and starts playback.
        assertEquals("流量加载", load.getText().toString());
        load.performClick();
        // After loading, the tip layer is hidden and the player card shown.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_video_tips).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.card).getVisibility());

        // Collecting asks a signed-out user to log in first.
        detail.findViewById(R.id.ll_collect).performClick();
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("登录后才能使用该功能哦", ((TextView) ask.findViewById(R.id.app_dialog_tv_content)).getText().toString());
        ask.findViewById(R.id.app_dialog_tv_right).performClick();
        // Login is started for result with request code 111 from the detail screen.
        ShadowActivity.IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(111, login.requestCode);
        assertEquals("cn.welraria.login.activity.LoginActivity", login.intent.getComponent().getClassName());
        // The account logs in before the detail receives `RESULT_OK`, so the collection that
        // follows runs under this login.
        Account user = new Account().loggedIn();
        shadowOf(detail).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        settle();
        assertEquals("已收藏", ((TextView) detail.findViewById(R.id.tv_collection)).getText().toString());
        // The server now lists exactly one saved combination for this exerciser.
        assertEquals(1, Backend.call("sports-core/exerciserMixProject/list", "{\"exerciserId\":\"" + user.exerciserId
                + "\",\"page\":1,\"size\":10}", user.token).getAsJsonObject().getAsJsonArray("items").size());

        // Start: the server lets this exerciser begin, and the workout route gets the combination.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        nextStarted(); // the login screen opened above
        detail.findViewById(R.id.btn_start_sport).performClick();
        settle();
        // After the start button, the next queued launch is the workout screen.
        Intent workout = nextStarted();
        assertEquals("cn.welraria.ai.NewMovement.AiMovementActivity", workout.getComponent().getClassName());
        // `movementInfo` carries the combination itself, and `movementInfoList` its per-action
        // entries.
        assertTrue(workout.getStringExtra("movementInfo").contains("燃脂入门"));
        assertTrue(workout.getStringExtra("movementInfoList").contains("\"name\":\"高抬腿\""));
    }
}
