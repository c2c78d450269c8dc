/*
 * Drives the calendar part's screens under Robolectric against the stub server and checks what
 * server data becomes on screen and which screen each tap starts. Every test builds its data
 * through CalendarFixture before the screen exists, then opens the screen by its router path. It
 * waits for the screen's asynchronous loads with Backend.await or Backend.settle before reading
 * any view. The static helpers route, started, mySport, list and text are also used by
 * CalendarRulesTest. Among them, list lays a RecyclerView out so that its view holders exist,
 * which findViewHolderForAdapterPosition needs.
 */
package cn.welraria.calendarmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import cn.welraria.calendarmodel.calendar.activity.MySportActivity;
import cn.welraria.calendarmodel.calendar.activity.SportsCombinationActivity;
import cn.welraria.calendarmodel.calendar.groupRV.GroupRecyclerAdapter;
import cn.welraria.testing.Backend;

/** The calendar part's screens, reached by their routes, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class CalendarJobsTest {

    /**
     * Before each test, Backend.start is called and then Backend.onThisApp, in that order, before
     * any fixture or screen is made.
     */
    @Before
    public void host() {
        Backend.start();
        Backend.onThisApp();
    }

    @After
    public void settled() {
        Backend.settle();
    }

    /** Opens the path as the app's router does; the screen started must be the given one. */
    static Intent route(String path, String screen) {
        // ARouter's navigation does not return the activity; Robolectric only records the start
        // intent, which started then reads.
        ARouter.getInstance().build(path).navigation();
        return started(screen);
    }

    static Intent started(String screen) {
        // getNextStartedActivity removes the intent it returns, so successive calls see successive
        // starts. If nothing was started, next is null and getComponent throws, which fails the
        // test.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen, next.getComponent().getClassName());
        return next;
    }

    static MySportActivity mySport(int page) {
        // The activity is built from the intent the route produced, so the routing extras reach
        // it. setup runs it to the resumed state before the pager is moved to the requested page.
        MySportActivity activity = Robolectric.buildActivity(MySportActivity.class,
                route("/calendar/mysport", MySportActivity.class.getName())).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager_my_plan)).setCurrentItem(page);
        return activity;
    }

    static RecyclerView list(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        // The width is exactly 1080 px and the height at most 4000 px, so rows that fit get laid
        // out and have holders. Rows past that height would have none, and
        // findViewHolderForAdapterPosition would return null for them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    static String text(View row, int id) {
        // The cast assumes the id names a TextView; an id missing from the row gives null and a
        // NullPointerException.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void mySportShowsThePlanAndCombinationTabs() {
        // The combination is saved before the screen opens, so the screen's first load already
        // sees it.
        new CalendarFixture().combination("Plank");
        MySportActivity activity = mySport(0);
        Backend.settle();
        ViewPager pager = activity.findViewById(R.id.pager_my_plan);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("我的计划", pager.getAdapter().getPageTitle(0));
        assertEquals("运动组合", pager.getAdapter().getPageTitle(1));
        // The 编辑 button follows the selected tab: hidden on the plan tab, shown as 编辑 once the
        // combination tab is chosen.
        assertEquals(View.GONE, activity.tvEdit.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.VISIBLE, activity.tvEdit.getVisibility());
        assertEquals("编辑", activity.tvEdit.getText().toString());
    }

    @Test
    public void calendarShowsADaysRecordsAndOpensItsResult() {
        CalendarFixture f = new CalendarFixture();
        // The record starts one minute ago and lasts 60 s per the fixture, so it belongs to
        // today's list.
        String today = f.record(System.currentTimeMillis() - 60_000, "DeepSquat", "深蹲", 92);
        SportsCombinationActivity activity = Robolectric.buildActivity(SportsCombinationActivity.class,
                route("/sport/sportCalender", SportsCombinationActivity.class.getName())).setup().get();
        View root = activity.getSFragment().getView();
        RecyclerView records = root.findViewById(R.id.rv_sport_records);
        Backend.await("the day's record", () -> records.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder row = list(root, R.id.rv_sport_records).findViewHolderForAdapterPosition(0);
        assertEquals("深蹲", text(row.itemView, R.id.tv_title));
        assertEquals("92", text(row.itemView, R.id.tv_score));
        // A quality score of 92 is shown as level S.
        assertEquals("S", text(row.itemView, R.id.tv_level));

        // Today is the selected date, and its record marks it with the 运动日 scheme.
        assertEquals("运动日", ((CalendarView) root.findViewById(R.id.calendar_view)).getSelectedCalendar().getScheme());
        CalendarLayout layout = root.findViewById(R.id.calendar_layout);
        // Each click on iv_switch toggles the calendar between collapsed and expanded.
        root.findViewById(R.id.iv_switch).performClick();
        assertFalse(layout.isExpand());
        root.findViewById(R.id.iv_switch).performClick();
        assertTrue(layout.isExpand());

        row.itemView.performClick();
        // The result screen starts asynchronously after the tap. peekNextStartedActivity leaves
        // the intent in place, so started can still take it.
        Backend.await("the result screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        String json = started("cn.welraria.common.result.CommonResultActivity").getStringExtra("resultSportJson");
        // The result JSON carries the tapped record's id under data.recordSumary.recordId, which
        // must equal the id the upload returned.
        assertEquals(today, JSON.parseObject(json).getJSONObject("data").getJSONObject("recordSumary").getString("recordId"));

        root.findViewById(R.id.tv_my_sport).performClick();
        // The start is read from the activity's shadow because the tap starts the next screen from
        // this activity.
        assertEquals(MySportActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void myPlansListsOngoingAndCompletedPlansAndOpensOne() {
        CalendarFixture f = new CalendarFixture();
        // EP001 is only bound, so it stays ongoing; its bound record id is kept to match against
        // the detail screen's extra.
        String ongoing = f.bindPlan("EP001").get("id").getAsString();
        // EP003 is bound and all 5 of its days are uploaded, so it ends up in the completed list.
        f.finishPlan("EP003", 5);
        // Fragment 0 of the pager hosts the plan lists.
        View root = mySport(0).getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView doing = root.findViewById(R.id.rv_plan_doing);
        RecyclerView done = root.findViewById(R.id.rv_plan_done);
        Backend.await("the plans", () -> doing.getAdapter().getItemCount() == 1 && done.getAdapter().getItemCount() == 1);
        View row = list(root, R.id.rv_plan_doing).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("七天燃脂入门计划", text(row, R.id.tv_plan_doing_content));
        assertEquals("入门", text(row, R.id.tv_plan_doing_level));
        // No day of the ongoing plan has been uploaded, so progress reads 0/5.
        assertEquals("0/5", text(row, R.id.tv_progress_of_plan_doing));

        root.findViewById(R.id.ll_plan_done).performClick();
        assertEquals(View.VISIBLE, done.getVisibility());
        // The completed plan was finished just now, so its group is the current year.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), ((GroupRecyclerAdapter<?, ?>) done.getAdapter()).getGroup(0));
        View doneRow = list(root, R.id.rv_plan_done).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("核心维持计划", text(doneRow, R.id.tv_plan_done_name));
        assertEquals("共运动3天，耗时0.1小时", text(doneRow, R.id.tv_plan_done_total_info));

        row.performClick();
        Intent detail = started("cn.welraria.homemodel.activity.TrainDetailActivity");
        // The detail screen gets the bound record's id, not the plan code EP001, and isMyPlanInto
        // is set.
        assertEquals(ongoing, detail.getStringExtra("trainPlanId"));
        assertTrue(detail.getBooleanExtra("isMyPlanInto", false));
    }

    @Test
    public void combinationsListAndStartOne() {
        CalendarFixture f = new CalendarFixture();
        f.combination("DeepSquat", "PushUp");
        View root = mySport(1).getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView rv = root.findViewById(R.id.rv_sport_combination);
        Backend.await("the combination", () -> rv.getAdapter().getItemCount() == 1);
        View row = list(root, R.id.rv_sport_combination).findViewHolderForAdapterPosition(0).itemView;
        // The title joins the components' names with +, in the order they were saved.
        assertEquals("深蹲+俯卧撑", text(row, R.id.tv_sport_title));
        assertEquals("练过0次", text(row, R.id.sport_done_times));

        row.findViewById(R.id.tv_start_sport).performClick();
        Intent start = started("cn.welraria.homemodel.activity.SelectSportsCombinationDetailActivity");
        assertEquals(2, JSON.parseArray(start.getStringExtra("componentsListJson")).size());
        // The default true means a missing extra would fail this check as well as a true one.
        assertFalse(start.getBooleanExtra("isFromSelfSelect", true));
    }
}
