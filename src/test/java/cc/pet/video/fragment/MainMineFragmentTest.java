/*
 * Checks the personal centre tab for a logged-in user and for a guest. For the user, each pair in
 * a table of view ids and expected fragment names is tapped and returned from in turn, then list
 * rows open a profile, play records and a course. For the guest, the same kind of entries lead to
 * the login activity instead.
 */
package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cc.pet.video.AppDriver;
import cc.pet.video.activity.LoginRegisterActivity;
import cc.pet.video.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MainMineFragmentTest {
    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void personalCentreShowsTheUsersDataAndOpensItsEntries() throws Exception {
        app = new AppDriver().startAs("10002");
        app.tap("bt_main_mine");
        assertEquals("小李", app.text("tv_main_mine_name"));
        assertEquals("1 关注", app.text("tv_main_mine_follows"));
        assertEquals("0 粉丝", app.text("tv_main_mine_fans"));
        String[][] entries = {{"fl_main_mine_coll", "MineCollectFragment"}, {"fl_main_mine_msg", "MineCmtFragment"},
                {"fl_main_mine_good", "MineFavorFragment"}, {"tv_main_mine_opus", "MineClassFragment"}, {"tv_buy", "BuyedFragment"},
                {"tv_main_account", "MineAccountFragment"}, {"tv_main_mine_coupon", "MyCouponFragment"},
                {"tv_main_mine_order", "MyOrderFragment"}, {"tv_main_mine_help", "FeedbackFragment"}, {"iv_setup", "SettingsFragment"}};
        for (String[] e : entries) {
            app.tap(e[0]);
            // Each pair is a view id and the simple class name of the fragment it must open; the
            // id doubles as the failure message.
            assertEquals(e[0], e[1], app.topFragment().getClass().getSimpleName());
            // Back after each entry so the next tap starts from the centre again.
            app.back();
        }
        // Rows 0 and 2 of list_content lead to a profile and to play records.
        app.item("list_content", 0);
        assertEquals("FanMainFragment", app.topFragment().getClass().getSimpleName());
        app.back();
        app.item("list_content", 2);
        assertEquals("PlayRecordFragment", app.topFragment().getClass().getSimpleName());
        app.back();
        app.item("rlv_main_mine_record", 0);
        // The first play record opens course 1001.
        assertEquals("1001", app.topFragment().getArguments().getString("Cid"));
    }

    @Test
    public void guestIsSentToLogin() throws Exception {
        // Starts with uid 12345, the same value the login test treats as the guest uid.
        app = new AppDriver().loginAs("12345").start();
        app.waitMs(1500);
        app.tap("bt_main_mine");
        // A guest sees the login prompt where a name would be.
        assertEquals("点击登录", app.text("tv_login"));
        app.tap("iv_setup");
        assertTrue(app.activity() instanceof LoginRegisterActivity);
        app.back();
        app.item("list_content", 0);
        assertTrue(app.activity() instanceof LoginRegisterActivity);
        app.back();
        assertTrue(app.activity() instanceof MainActivity);
    }
}
