/*
 * As user 10001, walks from the mine tab to a user detail page and toggles follow for the entry in
 * the fans list, then again in the follows list. After each back it checks the follower count on
 * the detail page: 1 after following, 0 after unfollowing. It ends by opening the follow fragment
 * directly with InType 4 and a Cid. That screen is titled as a likes list, and tapping a row opens
 * that user's home page.
 */
package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cc.pet.video.AppDriver;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.base.BaseFragment;

@RunWith(RobolectricTestRunner.class)
public class MineFollowFragmentTest {
    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void fansFollowsAndLikersWithTheFollowToggle() throws Exception {
        app = new AppDriver().startAs("10001");
        app.tap("bt_main_mine");
        app.item("list_content", 0);
        app.tap("fl_user_detail_fans");
        assertEquals("小李", app.text("tv_user_nickName"));
        assertEquals("关注", app.text("tv_user_follow_action"));
        app.tap("tv_user_follow_action");
        assertEquals("已关注", app.text("tv_user_follow_action"));
        app.back();
        assertEquals("1", app.text("tv_detail_follower_cnt"));
        app.tap("fl_user_detail_follow");
        assertEquals("小李", app.text("tv_user_nickName"));
        app.tap("tv_user_follow_action");
        assertEquals("关注", app.text("tv_user_follow_action"));
        app.back();
        assertEquals("0", app.text("tv_detail_follower_cnt"));
        app.open(BaseFragment.getInstance(MineFollowFragment.class, new ArgumentTransmiter().addParameter("InType", 4).addParameter("Cid", "1001")));
        assertEquals("点赞列表", app.text("toolbar_title"));
        app.tap("ll_item");
        assertEquals("小李的主页", app.text("toolbarTitle"));
    }
}
