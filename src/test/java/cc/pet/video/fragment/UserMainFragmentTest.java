package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cc.pet.video.AppDriver;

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
}
