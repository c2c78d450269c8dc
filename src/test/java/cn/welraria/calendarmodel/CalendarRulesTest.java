/*
 * Checks the rules the calendar screens rest on. Some tests hand crafted server replies straight
 * to the fragments' success callbacks, and others build data on the stub server and drive the
 * screens as a user would. The rules covered are day-of-year marks, completed plans grouped by
 * year across pages, deleting several combinations at once, paging that restarts on refresh, and
 * the formats of start and result times. The layout helpers come from CalendarJobsTest, and drag
 * comes from the train part's test support. The server is started before each test and settled
 * after it, as in CalendarJobsTest.
 */
package cn.welraria.calendarmodel;

import static cn.welraria.calendarmodel.CalendarJobsTest.list;
import static cn.welraria.calendarmodel.CalendarJobsTest.mySport;
import static cn.welraria.calendarmodel.CalendarJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static com.example.trainmodel.TrainTesting.drag;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import cn.welraria.calendarmodel.calendar.fragment.MyPlanFragment;
import cn.welraria.calendarmodel.calendar.fragment.SportCalendarFragment;
import cn.welraria.calendarmodel.calendar.groupRV.GroupRecyclerAdapter;
import cn.welraria.calendarmodel.calendar.model.GetCalendarSummaryResult;
import cn.welraria.calendarmodel.calendar.model.GetCompletedPlansResult;
import cn.welraria.common.result.CommonResultActivity;
import cn.welraria.testing.Backend;

