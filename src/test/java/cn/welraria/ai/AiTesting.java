package cn.welraria.ai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import cn.welraria.ai.NewMovement.AiMovementActivity;
import cn.welraria.ai.model.RecognitionResult;
import cn.welraria.ai.NewMovement.BaseAiMovementActivity.LayoutState;
import cn.welraria.common.CommonTestSupport;
import cn.welraria.common.DB.NewMovement.MovementInfo;
import cn.welraria.common.bean.ExerciserInfo;
import cn.welraria.testing.Backend;

/**
 * Set-up of the AI workout's tests: a signed-in parent with a pupil on the stub server, a
 * workout of one item as the home part's start buttons send it, the landmark file that the pose
 * model's stand-in plays (named by the system property aifs.landmarks), and the running of the
 * app's threads and main looper until something holds.
 */
final class AiTesting {
    /** The standing pose of assets/start_pose_sample.csv (x, y of the 33 landmarks). */
    private static final float[][] STAND = {{0.5f, 0.20f}, {0.505f, 0.19f}, {0.51f, 0.19f}, {0.515f, 0.19f},
            {0.495f, 0.19f}, {0.49f, 0.19f}, {0.485f, 0.19f}, {0.52f, 0.20f}, {0.48f, 0.20f}, {0.505f, 0.215f},
            {0.495f, 0.215f}, {0.54f, 0.30f}, {0.46f, 0.30f}, {0.555f, 0.42f}, {0.445f, 0.42f}, {0.56f, 0.53f},
            {0.44f, 0.53f}, {0.565f, 0.55f}, {0.435f, 0.55f}, {0.56f, 0.555f}, {0.44f, 0.555f}, {0.555f, 0.545f},
            {0.445f, 0.545f}, {0.525f, 0.55f}, {0.475f, 0.55f}, {0.53f, 0.72f}, {0.47f, 0.72f}, {0.53f, 0.88f},
            {0.47f, 0.88f}, {0.525f, 0.90f}, {0.475f, 0.90f}, {0.54f, 0.91f}, {0.46f, 0.91f}};

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    final CommonTestSupport.Account account = new CommonTestSupport.Account(true).signIn();
    final ExerciserInfo pupil = account.exercisers.get(1);

    AiTesting() {
        account.current(pupil);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Every voice clip "plays" for 100 ms on the main looper's clock; the background music, which
        // the app loops, plays longer than any test (the shadow player spins on a looped short clip).
        java.util.Set<DataSource> music = new java.util.HashSet<>();
        for (int raw : new int[]{R.raw.countbgm, R.raw.daojishibgm, R.raw.musictime}) {
            music.add(DataSource.toDataSource(RuntimeEnvironment.getApplication(), android.net.Uri.parse("android.resource://cn.welraria.aifs/" + raw)));
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(music.contains(source) ? 3_600_000 : 100, 0));
    }

    /** One item of the server's project as a solo sport's start sends it: count or keep time, rest. */
    String components(String code, String countType, int count, int keepTime, int restTime) {
        for (JsonElement e : Backend.call("sports-core/freeExercise/listAllProjectToFreeExercise", null, null).getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            if (code.equals(p.get("code").getAsString())) {
                JsonObject c = new JsonObject();
                c.addProperty("name", p.get("name").getAsString());
                c.add("project", p);
                c.addProperty("countType", countType);
                c.addProperty("count", count);
                c.addProperty("keepTime", keepTime);
                c.addProperty("restTime", restTime);
                return "[" + c + "]";
            }
        }
        throw new AssertionError("no project " + code);
    }

    /** Two items' component lists as one workout of both, joined at the first one's closing bracket. */
    static String joined(String first, String second) {
        return first.substring(0, first.length() - 1) + "," + second.substring(1);
    }

    /** Opens the workout through its route, as a solo sport's start button does. */
    static AiMovementActivity open(String componentsJson) {
        String info = MovementInfo.Movementdata("P001", "深蹲", "", 4, null, true, null, null, null, null, null);
        ARouter.getInstance().build("/ai/newMovement").withString("movementInfo", info)
                .withSerializable("movementInfoList", componentsJson).navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started(AiMovementActivity.class, started);
    }

    /** Starts a screen, to be destroyed when the test ends. */
    static <T extends Activity> T started(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(screen);
        return screen.get();
    }

