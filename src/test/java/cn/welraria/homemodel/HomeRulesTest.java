/*
 * Robolectric tests that drive the home module's screens against a stub backend and check the
 * rules they enforce: which plan calendar days can be picked, make-up days, offers to resume
 * interrupted workouts, how a timed sport's length is rounded, the rest-day home card, the
 * month-list range picker and the logged-out redirect. Each test builds a HomeFixture user and
 * opens real activities or fragments. Backend.await polls until asynchronous loads land. Some day
 * answers are fetched once from the server, rewritten by day() with other dateScope and type
 * values, and fed straight into TrainDetailActivity.getExerciseDetailOfPlan, so a test can reach
 * states that today's server answer alone would not give.
 */
package cn.welraria.homemodel;

import static cn.welraria.homemodel.HomeJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.alibaba.android.arouter.launcher.ARouter;
import com.haibin.calendarview.CalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import cn.welraria.aifs.MainApp2Activity;
import cn.welraria.common.DB.NewMovement.SportInterruotDbUtil;
import cn.welraria.common.DB.NewMovement.SportInterruptDB;
import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.bean.addPlan.ExercisePlanResultResponse;
import cn.welraria.common.bean.CalenderListDateBean;
import cn.welraria.common.bean.HomePlansOfToday;
import cn.welraria.common.bean.sportItem.HotExerciseProjects;
import cn.welraria.homemodel.util.ProjectTypeUtil;
import cn.welraria.homemodel.activity.SelectSportSoloDetailActivity;
import cn.welraria.homemodel.activity.TrainDetailActivity;
import cn.welraria.homemodel.fragment.NewHomeFragment;
import cn.welraria.homemodel.fragment.NewHomeFragment2;
import cn.welraria.homemodel.widget.CalendarList;
import cn.welraria.testing.Backend;