/** The rules the calendar part's screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class CalendarRulesTest {

    @Before
    public void host() {
        Backend.start();
        Backend.onThisApp();
    }

    @After
    public void settled() {
        Backend.settle();
    }

    /**
     * scrollToCalendar takes a 1-based month and selects that date. An unmarked day has a null
     * scheme.
     */
    private static String scheme(CalendarView view, int year, int month, int day) {
        view.scrollToCalendar(year, month, day);
        return view.getSelectedCalendar().getScheme();
    }

    /** The summary gives days of the year; each becomes its date in that year, leap day included. */
    @Test
    public void summaryDaysOfYearMarkTheirDates() {
        // No fixture and no route are used; the summary is injected directly, so no server data is
        // needed.
        SportsCombinationActivity activity = Robolectric.buildActivity(SportsCombinationActivity.class).setup().get();
        SportCalendarFragment fragment = activity.getSFragment();
        // Days of year map onto 2024, a leap year. Day 1 is January 1, day 60 is 31 + 29 =
        // February 29, and day 366 is December 31.
        fragment.GetCalendarSummarySuccess(new Gson().fromJson(
                "{\"data\":{\"year\":2024,\"sportsDaysOfYear\":[1,60,366]}}", GetCalendarSummaryResult.class));
        CalendarView view = fragment.getView().findViewById(R.id.calendar_view);
        assertEquals("运动日", scheme(view, 2024, 1, 1));
        // The unmarked neighbours on either side of February 29 show that each day lands on
        // exactly one date.
        assertNull(scheme(view, 2024, 2, 28));
        assertEquals("运动日", scheme(view, 2024, 2, 29));
        assertNull(scheme(view, 2024, 3, 1));
        assertEquals("运动日", scheme(view, 2024, 12, 31));
    }

    /** Completed plans fall under the year they were finished in, each plan once. */
    @Test
    public void completedPlansAreGroupedByYear() {
        // The fixture only supplies a login and exerciser; no plans are made for it.
        new CalendarFixture();
        MySportActivity activity = mySport(0);
        MyPlanFragment fragment = (MyPlanFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The screen's own first load is settled before the crafted page is injected, so the
        // checks see the injected items.
        Backend.settle();
        java.util.Calendar c = java.util.Calendar.getInstance();
        // java.util.Calendar months are 0-based: 4 is May, 2 is March and 10 is November. Noon
        // keeps each instant well inside its day.
        c.set(2023, 4, 1, 12, 0);
        long may23 = c.getTimeInMillis();
        c.set(2023, 2, 2, 12, 0);
        long march23 = c.getTimeInMillis();
        c.set(2022, 10, 11, 12, 0);
        long nov22 = c.getTimeInMillis();
        fragment.getCompletedPlansSuccess(new Gson().fromJson("{\"data\":{\"items\":["
                + "{\"planTitle\":\"甲\",\"finishedDate\":" + may23 + ",\"exerciseDays\":5,\"keepTime\":5400},"
                + "{\"planTitle\":\"乙\",\"finishedDate\":" + march23 + ",\"exerciseDays\":3,\"keepTime\":1800},"
                + "{\"planTitle\":\"丙\",\"finishedDate\":" + nov22 + ",\"exerciseDays\":7,\"keepTime\":3600}]}}",
                GetCompletedPlansResult.class));
        fragment.getView().findViewById(R.id.ll_plan_done).performClick();
        RecyclerView rv = list(fragment.getView(), R.id.rv_plan_done);
        GroupRecyclerAdapter<?, ?> adapter = (GroupRecyclerAdapter<?, ?>) rv.getAdapter();
        // Three plans give three items, so group headers are not extra rows. isGroupHeader instead
        // marks the first plan of each year: true for 甲, false for 乙 (still 2023), true for 丙
        // (2022).
        assertEquals(3, adapter.getItemCount());
        String[] groups = {"2023", "2023", "2022"};
        String[] names = {"甲", "乙", "丙"};
        boolean[] headers = {true, false, true};
        for (int i = 0; i < 3; i++) {
            assertEquals(groups[i], adapter.getGroup(i));
            assertEquals(headers[i], adapter.isGroupHeader(i));
            assertEquals(names[i], text(rv.findViewHolderForAdapterPosition(i).itemView, R.id.tv_plan_done_name));
        }
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("05月", text(first, R.id.tv_plan_done_month));
        assertEquals("2023.05.01完成计划", text(first, R.id.tv_plan_done_time));
        // The month is shown in two digits and the date as yyyy.MM.dd. keepTime 5400 s is 5400 /
        // 3600 = 1.5 hours.
        assertEquals("共运动5天，耗时1.5小时", text(first, R.id.tv_plan_done_total_info));

        // A second page that goes on in 2022 and reaches 2021 adds only its own plans.
        c.set(2022, 5, 1, 12, 0);
        long june22 = c.getTimeInMillis();
        c.set(2021, 8, 9, 12, 0);
        // The second page is appended to the first: 丁 joins the 2022 group started by 丙 and 戊
        // opens 2021. A count of 5 shows that no plan is repeated.
        fragment.loadMoreCompletedPlansSuccess(new Gson().fromJson("{\"data\":{\"items\":["
                + "{\"planTitle\":\"丁\",\"finishedDate\":" + june22 + ",\"exerciseDays\":2,\"keepTime\":600},"
                + "{\"planTitle\":\"戊\",\"finishedDate\":" + c.getTimeInMillis() + ",\"exerciseDays\":4,\"keepTime\":900}]}}",
                GetCompletedPlansResult.class));
        // The list is laid out again so the two new rows get holders.
        rv = list(fragment.getView(), R.id.rv_plan_done);
        assertEquals(5, adapter.getItemCount());
        String[] allGroups = {"2023", "2023", "2022", "2022", "2021"};
        String[] allNames = {"甲", "乙", "丙", "丁", "戊"};
        for (int i = 0; i < 5; i++) {
            assertEquals(allGroups[i], adapter.getGroup(i));
            assertEquals(allNames[i], text(rv.findViewHolderForAdapterPosition(i).itemView, R.id.tv_plan_done_name));
        }
    }

    /** Checked combinations are deleted together on the server; with none left the host hides 编辑. */
    @Test
    public void severalCombinationsAreDeletedAtOnce() {
        CalendarFixture f = new CalendarFixture();
        String a = f.combination("DeepSquat");
        String b = f.combination("PushUp");
        String c = f.combination("SitUp");
        MySportActivity activity = mySport(1);
        View root = activity.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView rv = root.findViewById(R.id.rv_sport_combination);
        Backend.await("the combinations", () -> rv.getAdapter().getItemCount() == 3);
        // Tapping 编辑 enters edit mode and shows the editor bar.
        activity.tvEdit.performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_editor).getVisibility());
        // The same RecyclerView is laid out here so that its rows have holders before they are
        // tapped.
        list(root, R.id.rv_sport_combination);
        // In edit mode a row tap toggles its check instead of starting the combination; rows 0 and
        // 2 are checked.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("已选中2项", text(root, R.id.tv_selected_count));

        root.findViewById(R.id.tv_delete).performClick();
        Backend.await("the deletion", () -> rv.getAdapter().getItemCount() == 1);
        // The server's own list is read to show the deletion happened there, not only on screen.
        // The single item left is b, so b sat at position 1.
        JsonArray left = Backend.call("sports-core/exerciserMixProject/list", "{\"exerciserId\":\"" + f.exerciserId
                + "\",\"page\":1,\"size\":10}", f.token).getAsJsonObject().getAsJsonArray("items");
        assertEquals(b, left.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(1, left.size());

        // Select-all checks the one remaining row, so this delete empties the list.
        root.findViewById(R.id.check_selected_all).performClick();
        root.findViewById(R.id.tv_delete).performClick();
        Backend.await("the last deletion", () -> rv.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_sport_combination_empty).getVisibility());
        // With no combinations left, the empty view shows and the host hides 编辑.
        assertEquals(View.GONE, activity.tvEdit.getVisibility());
    }

    /** Pull-to-refresh after a load-more starts again from the first page. */
    @Test
    public void refreshAfterLoadMoreShowsTheFirstPageAgain() {
        CalendarFixture f = new CalendarFixture();
        for (int i = 1; i <= 12; i++) {
            // Combination i holds i DeepSquat components, so all twelve differ.
            f.combination(java.util.Collections.nCopies(i, "DeepSquat").toArray(new String[0]));
        }
        MySportActivity activity = mySport(1);
        View root = activity.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView rv = root.findViewById(R.id.rv_sport_combination);
        Backend.settle();
        // The first page holds 10 of the 12 combinations.
        assertEquals(10, rv.getAdapter().getItemCount());
        // A drag of -300 on the host pulls past the list's end, which loads the second page; the
        // await confirms 12 items.
        drag(tall(root.findViewById(R.id.refresh_sport_combination)), -300);
        Backend.await("the second page", () -> rv.getAdapter().getItemCount() == 12);
        // A drag of 500 pulls down to refresh, which reloads from the first page and leaves 10
        // items, not 12.
        drag(tall(root.findViewById(R.id.refresh_sport_combination)), 500);
        Backend.settle();
        assertEquals(10, rv.getAdapter().getItemCount());
    }

    /** Lays a list's host out tall enough for every row, so that a pull at its end loads more. */
    private static View tall(View v) {
        // The height is exactly 20000 px, so all twelve rows fit and the list's end is on screen
        // for the load-more pull.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
        return v;
    }

    /** A record's start shows its minute in two digits; its result screen shows the record's time. */
    @Test
    public void aRecordShowsItsStartAndItsTimeOnTheResult() {
        // Only the hour and minute are set, so the record starts at 0:05 today with the current
        // seconds.
        CalendarFixture f = new CalendarFixture();
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 5);
        f.record(start.getTimeInMillis(), "DeepSquat", "深蹲", 92);
        SportsCombinationActivity activity = Robolectric.buildActivity(SportsCombinationActivity.class).setup().get();
        View root = activity.getSFragment().getView();
        RecyclerView records = root.findViewById(R.id.rv_sport_records);
        Backend.await("the day's record", () -> records.getAdapter().getItemCount() == 1);
        View row = list(root, R.id.rv_sport_records).findViewHolderForAdapterPosition(0).itemView;
        // The hour is shown without padding, and the minute always in two digits.
        assertEquals("0:05", text(row, R.id.tv_start_time));
        row.performClick();
        Backend.await("the result screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The result screen is built from the intent the row tap started, so it gets the same
        // extras.
        CommonResultActivity result = Robolectric.buildActivity(CommonResultActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The section's time of 60 s is shown as 01:00.
        assertEquals("用时 01:00", ((TextView) result.findViewById(cn.welraria.common.R.id.result_time_tv)).getText().toString());
    }
}
