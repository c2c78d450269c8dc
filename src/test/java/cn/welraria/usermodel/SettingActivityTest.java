/*
 * Checks that the settings screen shows the size of the video cache and can clear it. It writes a
 * 1536-byte file into the cache directory on emulated external storage. It opens the screen
 * through its `/user/setting` route, waits for the size label, then confirms clearing in the
 * dialog and waits for 0M and for the directory to be gone.
 */
package cn.welraria.usermodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import cn.welraria.testing.Backend;
import cn.welraria.usermodel.activity.SettingActivity;

/** Settings: the video cache's size, and clearing it. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void host() {
        Backend.start();
        Backend.onThisApp();
    }

    @Test
    public void showsTheVideoCacheSizeAndClearsIt() throws Exception {
        // The directory lies under the app's external cache folder, where the screen measures the
        // video cache.
        File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/cn.welraria.shanks/cache/video-cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "clip.mp4"))) {
            // 1536 bytes / 1024 = 1.50, which the label shows as 1.50KB.
            out.write(new byte[1536]);
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ARouter.getInstance().build("/user/setting").navigation(host);
        // Under Robolectric the ARouter navigation only records the intent it would start; that
        // intent is then used to build the real screen.
        Intent intent = shadowOf(host).getNextStartedActivity();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        TextView size = screen.findViewById(R.id.clear_cache_tv_icon);
        // The size is awaited rather than read at once, since it is not in place right after
        // setup.
        Backend.await("cache size", () -> "1.50KB".equals(size.getText().toString()));
        assertEquals("用户协议", ((TextView) screen.findViewById(R.id.login_password_tip)).getText().toString());

        screen.findViewById(R.id.clear_cache_rl).performClick();
        // The dialog's right button confirms clearing; the label then drops to 0M.
        screen.getCClearCache().getRightButton().performClick();
        Backend.await("cleared", () -> "0M".equals(size.getText().toString()));
        assertFalse(cache.exists());
    }
}
