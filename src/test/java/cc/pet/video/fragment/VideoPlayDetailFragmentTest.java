/*
 * Exercises the course detail screen through AppDriver. openCourse starts the app as the given
 * user and opens VideoPlayDetailFragment with a Vid and a Cid argument. The tests cover a paid
 * course's trial and locked episodes and its landscape layout, resuming a free course from a saved
 * position, undoing like, collect and follow along with commenting, reporting and sharing, comment
 * paging, and a guest being sent to log in.
 */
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
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import cc.pet.lib.tools.RxSPTool;
import cc.pet.video.AppDriver;
import cc.pet.video.R;
import cc.pet.video.activity.LoginRegisterActivity;
import cc.pet.video.adapter.VideoPlayDetailAdapter;
import cc.pet.video.data.model.item.VideoPlayMultiIM;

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
        // Arguments are given as key=value strings: Vid is the episode and Cid the course.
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

        // Row 2 is a trial episode: it plays at first, but not after two minutes, and the lin_play
        // overlay then shows.
        app.item("mian_recy", 2, "item_cilck");
        assertTrue(player.isPlaying());
        // Advancing the main looper's clock by two minutes runs the delayed tasks due in that
        // time, without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        app.waitMs(100);
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, app.find("lin_play").getVisibility());

        // Row 3 is locked for 10002 on this paid course, so a dialog asks the user to buy first;
        // cancel_job closes it.
        app.item("mian_recy", 3, "item_cilck");
        assertEquals("此视频购买后才能观看！", app.text("tv_content"));
        app.tap("cancel_job");

        // setQualifiers changes the resource configuration, and the activity is told of it by
        // hand, as the system would do on rotation. In landscape the toolbar title is hidden.
        RuntimeEnvironment.setQualifiers("+land");
        app.activity().onConfigurationChanged(app.activity().getResources().getConfiguration());
        assertEquals(View.GONE, app.activity().findViewById(cc.pet.video.R.id.toolbar_title).getVisibility());
        // Back from landscape returns to portrait and leaves the detail screen on top.
        app.back();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, app.activity().getRequestedOrientation());
        assertTrue(app.topFragment() instanceof VideoPlayDetailFragment);
    }

    @Test
    public void freeCourseResumesAtSavedPosition() throws Exception {
        // The key joins the user id and vid with #. The value's first number, 125000, is the
        // position play must start at or after.
        RxSPTool.putString(ctx, "10002#v1001a", "125000-600000");
        openCourse("10002", "v1001a", "1001");
        app.tap("video_start");
        AliyunVodPlayerView player = app.find("avp_video_detail");
        assertTrue(player.isPlaying());
        // The position is the assert message, so a failure shows where playback began.
        assertTrue(String.valueOf(player.getCurrentPosition()), player.getCurrentPosition() >= 125000);
    }

    /** 10002 likes, collects and follows the author of 1001: each tap undoes one, on the server too. */
    @Test
    public void unlikeUncollectUnfollowCommentReportAndShare() throws Exception {
        openCourse("10002", "v1001a", "1001");
        // 10002 holds the only like, so one tap takes the count from 1 to 0.
        assertEquals("1", app.text("like_num"));
        app.tap("like");
        assertEquals("0", app.text("like_num"));
        app.tap("collect");
        assertEquals("0", app.text("collect_num"));
        app.tap("tv_video_detail_desc_follow");
        assertEquals("关注", app.text("tv_video_detail_desc_follow"));

        app.tap("input_comment");
        // Sending with nothing typed is refused with this toast.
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
        // Item 0 of the share dialog's list picks the first share target.
        app.item("select_dialog_listview", 0);
        assertEquals("分享成功", app.toast());

        // Leaving and reopening the screen reloads it, so the zeros and 关注 below show that the
        // undos were kept.
        app.back();
        app.open("VideoPlayDetailFragment", "Vid=v1001a", "Cid=1001");
        app.waitMs(800);
        assertEquals("0", app.text("like_num"));
        assertEquals("0", app.text("collect_num"));
        assertEquals("关注", app.text("tv_video_detail_desc_follow"));
    }

    /**
     * The detail holds the first 10 comments; scrolling to the end loads the next page once, after
     * the ones shown, and the catalogue keeps its title when scrolled back to.
     */
    @Test
    public void commentsPageByPage() throws Exception {
        app = new AppDriver().loginAs("10002").start();
        // 21 comments are added. Four rows come before the comments, and a page holds 10, so the
        // list starts at 1 + 3 + 10 items.
        app.addComments("10002", "1001", "评论", 21);
        app.open("VideoPlayDetailFragment", "Vid=v1001a", "Cid=1001");
        app.waitMs(800);
        RecyclerView list = app.find("mian_recy");
        assertEquals(1 + 3 + 10, list.getAdapter().getItemCount());
        // Scrolls far to the end, then nudges one pixel up and down, producing more scroll events
        // at the end of the list.
        list.scrollBy(0, 100000);
        list.scrollBy(0, -1);
        list.scrollBy(0, 1);
        app.waitMs(800);
        assertEquals(1 + 3 + 20, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        app.waitMs(800);
        // The third page brings the last 3, so 10 + 10 + 3 = 23 comments.
        assertEquals(1 + 3 + 23, list.getAdapter().getItemCount());
        Set<String> texts = new HashSet<>();
        // Rows 4 to 26 must all be comments (item type 3) with 23 distinct texts, so no page was
        // added twice.
        for (VideoPlayMultiIM row : ((VideoPlayDetailAdapter) list.getAdapter()).getData().subList(4, 27)) {
            assertEquals(3, row.getItemType());
            texts.add(row.getCommentListBean().getApplytxt());
        }
        assertEquals(23, texts.size());
        assertTrue(texts.contains("评论0") && texts.contains("评论20"));
        // The last row, index 26, holds a comment that is not one of the 21 added, so it comes
        // after all of them.
        assertEquals("讲得很清楚，受益匪浅", ((VideoPlayDetailAdapter) list.getAdapter()).getData().get(26).getCommentListBean().getApplytxt());

        list.scrollToPosition(0);
        app.waitMs(300);
        // Back at the top, the first child of lin_catalog in row 1 must still be the catalogue
        // title.
        TextView title = (TextView) ((ViewGroup) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lin_catalog)).getChildAt(0);
        assertEquals("课程目录", title.getText().toString());
    }

    @Test
    public void guestIsAskedToLogIn() throws Exception {
        // 12345 acts as a guest: a like only gives a toast, while collecting or starting a video
        // opens the login activity.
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
        // Course 1005 is opened after backing out of the login screen; starting its video also
        // requires a login.
        app.open("VideoPlayDetailFragment", "Vid=v1005a", "Cid=1005");
        app.waitMs(800);
        app.tap("video_start");
        assertTrue(app.activity() instanceof LoginRegisterActivity);
    }
}
