/*
 * Drives the token-refresh path of the network layer against the stub backend under Robolectric.
 * Two of the tests sign in through CommonTestSupport, overwrite the stored access token with one
 * the server rejects, and make the result screen send an authorized request; they then poll
 * Backend.await until the stored preferences change. Backend.start and onThisApp run before each
 * test and Backend.settle after it, so no request is left to land in the next test. The third test
 * checks that a Retrofit service built without a token leaves earlier token-carrying services
 * working.
 */
package cn.welraria.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.welraria.common.CommonTestSupport;
import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate.DataName;
import cn.welraria.common.base.AppLoginState;
import cn.welraria.common.result.CommonResultActivity;
import cn.welraria.testing.Backend;

/** A call answered 401 invalid_token gets a new access token from the refresh token. */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {

    @Before
    public void host() {
        Backend.start();
        Backend.onThisApp();
    }

    @After
    public void settled() {
        Backend.settle();
    }

    /** Signs in with a stale access token, then has the result screen ask for the exercisers. */
    private void staleLoginAsksExercisers(String refreshToken) {
        new CommonTestSupport.Account(false).signIn();
        // The server does not know this token, so the next authorized call fails. The refresh
        // token from sign-in stays unless a replacement is passed in.
        SharedPreferencesBox.touch().put(DataName.TOKENT, "stale-token");
        if (refreshToken != null) {
            SharedPreferencesBox.touch().put(DataName.REFRESHTOKEN, refreshToken);
        }
        CommonResultActivity screen = CommonTestSupport.openResult(null, CommonTestSupport.record(null, System.currentTimeMillis(), false), null);
        // Delivering request code 111 with RESULT_OK is what makes the screen fetch the
        // exercisers, and that fetch is the call that hits the stale token.
        shadowOf(screen).callOnActivityResult(111, Activity.RESULT_OK, null);
    }

    @Test
    public void expiredTokenIsRefreshed() {
        staleLoginAsksExercisers(null);
        // The refresh runs on network threads, so reading the token at once would still give the
        // stale value; polling waits until it differs.
        Backend.await("new token", () -> !"stale-token".equals(SharedPreferencesBox.touch().take(DataName.TOKENT)));
        String token = SharedPreferencesBox.touch().take(DataName.TOKENT);
        assertNotEquals("", token);
        // The new token is one the server accepts.
        Backend.call("relations/exerciser/getRelateExerciserList", null, token);
        // A successful refresh must leave the login state at LOGIN_SUCCESS.
        assertEquals(AppLoginState.LOGIN_SUCCESS, SharedPreferencesBox.touch().take(DataName.LOGIN));
    }

    /** The AI screen asks for a download address without a token while other calls still need theirs. */
    @Test
    public void aCallWithoutATokenLeavesTheOtherCallsTheirToken() {
        new CommonTestSupport.Account(false).signIn();
        // This service is taken before getInstance(false) is called, so the test can show that the
        // tokenless client does not change it. The later getAuthInfo must still answer code 0.
        CommonService withToken = RetrofitManager.getInstance().getCommonService();
        RetrofitManager.getInstance(false).getCommonService().getdownloadUrl("DeepSquat").blockingFirst();
        assertEquals(0, withToken.getAuthInfo().blockingFirst().getCode());
    }

    @Test
    public void failedRefreshSignsOutToTheMainScreen() {
        // A refresh token the server does not know makes the refresh itself fail, which must sign
        // the user out.
        staleLoginAsksExercisers("no-such-refresh-token");
        Backend.await("signed out", () -> AppLoginState.NOT_LOGIN.equals(SharedPreferencesBox.touch().take(DataName.LOGIN)));
        // Signing out removes the token rather than blanking it, so take returns null.
        assertNull(SharedPreferencesBox.touch().take(DataName.TOKENT));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("cn.welraria.aifs.MainApp2Activity", next.getComponent().getClassName());
        // Extra mAppActivityFragmentId is 0 here, and -1 is only the default, so a missing extra
        // fails.
        assertEquals(0, next.getIntExtra("mAppActivityFragmentId", -1));
    }
}
