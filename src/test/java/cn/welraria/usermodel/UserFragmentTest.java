/*
 * Tests the mine tab. It seeds two workouts for the fixture pupil, adds the tab to a bare host
 * activity, and waits for the server totals. It then taps the statistics and settings menu rows,
 * the header and the switch link, checking each started screen and its request code. Launches are
 * read one at a time, in start order, from the host's shadow.
 */
package cn.welraria.usermodel;

import static cn.welraria.usermodel.UserFixture.DAY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.welraria.testing.Backend;
import cn.welraria.usermodel.activity.SettingActivity;
import cn.welraria.usermodel.activity.SportsStatisticsActivity;
import cn.welraria.usermodel.activity.SwitchUserActivity;
import cn.welraria.usermodel.activity.UserInfoActivity;
import cn.welraria.usermodel.fragment.UserFragment;

/** The mine tab: the current exerciser's totals from the server, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    @Before
    public void host() {
        Backend.start();
        Backend.onThisApp();
    }

    @After
    public void settled() {
        Backend.settle();
    }

    @Test
    public void showsTheCurrentExercisersTotalsAndOpensItsScreens() {
        long now = System.currentTimeMillis();
        // Two workouts on separate days: 150 + 390 = 540 s = 9 min, 30 + 45 = 75 kcal, 2 days.
        UserFixture fx = new UserFixture().workout(now - 2 * DAY, 150, 30, 88).workout(now - DAY, 390, 45, 92);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserFragment tab = new UserFragment();
        // `commitNow` makes the tab's view exist before anything reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        Backend.await("totals", () -> "9".equals(text(tab, R.id.user_tv_minutes)));
        // Settling after the wait lets any toast from the load appear before asserting that there
        // is none.
        Backend.settle();
        assertNull("no notice on a successful load", ShadowToast.getTextOfLatestToast());
        assertEquals(fx.pupil.getName(), text(tab, R.id.user_tv_name));
        assertEquals("2", text(tab, R.id.user_tv_days));
        assertEquals("75", text(tab, R.id.user_tv_calorie));
        RecyclerView menu = tab.getView().findViewById(R.id.user_rv_setting);
        // Five rows, with statistics at position 2 and settings at position 4.
        assertEquals("no 管理角色 row for a plain user", 5, menu.getAdapter().getItemCount());

        ShadowActivity shadow = shadowOf(host);
        menu.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent statistics = shadow.getNextStartedActivity();
        assertEquals(SportsStatisticsActivity.class.getName(), statistics.getComponent().getClassName());
        assertEquals(0, statistics.getIntExtra("fragmentId", -1));
        // Row 4 may be off screen; scrolling and then draining the looper lays it out so its view
        // holder is not null.
        menu.scrollToPosition(4);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        menu.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(SettingActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        tab.getView().findViewById(R.id.user_rl_head).performClick();
        ShadowActivity.IntentForResult edit = shadow.getNextStartedActivityForResult();
        assertEquals(UserInfoActivity.class.getName(), edit.intent.getComponent().getClassName());
        // 509 is the request code `UserInfoActivityTest` also opens the editor with.
        assertEquals(509, edit.requestCode);
        assertTrue(edit.intent.getStringExtra("ExerciserInfo").contains(fx.pupil.getId()));
        tab.getView().findViewById(R.id.user_tv_switch).performClick();
        ShadowActivity.IntentForResult change = shadow.getNextStartedActivityForResult();
        assertEquals(SwitchUserActivity.class.getName(), change.intent.getComponent().getClassName());
        assertEquals(501, change.requestCode);
        // `isHome` true opens the picker in 切换角色 mode, as `SwitchUserActivityTest` checks.
        assertTrue(change.intent.getBooleanExtra("isHome", false));
    }

    private static String text(UserFragment tab, int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }
}