/** The rules the home part's screens rest on: plan calendar days, make-up days, interrupted workouts. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    static {
        // A static initializer runs once when the class loads, before any instance field or
        // @Before method, so the stub server is up before any fixture talks to it.
        Backend.start();
    }

    /**
     * The Robolectric application; shadowOf(app) reads the activities it started and the popup
     * windows it showed.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A day in milliseconds (24 × 60 × 60 × 1000), so now + 6 * DAY is the instant six days ahead.
     */
    private static final long DAY = 86_400_000L;

    @Before
    public void ready() {
        // Runs before each test, so every test starts from the fixture's prepared app state.
        HomeFixture.appReady();
    }

    /** No call or download of this test's app is left to land in the next test. */
    @After
    public void done() {
        HomeFixture.settle();
    }

    /** Plan detail of a plan bound today, loaded; today's day as the server describes it. */
    private TrainDetailActivity planDetail(HomeFixture user, String bound) {
        // The bound record id travels as the "trainPlanId" extra, and setup() takes the activity
        // through create, start and resume.
        TrainDetailActivity a = Robolectric.buildActivity(TrainDetailActivity.class,
                new Intent().putExtra("trainPlanId", bound)).setup().get();
        // A non-empty brief text is the signal that the plan-day answer was applied; settle then
        // drains whatever that answer started.
        Backend.await("plan day", () -> text(a, R.id.tv_selected_day_brief).length() > 0);
        HomeFixture.settle();
        return a;
    }

    /** The day answer of the server for today, turned into another date scope and type. */
    private static ExercisePlanResultResponse day(JSONObject today, int dateScope, int type, String more) {
        // Round-trips through JSON text so the edits land on a fresh object; the caller's today
        // object is reused for several calls and must stay unchanged.
        JSONObject d = JSON.parseObject(today.toJSONString());
        d.put("dateScope", dateScope);
        d.put("type", type);
        // A null value for more is treated as an empty object; any key in more overwrites the same
        // key copied from today, for example truancyDates.
        d.putAll(JSON.parseObject(more == null ? "{}" : more));
        // Gson maps the edited JSON onto the response bean, so the keys must match that bean's
        // field names.
        return new Gson().fromJson(d.toJSONString(), ExercisePlanResultResponse.class);
    }

    private static int[] ymd(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        // Calendar.MONTH counts from zero, hence the +1; an instant on 5 March gives {year, 3, 5}
        // in the default time zone.
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    private static void select(CalendarView view, long ms) {
        int[] d = ymd(ms);
        // scrollToCalendar takes a 1-based month, matching what ymd returns.
        view.scrollToCalendar(d[0], d[1], d[2]);
        // Idling the main looper runs the selection callbacks, and any toast they raise, before
        // the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the plan's days can be chosen (each marked); a future day shows its plan with start off;
     * a rest day today shows the rest picture.
     */
    @Test
    public void dayStatesOnThePlanCalendar() {
        HomeFixture user = new HomeFixture();
        String bound = user.bindPlan("EP001");
        TrainDetailActivity a = planDetail(user, bound);
        CalendarView calendar = a.findViewById(R.id.calender_view);
        long now = System.currentTimeMillis();
        // Yesterday is refused with the toast and the selection stays on today.
        select(calendar, now - DAY);
        assertEquals("不是当天或者不在计划阶段不可选！", ShadowToast.getTextOfLatestToast());
        assertEquals(ymd(now)[2], calendar.getSelectedCalendar().getDay());
        // Seven days ahead is refused as well, while six days ahead is accepted and marked, so the
        // assertions fix the bound plan's span as today through the sixth day after.
        select(calendar, now + 7 * DAY);
        assertEquals(ymd(now)[2], calendar.getSelectedCalendar().getDay());
        select(calendar, now + 6 * DAY);
        assertEquals("计划日", calendar.getSelectedCalendar().getScheme());

        // Fetches today's detail directly with the user's session; the date query parameter is the
        // current instant in milliseconds.
        JSONObject today = JSON.parseObject(user.get("sports-core/plan/exerciser/getExerciseDetailOfPlan?"
                + "exerciserSelectedPlanRecordId=" + bound + "&date=" + now).toString());
        // The assertions tie this dateScope and type combination to a start button labelled as not
        // started and not clickable.
        a.getExerciseDetailOfPlan(day(today, 1, 1, null));
        Button start = a.findViewById(R.id.btn_start_train);
        assertEquals("未开始", start.getText().toString());
        assertFalse(start.isClickable());
        // This combination shows the rest picture and the rest message instead.
        a.getExerciseDetailOfPlan(day(today, 0, 3, null));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_today_rest).getVisibility());
        assertEquals(a.getString(R.string.detail_sport_can_rest), text(a, R.id.tv_day_finish_state));
    }

    /**
     * A rest day today lists the missed days to make up; a missed day can then be made up (the
     * workout is booked to it), but not on a training day, nor twice on one rest day.
     */
    @Test
    public void makeUpDays() {
        HomeFixture user = new HomeFixture();
        String bound = user.bindPlan("EP001");
        TrainDetailActivity a = planDetail(user, bound);
        long now = System.currentTimeMillis();
        JSONObject today = JSON.parseObject(user.get("sports-core/plan/exerciser/getExerciseDetailOfPlan?"
                + "exerciserSelectedPlanRecordId=" + bound + "&date=" + now).toString());
        // truancyDates maps the millisecond instants of two days ago and one day ago to the names
        // of those days' workouts; two entries give the two cards asserted below.
        a.getExerciseDetailOfPlan(day(today, 0, 4, "{\"truancyDates\":{\"" + (now - 2 * DAY) + "\":\"有氧热身\",\""
                + (now - DAY) + "\":\"下肢力量\"}}"));
        RecyclerView cards = a.findViewById(R.id.rv_supplementary);
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals("去完成", ((TextView) HomeJobsTest.row(cards, 0).findViewById(R.id.tv_go_to_view)).getText().toString());

        CalendarView calendar = a.findViewById(R.id.calender_view);
        // Tomorrow is selected first so the answer fed next is read as the selected day's rather
        // than today's.
        select(calendar, now + DAY);
        // Following a rest-day-today answer, this selected-day answer makes start clickable with
        // the make-up message.
        a.getExerciseDetailOfPlan(day(today, -1, 3, null));
        Button start = a.findViewById(R.id.btn_start_train);
        assertEquals(a.getString(R.string.today_can_supplementary), text(a, R.id.tv_day_finish_state));
        assertTrue(start.isClickable());
        start.performClick();
        // Start opens a confirm popup; only its confirm button starts the workout.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_sure_start).performClick();
        Backend.await("workout", () -> shadowOf(app).peekNextStartedActivity() != null);
        JSONObject info = JSON.parseObject(shadowOf(app).getNextStartedActivity().getStringExtra("movementInfo"));
        // The workout's movementInfo extra carries the selected calendar day as targetDay, which
        // is what books the make-up to that day.
        assertEquals(calendar.getSelectedCalendar().getTimeInMillis(), info.getLongValue("targetDay"));

        // Today is first re-described as a training day; the same selected-day answer after it
        // leaves start off with the rest-day-only label.
        a.getExerciseDetailOfPlan(day(today, 0, 1, null));
        a.getExerciseDetailOfPlan(day(today, -1, 3, null));
        assertEquals(a.getString(R.string.rest_day_can_supplementary), start.getText().toString());
        assertFalse(start.isClickable());
        // An answer saying today's workout already targeted yesterday, followed by the
        // selected-day answer, shows the one-make-up-is-enough message.
        a.getExerciseDetailOfPlan(day(today, 0, 5, "{\"dayOfExercisePlanResult\":{\"targetDate\":" + (now - DAY) + "}}"));
        a.getExerciseDetailOfPlan(day(today, -1, 3, null));
        assertEquals(a.getString(R.string.supplementary_one_enough), text(a, R.id.tv_day_finish_state));
        assertFalse(start.isClickable());
    }

    /**
     * The home tab offers a workout of this exerciser interrupted today under 30 minutes ago, and
     * "continue" resumes it; an older one is deleted without an offer.
     */
    @Test
    public void interruptedWorkoutIsOfferedForHalfAnHour() {
        HomeFixture user = new HomeFixture();
        SportInterruotDbUtil db = new SportInterruotDbUtil(app);
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        long now = System.currentTimeMillis();
        // Twelve minutes ago, but never before today: midnight keeps now's seconds and
        // milliseconds, so at 00:05 the floor of midnight + 1 s wins over 23:53 of the previous
        // day.
        long recent = Math.max(now - 12 * 60_000, midnight.getTimeInMillis() + 1000);
        // The later assertions read the sixth argument back as the resumed movementInfo.
        db.createDb(new SportInterruptDB(recent, user.exerciserId, "EP001", "B1", "[]", "{\"movementType\":1}", "{}"));
        Robolectric.buildActivity(MainApp2Activity.class).setup();
        // The offer dialog appears only after the main activity's asynchronous check.
        Backend.await("offer", () -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        String tip = ((TextView) offer.findViewById(cn.welraria.common.R.id.tv_tip)).getText().toString();
        // (?s) lets \s+ span the line break before the countdown line, and \d+ accepts however
        // many minutes remain.
        assertTrue(tip, tip.matches("(?s)存在中断的运动记录, 是否继续运动\\s+\\d+分钟后将清除该记录"));
        offer.findViewById(cn.welraria.common.R.id.tv_continue).performClick();
        Intent resume = shadowOf(app).getNextStartedActivity();
        assertEquals("{\"movementType\":1}", resume.getStringExtra("movementInfo"));
        // After continue, this preference holds "{}".
        assertEquals("{}", SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.SAVE_AI_PLAN_SPORT_DATA_JSON));

        // Removes the recent record so only the 31-minute-old one is left for the second launch.
        db.delSportId(recent);
        db.createDb(new SportInterruptDB(now - 31 * 60_000, user.exerciserId, "EP001", "B1", "[]", "{}", "{}"));
        SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.SHOW_INTERRUP_DIALOG, false);
        // The first dialog is dismissed here so the final check on the latest dialog fails if a
        // new offer was shown.
        offer.dismiss();
        Robolectric.buildActivity(MainApp2Activity.class).setup();
        // The stale record leaves the database without any user action.
        Backend.await("record deleted", () -> db.getSportInterruptList().isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A timed solo sport's estimate: a remainder of 30 s or more adds a minute (150 s is 3). */
    @Test
    public void aTimedSoloSportRoundsHalfMinutesUp() {
        new HomeFixture();
        // Takes the first project of page 1 (size 10) of the free exercise list, fetched without a
        // token.
        JSONObject hot = JSON.parseObject(Backend.call("sports-core/freeExercise/listExerciseProjectWithPage",
                "{\"page\":1,\"size\":10}", null).toString()).getJSONArray("items").getJSONObject(0);
        // ProjectTypeUtil turns the project into a sport item; the Gson-to-fastjson round trip
        // makes it editable as JSON.
        JSONObject item = JSON.parseObject(new Gson().toJson(ProjectTypeUtil.getSportItem(new Gson().fromJson(hot.toJSONString(), HotExerciseProjects.class))));
        // 150 s is 2 min 30 s; the 30 s remainder rounds up, so the estimate reads 3 minutes.
        item.getJSONArray("components").getJSONObject(0).fluentPut("countType", "TIME").put("keepTime", 150);
        ARouter.getInstance().build("/home/singleSport").withString("singleSportItemJson", item.toJSONString()).navigation();
        // ARouter's navigation records a started intent, and building the activity from it
        // delivers the extra just as the app would send it.
        SelectSportSoloDetailActivity a = Robolectric.buildActivity(SelectSportSoloDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(text(a, R.id.tv_sport_time_consuming), text(a, R.id.tv_sport_time_consuming).startsWith("运动3分钟"));
    }

    /** On a rest day that is not done the home tab offers no start. */
    @Test
    public void aRestDayOnTheHomeTabHasNoStart() {
        new HomeFixture();
        MainApp2Activity main = Robolectric.buildActivity(MainApp2Activity.class).setup().get();
        HomeFixture.settle();
        NewHomeFragment2 home = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Keeps the last NewHomeFragment2 the manager holds; home stays null if there is none.
            home = f instanceof NewHomeFragment2 ? (NewHomeFragment2) f : home;
        }
        HomePlansOfToday rest = new Gson().fromJson("{\"restDayFlag\":true,\"done\":false}", HomePlansOfToday.class);
        // Feeds one rest-day plan that is not done straight into the fragment, without asking the
        // server.
        home.inflateUserHomeInfo(0, 0, java.util.List.of(rest), null, null, null);
        assertEquals("休息日", text(main, R.id.tv_plan_day_type));
        assertEquals(View.GONE, main.findViewById(R.id.tv_start_to_sport).getVisibility());
    }

    /** The older home tab lays out its hot combinations on the card the train part shares. */
    @Test
    public void theOlderHomeTabShowsItsHotCombinations() {
        new HomeFixture();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment under the content view at once, so its views exist
        // before settle waits for its loads.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewHomeFragment()).commitNow();
        HomeFixture.settle();
        View card = HomeJobsTest.row(host.findViewById(R.id.rv_com), 0);
        assertEquals("燃脂入门", ((TextView) card.findViewById(R.id.tv_train_name)).getText().toString());
    }

    /** A range ending on the first of a month ends on that day, past the month's title and its blank cells. */
    @Test
    public void aRangeEndingOnTheFirstOfAMonthEndsOnThatDay() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // first is the 1st of the month after tomorrow's month; with tomorrow 28 February in a
        // non-leap year it is 1 March.
        Calendar first = (Calendar) tomorrow.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        first.add(Calendar.MONTH, 1);
        // Counts both ends: 28 February to 1 March is 1 day apart, so totalDay is 2; rounding
        // absorbs an hour gained or lost to daylight saving.
        int totalDay = (int) Math.round((first.getTimeInMillis() - tomorrow.getTimeInMillis()) / (double) DAY) + 1;
        String[] end = new String[1];
        CalendarList list = new CalendarList(host);
        // The one-element array lets the listener lambda write the end date back to the test.
        list.setTotalWeek(totalDay, (startDate, endDate, startTime, endTime, year) -> end[0] = endTime);
        RecyclerView days = list.findViewById(R.id.recyclerView);
        CalendarList.CalendarAdapter adapter = (CalendarList.CalendarAdapter) days.getAdapter();
        // Tapping tomorrow's cell starts the range, and the assertion shows it ending on first.
        adapter.getOnRecyclerviewItemClick().onItemClick(null, position(adapter, tomorrow));
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(first.getTime()), end[0]);
        int endCell = position(adapter, first);
        // Builds and binds the end cell by hand, since the adapter is not laid out on screen.
        RecyclerView.ViewHolder cell = adapter.createViewHolder(days, adapter.getItemViewType(endCell));
        adapter.bindViewHolder(cell, endCell);
        assertEquals("1", ((TextView) cell.itemView.findViewById(R.id.tv_day)).getText().toString());
        assertEquals("结束", ((TextView) cell.itemView.findViewById(R.id.tv_check_in_check_out)).getText().toString());
    }

    /** The cell of a day: each month from the current one is a title, blanks up to its first weekday, then its days. */
    private static int position(CalendarList.CalendarAdapter adapter, Calendar day) {
        Calendar now = Calendar.getInstance();
        // Months from the current month to day's month; zero for a day in this month.
        int month = (day.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + day.get(Calendar.MONTH) - now.get(Calendar.MONTH);
        int title = -1;
        // Scans cells in order, counting month titles until month + 1 of them are passed, leaving
        // title at the index of day's month title.
        for (int i = 0; month >= 0; i++) {
            if (adapter.getItemViewType(i) == CalenderListDateBean.item_type_month) {
                title = i;
                month--;
            }
        }
        Calendar firstDay = (Calendar) day.clone();
        firstDay.set(Calendar.DAY_OF_MONTH, 1);
        // The grid starts on Sunday, so the blanks number DAY_OF_WEEK − SUNDAY; with the title at
        // 0 and the 1st on a Wednesday (4), there are three blanks and the 1st is cell 4.
        return title + firstDay.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day.get(Calendar.DAY_OF_MONTH);
    }

    /** Logged out, the home tab opens the login screen (request 111). */
    @Test
    public void loggedOutHomeOpensLogin() {
        // Setting LOGIN to 0 makes main treat the user as logged out.
        SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.LOGIN, 0);
        Robolectric.buildActivity(MainApp2Activity.class).setup();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(111, login.getIntExtra("loginCode", 0));
    }
}
