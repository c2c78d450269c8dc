/*
 * Tests the sport statistics screen against server-side aggregates. `open` seeds three workouts
 * for the fixture pupil (today, 3 days ago and 12 days ago) and opens the screen on its day page.
 * Each period page is a `DayFragmeng` taken from the activity's fragment list. Values that come
 * from the server are awaited, never read straight after setup, and `Backend` is settled after
 * each test. The second test scrolls the day bars to their end to make the screen load the next
 * page of periods.
 */
package cn.welraria.usermodel;

import static cn.welraria.usermodel.UserFixture.DAY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import cn.welraria.testing.Backend;
import cn.welraria.usermodel.activity.SportsStatisticsActivity;
import cn.welraria.usermodel.fragment.DayFragmeng;

/** Sport statistics: bars per period computed by the server from the pupil's workouts, and their details. */
@RunWith(RobolectricTestRunner.class)
public class SportsStatisticsActivityTest {

    @Before
    public void host() {
        Backend.start();
        Backend.onThisApp();
    }

    @After
    public void settled() {
        Backend.settle();
    }

    /** Workouts today, 3 days ago and 12 days ago; the screen opened on the day page as the mine tab opens it. */
    private static SportsStatisticsActivity open() {
        // Workout times are set relative to now, so "today" and "12 days ago" stay correct on any
        // run date.
        long now = System.currentTimeMillis();
        // Each workout call takes start time, seconds, kcal and score: 300 s (5 min, 20 kcal), 600
        // s (10 min, 40 kcal) and 120 s (2 min, 10 kcal).
        new UserFixture().workout(now - 1000, 300, 20, 85).workout(now - 3 * DAY, 600, 40, 92).workout(now - 12 * DAY, 120, 10, 70);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // `fragmentId` 0 selects the day page; `UserFragmentTest` checks that the mine tab sends
        // the same value.
        ARouter.getInstance().build("/user/statistics").withInt("fragmentId", 0).navigation(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        SportsStatisticsActivity screen = Robolectric.buildActivity(SportsStatisticsActivity.class, intent).setup().get();
        // Today's single 300 s workout shows as 5 minutes once the day bar has loaded.
        Backend.await("today's bar", () -> "5".equals(text(page(screen, 0), R.id.tv_sport_time)));
        return screen;
    }

    private static DayFragmeng page(SportsStatisticsActivity screen, int i) {
        return (DayFragmeng) screen.getListFragment().get(i);
    }

    private static String text(DayFragmeng page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void showsTodayWeekAndTotalsComputedFromTheWorkouts() {
        SportsStatisticsActivity screen = open();
        DayFragmeng day = page(screen, 0);
        // 20 is the kcal of today's one workout.
        assertEquals("20", text(day, R.id.tv_sport_calorie));
        Backend.await("today's details", () -> day.getView().findViewById(R.id.strong_single_ll).getVisibility() == View.VISIBLE);
        RecyclerView strongest = day.getView().findViewById(R.id.strong_single_rv);
        // Only today's workout falls on the day page, so the strongest list holds that single
        // squat scored 85.
        assertEquals(1, strongest.getAdapter().getItemCount());
        assertEquals("深蹲", ((TextView) strongest.getChildAt(0).findViewById(R.id.strong_title_tv)).getText().toString());
        assertEquals("85", ((TextView) strongest.getChildAt(0).findViewById(R.id.strong_score_tv)).getText().toString());
        assertEquals("no 最常运动 on a day", View.GONE, day.getView().findViewById(R.id.often_sport_rl).getVisibility());

        // The week page's view may not exist until it is shown, so the wait checks for null before
        // reading it.
        screen.findViewById(R.id.tv_weeks).performClick();
        Backend.await("this week's most frequent", () -> page(screen, 1).getView() != null
                && page(screen, 1).getView().findViewById(R.id.often_sport_rl).getVisibility() == View.VISIBLE);
        assertEquals("当周累计运动(分钟)", text(page(screen, 1), R.id.tv_sport_time_subtitle));

        screen.findViewById(R.id.tv_total).performClick();
        // Totals across all three workouts: 300 + 600 + 120 = 1020 s = 17 min, 20 + 40 + 10 = 70
        // kcal, and 3 distinct days.
        Backend.await("totals", () -> page(screen, 3).getView() != null && "17".equals(text(page(screen, 3), R.id.top_sport_time_tv)));
        assertEquals("70", text(page(screen, 3), R.id.bottom_sport_calorie_tv));
        assertEquals("3", text(page(screen, 3), R.id.bottom_sport_day_tv));
    }

    @Test
    public void dayPeriodsArePagedBackToTheFirstWorkout() {
        DayFragmeng day = page(open(), 0);
        RecyclerView bars = day.getView().findViewById(R.id.rv);
        // The first page covers today back to nine days ago: 10 bars after 2 empty leading
        // columns.
        assertEquals("two blank columns, then the first page of ten days", 12, day.getMList().size());
        // Position 2 is the first real column, and it is labelled 今日.
        assertEquals("今日", ((TextView) bars.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.picker_item)).getText().toString());
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // Other day labels read month.day without padding; `Calendar.MONTH` is zero-based, hence
        // the + 1.
        assertEquals((yesterday.get(Calendar.MONTH) + 1) + "." + yesterday.get(Calendar.DATE),
                ((TextView) bars.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.picker_item)).getText().toString());

        // Jumping to the last column and reporting an idle scroll state is what starts the load of
        // the next page here.
        bars.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        day.getLayoutManager().onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Backend.await("the second page", () -> day.getMList().size() > 12);
        // The second page adds the days 10, 11 and 12 back (positions 12 to 14) plus 2 trailing
        // empty columns: 12 + 3 + 2 = 17.
        assertEquals("down to the day of the first workout, then two blank columns", 17, day.getMList().size());
        // Empty columns carry a null start time.
        assertNull(day.getMList().get(16).getStartTime());
        // Position 14 is the day of the oldest workout, keyed by its local midnight.
        assertEquals(Long.valueOf(startOfDay(System.currentTimeMillis() - 12 * DAY)), day.getMList().get(14).getStartTime());
    }

    /**
     * Truncates a time to local midnight in the default time zone, the form the day bars' start
     * times are compared in.
     */
    private static long startOfDay(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
