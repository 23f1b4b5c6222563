/*
 * Each test starts the app afresh through AppDriver, waits for the first-run agreement dialog, and
 * stops the app afterwards. Tests tap views by id and check stored preferences, tab titles, the
 * pager position, the activity on top and toasts. Accepting the agreement stores the flag and the
 * guest UID; refusing closes the app; the camera button opens login for a guest; two backs exit.
 * The last test sends a signed request and the same body with a changed sign, and expects success
 * and then the server's message.
 */
package cc.pet.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cc.pet.lib.net.basic.http.request.PostRequest;
import cc.pet.lib.tools.RxSPTool;
import cc.pet.video.AppDriver;
import cc.pet.video.common.constant.Constant;
import cc.pet.video.core.NetworkManager;
import cc.pet.video.data.model.request.UidTSignRQM;
import cc.pet.video.fragment.MainMineFragment;
import cc.pet.video.presenter.request.LongRP;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The application context reads the same preferences the app writes, so RxSPTool sees the
     * app's stored values.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver().start();
        // 1.5 s lets the agreement dialog appear before any tap.
        app.waitMs(1500);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void firstRunAgreementThenHomeTabsFromServerAsGuest() {
        app.tap("confirm_job");
        assertTrue(RxSPTool.getBoolean(ctx, Constant.KeyAgreedAgreement));
        // Agreeing logs in as the guest, whose UID is 12345.
        assertEquals("12345", RxSPTool.getString(ctx, "UID"));
        TabLayout tabs = app.find("tabLayout");
        assertEquals("最新", tabs.getTabAt(0).getText());
        assertEquals("职场技能", tabs.getTabAt(1).getText());
    }

    @Test
    public void agreementRefusedClosesTheApp() {
        app.tap("cancel_job");
        // Either already gone or finishing counts as closed.
        assertTrue(app.activity() == null || app.activity().isFinishing());
        assertFalse(RxSPTool.getBoolean(ctx, Constant.KeyAgreedAgreement));
    }

    @Test
    public void mineTabThenGuestCameraOpensLogin() {
        app.tap("confirm_job");
        app.tap("bt_main_mine");
        ViewPager pager = app.find("pager_content");
        assertEquals(1, pager.getCurrentItem());
        app.tap("bt_main_camera");
        assertTrue(app.activity() instanceof LoginRegisterActivity);
        app.back();
        assertTrue(app.activity() instanceof MainActivity);
    }

    @Test
    public void doubleBackExits() {
        app.tap("confirm_job");
        app.back();
        // The first back only shows this toast and keeps the activity.
        assertEquals("再按一次退出程序", app.toast());
        assertFalse(app.activity().isFinishing());
        app.back();
        // The second back closes the activity.
        assertTrue(app.activity() == null);
    }

    /**
     * The sign that requestJsonServer fills in is accepted; the same body with another sign is
     * refused, and the server's message reaches the screen.
     */
    @Test
    public void signedRequestAcceptedTamperedRefusedWithServerMessage() {
        // An array lets the lambda set the flag; it stays false if the callback never runs.
        boolean[] ok = new boolean[1];
        new NetworkManager(ctx).requestJsonServer("api/v2/vod/user/usercenter_new", new UidTSignRQM("10001"))
                .request(new LongRP(ctx, (l, f) -> ok[0] = true));
        app.waitMs(1000);
        // The latest toast is the assertion message, so a refusal shows the server's reason.
        assertTrue(app.toast(), ok[0]);
        UidTSignRQM body = new UidTSignRQM("10001");
        // Only the sign changes; the uid stays as in the accepted body.
        body.setSign("0");
        // Sent through PostRequest with the sign set above, rather than through requestJsonServer.
        new PostRequest("api/v2/vod/user/usercenter_new").setJson(new com.google.gson.Gson().toJson(body))
                .request(new LongRP(ctx, (l, f) -> true));
        app.waitMs(1000);
        assertEquals("签名错误", app.toast());
    }
}
