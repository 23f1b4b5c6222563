/*
 * Drives a creator's course screens from the personal centre. Helpers reach the course list
 * (openMine) and a course's media list (openCourse), pick the per-type tab (tab), and read titles
 * off adapters (courses, media). Tests cover listing by type, course creation with its field
 * checks and cover shape, media deletion, a video upload with its progress badge, video editing,
 * and live replay listing and deletion. Most steps wait fixed milliseconds for network replies
 * instead of polling, so slower replies need longer waits.
 */
package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cc.pet.video.AppDriver;
import cc.pet.video.R;
import cc.pet.video.adapter.ClassMediaAdapter;
import cc.pet.video.adapter.MainOpusLiveAdapter;
import cc.pet.video.adapter.MineClassAdapter;
import cc.pet.video.adapter.SelectClassAdapter;
import cc.pet.video.core.NetworkManager;
import cc.pet.video.data.model.request.LiveViewRQM;
import cc.pet.video.data.model.response.ClassMediaListRPM;
import cc.pet.video.data.model.response.MineClassRPM;
import cc.pet.video.data.model.response.SelectClassRPM;
import cc.pet.video.presenter.request.LongRP;

/**
 * The jobs of 我的作品: my courses, creating and editing one, its media, uploading and editing a
 * video, my live replays.
 */
@RunWith(RobolectricTestRunner.class)
public class MineClassFragmentTest {
    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Reads any TextView's current text by view id.
     */
    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /**
     * Taps a menu item and checks the toast it leaves; used to walk the save checks one missing
     * field at a time.
     */
    private void menu(String id, String toast) {
        app.tap(id);
        assertEquals(toast, app.toast());
    }

    private void openMine() {
        app.tap("bt_main_mine");
        app.tap("tv_main_mine_opus");
        // Gives the course list time to load before rows are read or tapped.
        app.waitMs(500);
    }

    /** Opens the media list of my video course at row n. */
    private void openCourse(int n) {
        openMine();
        app.item("list_content", n);
        app.waitMs(500);
    }

    /** The course list of the tab of that InType (1 video, 2 audio). */
    private RecyclerView tab(int inType) {
        // Each child fragment is cast to MineClassVideoFragment and matched on its InType; the
        // first match yields its list view.
        for (Fragment f : app.topFragment().getChildFragmentManager().getFragments()) {
            if (((MineClassVideoFragment) f).getInType() == inType) return f.getView().findViewById(R.id.list_content);
        }
        // A missing tab fails the test at once instead of handing null to the caller.
        throw new IllegalStateException("no tab " + inType);
    }

    private List<String> courses(int inType) {
        List<String> out = new ArrayList<>();
        // Titles in adapter order, so list comparisons also check ordering.
        for (MineClassRPM course : ((MineClassAdapter) tab(inType).getAdapter()).getData()) out.add(course.getTitle());
        return out;
    }

    /** The titles in the media list. */
    private List<String> media() {
        List<String> out = new ArrayList<>();
        for (ClassMediaListRPM.CourseBean m : ((ClassMediaAdapter) ((RecyclerView) app.find("list_content")).getAdapter()).getData()) out.add(m.getTitle());
        return out;
    }

