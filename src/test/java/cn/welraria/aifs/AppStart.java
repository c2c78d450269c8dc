/*
 * Boots the app under Robolectric with native graphics and follows it like a user who waits. It
 * starts from the launcher activity and opens each screen the app starts until none is started. It
 * then prints the screen in front and draws its decor view into a PNG. main() runs this single
 * test through JUnitCore, and the static block starts the stub server when the class is
 * initialised.
 */
package cn.welraria.aifs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import cn.welraria.testing.Backend;

/**
 * Starts the app as Android would, under Robolectric: the manifest's application, then the
 * launcher activity; follows each screen that the app opens, prints the one in front and writes
 * a PNG of it. Run by `mvn -Pstart test` (README), not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    static {
        Backend.start();
    }

    public static void main(String[] args) {
        // The exit status is 0 only when the test passed, so a script can check it; any failure
        // traces are printed first.
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The app's server comes from the system property aifs.server; an unset property prints as
        // null.
        System.out.println("backend: " + System.getProperty("aifs.server"));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() drives the screen through create, start and resume, as the launcher's intent
        // would.
        Activity front = follow(Robolectric.buildActivity(StartPageActivity.class, launcher).setup().get());
        System.out.println("screen in front: " + front.getClass().getName());
        View root = front.getWindow().getDecorView();
        // The bitmap takes the laid-out size of the decor view; Android's createBitmap throws if
        // either side is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The system property start.png names the output file, defaulting to start.png in the
        // working directory.
        String png = System.getProperty("start.png", "start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
    }

    /** Lets the app settle, then opens each screen it starts, until none is started. */
    static Activity follow(Activity activity) throws Exception {
        while (true) {
            // Five seconds on the looper's clock lets delayed launches fire, such as the start
            // page's two- to three-second delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // A screen started from the application context is recorded on the application's
            // shadow, not the activity's, so both queues are checked.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // An intent without a component is not a screen class to build, so following stops
            // here.
            if (next == null || next.getComponent() == null) {
                if (activity.isFinishing()) {
                    System.out.println("stopped: " + activity.getClass().getName() + " finished without opening a registered screen");
                }
                return activity;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("opened: " + type.getName());
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
    }
}
