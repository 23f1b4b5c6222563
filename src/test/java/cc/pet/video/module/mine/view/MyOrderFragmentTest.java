/*
 * Checks the order screen of user 10002 with one paid and one unpaid order. Setup marks an
 * existing order paid on the stub server and creates a new one for course 1005 by calling
 * create_order directly. The test then opens the order screen, checks the paid tab, swipes to the
 * unpaid tab, follows the unpaid order to its repay page, and follows the paid one to its course.
 */
package cc.pet.video.module.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import cc.pet.video.AppDriver;
import cc.pet.video.R;
import cc.pet.video.core.NetworkManager;
import cc.pet.video.data.model.request.UidTCSignRQM;
import cc.pet.video.fragment.AudioPlayFragment;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MyOrderFragmentTest {
    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    /** 10002 has paid for 1003 and leaves an order for 1005 unpaid; a swipe shows the unpaid ones. */
    @Test
    public void paidAndPendingOrdersThenLearnOrPay() throws Exception {
        app = new AppDriver().pauseFrames().startAs("10002");
        ApiServer.markPaid("VO2023112000001");
        UidTCSignRQM rqm = new UidTCSignRQM("10002", "1005");
        // The path holds the URL-encoded JSON of the request, followed by its sign from
        // NetworkManager.getSign.
        app.fetch("http://x/api/v3/vod/user/create_order/" + URLEncoder.encode(new Gson().toJson(rqm), "UTF-8")
                + "/" + new NetworkManager(RuntimeEnvironment.getApplication()).getSign(rqm));
        // The trade number of the order just created is what the unpaid order's detail must show.
        String pending = ApiServer.lastOrderTrade();
        app.tap("bt_main_mine");
        app.tap("tv_main_mine_order");
        app.waitMs(500);
        ViewPager pager = app.find("viewpager");
        RecyclerView paid = AppDriver.findType(pager.getChildAt(0), RecyclerView.class), unpaid = AppDriver.findType(pager.getChildAt(1), RecyclerView.class);
        // The paid list's adapter counts one row more than orders, so minus 1 leaves the single
        // paid order.
        assertEquals(1, paid.getAdapter().getItemCount() - 1);
        app.drag("viewpager", 90, 5);
        // After the drag the pager must be on page 1, the unpaid tab.
        assertEquals(1, pager.getCurrentItem());

        unpaid.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.waitMs(300);
        assertEquals("订单待支付", app.text("tv_order_status"));
        assertEquals(pending, app.text("tv_order_num"));
        app.tap("tv_confirm");
        // Paying opens a web address, which must be the repay endpoint, and fetching it must
        // return the pending trade number.
        String url = app.webUrl();
        assertTrue(url, url.contains("/api/v3/vod/user/repay/"));
        assertTrue(app.fetch(url).contains(pending));

        app.back();
        paid.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.waitMs(300);
        assertEquals("订单已完成", app.text("tv_order_status"));
        app.tap("tv_confirm");
        app.waitMs(500);
        // The completed order is for 1003, whose course opens in AudioPlayFragment.
        assertTrue(app.topFragment() instanceof AudioPlayFragment);
    }
}
