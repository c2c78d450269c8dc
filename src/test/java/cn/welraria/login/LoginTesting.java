package cn.welraria.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.login.utils.ClickHelper;
import cn.welraria.stubserver.StubServer;
import cn.welraria.testing.Backend;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What the login tests share: the stub server, users made on it through its API, taps, and the
 * screen a screen opened.
 */
final class LoginTesting {

    static final String SEED_PHONE = "13800000000";
    static final String SEED_PASSWORD = "123456";
    private static final AtomicInteger PHONES = new AtomicInteger();
    private static final OkHttpClient HTTP = new OkHttpClient();

    private LoginTesting() {
    }

    /**
     * The app's surroundings for a test, as a fresh install: the stub server, whose 60 s limit
     * between SMS codes is off (the tests ask for several a minute for one phone), and the router
     * on this test's application. Run before each test; done() after it, once the app's calls are answered.
     */
    static void app() {
        System.setProperty("stub.smsIntervalSeconds", "0");
        Backend.start();
        Backend.onThisApp();
    }

    /** A phone no user has yet; the prefix passes the app's phone check. */
    static String newPhone() {
        return "1391234" + String.format("%04d", PHONES.incrementAndGet());
    }

    /** Registers phone by SMS code as the server sees it (no exerciser yet) and stores its token as the app does. */
    static String register(String phone) {
        Backend.call("authentication/user/getMobileCode", "{\"mobile\":\"" + phone + "\",\"type\":0}", null);
        String token = Backend.call("authentication/user/login", "{\"phone\":\"" + phone + "\",\"verifyCode\":\""
                + StubServer.lastCode(phone) + "\",\"type\":0}", null).getAsJsonObject().get("token").getAsString();
        SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.TOKENT, token);
        SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.USERNAME, phone);
        return token;
    }

    static void done() {
        Backend.settle();
        System.clearProperty("stub.smsIntervalSeconds");
    }

    /** The screen of type that activity started for a result last (earlier starts are passed over). */
    static ShadowActivity.IntentForResult startedForResult(Activity activity, Class<?> type) {
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (type.getName().equals(started.intent.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    /** Whether the server takes this phone and password at the password login. */
    static boolean passwordWorks(String phone, String password) {
        Request request = new Request.Builder().url(Backend.start().baseUrl() + "/authentication/oauth/token")
                .post(new okhttp3.FormBody.Builder().add("grant_type", "password").add("username", phone)
                        .add("password", password).add("client_id", "YOUR_CLIENT_ID").build()).build();
        try (Response r = HTTP.newCall(request).execute()) {
            return r.code() == 200;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The SMS code the server sent last to phone. */
    static String code(String phone) {
        return StubServer.lastCode(phone);
    }

    /** Taps a view; the app's double-tap guard is moved to another key first. */
    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void tap(View view) {
        ClickHelper.isFastDoubleClick("test");
        cn.welraria.common.util.DoubleClickHelper.isFastDoubleClick("test");
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen that activity (or, for a route without a starting screen, the app) opened last. */
    static Intent next(Activity activity) {
        Intent next = activity == null ? null : shadowOf(activity).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String nextScreen(Activity activity) {
        Intent next = next(activity);
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** Opens the screen behind a path as the app's router starts it. */
    static Intent route(String path) {
        ARouter.getInstance().build(path).navigation();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static SharedPreferencesBox prefs() {
        return SharedPreferencesBox.touch();
    }

    static Object pref(SharedPreferencesDelegate.DataName name) {
        return SharedPreferencesBox.touch().take(name);
    }

    /** Lays a list out on a phone-sized screen so its rows exist, and taps the row at position. */
    static void tapRow(RecyclerView list, int position, int childId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        tap(childId == 0 ? row : row.findViewById(childId));
    }
}
