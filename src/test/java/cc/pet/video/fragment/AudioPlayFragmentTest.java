/*
 * Robolectric tests that drive the audio player fragment through AppDriver taps, drags and waits,
 * then check the clip title, the seek bar, the toasts and the play position stored in RxSPTool
 * preferences. Each test builds and starts its own AppDriver, and tearDown stops it.
 */
package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cc.pet.lib.tools.RxSPTool;
import cc.pet.video.AppDriver;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayFragmentTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Opens the player with the Vid and Cid arguments, then lets the app run 800 ms so the clip
     * list and title are loaded before the first check.
     */
    private void open(String vid, String cid) throws Exception {
        app.open("AudioPlayFragment", "Vid=" + vid, "Cid=" + cid);
        app.waitMs(800);
    }

    /** 10002 bought 1003: play resumes at the saved point, pause saves it, seek, next and previous, the next follows at the end. */
    @Test
    public void listenToBoughtAudioCourse() throws Exception {
        // The key joins user id and Vid with "##", and the value reads as position-duration in
        // seek bar units, so the bar max is 600000 and playback should resume at 125000.
        RxSPTool.putString(ctx, "10002##a1003a", "125000-600000");
        app = new AppDriver().pauseFrames().startAs("10002");
        ApiServer.markPaid("VO2023112000001");
        open("a1003a", "1003");
        assertEquals("问候与介绍", app.text("tv_audio_title"));
        app.tap("ll_media_play");
        app.waitMs(600);
        SeekBar bar = app.find("sb_audio");
        // The 600 ms of play may move the position a little past the saved 125000, so the check
        // allows anything below 130000.
        assertTrue(String.valueOf(bar.getProgress()), bar.getProgress() >= 125000 && bar.getProgress() < 130000);
        app.drag("sb_audio", 50, 50);
        // Dragging to 50 % of a 600000 bar lands near 300000.
        assertTrue(String.valueOf(bar.getProgress()), bar.getProgress() >= 300000 && bar.getProgress() < 305000);
        app.tap("ll_media_play");
        // Pausing writes the position back: a six-digit value from 300000 to 309999, with the
        // duration unchanged.
        assertTrue(RxSPTool.getString(ctx, "10002##a1003a"), RxSPTool.getString(ctx, "10002##a1003a").matches("30\\d{4}-600000"));

        // The course opens on its first clip, so "previous" only toasts; the title checks show the
        // course has two clips.
        app.tap("iv_media_last");
        assertEquals("已经是第一个录音了！", app.toast());
        app.tap("iv_media_next");
        assertEquals("点餐与购物", app.text("tv_audio_title"));
        app.tap("iv_media_next");
        assertEquals("已经是最后一个录音了！", app.toast());
        app.tap("iv_media_last");
        assertEquals("问候与介绍", app.text("tv_audio_title"));
        // Dragging to 99 % and advancing the main looper 7 s lets the clip finish, and finishing
        // it loads the next clip.
        app.drag("sb_audio", 99, 99);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        app.waitMs(600);
        assertEquals("点餐与购物", app.text("tv_audio_title"));
    }

    /** The free 1004 plays for a user who bought nothing, from its second track: no order, the player seeks. */
    @Test
    public void freeAudioCoursePlays() throws Exception {
        // No order is marked paid here, so only the course being free lets it play.
        app = new AppDriver().pauseFrames().startAs("10002");
        open("a1004b", "1004");
        assertEquals("红烧肉", app.text("tv_audio_title"));
        app.tap("iv_media_next");
        assertEquals("已经是最后一个录音了！", app.toast());
        app.tap("ll_media_play");
        app.waitMs(600);
        app.drag("sb_audio", 50, 50);
        assertTrue(app.topFragment() instanceof AudioPlayFragment);
        // Half of the bar showing 05:00 means this clip is ten minutes long.
        assertEquals("05:00", app.text("tv_current_time"));
    }
}
