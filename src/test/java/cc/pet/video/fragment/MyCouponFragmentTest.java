/*
 * As user 10002, opens the coupon screen from the mine tab and checks that its pager has three
 * tabs and that the visible list holds one coupon. It then taps that coupon to reach the detail
 * screen for course 1001.
 */
package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cc.pet.video.AppDriver;
import cc.pet.video.adapter.CouponListAdapter;

@RunWith(RobolectricTestRunner.class)
public class MyCouponFragmentTest {
    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    /** Each tab lists what the coupon list reads (10002's collected 1001); a row opens its course. */
    @Test
    public void couponsByTabOpenTheCourse() throws Exception {
        app = new AppDriver().startAs("10002");
        app.tap("bt_main_mine");
        app.tap("tv_main_mine_coupon");
        // The wait gives the coupon list time to load before its adapter is read.
        app.waitMs(500);
        ViewPager pager = app.find("pager_content");
        assertEquals(3, pager.getAdapter().getCount());
        RecyclerView list = app.find("list_content");
        // Reads the adapter's backing data, so the count covers the loaded entries rather than the
        // rows that happen to be laid out.
        assertEquals(1, ((CouponListAdapter) list.getAdapter()).getData().size());
        app.item("list_content", 0);
        assertEquals("VideoPlayDetailFragment", app.topFragment().getClass().getSimpleName());
        assertEquals("1001", app.topFragment().getArguments().getString("Cid"));
    }
}
