package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cc.pet.lib.tools.RxSPTool;
import cc.pet.video.AppDriver;
import cc.pet.video.activity.LoginRegisterActivity;
import cc.pet.video.core.NetworkManager;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.data.model.request.SendVideoDetailCmtRQM;
import cc.pet.video.data.model.response.VideoDetailCmtRPM;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayDetailFragmentTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    private void openCourse(String uid, String vid, String cid) throws Exception {
        app = new AppDriver().startAs(uid);
        app.open("VideoPlayDetailFragment", "Vid=" + vid, "Cid=" + cid);
        app.waitMs(800);
    }


    @Test
    public void watchPaidCoursePreviewTrialAndLockedEpisodesThenFullScreen() throws Exception {
        openCourse("10002", "v1002a", "1002");
        assertEquals("职场写作精讲", app.text("video_title"));
        app.tap("video_start");
        AliyunVodPlayerView player = app.find("avp_video_detail");
        assertTrue(player.isPlaying());

        app.item("mian_recy", 2, "item_cilck");
        assertTrue(player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        app.waitMs(100);
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, app.find("lin_play").getVisibility());

        app.item("mian_recy", 3, "item_cilck");
        assertEquals("此视频购买后才能观看！", app.text("tv_content"));
        app.tap("cancel_job");

        RuntimeEnvironment.setQualifiers("+land");
        app.activity().onConfigurationChanged(app.activity().getResources().getConfiguration());
        assertEquals(View.GONE, app.activity().findViewById(cc.pet.video.R.id.toolbar_title).getVisibility());
        app.back();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, app.activity().getRequestedOrientation());
        assertTrue(app.topFragment() instanceof VideoPlayDetailFragment);
    }

    @Test
    public void freeCourseResumesAtSavedPosition() throws Exception {
        RxSPTool.putString(ctx, "10002#v1001a", "125000-600000");
        openCourse("10002", "v1001a", "1001");
        app.tap("video_start");
        AliyunVodPlayerView player = app.find("avp_video_detail");
        assertTrue(player.isPlaying());
        assertTrue(String.valueOf(player.getCurrentPosition()), player.getCurrentPosition() >= 125000);
    }

    /** 10002 likes, collects and follows the author of 1001: each tap undoes one, on the server too. */
    @Test
    public void unlikeUncollectUnfollowCommentReportAndShare() throws Exception {
        openCourse("10002", "v1001a", "1001");
        assertEquals("1", app.text("like_num"));
        app.tap("like");
        assertEquals("0", app.text("like_num"));
        app.tap("collect");
        assertEquals("0", app.text("collect_num"));
        app.tap("tv_video_detail_desc_follow");
        assertEquals("关注", app.text("tv_video_detail_desc_follow"));

        app.tap("input_comment");
        app.tap("comment_sent");
        assertEquals("请填写评论内容", app.toast());
        app.type("comment_content", "很实用");
        app.tap("comment_sent");
        app.waitMs(300);
        assertEquals("评论成功", app.toast());

        app.tap("menu_share");
        app.tap("tv_report");
        app.waitMs(300);
        assertEquals("举报成功", app.toast());
        app.tap("menu_share");
        app.tap("tv_share");
        app.item("select_dialog_listview", 0);
        assertEquals("分享成功", app.toast());

        app.back();
        app.open("VideoPlayDetailFragment", "Vid=v1001a", "Cid=1001");
        app.waitMs(800);
        assertEquals("0", app.text("like_num"));
        assertEquals("0", app.text("collect_num"));
        assertEquals("关注", app.text("tv_video_detail_desc_follow"));
    }

    /** The detail holds the first 10 comments; scrolling to the end loads the next page. */
    @Test
    public void commentsPageByPage() throws Exception {
        app = new AppDriver().loginAs("10002").start();
        for (int i = 0; i < 11; i++) {
            new NetworkManager(ctx).requestJsonServer("api/v2/vod/course/coursecomment", new SendVideoDetailCmtRQM("10002", "1001", "评论" + i))
                    .request(new ABaseRP<VideoDetailCmtRPM>(ctx) {
                        @Override
                        public void onSuccess(VideoDetailCmtRPM data) {
                        }
                    });
        }
        app.waitMs(1000);
        app.open("VideoPlayDetailFragment", "Vid=v1001a", "Cid=1001");
        app.waitMs(800);
        RecyclerView list = app.find("mian_recy");
        assertEquals(1 + 3 + 10, list.getAdapter().getItemCount());
        list.scrollToPosition(13);
        app.waitMs(800);
        assertEquals(1 + 3 + 13, list.getAdapter().getItemCount());
    }

    @Test
    public void guestIsAskedToLogIn() throws Exception {
        app = new AppDriver().loginAs("12345").start();
        app.waitMs(800);
        app.open("VideoPlayDetailFragment", "Vid=v1001a", "Cid=1001");
        app.waitMs(800);
        app.tap("like");
        assertEquals("请先登录", app.toast());
        app.tap("collect");
        assertTrue(app.activity() instanceof LoginRegisterActivity);
        app.back();
        app.back();
        app.open("VideoPlayDetailFragment", "Vid=v1005a", "Cid=1005");
        app.waitMs(800);
        app.tap("video_start");
        assertTrue(app.activity() instanceof LoginRegisterActivity);
    }
}
