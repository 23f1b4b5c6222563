/*
 * Robolectric tests for a user's home page, opened directly through BaseFragment.getInstance with
 * ViewUid and FanUName arguments or from the Mine tab. They cover follow and unfollow, follow-all,
 * the course and audio tabs, a guest being sent to login, and the links on the signed-in user's
 * own page.
 */
package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cc.pet.video.AppDriver;
import cc.pet.video.activity.LoginRegisterActivity;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.base.BaseFragment;

@RunWith(RobolectricTestRunner.class)
public class FanMainFragmentTest {
    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    private void openPageOf(String viewUid, String name) {
        // ViewUid picks whose page is shown and FanUName fills the title, e.g. "张老师" gives
        // "张老师的主页".
        app.open(BaseFragment.getInstance(FanMainFragment.class, new ArgumentTransmiter().addParameter("ViewUid", viewUid).addParameter("FanUName", name)));
        app.waitMs(300);
    }

    private String top() {
        return app.topFragment().getClass().getSimpleName();
    }

    @Test
    public void anotherUsersCoursesThenFollowAndUnfollowWithNoFollowsToFollowAll() throws Exception {
        app = new AppDriver().startAs("10002");
        openPageOf("10003", "张老师");
        assertEquals("张老师的主页", app.text("toolbarTitle"));
        assertEquals("关注", app.text("tv_follow"));
        // 10003 follows no one, so follow-all toasts that there is no data.
        assertEquals("他关注了0个好友", app.text("tv_follow2"));
        app.tap("tv_follow_all");
        assertEquals("暂无数据", app.toast());
        app.tap("ll_all");
        // Tapping ll_all stays on the page and shows the courses tab.
        assertEquals("FanMainFragment", top());
        assertEquals("商务英语听力", app.text("tv_title"));
        app.tap("ll_audio");
        app.waitMs(300);
        assertEquals("家常菜的声音", app.text("tv_title"));
        app.tap("ll_item");
        assertEquals("AudioPlayFragment", top());
        // The audio course's row opens the player for course 1004.
        assertEquals("1004", app.topFragment().getArguments().getString("Cid"));
        app.back();
        // Each tap on the follow button toggles it, with its own toast and label.
        app.tap("tv_follow");
        assertEquals("关注成功", app.toast());
        assertEquals("已关注", app.text("tv_follow"));
        app.tap("tv_follow");
        assertEquals("已取消关注", app.toast());
        assertEquals("关注", app.text("tv_follow"));
    }

    @Test
    public void followEveryoneTheyFollowThenTheirList() throws Exception {
        app = new AppDriver().startAs("10003");
        openPageOf("10002", "小李");
        // 10002 follows one user, so follow-all succeeds and the follow list shows that user
        // already followed.
        assertEquals("他关注了1个好友", app.text("tv_follow2"));
        app.tap("tv_follow_all");
        assertEquals("全部关注成功", app.toast());
        app.tap("ll_all");
        assertEquals("他的关注 ", app.text("toolbar_title"));
        assertEquals("王老师", app.text("tv_user_nickName"));
        assertEquals("已关注", app.text("tv_user_follow_action"));
    }

    @Test
    public void aGuestIsSentToLogin() throws Exception {
        // User 12345 acts as a guest here, so following sends the app to the login activity.
        app = new AppDriver().loginAs("12345").start();
        app.waitMs(1500);
        openPageOf("10001", "王老师");
        app.tap("tv_follow");
        assertTrue(app.activity() instanceof LoginRegisterActivity);
    }

    @Test
    public void myOwnPageOpensProfileFansFollowsUploadAndRecord() throws Exception {
        app = new AppDriver().startAs("10002");
        app.tap("bt_main_mine");
        // The first row of the Mine tab opens the user's own page.
        app.item("list_content", 0);
        assertEquals("我的主页", app.text("toolbarTitle"));
        assertEquals("小李", app.text("tv_name"));
        assertEquals("1", app.text("tv_detail_follower_cnt"));
        app.tap("tv_follow");
        assertEquals("UserInfoFragment", top());
        app.back();
        app.tap("fl_user_detail_fans");
        assertEquals("我的粉丝", app.text("toolbar_title"));
        app.back();
        app.tap("fl_user_detail_follow");
        assertEquals("我的关注", app.text("toolbar_title"));
        app.back();
        app.tap("bt_none_hint");
        assertEquals("UploadVideoFragment", top());
        app.back();
        // Two backs leave the upload screen and then the page's current state, returning to the
        // own page.
        app.back();
        // Permissions are granted before the audio tab's button opens the recorder, which needs
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        app.tap("ll_audio");
        assertEquals("上传音频", app.text("bt_none_hint"));
        app.tap("bt_none_hint");
        assertEquals("AudioRecordFragment", top());
    }
}
