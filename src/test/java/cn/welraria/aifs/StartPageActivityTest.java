/*
 * Tests that the start screen routes by the LOGIN value in SharedPreferencesBox and only after its
 * delay. launch() stores the state, then checks that nothing has started at 1.9 s and that the
 * screen is finishing by 2.1 s. startWith() then looks for the routed intent in the activity's
 * queue, then the application's. The logged-in route is timed separately because it comes later.
 */
package cn.welraria.aifs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.base.AppLoginState;
import cn.welraria.testing.Backend;

/** The start screen routes by the stored login state, after its delay. */
@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {

    @Before
    public void host() {
        Backend.start();
        Backend.onThisApp();
    }

    /** Starts the screen with the given stored state and lets its two-second delay pass. */
    private StartPageActivity launch(Integer loginState) {
        // A null state writes nothing, so the screen reads whatever the fresh test environment
        // holds.
        if (loginState != null) {
            SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.LOGIN, loginState);
        }
        StartPageActivity activity = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        // peek leaves the intent queued, so the callers can still take it with
        // getNextStartedActivity.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
        // 1.9 s + 0.2 s = 2.1 s brackets the two-second delay with 100 ms on each side.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(activity.isFinishing());
        return activity;
    }

    private Intent startWith(Integer loginState) {
        StartPageActivity activity = launch(loginState);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A route started through the application context is recorded there, not on the activity.
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void newUserGoesToLoginWithRequest111() {
        // The new-user route uses startActivityForResult, so it is read from the activity's
        // for-result queue, not through startWith.
        ShadowActivity.IntentForResult next = shadowOf(launch(null)).getNextStartedActivityForResult();
        assertEquals("cn.welraria.login.activity.LoginActivity", next.intent.getComponent().getClassName());
        assertEquals(111, next.requestCode);
        // The loginCode extra carries the same 111 as the request code.
        assertEquals(111, next.intent.getIntExtra("loginCode", 0));
    }

    @Test
    public void passwordNotSetGoesToSetPassword() {
        Intent next = startWith(AppLoginState.SET_PWD);
        assertEquals("cn.welraria.login.activity.InputPasswordActivity", next.getComponent().getClassName());
        // The defaults are true, so reading false proves that both extras were set to false.
        assertEquals(false, next.getBooleanExtra("isEditPwd", true));
        assertEquals(false, next.getBooleanExtra("isForgotPwd", true));
    }

    @Test
    public void noExerciserGoesToCreateUser() {
        assertEquals("cn.welraria.login.activity.CreatedUserActivity",
                startWith(AppLoginState.CREATE_USER).getComponent().getClassName());
    }

    @Test
    public void loggedInGoesToMainShellAfterThreeSeconds() {
        // launch() doesn't fit here: this route starts nothing until after 2.5 s and starts the
        // main shell by 3.1 s.
        SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.LOGIN, AppLoginState.LOGIN_SUCCESS);
        StartPageActivity activity = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(MainApp2Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
