/*
 * Robolectric tests for the audio upload and edit screen, reached either through the recorder
 * helpers of AudioRecordFragmentTest or from the Mine tab's works list as user 10003. They check
 * the toasts that refuse incomplete forms, then read clip titles from the course's clip list to
 * confirm what the server stored.
 */
package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cc.pet.video.AppDriver;
import cc.pet.video.R;

@RunWith(RobolectricTestRunner.class)
public class AudioUploadFragmentTest {
    private final AppDriver app = new AppDriver();

    @After
    public void tearDown() {
        app.stop();
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** From 我的作品's audio tab, the first course (家常菜的声音) and its clips' titles. */
    private List<String> openAudioCourse() {
        // Looks among the works page's child fragments for the tab whose InType argument is 2 and
        // clicks the first row of its list, which opens that course's clips.
        for (Fragment tab : app.topFragment().getChildFragmentManager().getFragments()) {
            if (tab.getArguments().getInt("InType") == 2) {
                ((RecyclerView) tab.getView().findViewById(R.id.list_content)).findViewHolderForAdapterPosition(0).itemView.performClick();
            }
        }
        app.waitMs(1000);
        return titles();
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        RecyclerView list = app.find("list_content");
        // Reads only the rows the RecyclerView has laid out as children, so the result covers the
        // visible clips.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_media_name)).getText().toString());
        }
        return titles;
    }

    @Test
    public void uploadsARecordingIntoMyCourse() throws Exception {
        AudioRecordFragmentTest.Mic mic = new AudioRecordFragmentTest.Mic();
        AudioRecordFragmentTest.openRecorder(app, mic);
        AudioRecordFragmentTest.record(app, mic, 12);
        AudioRecordFragmentTest.save(app);
        assertEquals("上传音频", text("toolbarTitle"));
        app.tap("menu_upload");
        // The title is checked before the course, so a missing title is reported first.
        assertEquals("音频标题未填写", app.toast());
        app.type("et_audio_title", "新录音");
        app.type("et_audio_desc", "第一次录音");
        app.tap("menu_upload");
        assertEquals("所属课程未选择", app.toast());
        app.tap("rl_class");
        app.waitMs(1000);
        // Picks the first course in the course picker, which fills in tv_class_name.
        app.item("list_content", 0);
        assertEquals("家常菜的声音", text("tv_class_name"));

        app.tap("menu_upload");
        assertEquals("正在准备上传", app.toast());
        app.waitMs(2000);
        assertTrue(app.topFragment() instanceof MineClassFragment);
        // After the upload the app returns to the works list, and the new clip is listed after the
        // course's two clips.
        assertEquals("[番茄炒蛋, 红烧肉, 新录音]", openAudioCourse().toString());
    }

    @Test
    public void editsAClipsTitleAndDescription() throws Exception {
        app.loginAs("10003");
        app.start();
        app.waitMs(1500);
        app.tap("bt_main_mine");
        app.tap("tv_main_mine_opus");
        openAudioCourse();
        app.tap("tv_edit");
        assertEquals("编辑音频", text("toolbarTitle"));
        assertEquals("番茄炒蛋", text("et_audio_title"));
        assertEquals("家常菜的声音", text("tv_class_name"));
        // Editing keeps the course and changes only the title and description; saving returns to
        // the clip list with the new title in place.
        app.type("et_audio_title", "番茄炒蛋（二）");
        app.type("et_audio_desc", "三分钟学会");
        app.tap("menu_save");
        app.waitMs(1500);
        assertEquals("音频信息修改成功", app.toast());
        assertTrue(app.topFragment() instanceof ClassMediaListFragment);
        assertEquals("[番茄炒蛋（二）, 红烧肉]", titles().toString());
        app.tap("tv_edit");
        // Reopening the editor shows that the description was saved too.
        assertEquals("三分钟学会", text("et_audio_desc"));
    }
}
