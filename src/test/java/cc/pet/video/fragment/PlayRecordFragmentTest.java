/*
 * Tests the play history screen. The first test stores a play position for user 10002 and video
 * v1001b in shared preferences before startup. It then checks the history row, resumes playback
 * from that position, shares, deletes the entry, and reopens the screen to confirm the list stays
 * empty. The second test, run as a guest, shows that the history button leads to the login
 * activity.
 */
package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cc.pet.lib.tools.RxSPTool;
import cc.pet.video.AppDriver;
import cc.pet.video.activity.LoginRegisterActivity;

@RunWith(RobolectricTestRunner.class)
public class PlayRecordFragmentTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * The history (seed: 小李 played episode 2 of 1001) shows the stored position, opens the episode
     * where it stopped, shares, and deletes the entry on the server.
     */
    @Test
    public void listsWhatWasPlayedResumesSharesAndDeletes() throws Exception {
        // The key joins the user id and video id with '#'. The first value, 300000 ms, is five
        // minutes, which matches the minute shown in the row and the position the player must
        // reach.
        RxSPTool.putString(ctx, "10002#v1001b", "300000-600000");
        app = new AppDriver().startAs("10002");
        app.tap("iv_bfjl");
        PlayRecordFragment records = (PlayRecordFragment) app.topFragment();
        app.until(() -> records.getAdapter().getData().size() == 1);
        assertEquals(1, records.getAdapter().getData().size());
        assertEquals("高效沟通入门", app.text("tv_video_title"));
        assertEquals("第2节 已观看到第5分钟，共3节", app.text("tv_video_duration"));
        app.item("list_content", 0);
        VideoPlayDetailFragment detail = (VideoPlayDetailFragment) app.topFragment();
        assertEquals("v1001b", detail.getArguments().getString("Vid"));
        app.until(() -> app.text("video_title").length() > 0);
        app.tap("video_start");
        app.until(() -> detail.avpVideoDetail.getCurrentPosition() >= 300000);
        assertTrue(detail.avpVideoDetail.getCurrentPosition() >= 300000);
        while (app.topFragment() != records) app.back();
        app.tap("ll_fx");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        app.waitMs(100);
        assertEquals("分享成功", app.toast());
        app.tap("ibt_delete");
        // "button1" is the dialog's positive button, which confirms the delete.
        app.tap("button1");
        app.until(() -> records.getAdapter().getData().isEmpty());
        assertEquals(0, records.getAdapter().getData().size());
        app.back();
        // Reopening reloads the list from scratch, so an empty result shows that the delete lasted
        // beyond the old adapter.
        app.tap("iv_bfjl");
        app.waitMs(1000);
        assertEquals(0, ((PlayRecordFragment) app.topFragment()).getAdapter().getData().size());
    }

    @Test
    public void guestPlayHistoryGoesToLogin() throws Exception {
        app = new AppDriver().start();
        app.waitMs(1500);
        app.tap("confirm_job");
        app.tap("iv_bfjl");
        assertTrue(app.activity() instanceof LoginRegisterActivity);
    }
}
