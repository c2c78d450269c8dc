/*
 * Tests the exerciser picker, opened through `/user/switch` with request code 501 after
 * `UserFixture` has made the pupil current. With `isHome` true, picking a row stores that
 * exerciser as current and finishes with 501. With `isHome` false, a row opens the profile editor
 * and the current exerciser stays the pupil. `open` waits until both rows are bound so `row` can
 * reach their views.
 */
package cn.welraria.usermodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowActivity;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.bean.ExerciserInfo;
import cn.welraria.testing.Backend;
import cn.welraria.usermodel.activity.SwitchUserActivity;
import cn.welraria.usermodel.activity.UserInfoActivity;
import cn.welraria.usermodel.util.ClickHelper;

/** Switching the current exerciser (the mine tab's 切换角色) and managing exercisers (管理角色). */
@RunWith(RobolectricTestRunner.class)
public class SwitchUserActivityTest {

    @Before
    public void host() {
        Backend.start();
        Backend.onThisApp();
        // The rows' double-tap guard is static and each test's clock starts alike: forget the last test's tap.
        ClickHelper.isFastDoubleClick("test");
    }

    @After
    public void settled() {
        Backend.settle();
    }

    /** Opens /user/switch as the mine tab does and waits for the account's exercisers. */
    private static SwitchUserActivity open(boolean isHome) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // `switchCode` 501 is the result code the first test expects back, and it is also passed
        // as the request code.
        ARouter.getInstance().build("/user/switch").withBoolean("isHome", isHome).withInt("switchCode", 501).navigation(host, 501);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        SwitchUserActivity screen = Robolectric.buildActivity(SwitchUserActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_student_info);
        // Both the adapter count and the laid-out child count are awaited, because a row's view
        // holder is only found once the row is bound.
        Backend.await("exercisers", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        return screen;
    }

    private static View row(SwitchUserActivity screen, int position) {
        // This returns null for a position that is not laid out; `open` ensures both are.
        return ((RecyclerView) screen.findViewById(R.id.rv_student_info)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pickingAnExerciserMakesItTheCurrentOneAndReturns501() {
        UserFixture fx = new UserFixture();
        SwitchUserActivity screen = open(true);
        assertEquals("切换角色", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // Row 1 is the pupil, the current exerciser, and only it shows the mark.
        assertEquals(View.VISIBLE, row(screen, 1).findViewById(R.id.user_switch_adapter_item_iv02).getVisibility());
        assertEquals(View.INVISIBLE, row(screen, 0).findViewById(R.id.user_switch_adapter_item_iv02).getVisibility());

        // Tapping row 0 switches from the pupil to the account's own exerciser.
        row(screen, 0).performClick();
        ExerciserInfo own = fx.exercisers.get(0);
        // Both the id and the full object are written under the same keys `UserFixture` uses.
        assertEquals(own.getId(), SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID));
        assertEquals(own.getName(), ((ExerciserInfo) SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.CURRENTEXERCISER)).getName());
        assertEquals(501, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void managingOpensTheProfileAndKeepsTheCurrentExerciser() {
        UserFixture fx = new UserFixture();
        SwitchUserActivity screen = open(false);
        assertEquals("管理角色", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // The add button stays hidden for this account.
        assertEquals("a pupil adds nobody", View.GONE, screen.findViewById(R.id.tv_add_student).getVisibility());

        row(screen, 1).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(UserInfoActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(333, edit.requestCode);
        // `switchUserID` carries the row position; the default of -5 makes a missing extra fail
        // the check.
        assertEquals(1, edit.intent.getIntExtra("switchUserID", -5));
        assertTrue(edit.intent.getStringExtra("ExerciserInfo").contains(fx.pupil.getId()));
        // Managing does not switch: the stored current id is still the pupil's.
        assertEquals(fx.pupil.getId(), SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID));
        assertTrue(!screen.isFinishing());
    }
}
