package com.example.trainmodel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate.DataName;
import cn.welraria.common.base.AppLoginState;
import cn.welraria.common.network.RetrofitManager;
import cn.welraria.stubserver.StubServer;
import cn.welraria.testing.Backend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;

/** What the trainmodel tests share: waiting for the app's calls, a signed-up user, touches. */
final class TrainTesting {

    private static final AtomicInteger PHONES = new AtomicInteger();
    private static final OkHttpClient HTTP = new OkHttpClient();

    private TrainTesting() {
    }

    /** Runs the main looper until the app's client has no call left and nothing more is posted. */
    static void settle() {
        okhttp3.Dispatcher d = appClient().dispatcher();
        for (int i = 0, quiet = 0; i < 300 && quiet < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = d.runningCallsCount() + d.queuedCallsCount() == 0 ? quiet + 1 : 0;
            sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ARouter keeps the application of the first test in its statics (init runs once per JVM); a
     * route opened without a context must start from this test's application.
     */
    static void routerOnThisApp() {
        try {
            Field f = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            f.setAccessible(true);
            f.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static OkHttpClient appClient() {
        try {
            Field holder = Class.forName(RetrofitManager.class.getName() + "$RetrofitManagerHolder").getDeclaredField("sManager");
            holder.setAccessible(true);
            Field retrofit = RetrofitManager.class.getDeclaredField("mRetrofit");
            retrofit.setAccessible(true);
            return (OkHttpClient) ((Retrofit) retrofit.get(holder.get(null))).callFactory();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A new phone signed up by SMS code with its own exerciser; token and exerciser id. */
    static String[] newUser() {
        String phone = "1360707" + String.format("%04d", PHONES.incrementAndGet());
        call("authentication/user/getMobileCode", "{\"mobile\":\"" + phone + "\",\"type\":0}", null);
        String token = call("authentication/user/login", "{\"phone\":\"" + phone + "\",\"verifyCode\":\""
                + StubServer.lastCode(phone) + "\"}", null).getJSONObject("data").getString("token");
        String exerciser = call("relations/exerciser/amateursInit", "{}", token).getJSONObject("data").getString("id");
        return new String[]{token, exerciser};
    }

    /** What the login screen leaves behind for the app once the user has signed in. */
    static void signIn(String token) {
        SharedPreferencesBox.touch().put(DataName.TOKENT, token);
        SharedPreferencesBox.touch().put(DataName.LOGIN, AppLoginState.LOGIN_SUCCESS);
    }

    static JSONObject call(String path, String json, String bearer) {
        Request.Builder b = new Request.Builder().url(Backend.start().baseUrl() + "/" + path);
        if (json != null) {
            b.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        if (bearer != null) {
            b.header("Authorization", "Bearer " + bearer);
        }
        try (Response r = HTTP.newCall(b.build()).execute()) {
            JSONObject o = JSON.parseObject(r.body().string());
            if (!r.isSuccessful()) {
                throw new IllegalStateException(path + " -> " + o);
            }
            return o;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(path, e);
        }
    }

    /** A finger dragged vertically across a view by dy pixels (down > 0 refreshes, up < 0 loads more). */
    static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the TextView with this id in each row a RecyclerView shows. */
    static List<String> texts(RecyclerView rv, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            TextView t = h == null ? null : h.itemView.findViewById(id);
            out.add(t == null ? null : t.getText().toString());
        }
        return out;
    }

    static View row(RecyclerView rv, int position) {
        texts(rv, View.NO_ID);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
