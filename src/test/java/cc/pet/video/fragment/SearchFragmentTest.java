/*
 * Tests the search screen. The startAs helper either starts the app or switches user and
 * relaunches it. It then waits for the home search box and opens search, so one test can move
 * between users in a single app. Search history is read straight from the DAO in the application's
 * database session, which lets the tests count stored keywords separately from what the screen
 * shows.
 */
package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cc.pet.video.AppDriver;
import cc.pet.video.core.CustomApplication;
import cc.pet.video.data.db.SearchHistoryDBMDao;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    private void startAs(String uid) throws Exception {
        // The first call starts a driver, and later calls reuse it, so the next user sees the
        // history stored by the earlier one.
        if (app == null) app = new AppDriver().startAs(uid);
        else app.loginAs(uid).relaunch();
        app.until(() -> app.find("fl_search") != null);
        app.tap("fl_search");
    }

    private SearchHistoryDBMDao history() {
        return CustomApplication.getDaoSession().getSearchHistoryDBMDao();
    }

    /**
     * A blank keyword sends nothing and keeps no history; a keyword lists its courses, more on
     * load-more, and a result opens its course.
     */
    @Test
    public void searchesByKeywordWithLoadMoreAndBlankDoesNothing() throws Exception {
        startAs("10002");
        // Adds twelve matching courses, two more than the first page of ten the test expects, so
        // one load-more is needed.
        app.addCourses("10001", "zc", "测试课程", 12);
        SearchFragment search = (SearchFragment) app.topFragment();
        // A keyword of only spaces counts as blank, giving no results and no history row.
        app.type("et_search", "  ");
        app.tap("bt_search");
        assertEquals(0, search.getAdapter().getData().size());
        assertEquals(0, history().count());
        app.type("et_search", "测试");
        app.tap("bt_search");
        app.until(() -> search.getAdapter().getData().size() == 10);
        assertEquals(10, search.getAdapter().getData().size());
        app.scroll("list_content");
        app.until(() -> search.getAdapter().getData().size() == 12);
        assertEquals(12, search.getAdapter().getData().size());
        RecyclerView results = app.find("list_content");
        // Reads the course id from the row holding the tapped view, through its adapter position,
        // so the check holds whichever result is laid out first.
        String cid = search.getAdapter().getData().get(results.findContainingViewHolder(app.find("rl_play")).getAdapterPosition()).getCid();
        app.tap("rl_play");
        assertTrue(app.topFragment() instanceof VideoPlayDetailFragment);
        assertEquals(cid, app.topFragment().getArguments().getString("Cid"));
    }

    /**
     * The keywords are kept per user, once each; tapping one searches it again; clearing empties
     * the history.
     */
    @Test
    public void historyIsPerUserReusedByTappingAndCleared() throws Exception {
        startAs("10002");
        app.type("et_search", "英语");
        app.tap("bt_search");
        startAs("10001");
        SearchFragment search = (SearchFragment) app.topFragment();
        // User 10001 has no stored keywords, so the history panel is hidden and the chip list is
        // empty.
        assertNotEquals(View.VISIBLE, search.llSearchHistory.getVisibility());
        assertEquals(0, search.tagListContent.getAdapter().getItemCount());
        startAs("10002");
        search = (SearchFragment) app.topFragment();
        RecyclerView chips = app.find("tag_list_content");
        assertEquals("英语", ((TextView) chips.findViewHolderForAdapterPosition(0).itemView.findViewById(cc.pet.video.R.id.tv_tag)).getText().toString());
        app.item("tag_list_content", 0);
        SearchFragment again = search;
        // A lambda needs an effectively final variable, hence the copy of search.
        app.until(() -> again.getAdapter().getData().size() == 2);
        assertEquals("英语", ((EditText) app.find("et_search")).getText().toString());
        assertEquals(2, search.getAdapter().getData().size());
        app.tap("bt_search");
        // Searching the same keyword again still leaves one history row, not two.
        assertEquals(1, history().count());
        app.type("et_search", "");
        app.tap("ibt_clear");
        assertEquals(0, history().count());
        assertNotEquals(View.VISIBLE, search.llSearchHistory.getVisibility());
    }
}
