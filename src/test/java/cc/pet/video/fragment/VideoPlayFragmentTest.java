/*
 * Checks VideoPlayFragment, whose pager_content holds intro, catalogue and comment pages at 0, 1
 * and 2. The first test, as 10001 on course 1002, switches episode from the catalogue, posts and
 * likes a comment, and opens the author's page. The second checks comment paging on load-more. The
 * third checks that a free course shows neither buy bar nor lock.
 */
package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.video.AppDriver;
import cc.pet.video.R;
import cc.pet.video.data.model.item.ListIM;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayFragmentTest {
    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    /** 10001 on their own 1002: intro, catalogue switches the episode, comments and posting one, like, the author's page. */
    @Test
    public void introCatalogueCommentsLikeAndAuthor() throws Exception {
        app = new AppDriver().startAs("10001");
        // This test builds the fragment with startInstance; the others open it by name with Vid
        // and Cid strings.
        app.open(VideoPlayFragment.startInstance("v1002a", "1002"));
        app.waitMs(800);
        VideoPlayFragment play = (VideoPlayFragment) app.topFragment();
        assertEquals("职场写作精讲", app.text("tv_video_detail_desc_title"));

        ViewPager pager = app.find("pager_content");
        pager.setCurrentItem(1);
        app.waitMs(300);
        RecyclerView catalogue = play.getDetailChapterFragment().getView().findViewById(R.id.list_content);
        // Row 1 of the catalogue switches play.vid from v1002a to v1002b.
        catalogue.findViewHolderForAdapterPosition(1).itemView.performClick();
        app.waitMs(300);
        assertEquals("v1002b", play.vid);

        pager.setCurrentItem(2);
        app.waitMs(500);
        BaseQuickAdapter<?, ?> cmts = play.getDetailCmtFragment().getAdapter();
        // Data item 1 of the comments adapter holds the comment list, which is empty before
        // posting.
        assertEquals(0, ((ListIM<?>) cmts.getData().get(1)).getListData().size());
        app.type("et_video_detail_cmt", "很实用");
        app.tap("bt_video_detail_cmt_send");
        app.waitMs(300);
        assertEquals("评论成功", app.toast());
        // The new comment's time must begin with today's MM-dd, so only its first 5 characters are
        // compared.
        assertEquals(new SimpleDateFormat("MM-dd").format(new Date()), app.text("tv_video_cmt_time").substring(0, 5));
        assertEquals(1, ((ListIM<?>) cmts.getData().get(1)).getListData().size());

        // The new comment's like count goes from 0 to 1 with one tap.
        assertEquals("0", app.text("tv_video_detail_cmt_good"));
        app.tap("tv_video_detail_cmt_good");
        assertEquals("1", app.text("tv_video_detail_cmt_good"));

        pager.setCurrentItem(0);
        app.waitMs(300);
        app.tap("civ_video_detail_desc_hd");
        // The author's avatar opens their page as FanMainFragment.
        assertTrue(app.topFragment() instanceof FanMainFragment);
        app.back();
        app.waitMs(800);
        // After coming back, the comments adapter still has its 2 data items.
        assertEquals(2, cmts.getData().size());
    }

    /** The comments tab shows the first 10 comments, and the rest below them on load-more. */
    @Test
    public void commentsTabPagesOnLoadMore() throws Exception {
        app = new AppDriver().startAs("10002");
        // Together with the comments 1001 already has, the list ends at 13 once load-more has run.
        app.addComments("10002", "1001", "评论", 11);
        app.open("VideoPlayFragment", "Vid=v1001a", "Cid=1001");
        app.waitMs(800);
        ((ViewPager) app.find("pager_content")).setCurrentItem(2);
        app.waitMs(500);
        VideoPlayFragment play = (VideoPlayFragment) app.topFragment();
        ListIM<?> cmts = (ListIM<?>) play.getDetailCmtFragment().getAdapter().getData().get(1);
        app.scroll("list_content");
        // The size is polled because the next page is appended to this same ListIM.
        app.until(() -> cmts.getListData().size() == 13);
        assertEquals(13, cmts.getListData().size());
    }

    /** The free 1001 plays for a user who bought nothing: no buy bar, no lock over the player. */
    @Test
    public void freeCoursePlaysWithoutBuying() throws Exception {
        app = new AppDriver().startAs("10002");
        app.open("VideoPlayFragment", "Vid=v1001b", "Cid=1001");
        app.waitMs(800);
        View screen = app.topFragment().getView();
        assertEquals(View.GONE, screen.findViewById(R.id.lin_buy).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_video).getVisibility());
    }
}
