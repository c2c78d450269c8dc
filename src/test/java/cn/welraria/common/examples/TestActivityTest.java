package cn.welraria.common.examples;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.welraria.testing.Backend;

/** The example screen sends its demo login on start; the server turns the placeholder account down. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Before
    public void host() {
        Backend.start();
        Backend.onThisApp();
    }

    @Test
    public void demoLoginReachesTheServer() {
        Robolectric.buildActivity(TestActivity.class).setup();
        Backend.await("answer", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
