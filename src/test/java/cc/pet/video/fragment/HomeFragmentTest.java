package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cc.pet.video.AppDriver;
import cc.pet.video.R;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Runs the app until the shown home page has its courses (its spinner stops after the last list).
     */
    private void loaded() {
        app.until(() -> !((SwipeRefreshLayout) app.find("rv_list")).isRefreshing());
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * One tab and page per server category with "推荐" as "最新"; the page shows the category's
     * banner and sections, and a card opens its course.
     */
    @Test
    public void tabsPerCategoryWithBannerAndSectionsAndACardOpensItsCourse() throws Exception {
        app = new AppDriver().start();
        app.waitMs(1500);
        app.tap("confirm_job");
        loaded();
        TabLayout tabs = app.find("tabLayout");
        ViewPager pager = app.find("viewpager");
        assertEquals(4, tabs.getTabCount());
        assertEquals("最新", tabs.getTabAt(0).getText());
        assertEquals("生活兴趣", tabs.getTabAt(3).getText());
        assertEquals(4, pager.getAdapter().getCount());
        RecyclerView list = app.list("rv_list");
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.banner) != null);
        assertEquals("名师讲堂", text(list, 1, R.id.tv_title));
        assertEquals("商务英语听力", text(list, 2, R.id.tv_title));
        app.item("rv_list", 2);
        assertTrue(app.topFragment() instanceof VideoPlayDetailFragment);
        assertEquals("1005", app.topFragment().getArguments().getString("Cid"));
    }

    /**
     * The category grid lists the tabs and jumps to the one tapped; a section's "更多" opens the
     * section's list.
     */
    @Test
    public void categoryGridJumpsToItsTabAndMoreOpensTheSectionList() throws Exception {
        app = new AppDriver().start();
        app.waitMs(1500);
        app.tap("confirm_job");
        app.tap("iv_selType");
        assertTrue(app.topFragment() instanceof HomeTypeFragment);
        RecyclerView grid = app.find("list_content");
        assertEquals(4, grid.getAdapter().getItemCount());
        app.item("list_content", 2);
        assertTrue(app.topFragment() instanceof MainFragment);
        assertEquals(2, ((ViewPager) app.find("viewpager")).getCurrentItem());
        assertEquals(2, ((TabLayout) app.find("tabLayout")).getSelectedTabPosition());
        app.tap("tv_more");
        app.until(() -> app.list("rv_list").getAdapter().getItemCount() == 3);
        assertTrue(app.topFragment() instanceof HomeMoreFragment);
        assertEquals("名师讲堂", app.text("toolbarTitle"));
        RecyclerView more = app.list("rv_list");
        assertEquals(2 + 1, more.getAdapter().getItemCount());
    }

    /**
     * The category's hottest courses under its sections page on load-more, when the list is
     * swiped against its end, until the last page.
     */
    @Test
    public void categoryCourseListPagesWithLoadMore() throws Exception {
        app = new AppDriver().startAs("10002");
        app.addCourses("10001", "zc", "测试课程", 12);
        app.relaunch();
        loaded();
        RecyclerView list = app.list("rv_list");
        int first = list.getAdapter().getItemCount();
        app.scroll("rv_list");
        app.until(() -> list.getAdapter().getItemCount() == first + 7);
        assertEquals(first + 7, list.getAdapter().getItemCount());
        app.scroll("rv_list");
        assertEquals(first + 7, list.getAdapter().getItemCount());
        assertTrue(app.find("ll_end").isShown());
    }
}
