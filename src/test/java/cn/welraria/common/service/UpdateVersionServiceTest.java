/*
 * Downloads the app update package the stub server names and checks the callbacks
 * UpdateVersionService reports. The test asks the server for the latest package URL and binds the
 * service through onBind. It then registers a callback that records events in order and starts the
 * download. Two events are expected: success first, then installApk with the file path. The file
 * name must match aifs-*.apk, and its length must equal the maximum given to setMax.
 */
package cn.welraria.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.welraria.testing.Backend;

/** The app update: the package the server names is downloaded with progress, then offered to install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateVersionServiceTest {

    @Test
    public void downloadsTheNewPackage() {
        // platform=1 with versionCode=1 asks for the newest package as seen from a very old
        // version.
        String url = Backend.call("oam/mobileApp/getLastVersion?platform=1&versionCode=1", null, null)
                .getAsJsonObject().get("packageUrl").getAsString();

        UpdateVersionService service = Robolectric.buildService(UpdateVersionService.class).create().get();
        UpdateVersionService.UpdateBinder binder = (UpdateVersionService.UpdateBinder) service.onBind(new Intent());
        List<String> events = new ArrayList<>();
        // An array slot lets the anonymous callback store the maximum it is told.
        int[] max = new int[1];
        binder.setUpdateVersionCallback(new UpdateVersionCallback() {
            @Override
            public void downloadFailed() {
                events.add("failed");
            }

            @Override
            public void downloadSuccess() {
                events.add("success");
            }

            @Override
            public void installApk(String path) {
                events.add(path);
            }

            @Override
            public void setMax(int m) {
                max[0] = m;
            }

            @Override
            public void updatePro(int progress) {
            }
        });
        binder.startDownload(url);
        // The download runs off the test thread; two events mean both success and installApk have
        // arrived.
        Backend.await("download", () -> events.size() >= 2);

        File apk = new File(events.get(1));
        assertEquals("success", events.get(0));
        assertTrue(apk.getName(), apk.getName().matches("aifs-.*\\.apk"));
        // The value passed to setMax must be the full byte size of the saved file.
        assertEquals(max[0], apk.length());
    }
}
