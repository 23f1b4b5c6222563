package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cc.pet.lib.tools.RxSPTool;
import cc.pet.video.AppDriver;
import cc.pet.video.activity.LoginRegisterActivity;
import cc.pet.video.core.CustomApplication;
import cc.pet.video.data.model.response.LoginOpenBeanRPM;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    private boolean shows(String id) {
        try {
            app.find(id);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * The promo (seed: rate 24 h, close button at the bottom, jump to course 1002) shows at a
     * member's first start, closes by its button, stays away within its rate, and after it its
     * image opens its course.
     */
    @Test
    public void promoShowsOncePerRateClosesAndItsImageOpensItsCourse() throws Exception {
        app = new AppDriver().startAs("10002");
        assertFalse(shows("iv_dialog"));
        app.relaunch();
        app.waitMs(1500);
        assertFalse(shows("iv_dialog"));
        RxSPTool.putLong(ctx, "Login_open", System.currentTimeMillis() - 25 * 3600 * 1000L);
        app.relaunch();
        app.until(() -> shows("iv_dialog"));
        app.tap("iv_dialog");
        assertFalse(shows("iv_dialog"));
        assertTrue(app.topFragment() instanceof VideoPlayDetailFragment);
        assertEquals("1002", app.topFragment().getArguments().getString("Cid"));
        assertEquals("v1002a", app.topFragment().getArguments().getString("Vid"));
    }

    /**
     * A guest gets no promo and the camera sends a guest to login; an inactive one shows nothing and keeps the stored time; position 2
     * puts the close button on top; jump type 2 opens its web page.
     */
    @Test
    public void promoRules() throws Exception {
        app = new AppDriver().start();
        app.waitMs(1500);
        app.tap("confirm_job");
        assertFalse(shows("iv_dialog"));
        app.tap("bt_main_camera");
        assertTrue(app.activity() instanceof LoginRegisterActivity);
        app.back();
        MainFragment main = (MainFragment) app.topFragment();
        long before = RxSPTool.getLong(ctx, "Login_open");
        main.setDialogdata(new Gson().fromJson("{is_active:'0',position:'1',jump_type:'1'}", LoginOpenBeanRPM.class));
        app.waitMs(100);
        assertFalse(shows("iv_dialog"));
        assertEquals(before, RxSPTool.getLong(ctx, "Login_open"));
        main.setDialogdata(new Gson().fromJson("{is_active:'1',position:'2',jump_type:'2',jump_url:'http://127.0.0.1/act',thumb:''}", LoginOpenBeanRPM.class));
        app.waitMs(100);
        assertTrue(shows("iv_close_top"));
        assertFalse(shows("iv_close_bottom"));
        app.tap("iv_dialog");
        assertTrue(app.topFragment() instanceof WebViewFragment);
        assertEquals("http://127.0.0.1/act", app.topFragment().getArguments().getString("Url"));
    }

    /**
     * The Home and Mine buttons switch the pager; the camera refuses while an upload runs and
     * otherwise opens the upload screen for a member.
     */
    @Test
    public void tabsSwitchAndMemberCameraOpensUpload() throws Exception {
        app = new AppDriver().startAs("10002");
        ViewPager pager = app.find("pager_content");
        app.tap("bt_main_mine");
        assertEquals(1, pager.getCurrentItem());
        app.tap("bt_main_video");
        assertEquals(0, pager.getCurrentItem());
        CustomApplication.instance.isUploading = true;
        app.tap("bt_main_camera");
        assertEquals("当前已有一个多媒体正在上传", app.toast());
        assertTrue(app.topFragment() instanceof MainFragment);
        CustomApplication.instance.isUploading = false;
        app.tap("bt_main_camera");
        assertTrue(app.topFragment() instanceof UploadVideoFragment);
    }
}