    /**
     * At a test's end: the app's calls answered, then the screens it started destroyed, as closing the
     * app would (which also ends states()' sampling), once the workouts' recognition threads are
     * stopped (onDestroy only pauses them); and the workout's timers, which a screen may start
     * again after its onDestroy, stopped with Rx's threads, so that none ticks into the next test.
     */
    static void close() {
        Backend.settle();
        System.clearProperty("aifs.landmarks");
        for (ActivityController<?> c : STARTED) {
            if (c.get() instanceof AiMovementActivity) {
                ((AiMovementActivity) c.get()).stop();
            }
            c.destroy();
        }
        STARTED.clear();
        io.reactivex.schedulers.Schedulers.shutdown();
        io.reactivex.schedulers.Schedulers.start();
    }

    /**
     * Writes a landmark file for the run and names it: a second of standing, then for each depth
     * (the share by which the body sinks, 0..0.2 of the frame) a squat down and up in a second,
     * each followed by a second of standing; lift moves the whole body up (a lift of 0.25 puts the
     * head out of the frame). Small jitter keeps frames apart, as a camera's do.
     */
    static File landmarks(float lift, float... depths) throws IOException {
        File f = File.createTempFile("landmarks", ".csv");
        f.deleteOnExit();
        try (FileWriter w = new FileWriter(f)) {
            w.write("# x,y,z,visibility of 33 landmarks a frame\n");
            stand(w, lift, 30);
            int n = 0;
            for (float d : depths) {
                for (int i = 1; i <= 30; i++) {
                    frame(w, lift, d * (float) Math.sin(Math.PI * i / 30), ++n);
                }
                stand(w, lift, 30);
            }
        }
        System.setProperty("aifs.landmarks", f.getAbsolutePath());
        return f;
    }

    private static void stand(FileWriter w, float lift, int frames) throws IOException {
        for (int i = 0; i < frames; i++) {
            frame(w, lift, 0, i);
        }
    }

    private static void frame(FileWriter w, float lift, float sink, int seq) throws IOException {
        StringBuilder sb = new StringBuilder();
        float jitter = (seq % 5) * 0.001f;
        for (int i = 0; i < 33; i++) {
            // Landmarks above the knees sink with the squat; knees and feet stay.
            float y = STAND[i][1] - lift + (i < 25 ? sink : 0) + jitter;
            sb.append(i == 0 ? "" : ",").append(String.format(Locale.ROOT, "%.4f,%.4f,0,0.99", STAND[i][0] + jitter, y));
        }
        w.write(sb.append('\n').toString());
    }

    /**
     * Runs the main looper (its clock ahead of real time) while the app's threads work, until cond:
     * for runs on a landmark file, whose frames play in real time for longer than Backend.await waits.
     */
    static void until(String what, long timeoutMs, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!cond.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Samples the workout's layout state every few milliseconds from its own thread (the main
     * looper's clock runs ahead of the app's real-time timers, so one idle may span a state). */
    static List<LayoutState> states(AiMovementActivity a) {
        List<LayoutState> seen = new CopyOnWriteArrayList<>();
        Thread t = new Thread(() -> {
            while (!a.isDestroyed()) {
                LayoutState s = a.getLayoutState();
                if (seen.isEmpty() || seen.get(seen.size() - 1) != s) {
                    seen.add(s);
                }
                try {
                    Thread.sleep(3);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
        return seen;
    }

    /** A result as the native engine makes it (it sets the fields by name). */
    static RecognitionResult result(int status, int count, int grade, double avgScore) {
        RecognitionResult r = new RecognitionResult();
        set(r, "status", status);
        set(r, "count", count);
        set(r, "grade", grade);
        set(r, "grades", new int[]{grade});
        set(r, "score", avgScore);
        set(r, "avgScore", avgScore);
        return r;
    }

    private static void set(Object o, String field, Object value) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(field);
            f.setAccessible(true);
            f.set(o, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls a screen's protected callback as its own threads do. */
    static void call(Object target, Class<?> declaring, String method, Object... args) {
        for (java.lang.reflect.Method m : declaring.getDeclaredMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                try {
                    m.setAccessible(true);
                    m.invoke(target, args);
                    return;
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException(method);
    }

    static JsonObject json(String s) {
        return new Gson().fromJson(s, JsonObject.class);
    }
}
