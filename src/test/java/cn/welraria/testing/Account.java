/*
 * Signs up one new account on the stub server when constructed: it asks for an SMS code, logs in
 * with that code, keeps the token and refresh token, and creates the account's exerciser. loggedIn
 * then writes these into the app's preferences so a screen starts as that signed-in user.
 */
package cn.welraria.testing;

import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicInteger;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.base.AppLoginState;
import cn.welraria.stubserver.StubServer;

/** A new account on the stand-in backend, signed up by SMS code with its own exerciser. */
public final class Account {

    private static final AtomicInteger SEQ = new AtomicInteger();

    public final String phone;
    public final String token;
    public final String refreshToken;
    public final String exerciserId;

    public Account() {
        // The phone is 1370, then the last three digits of nanoTime, then the counter as four
        // digits. Nanos ending in 042 with the fifth account give 13700420005.
        phone = String.format("1370%03d%04d", (int) (System.nanoTime() % 1000), SEQ.incrementAndGet());
        Backend.call("authentication/user/getMobileCode", "{\"mobile\":\"" + phone + "\",\"type\":0}", null);
        JsonObject login = Backend.call("authentication/user/login", "{\"phone\":\"" + phone + "\",\"verifyCode\":\""
                + StubServer.lastCode(phone) + "\",\"type\":0}", null).getAsJsonObject();
        token = login.get("token").getAsString();
        refreshToken = login.get("refreshToken").getAsString();
        // amateursInit returns the new exerciser, whose id is kept.
        exerciserId = Backend.call("relations/exerciser/amateursInit", "{}", token).getAsJsonObject().get("id").getAsString();
    }

    /** Stores the login as the app does after it. */
    public Account loggedIn() {
        SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.TOKENT, token);
        SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.REFRESHTOKEN, refreshToken);
        SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.USERNAME, phone);
        // This marks the login as finished, so the app treats the user as fully logged in.
        SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.LOGIN, AppLoginState.LOGIN_SUCCESS);
        return this;
    }
}
