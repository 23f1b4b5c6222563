/*
 * Robolectric tests for the recorder screen that feed ShadowAudioRecord a counting sample source,
 * so the WAV the recorder writes can be checked sample by sample. Time and audio advance
 * separately: the test hands the microphone a number of seconds of samples, then runs the main
 * looper until the count-up reaches the seconds it should show. The static helpers openRecorder,
 * record, countTo and save are shared with AudioUploadFragmentTest.
 */
package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

import cc.pet.video.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordFragmentTest {
    private final AppDriver app = new AppDriver();
    private final Mic mic = new Mic();

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * A microphone that hears a ramp (sample i has the value (short) i): the samples the test gives
     * it, then silence of no length.
     */
    static class Mic implements ShadowAudioRecord.AudioRecordSource {
        /**
         * given is written by the test thread and heard by the recorder's reading thread, so both
         * are volatile so each thread sees the other's updates.
         */
        volatile int given, heard;

        @Override
        public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
            // Returns only the samples still owed, never more than the buffer asks for; sample
            // values continue from heard, so the stream stays one unbroken ramp across reads and
            // segments.
            int n = Math.min(size, given - heard);
            for (int i = 0; i < n; i++) buffer[offset + i] = (short) (heard + i);
            heard += n;
            // With nothing owed, the read returns 0 and parks for 1 ms so the recording thread
            // does not spin.
            if (n == 0) LockSupport.parkNanos(1000000);
            return n;
        }

        void hear(int seconds) throws InterruptedException {
            // 16000 samples per second of recording.
            given += seconds * 16000;
            // Waits up to 500 × 10 ms = 5 s for the recorder to take every sample, then fails if
            // any are left.
            for (int i = 0; i < 500 && heard < given; i++) Thread.sleep(10);
            assertEquals(given, heard);
        }
    }

    /** Course owner 10003 goes from the Mine tab's 我的作品, audio tab, to the recorder. */
    static void openRecorder(AppDriver app, Mic mic) throws Exception {
        app.loginAs("10003");
        // The recorder needs storage and microphone permission, and the source is set after start
        // so the recorder reads from this Mic.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        app.start();
        app.waitMs(1500);
        ShadowAudioRecord.setSource(mic);
        app.tap("bt_main_mine");
        app.tap("tv_main_mine_opus");
        ((ViewPager) app.find("pager_content")).setCurrentItem(1);
        app.tap("btn_creat_media");
        // Confirms the dialog shown by the create button; the recorder must then be on top.
        app.tap("android:id/button1");
        assertTrue(app.topFragment() instanceof AudioRecordFragment);
    }

    /** One segment: the count-up follows the clock, the recording the microphone. */
    static void record(AppDriver app, Mic mic, int seconds) throws InterruptedException {
        app.find("ibt_record").performClick();
        mic.hear(seconds);
        countTo(app, seconds);
        app.tap("ibt_record");
    }

    /** Runs the clock until the count-up shows that many seconds. */
    static void countTo(AppDriver app, int seconds) {
        // Formats the count-up as minutes:seconds over the 60-minute limit, e.g. 3600 s gives
        // "60:00/60:00".
        String shown = String.format("%02d:%02d/60:00", seconds / 60, seconds % 60);
        TextView count = app.find("tv_time_up");
        for (int i = 0; i < 4000 && !shown.contentEquals(count.getText()); i++) {
            // Past a minute the clock runs in 1 s steps, so 4000 steps cover up to 4000 s; shorter
            // counts step by 100 ms for at most 400 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds > 60 ? 1000 : 100));
        }
        assertEquals(shown, count.getText().toString());
    }

    /** Saves the recording and answers yes; the upload screen gets the merged WAV's samples. */
    static ByteBuffer save(AppDriver app) throws Exception {
        app.tap("ibt_right");
        app.tap("android:id/button1");
        app.waitMs(1500);
        // The saved file's path arrives as the FilePath argument of the fragment on top after
        // saving.
        String path = app.topFragment().getArguments().getString("FilePath");
        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(new File(path).toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // In the standard 44-byte WAV header, the int at offset 40 is the data chunk length, which
        // must equal the bytes after the header.
        assertEquals(wav.capacity() - 44, wav.getInt(40));
        return wav;
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void recordsInSegmentsUpToTheLimitIntoOneWav() throws Exception {
        openRecorder(app, mic);
        record(app, mic, 3);
        assertEquals("00:03/60:00", text("tv_time_up"));
        app.tap("ibt_right");
        // 3 s is under the 10 s minimum, so saving is refused.
        assertEquals("视频不能少于10秒哦!", app.toast());

        app.find("ibt_record").performClick();
        mic.hear(2);
        // Only 2 s more of samples are given, but the clock is run to 3600 s, so the limit stops
        // recording with 5 s of audio in total.
        countTo(app, 3600);
        assertEquals("录音已达到最大时长", text("tv_play_hint"));
        app.tap("ibt_record");
        assertEquals("录音已达到最大时长", app.toast());

        ByteBuffer wav = save(app);
        assertTrue(app.topFragment() instanceof AudioUploadFragment);
        // 5 s × 16000 = 80000 16-bit samples, and the unbroken ramp shows that the two segments
        // are joined with no gap or overlap.
        assertEquals(5 * 16000, wav.getInt(40) / 2);
        for (int i = 0; i < 5 * 16000; i++) assertEquals((short) i, wav.getShort(44 + 2 * i));
    }

    @Test
    public void saveHearAndCutWaitForAPausedRecording() throws Exception {
        openRecorder(app, mic);
        // Before any recording, saving is refused; after the record tap, recording is running, so
        // save, hear and cut each ask for a pause first.
        app.tap("ibt_right");
        assertEquals("您还没有录音哦!", app.toast());
        app.tap("ibt_record");
        app.tap("ibt_right");
        assertEquals("请暂停后再保存！", app.toast());
        app.tap("ibt_hear");
        assertEquals("请暂停后再试听！", app.toast());
        app.tap("ibt_cut");
        assertEquals("请暂停后再裁剪！", app.toast());
        // Back shows a confirm dialog; answering yes leaves the recorder for the course list.
        app.back();
        assertTrue(app.topFragment() instanceof AudioRecordFragment);
        app.tap("android:id/button1");
        assertTrue(app.topFragment() instanceof MineClassFragment);
    }

    @Test
    public void hearInPlaceThenTrimOnTheWaveformAndTheCountDropsByTheCut() throws Exception {
        openRecorder(app, mic);
        record(app, mic, 20);
        app.tap("ibt_hear");
        app.waitMs(1500);
        assertTrue(app.topFragment() instanceof AudioRecordFragment);
        app.tap("ibt_cut");
        app.waitMs(1500);
        assertTrue(app.topFragment() instanceof AudioEditFragment);
        assertEquals("裁剪区间：00:00-00:20", text("tv_cut_time"));

        // keep 30 % to the end: the first 6 s go (thumb values 0-100 lie between the thumbs' radii)
        View bar = app.find("sb_audio");
        // r is the thumb's radius of 10 dp as a percentage of the bar width (1000 × density /
        // width equals 10 dp × density / width × 100).
        float r = 1000 * bar.getResources().getDisplayMetrics().density / bar.getWidth();
        // Drags the left thumb from its rest at r to 30 % of the usable span between r and 100 -
        // r.
        app.drag("sb_audio", r, r + (100 - 2 * r) * 0.3f);
        // Moves the right thumb to the very end so the cut keeps everything to the end.
        app.drag("sb_audio", 100 - r, 100);
        // 30 % of 20 s is 6 s, so the kept range is 00:06 to 00:20.
        assertEquals("裁剪区间：00:06-00:20", text("tv_cut_time"));
        app.tap("ibt_cut");
        app.tap("android:id/button1");
        app.waitMs(1500);
        assertTrue(app.topFragment() instanceof AudioRecordFragment);
        // 20 s minus the 6 s cut leaves 00:14 on the count-up.
        assertEquals("00:14/60:00", text("tv_time_up"));

        // the kept part, the ramp's last 70 % in whole frames, is the recording now
        ByteBuffer wav = save(app);
        int samples = wav.getInt(40) / 2;
        // 70 % of the 320000 samples is 224000, with 1024 samples of slack for rounding to whole
        // frames.
        assertEquals(224000, samples, 1024);
        // The kept samples are the tail of the ramp, ending at sample 319999, so sample i is
        // 320000 - samples + i.
        for (int i = 0; i < samples; i++) assertEquals((short) (320000 - samples + i), wav.getShort(44 + 2 * i));
    }
}