    /**
     * Writes a file of size bytes, all zero, to the cache directory and returns its path; only its
     * name and length are used.
     */
    private static String file(String name, int size) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), new byte[size]);
        return f.getPath();
    }

    @Test
    public void myCoursesByTypeOpenTheirMediaLists() throws Exception {
        app = new AppDriver().startAs("10003");
        openMine();
        // User 10003 has one video course and two audio courses.
        assertEquals("[商务英语听力]", courses(1).toString());
        assertEquals("[家常菜的声音, 英语口语每日练]", courses(2).toString());

        ((ViewPager) app.find("pager_content")).setCurrentItem(1);
        // Clicks the row view directly to open the second audio course.
        tab(2).findViewHolderForAdapterPosition(1).itemView.performClick();
        app.waitMs(800);
        // An audio course opens the audio media list, and its rows open the audio player.
        assertEquals("音频目录", text("toolbarTitle"));
        assertEquals("[问候与介绍, 点餐与购物]", media().toString());
        app.item("list_content", 0);
        assertTrue(app.topFragment() instanceof AudioPlayFragment);

        // Two backs return from the player and the media list to the course tabs.
        app.back();
        app.back();
        ((ViewPager) app.find("pager_content")).setCurrentItem(0);
        tab(1).findViewHolderForAdapterPosition(0).itemView.performClick();
        app.waitMs(800);
        assertEquals("视频目录", text("toolbarTitle"));
        assertEquals("[会议开场, 电话沟通]", media().toString());
    }

    @Test
    public void createCourseWithCoverAndCategoryRefusingEmptyFieldsThenEditAndDeleteIt() throws Exception {
        app = new AppDriver().startAs("10001");
        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            // 400×300 is 4:3, while the uploaded cover is checked for 16:9 below.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        openMine();
        app.tap("btn_creat_media");
        // android:id/button1 is the dialog's positive button.
        app.tap("android:id/button1");
        app.tap("rl_class");
        app.tap("ll_create_class");
        app.waitMs(500);
        assertEquals("新建视频课程", text("toolbarTitle"));
        // Each save is refused for the first missing field, in the order title, cover,
        // description, category.
        menu("menu_save", "课程标题未填写!");
        app.type("et_class_title", "新课程");
        menu("menu_save", "课程封面未选择!");
        app.tap("ibt_class_cover");
        assertEquals("image/*", app.externalIntents.get(0).getType());
        app.pick(cover.getPath());
        app.waitMs(500);
        menu("menu_save", "课程描述未填写!");
        app.type("et_class_desc", "新课程的简介");
        menu("menu_save", "课程分类未选择!");
        app.tap("rl_classify");
        // The second category in the picker is the one saved with code yy.
        app.item("select_dialog_listview", 1);
        assertEquals("语言学习", text("tv_class_name"));
        // Save succeeds once all four are set; the 2500 ms wait covers the upload and the return
        // to the picker.
        menu("menu_save", "创建课程成功");
        app.waitMs(2500);

        // After creation the app lands on the course picker with the new course first.
        assertTrue(app.topFragment() instanceof SelectClassFragment);
        SelectClassRPM created = ((SelectClassAdapter) ((RecyclerView) app.find("list_content")).getAdapter()).getData().get(0);
        assertEquals("新课程", created.getTitle());
        assertEquals("yy", created.getCatecode());
        try (InputStream in = new URL(created.getCoverurl()).openStream()) {
            Bitmap uploaded = BitmapFactory.decodeStream(in);
            // 16·height = 9·width means width:height is 16:9, e.g. 1600×900; the integer form
            // avoids rounding a ratio.
            assertEquals(16 * uploaded.getHeight(), 9 * uploaded.getWidth());
        }

        // Two backs reach the video tab of the course list, where the new course is first.
        app.back();
        app.back();
        app.waitMs(500);
        assertEquals("新课程", courses(1).get(0));
        // tv_edit on the first row opens the new course's edit form with its saved values filled
        // in.
        app.tap("tv_edit");
        app.waitMs(500);
        assertEquals("编辑视频课程", text("toolbarTitle"));
        assertEquals("新课程的简介", text("et_class_desc"));
        assertEquals("语言学习", text("tv_class_name"));
        app.type("et_class_title", "新课程（修订）");
        menu("menu_save", "修改课程成功");
        app.waitMs(2500);
        assertEquals("新课程（修订）", courses(1).get(0));

        // Deleting leaves the user's two older video courses.
        app.tap("tv_delete");
        app.tap("android:id/button1");
        app.waitMs(500);
        assertEquals("[职场写作精讲, 高效沟通入门]", courses(1).toString());
    }

    @Test
    public void courseMediaShareAndPlayThenDeleteThemAllAndAddNew() throws Exception {
        app = new AppDriver().startAs("10001");
        // Row 0 is the first video course of user 10001.
        openCourse(0);
        assertEquals("[导读, 邮件的结构, 报告与方案]", media().toString());
        app.tap("tv_share");
        app.item("select_dialog_listview", 0);
        assertEquals("分享成功", app.toast());
        app.item("list_content", 0);
        assertTrue(app.topFragment() instanceof VideoPlayDetailFragment);
        app.back();

        // Each pass deletes the top media row and confirms; three passes empty the list of three.
        for (int i = 0; i < 3; i++) {
            app.tap("tv_del");
            app.tap("android:id/button1");
            app.waitMs(300);
        }
        assertEquals("[]", media().toString());
        // With no media the button offers to add a video and opens the upload screen.
        assertEquals("添加视频", text("btn_go"));
        app.tap("btn_go");
        assertTrue(app.topFragment() instanceof UploadVideoFragment);
        assertEquals("上传视频", text("toolbarTitle"));
    }

    /**
     * Taps upload and runs the app until the badge says "完成", noting each text it shows; at the
     * first one, taps the camera button (a second upload is refused) and notes the toast.
     */
    private List<String> uploadUntilDone(TextView badge) {
        List<String> seen = new ArrayList<>();
        badge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A change made while the badge is not visible is recorded as (hidden) rather than
                // its text.
                seen.add(badge.getVisibility() == View.VISIBLE ? s.toString() : "(hidden)");
                // The camera tap happens inside the listener, so the refusal is checked while the
                // upload is still running; its toast becomes seen.get(1).
                if (seen.size() == 1) {
                    app.find("bt_main_camera").performClick();
                    seen.add(app.toast());
                }
            }
        });
        app.tap("menu_upload");
        // Ends when any recorded text is the done label.
        app.until(() -> seen.contains("完成"));
        return seen;
    }

    @Test
    public void uploadPickedVideoToChosenCourseWithBadgeThenItIsInTheCourse() throws Exception {
        app = new AppDriver().startAs("10001");
        // button1 confirms the dialog the camera raises and leads to the upload form.
        app.tap("bt_main_camera");
        app.tap("android:id/button1");
        // Refusals come in the order title, video, course.
        menu("menu_upload", "视频标题未填写！");
        app.type("et_video_title", "新视频");
        menu("menu_upload", "视频未选择！");

        app.tap("ibt_select_video");
        // Grants the runtime permission asked for when the video picker opens.
        app.allow();
        assertEquals("video/*", app.externalIntents.get(0).getType());
        // A .png file is refused with a toast; a 200000-byte .mp4 is then accepted.
        app.pick(file("cover.png", 10));
        assertEquals("请选择视频文件", app.toast());
        app.tap("ibt_select_video");
        app.pick(file("clip.mp4", 200000));
        menu("menu_upload", "课程分类未选择！");
        app.tap("rl_class");
        app.waitMs(500);
        // The second course in the picker is the one the new video goes to.
        app.item("list_content", 1);
        assertEquals("高效沟通入门", text("tv_class_name"));

        // Looked up on the activity, since the main screen is expected on top while the badge
        // counts.
        TextView badge = app.activity().findViewById(R.id.fbt_upload);
        List<String> seen = uploadUntilDone(badge);
        assertTrue(ShadowToast.showedToast("正在准备上传"));
        assertTrue(app.topFragment() instanceof MainFragment);
        // The first entry is a percentage and 100% appears somewhere; the whole list is the
        // failure message.
        assertTrue(seen.toString(), seen.get(0).matches("\\d+%") && seen.contains("100%"));
        assertEquals("当前已有一个多媒体正在上传", seen.get(1));
        assertEquals("完成", seen.get(seen.size() - 1));
        // Tapping the finished badge reports success and hides it.
        app.tap("fbt_upload");
        assertEquals("上传多媒体成功", app.toast());
        assertEquals(View.GONE, badge.getVisibility());

        // The new video comes last in course row 1, after its three lessons.
        openCourse(1);
        assertEquals("[第一课 倾听, 第二课 提问, 第三课 表达, 新视频]", media().toString());
    }

    @Test
    public void editUploadedVideoTitleAndCourse() throws Exception {
        app = new AppDriver().startAs("10001");
        // Edits the first video of course row 0.
        openCourse(0);
        app.tap("tv_edit");
        app.waitMs(500);
        assertEquals("编辑视频", text("toolbarTitle"));
        assertEquals("职场写作精讲", text("tv_class_name"));
        app.type("et_video_title", "写作导读");
        app.type("et_video_desc", "全课的地图");
        app.tap("rl_class");
        app.waitMs(500);
        // Moves the video to the second course in the picker.
        app.item("list_content", 1);
        menu("menu_save", "视频信息修改成功");
        app.waitMs(2000);
        assertTrue(app.topFragment() instanceof ClassMediaListFragment);
        // Saving returns to the media list, which no longer holds the moved video.
        assertEquals("[邮件的结构, 报告与方案]", media().toString());

        app.back();
        // The second course now lists the moved video fourth, at index 3, under its new title.
        app.item("list_content", 1);
        app.waitMs(500);
        assertEquals("写作导读", media().get(3));
        // That row's edit form shows the saved description.
        app.item("list_content", 3, "tv_edit");
        app.waitMs(500);
        assertEquals("全课的地图", text("et_video_desc"));
    }

    @Test
    public void myLiveReplaysShareAndPlayThenDelete() throws Exception {
        app = new AppDriver().startAs("10001");
        // Opened directly rather than through the personal centre.
        app.open("MineClassLiveFragment");
        app.waitMs(500);
        RecyclerView list = app.find("list_content");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("写作答疑回放", text("tv_live_title"));
        // The cover and title views share one width in the row layout.
        assertEquals(app.find("iv_live_cover").getWidth(), app.find("tv_live_title").getWidth());
        app.tap("tv_live_share");
        // Picks the second share target.
        app.item("select_dialog_listview", 1);
        assertEquals("分享成功", app.toast());
        app.tap("iv_live_cover");
        assertTrue(app.topFragment() instanceof LiveReplayFragment);
        app.back();

        app.tap("tv_live_delete");
        app.tap("android:id/button1");
        app.waitMs(300);
        // Deletion empties the adapter at once, and reopening the screen shows the server list is
        // empty too.
        assertTrue(((MainOpusLiveAdapter) list.getAdapter()).getData().isEmpty());
        app.back();
        app.open("MineClassLiveFragment");
        app.waitMs(500);
        assertTrue(((MainOpusLiveAdapter) ((RecyclerView) app.find("list_content")).getAdapter()).getData().isEmpty());
    }

    /** A replay deleted elsewhere is gone from the list at the next refresh. */
    @Test
    public void myLiveReplaysRefreshToEmpty() throws Exception {
        app = new AppDriver().startAs("10001");
        app.open("MineClassLiveFragment");
        app.waitMs(500);
        MineClassLiveFragment replays = (MineClassLiveFragment) app.topFragment();
        assertEquals(1, replays.getAdapter().getData().size());
        boolean[] gone = new boolean[1];
        // Deletes replay 503 through the API, outside the screen, so the shown list is stale until
        // refreshed.
        new NetworkManager(RuntimeEnvironment.getApplication()).requestJsonServer("api/v1/vod/livevod/dellive", new LiveViewRQM("10001", "503"))
                .request(new LongRP(RuntimeEnvironment.getApplication(), (l, f) -> gone[0] = true));
        app.until(() -> gone[0]);
        // onRefresh is called directly; the list then reloads empty.
        replays.onRefresh();
        app.waitMs(500);
        assertTrue(replays.getAdapter().getData().isEmpty());
    }
}
