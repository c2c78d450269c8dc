/*
 * Shares a result through the share screens against the stub backend. resultOf signs in a fresh
 * account, uploads a record and opens the result screen on it. With two projects the share button
 * starts ManyItemsShareActivity; with one it shows a popup sheet on the result screen itself. The
 * tests read what was handed to QQ from Tencent.lastShareParams and lastShareTarget, and the
 * messages from ShadowToast. Backend.start and onThisApp run before each test and settle after it.
 */
package cn.welraria.common.result.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.welraria.common.CommonTestSupport;
import cn.welraria.common.R;
import cn.welraria.common.bean.ExerciserInfo;
import cn.welraria.common.result.CommonResultActivity;
import cn.welraria.common.result.share.activity.ManyItemsShareActivity;
import cn.welraria.testing.Backend;

/** Sharing a result: the server gives a share id, the link carries it to WeChat or QQ. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Before
    public void host() {
        Backend.start();
        Backend.onThisApp();
    }

    @After
    public void settled() {
        Backend.settle();
    }

    /**
     * Set by resultOf and read by the tests to build the expected share link.
     */
    private CommonTestSupport.Account account;
    private ExerciserInfo own;

    private CommonResultActivity resultOf(boolean twoProjects) {
        account = new CommonTestSupport.Account(false).signIn();
        own = account.exercisers.get(0);
        account.current(own);
        // A record started ten minutes ago, uploaded so the server holds it; twoProjects decides
        // which of the two share screens the button opens.
        return CommonTestSupport.openResult(account.upload(own, System.currentTimeMillis() - 600_000, twoProjects), null, null);
    }

    /** Opens the share screen from the result's share button, as a user would. */
    private ManyItemsShareActivity shareScreen() {
        CommonResultActivity result = resultOf(true);
        result.findViewById(R.id.result_share_tv).performClick();
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(ManyItemsShareActivity.class.getName(), next.getComponent().getClassName());
        // The intent is taken from the result screen's shadow and replayed to build the share
        // screen, as a real start would.
        return Robolectric.buildActivity(ManyItemsShareActivity.class, next).setup().get();
    }

    /** Several projects: tick some, get a share id, hand the link to QQ; without WeChat the SDK says so. */
    @Test
    public void shareSeveralResults() {
        ManyItemsShareActivity share = shareScreen();
        // Tapping row 0 changes which projects are ticked before sharing.
        CommonTestSupport.tapRow(share.findViewById(R.id.rv_select_item), 0);

        share.findViewById(R.id.ll_share_to_we_chat).performClick();
        // No WeChat is installed in the test device, so the share must end in that message instead
        // of a share.
        Backend.await("wechat", () -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()));

        share.findViewById(R.id.ll_share_to_qq).performClick();
        // A finished QQ share closes the share screen.
        Backend.await("qq share", share::isFinishing);
        String link = Tencent.lastShareParams.getString("targetUrl");
        // The link must carry a share id beginning SH and the exerciser's name, so the id really
        // came from the server.
        assertTrue(link, link.matches("https://share\\.example/\\?id=SH\\w+&name=" + own.getName()));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** At least one project stays ticked. */
    @Test
    public void lastTickedProjectStays() {
        ManyItemsShareActivity share = shareScreen();
        RecyclerView rows = share.findViewById(R.id.rv_select_item);
        CommonTestSupport.tapRow(rows, 0);
        // Once row 0 is unticked, row 1 is the last ticked project; tapping it must leave it
        // checked and show the warning.
        CommonTestSupport.tapRow(rows, 1);
        assertTrue(((CheckBox) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sport_check_box)).isChecked());
        Backend.await("toast", () -> "至少保留一个运动项目".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static PopupWindow sheet() {
        // The sheet is a PopupWindow, so it is found through the application's shadow rather than
        // as an activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** One project: the result screen gets the share id itself and opens the share sheet. */
    @Test
    public void shareOneResultFromTheSheet() {
        CommonResultActivity result = resultOf(false);
        result.findViewById(R.id.result_share_tv).performClick();
        Backend.await("sheet", () -> sheet() != null && sheet().isShowing());
        sheet().getContentView().findViewById(R.id.ll_share_to_qq_zone).performClick();
        // Both the share parameters and the QZONE target must be recorded before the link is
        // checked.
        Backend.await("qzone", () -> Tencent.lastShareParams != null && "QZONE".equals(Tencent.lastShareTarget));
        assertTrue(Tencent.lastShareParams.getString("targetUrl").contains("id=SH"));
    }
}
