/*
 * Tests the main shell's home and mine tabs and the older shell's three pages. Each test starts
 * the stub server, and close() answers the pending calls before destroying every shell built
 * through mainShell() or added to started. shown() idles the main looper, then returns the first
 * added, visible fragment of a type, or null. The tests drive the shell by taps, new intents,
 * results and permission answers.
 */
package cn.welraria.aifs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.welraria.homemodel.fragment.NewHomeFragment2;
import cn.welraria.testing.Account;
import cn.welraria.testing.Backend;
import cn.welraria.usermodel.fragment.UserFragment;

/** The main shell with its home and mine tabs, and the older three-page shell. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /**
     * The controllers that close() destroys.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void host() {
        Backend.start();
        Backend.onThisApp();
    }

    /**
     * The shell keeps its tab in a static that only onDestroy resets, as when the app closes. The
     * tabs' calls are answered first: the home tab can't take an answer after it is gone, and one
     * left on its way would land in the next test.
     */
    @After
    public void close() {
        Backend.settle();
        started.forEach(ActivityController::destroy);
    }

    private MainApp2Activity mainShell() {
        ActivityController<MainApp2Activity> controller = Robolectric.buildActivity(MainApp2Activity.class).setup();
        started.add(controller);
        return controller.get();
    }

    private static Fragment shown(MainApp2Activity activity, Class<? extends Fragment> type) {
        // Idling first applies any fragment transaction the last click or intent posted; without
        // it, the old tab would still be found.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A tab that is hidden while still added does not count, so a hidden fragment yields
            // null just as a missing one does.
            if (type.isInstance(f) && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void loggedOutShowsHomeAndMineAsksForLogin() {
        MainApp2Activity activity = mainShell();
        assertTrue(shown(activity, NewHomeFragment2.class) != null);
        activity.findViewById(R.id.app_rbtn_03).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        while (login.intent.getComponent() == null) { // the permission request comes first
            login = shadowOf(activity).getNextStartedActivityForResult();
        }
        assertEquals("cn.welraria.login.activity.LoginActivity", login.intent.getComponent().getClassName());
        // 111 is also the request code the start page uses to send a new user to login.
        assertEquals(111, login.requestCode);
        // While logged out, the tap on mine opens login but leaves the home button checked and the
        // mine tab unshown.
        assertTrue(((RadioButton) activity.findViewById(R.id.app_rbtn_01)).isChecked());
        assertEquals(null, shown(activity, UserFragment.class));
    }

    @Test
    public void loggedInOpensMineAndTheTabsThatIntentsAndResultsName() {
        // The login is stored before the shell is built, so the shell sees it when it is created.
        new Account().loggedIn();
        ActivityController<MainApp2Activity> controller = Robolectric.buildActivity(MainApp2Activity.class).setup();
        started.add(controller);
        MainApp2Activity activity = controller.get();
        activity.findViewById(R.id.app_rbtn_03).performClick();
        assertTrue(shown(activity, UserFragment.class) != null);
        assertEquals(null, shown(activity, NewHomeFragment2.class));

        // newIntent delivers the extra to the running shell: 0 selects home and 1 selects mine.
        controller.newIntent(new Intent().putExtra("mAppActivityFragmentId", 0));
        assertTrue(shown(activity, NewHomeFragment2.class) != null);
        controller.newIntent(new Intent().putExtra("mAppActivityFragmentId", 1));
        assertTrue(shown(activity, UserFragment.class) != null);

        activity.findViewById(R.id.app_rbtn_01).performClick();
        // Request 509 with result code 0 brings back the mine tab, even though home was tapped
        // just before.
        activity.onActivityResult(509, 0, null);
        assertTrue(shown(activity, UserFragment.class) != null);
    }

    @Test
    public void refusedPermissionFinishesAndBackFinishes() {
        MainApp2Activity activity = mainShell();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked[0]);
        // This answers request code 1 with the second permission denied; the finish is posted, not
        // immediate.
        activity.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertFalse(activity.isFinishing());
        // The finish comes within 1000 ms on the looper's clock, after the false check above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(activity.isFinishing());

        MainApp2Activity other = mainShell();
        // A single back press finishes this shell.
        other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(other.isFinishing());
    }

    @Test
    public void olderShellSwitchesItsThreePagesByTheRadioGroup() {
        // The older shell maps app_rbtn_03 to page index 2 and app_rbtn_02 to page index 1.
        MainAppActivity activity = Robolectric.buildActivity(MainAppActivity.class).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.fragment_app_main);
        assertEquals(3, pager.getAdapter().getItemCount());
        activity.findViewById(R.id.app_rbtn_03).performClick();
        assertEquals(2, pager.getCurrentItem());
        activity.findViewById(R.id.app_rbtn_02).performClick();
        assertEquals(1, pager.getCurrentItem());
    }
}
