// A stand-in for the Aliyun VOD player SDK's player: it decodes and shows nothing, but keeps the
// player's state and a position that moves with the clock while playing, and fires the listeners on
// the main thread: prepared after prepareAsync (then it starts if auto-play is on), first frame on the
// first start, seek complete, stopped, and completion at the end. The duration is a local file's own
// (MediaMetadataRetriever) when it gives one, else a fixed stand-in duration of 10 minutes.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.File;

public class AliyunVodPlayer implements IAliyunVodPlayer {
    static final long STAND_IN_DURATION = 10 * 60 * 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable complete = this::complete;
    private PlayerState state = PlayerState.Idle;
    private boolean autoPlay, firstFrame;
    private long duration, position, startedAt;
    private OnPreparedListener onPrepared;
    private OnFirstFrameStartListener onFirstFrame;
    private OnCompletionListener onCompletion;
    private OnSeekCompleteListener onSeekComplete;
    private OnStoppedListener onStopped;

    public AliyunVodPlayer(Context context) {
    }

    public void prepareAsync(AliyunVidSts source) {
        prepare(STAND_IN_DURATION);
    }

    public void prepareAsync(AliyunLocalSource source) {
        prepare(durationOf(source.source));
    }

    private static long durationOf(String path) {
        if (path == null || !new File(path).isFile()) return STAND_IN_DURATION;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            return STAND_IN_DURATION;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private void prepare(long mediaDuration) {
        handler.removeCallbacksAndMessages(null);
        state = PlayerState.Idle;
        duration = position = 0;
        handler.post(() -> {
            duration = mediaDuration;
            firstFrame = true;
            state = PlayerState.Prepared;
            if (onPrepared != null) onPrepared.onPrepared();
            if (autoPlay) start();
        });
    }

    private boolean prepared() {
        return state != PlayerState.Idle && state != PlayerState.Stopped;
    }

    private void run() {
        state = PlayerState.Started;
        startedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(complete);
        handler.postDelayed(complete, Math.max(0, duration - position));
    }

    private void hold(PlayerState next) {
        position = getCurrentPosition();
        state = next;
        handler.removeCallbacks(complete);
    }

    private void complete() {
        hold(PlayerState.Completed);
        if (onCompletion != null) onCompletion.onCompletion();
    }

    public void start() {
        if (state != PlayerState.Prepared && state != PlayerState.Paused) return;
        run();
        if (firstFrame) {
            firstFrame = false;
            handler.post(() -> {
                if (onFirstFrame != null) onFirstFrame.onFirstFrameStart();
            });
        }
    }

    public void resume() {
        start();
    }

    public void pause() {
        if (state == PlayerState.Started) hold(PlayerState.Paused);
    }

    public void replay() {
        if (!prepared()) return;
        hold(PlayerState.Paused);
        position = 0;
        start();
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        state = PlayerState.Stopped;
        position = 0;
        handler.post(() -> {
            if (onStopped != null) onStopped.onStopped();
        });
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = PlayerState.Idle;
    }

    public void seekTo(int ms) {
        if (!prepared()) return;
        position = Math.max(0, Math.min(duration, ms));
        if (state == PlayerState.Started) run();
        handler.post(() -> {
            if (onSeekComplete != null) onSeekComplete.onSeekComplete();
        });
    }

    public long getDuration() {
        return duration;
    }

    public long getCurrentPosition() {
        return state == PlayerState.Started
                ? Math.min(duration, position + SystemClock.uptimeMillis() - startedAt) : position;
    }

    /** Nothing is streamed: the whole stand-in media counts as buffered. */
    public int getBufferingPosition() {
        return (int) duration;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    public boolean isPlaying() {
        return state == PlayerState.Started;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    // Nothing is drawn, cached or logged, and no errors or quality changes happen.
    public void setVideoScalingMode(VideoScalingMode mode) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void surfaceChanged() {
    }

    public void setPlayingCache(boolean enable, String dir, int maxSeconds, long maxMB) {
    }

    public void enableNativeLog() {
    }

    public void setOnErrorListener(OnErrorListener listener) {
    }

    public void setOnChangeQualityListener(OnChangeQualityListener listener) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        onFirstFrame = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekComplete = listener;
    }

    public void setOnStoppedListner(OnStoppedListener listener) {
        onStopped = listener;
    }
}
