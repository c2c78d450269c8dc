/*
 * Checks that a WeChat share reply reaches the open share screen. A signed-in account uploads a
 * record from ten minutes earlier, and the test opens its result screen and taps share. It then
 * builds the share screen from the started intent. reply() then plays WeChat's callback for a
 * cancelled share and a successful one. Only success finishes the share screen, and each reply
 * leaves its toast.
 */
package cn.welraria.aifs.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.welraria.common.CommonTestSupport;
import cn.welraria.common.R;
import cn.welraria.common.bean.ExerciserInfo;
import cn.welraria.common.result.CommonResultActivity;
import cn.welraria.common.result.share.activity.ManyItemsShareActivity;
import cn.welraria.testing.Backend;

/** WeChat's reply to a share reaches the share screen through the callback's broadcast. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Before
    public void host() {
        Backend.start();
        Backend.onThisApp();
    }

    @After
    public void settled() {
        Backend.settle();
    }

    private static void reply(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        // Each reply builds a fresh callback activity, and onResp must finish it.
        WXEntryActivity callback = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        callback.onResp(resp);
        assertTrue(callback.isFinishing());
        // Idling delivers the callback's broadcast on the main looper; without it, the share
        // screen would not yet have seen the reply.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void replyReachesTheShareScreen() {
        CommonTestSupport.Account account = new CommonTestSupport.Account(false).signIn();
        ExerciserInfo own = account.exercisers.get(0);
        account.current(own);
        CommonResultActivity result = CommonTestSupport.openResult(
                account.upload(own, System.currentTimeMillis() - 600_000, true), null, null);
        result.findViewById(R.id.result_share_tv).performClick();
        Intent next = shadowOf(result).getNextStartedActivity();
        ManyItemsShareActivity share = Robolectric.buildActivity(ManyItemsShareActivity.class, next).setup().get();

        // In the WeChat SDK, -2 is ERR_USER_CANCEL; the share screen shows the failure toast and
        // stays open.
        reply(-2);
        assertEquals("分享失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isFinishing());
        // 0 is the SDK's ERR_OK, which shows the success toast and finishes the share screen.
        reply(0);
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }
}
