/*
 * Tries the home part's screens the way a user reaches them, against the stub server. Each test
 * makes a HomeFixture, a new parent with a related pupil stored in the preferences. It opens a
 * screen directly with Robolectric or through an ARouter route turned into an activity by
 * started(), then waits with Backend.await for server data to show. The tests that start a workout
 * check, through movement(), the screen that opens and its movementInfo extras. ready grants
 * permissions and points the app at this test's application. done settles every request and
 * download so nothing spills into the next test.
 */
package cn.welraria.homemodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.haibin.calendarview.CalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.welraria.aifs.MainApp2Activity;
import cn.welraria.common.DB.NewMovement.ActionAudioDBUtil;
import cn.welraria.common.bean.sportItem.HotExerciseProjects;
import cn.welraria.homemodel.activity.AddPlanActivity;
import cn.welraria.homemodel.activity.SelectSportSoloDetailActivity;
import cn.welraria.homemodel.activity.SelectSportsCombinationDetailActivity;
import cn.welraria.homemodel.activity.SelfSelectActivity;
import cn.welraria.homemodel.activity.TrainDetailActivity;
import cn.welraria.homemodel.util.ProjectTypeUtil;
import cn.welraria.testing.Backend;

/** The home part's jobs, each tried the way a user reaches it, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    static {
        // Started once when the class loads, before any HomeFixture constructor makes server
        // calls.
        Backend.start();
    }

    /**
     * Activities started anywhere in the app are recorded on this application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void ready() {
        HomeFixture.appReady();
    }

    /** No call or download of this test's app is left to land in the next test. */
    @After
    public void done() {
        HomeFixture.settle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private Intent started() {
        // getNextStartedActivity removes the intent from the queue, while the waits use
        // peekNextStartedActivity so the intent is still there for this call.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The workout screen opened with the extras the code builds; the fields of movementInfo. */
    private JSONObject movement(String type) {
        Intent next = started();
        assertNotNull("no workout screen opened", next);
        // Only a class name containing Movement counts as a workout screen; movementInfoList must
        // come with it.
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().contains("Movement"));
        assertNotNull(next.getSerializableExtra("movementInfoList"));
        // movementInfo travels as a JSON string and is parsed with fastjson. The expected type is
        // 1 from a plan day, 3 from a combination and 4 from a solo sport.
        JSONObject info = JSON.parseObject(next.getStringExtra("movementInfo"));
        assertEquals(type, info.getString("movementType"));
        return info;
    }

    /** Home tab in the main shell: greeting, today's plan and the week's figures; plan and week tiles. */
    @Test
    public void homeTabShowsTodaysPlanAndWeek() {
        HomeFixture user = new HomeFixture();
        String bound = user.bindPlan("EP001");
        // One trained day with 30 calories and 600 s of exercise, so the week tiles should read 30
        // and 10; 600 s is 10 minutes.
        user.trainToday(bound, 80);
        MainApp2Activity main = Robolectric.buildActivity(MainApp2Activity.class).setup().get();
        // The week figures arrive from the server after setup, so the test waits for the calorie
        // tile before reading the rest.
        Backend.await("week figures", () -> text(main, R.id.tv_total_calorie).equals("30"));
        assertEquals("你好，" + user.name, text(main, R.id.tv_name));
        assertEquals("运动日", text(main, R.id.tv_plan_day_type));
        assertEquals("10", text(main, R.id.tv_total_time));
        main.findViewById(R.id.ll_today_plan_area).performClick();
        Intent plan = started();
        assertEquals(TrainDetailActivity.class.getName(), plan.getComponent().getClassName());
        // The today-plan tile opens the plan detail with the bound record id, not the plan's own
        // id EP001.
        assertEquals(bound, plan.getStringExtra("trainPlanId"));
        main.findViewById(R.id.rl_week_is_sport).performClick();
        // The week tile starts a screen with fragmentId 1; 0 is only the default.
        assertEquals(1, started().getIntExtra("fragmentId", 0));
    }

    /** Plan detail: header, progress, plan days on the calendar; start a day's training; its score. */
    @Test
    public void planDetailStartsTheDayAndShowsItsScore() {
        HomeFixture user = new HomeFixture();
        String bound = user.bindPlan("EP001");
        TrainDetailActivity a = Robolectric.buildActivity(TrainDetailActivity.class,
                new Intent().putExtra("trainPlanId", bound)).setup().get();
        Backend.await("today's training", () -> a.findViewById(R.id.btn_start_train).isShown());
        assertEquals("七天燃脂入门计划", text(a, R.id.tv_title_top));
        // No day trained yet, so progress is 0 of the plan's 5 days.
        assertEquals("0/5", text(a, R.id.tv_percent));
        CalendarView calendar = a.findViewById(R.id.calender_view);
        // Today, selected on the calendar, is marked as a plan day.
        assertEquals("计划日", calendar.getSelectedCalendar().getScheme());
        a.findViewById(R.id.btn_start_train).performClick();
        PopupWindow sheet = shadowOf(app).getLatestPopupWindow();
        assertEquals("运动说明", ((TextView) sheet.getContentView().findViewById(R.id.tv_title)).getText().toString());
        sheet.getContentView().findViewById(R.id.btn_sure_start).performClick();
        // Peeking leaves the intent queued for movement() to read.
        Backend.await("next screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        JSONObject info = movement("1");
        assertEquals(bound, info.getString("exerciserSelectedPlanRecordId"));
        // The voice clips for the day download in the background; settling first lets the
        // JumpingJack audio entry exist before it is checked.
        HomeFixture.settle();
        assertNotNull(new ActionAudioDBUtil(app).getActionAudioDB("JumpingJack-actionAudios-1"));

        // A second screen is opened after training with score 86, so it loads fresh data: the
        // total shows 86.0 and progress moves to 1 of 5.
        user.trainToday(bound, 86);
        TrainDetailActivity again = Robolectric.buildActivity(TrainDetailActivity.class,
                new Intent().putExtra("trainPlanId", bound)).setup().get();
        Backend.await("score", () -> text(again, R.id.tv_total_score).length() > 0);
        assertEquals("86.0", text(again, R.id.tv_total_score));
        assertEquals("1/5", text(again, R.id.tv_percent));
    }

    /** Add an expert plan: its weeks, pick the start day, bind it, then its detail opens. */
    @Test
    public void addPlanBindsItAndOpensTheDetail() {
        HomeFixture user = new HomeFixture();
        AddPlanActivity a = Robolectric.buildActivity(AddPlanActivity.class,
                new Intent().putExtra("PlanIdFromHome", "EP002")).setup().get();
        // Waits until plan EP002 is loaded, shown as its 14 days.
        Backend.await("plan", () -> text(a, R.id.tv_total_plan_day).equals("14天"));
        a.findViewById(R.id.btn_add_plan).performClick();
        PopupWindow pick = shadowOf(app).getLatestPopupWindow();
        assertTrue(((TextView) pick.getContentView().findViewById(R.id.tv_plan_cycle)).getText().toString().endsWith("共14天"));
        pick.getContentView().findViewById(R.id.btn_pop_add_plan).performClick();
        Backend.await("next screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent detail = started();
        assertEquals(TrainDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Cross-checks the server's home data: the first plan of today must be the one the detail
        // screen was opened for.
        JSONArray today = JSON.parseObject(user.get("sports-core/appHome/exerciser/v2/" + user.exerciserId).toString())
                .getJSONArray("plansOfToday");
        assertEquals(detail.getStringExtra("trainPlanId"), today.getJSONObject(0).getString("selectedRecordId"));
    }

    /** Self-select: every sport, pick two, "next" opens the combination on /home/sportCom. */
    @Test
    public void selfSelectPicksSportsIntoACombination() {
        // Only the login the fixture stores is needed, not the object.
        new HomeFixture();
        // The ARouter route starts an activity on the application; its intent is then replayed to
        // build the screen.
        ARouter.getInstance().build("/home/sportSelect").navigation();
        SelfSelectActivity a = Robolectric.buildActivity(SelfSelectActivity.class, started()).setup().get();
        RecyclerView grid = a.findViewById(R.id.rv_total_sport);
        // The grid fills from the server, so the test waits for at least two sports.
        Backend.await("sports", () -> grid.getAdapter().getItemCount() > 1);
        for (int i = 0; i < 2; i++) {
            // row lays the grid out first, because an unmeasured RecyclerView has no child views
            // to tap.
            row(grid, i).findViewById(R.id.iv_add_item).performClick();
        }
        assertTrue(text(a, R.id.tv_selected_sport_total).startsWith("共2项"));
        a.findViewById(R.id.btn_next).performClick();
        Intent com = started();
        assertEquals(SelectSportsCombinationDetailActivity.class.getName(), com.getComponent().getClassName());
        // The next screen receives exactly the two picked sports in componentsListJson.
        assertEquals(2, JSON.parseArray(com.getStringExtra("componentsListJson")).size());
    }

    /** Combination detail: its items; collect and un-collect on the server; start the workout. */
    @Test
    public void combinationDetailCollectsAndStarts() {
        HomeFixture user = new HomeFixture();
        JSONArray sports = JSON.parseArray(user.get("sports-core/freeExercise/listAllProjectToFreeExercise").toString());
        JSONArray items = new JSONArray();
        // Builds a combination from the server's first two sports, copying name, count type, count
        // and keep time, setting 20 s rest and nesting the full project.
        for (int i = 0; i < 2; i++) {
            JSONObject p = sports.getJSONObject(i);
            items.add(JSON.parseObject("{\"name\":\"" + p.getString("name") + "\",\"countType\":\"" + p.getString("countType")
                    + "\",\"count\":" + p.getInteger("count") + ",\"keepTime\":" + p.getInteger("keepTime") + ",\"restTime\":20}"));
            items.getJSONObject(i).put("project", p);
        }
        ARouter.getInstance().build("/home/sportCom").withString("componentsListJson", items.toJSONString()).navigation();
        SelectSportsCombinationDetailActivity a = Robolectric.buildActivity(SelectSportsCombinationDetailActivity.class, started()).setup().get();
        assertTrue(text(a, R.id.tv_selected_sport_total).startsWith("共2项"));
        a.findViewById(R.id.ll_collect).performClick();
        Backend.await("collected", () -> text(a, R.id.tv_collection).equals("已收藏"));
        String list = "sports-core/exerciserMixProject/list";
        // Page size 100 so the check does not depend on paging.
        String body = "{\"exerciserId\":\"" + user.exerciserId + "\",\"page\":1,\"size\":100}";
        assertEquals(1, Backend.call(list, body, user.token).getAsJsonObject().getAsJsonArray("items").size());
        a.findViewById(R.id.ll_collect).performClick();
        Backend.await("un-collected", () -> text(a, R.id.tv_collection).equals("收藏"));
        assertEquals(0, Backend.call(list, body, user.token).getAsJsonObject().getAsJsonArray("items").size());
        // start handles the mobile-data warning that may come before the workout opens.
        start(a.findViewById(R.id.btn_start_sport));
        movement("3");
    }

    /** Solo sport detail from a solo tile: its name and estimate; start the workout. */
    @Test
    public void soloDetailStartsTheWorkout() {
        new HomeFixture();
        // The hot project list is asked for without a token.
        JSONObject hot = JSON.parseObject(Backend.call("sports-core/freeExercise/listExerciseProjectWithPage",
                "{\"page\":1,\"size\":10}", null).toString()).getJSONArray("items").getJSONObject(0);
        HotExerciseProjects project = new Gson().fromJson(hot.toJSONString(), HotExerciseProjects.class);
        ARouter.getInstance().build("/home/singleSport")
                .withString("singleSportItemJson", new Gson().toJson(ProjectTypeUtil.getSportItem(project))).navigation();
        SelectSportSoloDetailActivity a = Robolectric.buildActivity(SelectSportSoloDetailActivity.class, started()).setup().get();
        assertEquals(hot.getString("name"), text(a, R.id.tv_sport_name));
        assertTrue(text(a, R.id.tv_sport_time_consuming).startsWith("运动"));
        start(a.findViewById(R.id.btn_start_sport));
        // The solo workout must carry the project's id as movementId.
        assertEquals(hot.getString("id"), movement("4").getString("movementId"));
    }

    /** Taps start; off Wi-Fi with videos not cached, agrees to the data warning; waits for the workout. */
    private void start(View button) {
        button.performClick();
        // Runs the posted work so any warning dialog is showing before it is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog warning = ShadowDialog.getLatestDialog();
        // The dialog is agreed to only when no screen has started yet, so a stale dialog from
        // before is not clicked.
        if (shadowOf(app).peekNextStartedActivity() == null && warning != null && warning.isShowing()) {
            warning.findViewById(R.id.submit).performClick();
        }
        Backend.await("next screen", () -> shadowOf(app).peekNextStartedActivity() != null);
    }

    static View row(RecyclerView rv, int i) {
        // Measured 1080 wide exactly with unbounded height, then laid out at that size. Only then
        // does findViewByPosition return the row; a position not laid out gives null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.getLayoutManager().findViewByPosition(i);
    }
}
