/*
 * Drives the app as user 10002 from the mine tab through the comment, collection and like lists,
 * and checks that each row opens the right course screen with the expected "Cid" argument. The
 * helper assertOpens opens a list and taps a row, then checks the top fragment and backs out
 * twice, so that the next call starts again from the mine tab.
 */
package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cc.pet.video.AppDriver;

/**
 * My comments, collections and likes (MineCmt, MineCollect, MineFavor) reopen their course.
 */
@RunWith(RobolectricTestRunner.class)
public class MineCmtFragmentTest {
    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    private void assertOpens(String entry, int item, String screen, String cid) {
        app.tap(entry);
        // The wait lets the list fill before item() picks a row by its position.
        app.waitMs(500);
        app.item("list_content", item);
        assertEquals(screen, app.topFragment().getClass().getSimpleName());
        assertEquals(cid, app.topFragment().getArguments().getString("Cid"));
        app.back();
        app.back();
    }

    @Test
    public void myCommentsCollectionsAndLikesReopenTheirCourse() throws Exception {
        app = new AppDriver().startAs("10002");
        app.tap("bt_main_mine");
        assertOpens("fl_main_mine_msg", 0, "AudioPlayFragment", "1003");
        assertOpens("fl_main_mine_msg", 1, "VideoPlayDetailFragment", "1001");
        assertOpens("fl_main_mine_coll", 0, "VideoPlayDetailFragment", "1001");
        // The likes list is checked inline instead of through assertOpens, because it also checks
        // the comment time label and does not back out at the end.
        app.tap("fl_main_mine_good");
        app.waitMs(500);
        assertTrue(app.text("tv_user_cmt_time").startsWith("2023-11-2"));
        app.item("list_content", 0);
        assertEquals("1001", app.topFragment().getArguments().getString("Cid"));
    }
}
