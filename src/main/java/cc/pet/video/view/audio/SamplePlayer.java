/*
 * Plays a SoundFilePresenter's bytes through a streaming AudioTrack. start launches a feeder
 * thread that writes from startSample on. After the last write the feeder waits for the playback
 * head, and then on the main thread it stops and reports completion. pause only pauses the track
 * and leaves the feeder waiting, while seekTo and stop halt the feeder, flush the track and move
 * startSample. The reported position is startSample plus the track head, which counts from zero
 * again after a halt.
 */
package cc.pet.video.view.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

/**
 * 通过 AudioTrack 播放 SoundFilePresenter 读入的采样；位置以毫秒计
 */
public class SamplePlayer {

    public interface OnCompletionListener {
        void onCompletion();
    }

    private final byte[] data;
    private final int sampleRate;
    private final int frameBytes;
    private final int numSamples;
    private final AudioTrack audioTrack;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCompletionListener listener;
    /**
     * 播放头 0 对应的采样位置
     */
    private int startSample;
    private Thread feeder;
    private volatile boolean keepPlaying;

    public SamplePlayer(SoundFilePresenter soundFile) {
        data = soundFile.getData();
        sampleRate = soundFile.getSampleRate();
        frameBytes = 2 * soundFile.getChannels();
        numSamples = soundFile.getNumSamples();
        int channelConfig = soundFile.getChannels() == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        // The buffer is at least the platform minimum and at least a fifth of a second, for
        // example 16000 Hz mono gives 16000 × 2 / 5 = 6400 bytes.
        int bufferSize = Math.max(AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT),
                sampleRate * frameBytes / 5);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }

    public boolean isPaused() {
        return audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED;
    }

    public void start() {
        // When paused, play resumes the track and the existing feeder goes on writing, so no
        // second thread is started.
        if (isPlaying()) return;
        audioTrack.play();
        if (feeder != null) return;
        keepPlaying = true;
        // startSample is captured now, so a later seek does not change this thread's starting
        // point.
        final int from = startSample;
        feeder = new Thread(() -> feed(from));
        feeder.start();
    }

    /**
     * 播放中写入采样直到结尾（暂停时等待），等播放头走完后在主线程回调结束
     */
    private void feed(int from) {
        // pos is a byte offset, for example starting at frame 16000 in mono means byte 32000.
        int pos = from * frameBytes;
        while (keepPlaying && pos < data.length) {
            // While the track is not playing the loop sleeps in 10 ms steps, and an interrupt from
            // halt ends the thread.
            if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                if (!nap()) return;
                continue;
            }
            // Writes at most 8192 bytes per call, and a negative return is an AudioTrack error
            // code that stops the writing.
            int n = audioTrack.write(data, pos, Math.min(8192, data.length - pos));
            if (n < 0) break;
            pos += n;
        }
        // written is counted in frames, the same unit as the playback head, so the wait below ends
        // once everything written has played.
        int written = pos / frameBytes - from;
        while (keepPlaying && audioTrack.getPlaybackHeadPosition() < written) {
            if (!nap()) return;
        }
        // The posted task checks that this thread is still the current feeder and was not halted,
        // so a completion queued just before a seek or stop is dropped.
        final Thread self = Thread.currentThread();
        handler.post(() -> {
            if (feeder != self || !keepPlaying) return;
            stop();
            if (listener != null) listener.onCompletion();
        });
    }

    /**
     * Returns false when interrupted, and callers treat that as the signal to exit.
     */
    private static boolean nap() {
        try {
            Thread.sleep(10);
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }

    public void pause() {
        if (isPlaying()) audioTrack.pause();
    }

    /**
     * 停止并回到开头
     */
    public void stop() {
        halt();
        startSample = 0;
    }

    public void seekTo(int msec) {
        boolean playing = isPlaying();
        halt();
        // Converts milliseconds to frames using a long product and clamps the result to [0,
        // numSamples], for example 1500 ms at 16000 Hz gives 24000.
        startSample = Math.min(numSamples, Math.max(0, (int) ((long) msec * sampleRate / 1000)));
        // Only restarts if it was playing, so a seek while paused just moves the start point.
        if (playing) start();
    }

    /**
     * 停掉写入线程（pause 会让阻塞中的 write 返回），清空缓冲
     */
    private void halt() {
        keepPlaying = false;
        // pause, flush and stop are called only on an initialized track.
        boolean ready = audioTrack.getState() == AudioTrack.STATE_INITIALIZED;
        if (ready) audioTrack.pause();
        if (feeder != null) {
            // The interrupt wakes the feeder from nap, and join waits for it to exit before the
            // track is flushed.
            feeder.interrupt();
            try {
                feeder.join();
            } catch (InterruptedException ignored) {
            }
            feeder = null;
        }
        if (ready) {
            audioTrack.flush();
            audioTrack.stop();
        }
    }

    public int getCurrentPosition() {
        // With no feeder running the head is ignored and the position is startSample itself, so
        // after seekTo(1500) at 16000 Hz it reports 24000 × 1000 / 16000 = 1500.
        int head = feeder == null ? 0 : audioTrack.getPlaybackHeadPosition();
        return (int) (Math.min(numSamples, startSample + head) * 1000L / sampleRate);
    }

    public void release() {
        halt();
        // The track cannot be used after this.
        audioTrack.release();
    }
}
