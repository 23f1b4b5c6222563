/*
 * Checks the old home's three tabs and the most-played grid, with twelve extra courses added for
 * user 10001 before each test. The hot tab shows a banner, two hot categories and a most-played
 * list that grows by load-more; the category tab opens a course list that pages; the featured tab
 * lists featured courses. Tests wait with app.until on adapter sizes before asserting, since data
 * arrives from the network.
 */
package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cc.pet.video.AppDriver;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.response.MainVideoHotBannerRPM;

@RunWith(RobolectricTestRunner.class)
public class MainVideoFragmentTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver().startAs("10002");
        // Adds twelve courses owned by user 10001 under category code zc before each test.
        app.addCourses("10001", "zc", "测试课程", 12);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private int count(String id) {
        // Uses getItemCount, the adapter's full row count.
        return ((RecyclerView) app.find(id)).getAdapter().getItemCount();
    }

    /**
     * The old home opens on 热门: the top courses' banner, the hot categories and the most-played
     * courses, more on load-more; a hot category and a course open theirs.
     */
    @Test
    public void oldHomeHotTabWithBannerHotCategoriesAndMostPlayed() throws Exception {
        app.open("MainVideoFragment");
        // Waits for the hot tab's data; the pager is then expected on tab 1, the hot tab.
        app.until(() -> count("rlv_video_hot_class") == 2);
        assertEquals(1, ((ViewPager) app.find("pager_content")).getCurrentItem());
        assertEquals("商务英语听力", app.text("tv_video_hot_banner_title"));
        assertEquals(2, count("rlv_video_hot_class"));
        // The second hot category opens its course list, titled with that category, which fills
        // with two courses.
        app.item("rlv_video_hot_class", 1);
        assertTrue(app.topFragment() instanceof VideoClassFragment);
        assertEquals("语言学习", app.text("toolbar_title"));
        app.until(() -> ((VideoClassFragment) app.topFragment()).getAdapter().getData().size() == 2);
        assertEquals(2, ((VideoClassFragment) app.topFragment()).getAdapter().getData().size());
        app.back();
        app.scroll("list_content");
        // Load-more takes the most-played list to 17 rows.
        app.until(() -> count("rlv_video_hot_record") == 17);
        assertEquals(17, count("rlv_video_hot_record"));
        app.item("rlv_video_hot_record", 0);
        assertTrue(app.topFragment() instanceof VideoPlayDetailFragment);
        assertEquals("1001", app.topFragment().getArguments().getString("Cid"));

        // Back on the refreshed tab, swiping the banner to 1001 shows its plays as now counted.
        app.back();
        // The hot tab is a child fragment of the home and is found by type among its siblings.
        MainVideoHotFragment hot = null;
        for (android.support.v4.app.Fragment tab : app.topFragment().getChildFragmentManager().getFragments())
            if (tab instanceof MainVideoHotFragment) hot = (MainVideoHotFragment) tab;
        // Refreshes directly so the banner reloads after the play just counted by opening the
        // course.
        hot.onRefresh();
        app.waitMs(800);
        // The banner courses come from the first adapter item's list; index 1 is the page the
        // pager is moved to next.
        MainVideoHotBannerRPM course = ((ListIM<MainVideoHotBannerRPM>) hot.getAdapter().getData().get(0)).getListData().get(1);
        ((ViewPager) app.find("vp_video_hot")).setCurrentItem(1);
        app.waitMs(300);
        // The shown count must match the refreshed data, so a banner still showing old data fails
        // here.
        assertEquals("播放次数:" + course.getPlaycnt() + "次", app.text("tv_video_hot_playNum"));
    }

    /**
     * The 分类 tab lists every category and opens its course list, which pages on load-more; the
     * 精品 tab lists the featured courses.
     */
    @Test
    public void oldHomeCategoryAndFeaturedTabs() throws Exception {
        app.open("MainVideoFragment");
        ViewPager pager = app.find("pager_content");
        // Tab 0 is the category tab; false skips the swipe animation.
        pager.setCurrentItem(0, false);
        app.until(() -> count("list_content") == 3);
        assertEquals(3, count("list_content"));
        app.item("list_content", 0);
        VideoClassFragment cat = (VideoClassFragment) app.topFragment();
        assertEquals("职场技能", app.text("toolbar_title"));
        // The category's course list shows ten, then fourteen after load-more, a page of ten plus
        // four more.
        app.until(() -> cat.getAdapter().getData().size() == 10);
        assertEquals(10, cat.getAdapter().getData().size());
        app.scroll("list_content");
        app.until(() -> cat.getAdapter().getData().size() == 14);
        assertEquals(14, cat.getAdapter().getData().size());
        app.back();
        pager.setCurrentItem(2, false);
        // Child fragment index 2 is the featured tab.
        MainVideoDelicateFragment featured = (MainVideoDelicateFragment) app.topFragment().getChildFragmentManager().getFragments().get(2);
        app.until(() -> featured.getAdapter().getData().size() == 3);
        assertEquals(3, featured.getAdapter().getData().size());
        app.item("list_content", 0);
        // The first featured course is 1004.
        assertEquals("1004", app.topFragment().getArguments().getString("Cid"));
    }

    /**
     * The most-played grid opened by class lists the courses by plays, more on load-more.
     */
    @Test
    public void mostPlayedGrid() throws Exception {
        // Opened directly, not from a tab of the old home.
        app.open("NewMainVideoHotFragment");
        NewMainVideoHotFragment grid = (NewMainVideoHotFragment) app.topFragment();
        app.until(() -> grid.getAdapter().getData().size() == 10);
        assertEquals(10, grid.getAdapter().getData().size());
        // The top row is the most-played course.
        assertEquals("高效沟通入门", grid.getAdapter().getData().get(0).getTitle());
        app.scroll("list_content");
        // Load-more adds seven to the first ten.
        app.until(() -> grid.getAdapter().getData().size() == 17);
        assertEquals(17, grid.getAdapter().getData().size());
    }
}
