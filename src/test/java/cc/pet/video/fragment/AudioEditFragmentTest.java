/*
 * Drives AudioEditFragment end to end. It writes a 20-second PCM ramp, wraps it as WAV, opens the
 * editor for a result from a host page, and waits for it to load. It checks that cutting with no
 * selection warns, drags the range seek bar to 25–75 %, confirms the cut dialog, and reads the cut
 * time and output file from the result. The output's WAV header and samples are checked against
 * the ramp, so an offset or length error shows.
 */
package cc.pet.video.fragment;

import android.os.Looper;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import cc.pet.lib.fragmentation.SupportFragmentTest.HostActivity;
import cc.pet.lib.fragmentation.SupportFragmentTest.Page;
import cc.pet.lib.views.progress.RangeSeekBarTest;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.data.model.KeyValueAM;
import cc.pet.video.view.audio.PcmToWav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioEditFragmentTest {

    /**
     * Alternates 50 ms of main-looper time with 10 ms of real sleep so background threads can
     * progress, for up to 200 rounds, then fails if the condition still does not hold.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void cutKeepsTheSelectionAndReturnsTheCutTime() throws Exception {
        // 20 s of 16 kHz mono; sample i has the value i / 16
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File pcm = new File(dir, "seg.pcm"), wav = new File(dir, "rec.wav");
        // 320000 samples is 20 s at 16000 Hz, two bytes each.
        ByteBuffer in = ByteBuffer.allocate(320000 * 2).order(ByteOrder.LITTLE_ENDIAN);
        // Each value repeats for 16 samples and stays in range: the largest is 319999 / 16 =
        // 19999.
        for (int i = 0; i < 320000; i++) in.putShort((short) (i / 16));
        try (FileOutputStream out = new FileOutputStream(pcm)) {
            out.write(in.array());
        }
        // Wraps the PCM as a WAV file for the editor.
        assertTrue(PcmToWav.mergePCMFilesToWAVFile(Collections.singletonList(pcm.getPath()), wav.getPath()));

        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        Page recorder = (Page) activity.getTopFragment();
        AudioEditFragment edit = BaseFragment.getInstanceEasy(AudioEditFragment.class, new KeyValueAM<>("WavPath", wav.getPath()));
        // The recorder page gets the result with request code 666 in lastData.
        recorder.startForResult(edit, 666);
        // Loading is done once the label ends with the full length 00:20.
        idleUntil(() -> edit.tvCutTime != null && edit.tvCutTime.getText().toString().endsWith("00:20"));

        edit.ibtCut.performClick();
        assertEquals("您还没有选择裁剪区域", ShadowToast.getTextOfLatestToast());

        // keep 25 % to 75 %: thumbs sit at r + (w - 2r) * value / 100
        float r = 10 * activity.getResources().getDisplayMetrics().density, span = edit.sbAudio.getWidth() - 2 * r;
        // Moves the left thumb from 0 to 25.
        RangeSeekBarTest.drag(edit.sbAudio, r, r + span / 4);
        // Moves the right thumb from 100 to 75: 25 % and 75 % of 20 s are 5 s and 15 s.
        RangeSeekBarTest.drag(edit.sbAudio, r + span, r + span * 3 / 4);
        assertEquals("裁剪区间：00:05-00:15", edit.tvCutTime.getText().toString());
        // Runs posted work before the cut so it sees the new range.
        shadowOf(Looper.getMainLooper()).idle();
        edit.ibtCut.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> recorder.lastData != null);

        // 15 s − 5 s is 10000 ms, allowed to differ by 2 ms.
        assertEquals(10000, recorder.lastData.getLong("CutTime"), 2);
        ByteBuffer cut = ByteBuffer.wrap(Files.readAllBytes(new File(recorder.lastData.getString("FilePath")).toPath()))
                .order(ByteOrder.LITTLE_ENDIAN);
        // dataLen is the data size field; the first sample times 16 gives its index in the ramp,
        // e.g. value 4992 gives 79872 = 78 × 1024.
        int dataLen = cut.getInt(40), start = cut.getShort(44) * 16;
        // The file is exactly a 44-byte header plus the data.
        assertEquals(cut.capacity(), 44 + dataLen);
        assertEquals(36 + dataLen, cut.getInt(4));
        // The rate stays 16000 Hz and the cut stays mono.
        assertEquals(16000, cut.getInt(24));
        assertEquals(1, cut.getShort(22));
        // whole frames of 1024 samples: 5 s and 15 s round to frames 78 and 234
        assertEquals(78 * 1024, start);
        // 234 − 78 = 156 frames of 1024 samples.
        assertEquals((234 - 78) * 1024, dataLen / 2);
        // Each sample must match the ramp at start + k, so the cut is one unbroken copy.
        for (int k = 0; k < dataLen / 2; k++) assertEquals((start + k) / 16, cut.getShort(44 + 2 * k));
    }
}
