/*
 * A Robolectric test of the bought-courses list for user 10002: sharing, opening and deleting a
 * row, with the deletion still in place after the list is reloaded.
 */
package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cc.pet.video.AppDriver;
import cc.pet.video.adapter.HasBuyAdapter;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class BuyedFragmentTest {
    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    /** 10002 bought 1003: share it, open it, delete its row; it stays off the list. */
    @Test
    public void purchasedCoursesShareOpenDelete() throws Exception {
        app = new AppDriver().pauseFrames().startAs("10002");
        // Marking the order paid on the stub server makes course 1003 show up as bought.
        ApiServer.markPaid("VO2023112000001");
        app.tap("bt_main_mine");
        app.tap("tv_buy");
        app.waitMs(500);
        assertEquals("英语口语每日练", app.text("tv_video_title"));
        app.tap("ll_fx");
        // Picks the third share target in the share dialog.
        app.item("select_dialog_listview", 2);
        assertEquals("分享成功", app.toast());
        app.tap("ll_xpj");
        assertTrue(app.topFragment() instanceof AudioPlayFragment);
        app.back();
        assertTrue(app.topFragment() instanceof BuyedFragment);
        RecyclerView list = app.find("list_content");
        app.tap("ibt_delete");
        app.tap("button1");
        app.waitMs(500);
        // The adapter's data empties once the delete is confirmed.
        assertEquals(0, ((HasBuyAdapter) list.getAdapter()).getData().size());
        app.back();
        app.tap("tv_buy");
        app.waitMs(500);
        // The list is fetched again after reopening and stays empty, so the delete was saved by
        // the server and not only removed from the screen.
        assertEquals(0, ((HasBuyAdapter) app.list("list_content").getAdapter()).getData().size());
    }
}
