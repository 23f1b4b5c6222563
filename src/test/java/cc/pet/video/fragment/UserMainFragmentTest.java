/*
 * Opens the user's own main page and checks what it lists. The first test, as 10003, taps a video
 * course and an audio course and checks the Cid passed to each play screen, then opens the fans
 * list and the edit-profile entry. The second test, as 10002, adds one course, refreshes, deletes
 * it on the server and refreshes again, and the works count goes from 1 to 0. top gives the simple
 * class name of the fragment on top.
 */
package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cc.pet.video.AppDriver;
import cc.pet.video.core.NetworkManager;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.request.UidTCSignRQM;
import cc.pet.video.data.model.response.MineClassRPM;
import cc.pet.video.presenter.request.LongRP;

@RunWith(RobolectricTestRunner.class)
public class UserMainFragmentTest {
    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    private String top() {
        return app.topFragment().getClass().getSimpleName();
    }

    @Test
    public void myPageOpenedByClassShowsMyVideoAndAudioCoursesAndItsEntries() throws Exception {
        app = new AppDriver().startAs("10003");
        app.open("UserMainFragment");
        assertEquals("张老师", app.text("tv_user_detail_name"));
        app.item("rv_user_detail_video_content", 0);
        assertEquals("VideoPlayDetailFragment", top());
        assertEquals("1005", app.topFragment().getArguments().getString("Cid"));
        app.back();
        // Tapping the audio title switches the same list to audio courses, so item 1 there opens
        // an audio course.
        app.tap("tv_user_detail_audio_title");
        app.item("rv_user_detail_video_content", 1);
        assertEquals("AudioPlayFragment", top());
        assertEquals("1003", app.topFragment().getArguments().getString("Cid"));
        app.back();
        app.tap("fl_user_detail_fans");
        assertEquals("我的粉丝", app.text("toolbar_title"));
        app.back();
        app.tap("tv_user_detail_modify");
        assertEquals("UserInfoFragment", top());
    }

    /** My page shows no works, then the course I add, then none again once it is deleted. */
    @Test
    public void myPageFollowsMyCourses() throws Exception {
        app = new AppDriver().startAs("10002");
        app.open("UserMainFragment");
        UserMainFragment page = (UserMainFragment) app.topFragment();
        app.waitMs(500);
        // The page is expected to show the bt_none_hint view while the user has no works.
        app.find("bt_none_hint");
        // The course is added outside the page, so onRefresh is called by hand to reload the list.
        app.addCourses("10002", "zc", "我的课", 1);
        page.onRefresh();
        app.waitMs(800);
        assertEquals(1, app.list("rv_user_detail_video_content").getAdapter().getItemCount());

        // Data item 2 of the page's adapter holds the works list, and its first entry is the added
        // course, titled with the given prefix plus 1.
        MineClassRPM course = (MineClassRPM) ((ListIM<?>) page.getAdapter().getData().get(2)).getListData().get(0);
        assertEquals("我的课1", course.getTitle());
        boolean[] gone = new boolean[1];
        // The delete goes straight to the server's coursedel endpoint; its callback sets gone[0],
        // which is what until waits on.
        new NetworkManager(RuntimeEnvironment.getApplication()).requestJsonServer("api/v2/vod/course/coursedel", new UidTCSignRQM("10002", course.getCid()))
                .request(new LongRP(RuntimeEnvironment.getApplication(), (l, f) -> gone[0] = true));
        app.until(() -> gone[0]);
        page.onRefresh();
        app.waitMs(800);
        assertEquals(0, app.list("rv_user_detail_video_content").getAdapter().getItemCount());
    }
}
