// A stand-in for the Aliyun VOD player SDK's player: it decodes and shows nothing, but keeps the
// player's state and a position that moves with the clock while playing, and fires the listeners on
// the main thread: prepared after prepareAsync (then it starts if auto-play is on), first frame on the
// first start, seek complete, stopped, and completion at the end. The duration is a local file's own
// (MediaMetadataRetriever) when it gives one, else a fixed stand-in duration of 10 minutes. An http
// source is a live stream: the player asks its URL (the stand-in server) whether the stream is up when
// it prepares and every few seconds while it plays, and reports error 4008 when it is not.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class AliyunVodPlayer implements IAliyunVodPlayer {
    static final long STAND_IN_DURATION = 10 * 60 * 1000;
    static final long LIVE_CHECK_MS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable complete = this::complete;
    private final Runnable checkLive = this::checkLive;
    private String liveUrl;
    private int asked;
    private PlayerState state = PlayerState.Idle;
    private boolean autoPlay, firstFrame;
    private long duration, position, startedAt;
    private OnPreparedListener onPrepared;
    private OnFirstFrameStartListener onFirstFrame;
    private OnCompletionListener onCompletion;
    private OnSeekCompleteListener onSeekComplete;
    private OnStoppedListener onStopped;
    private OnErrorListener onError;

    public AliyunVodPlayer(Context context) {
    }

    public void prepareAsync(AliyunVidSts source) {
        prepare(STAND_IN_DURATION);
    }

    public void prepareAsync(AliyunLocalSource source) {
        String url = source.source;
        if (url == null || !url.startsWith("http")) {
            liveUrl = null;
            prepare(durationOf(url));
            return;
        }
        handler.removeCallbacksAndMessages(null);
        state = PlayerState.Idle;
        liveUrl = url;
        askLive(() -> prepare(STAND_IN_DURATION));
    }

    private void checkLive() {
        askLive(() -> handler.postDelayed(checkLive, LIVE_CHECK_MS));
    }

    /** Asks the live's URL off the main thread whether its stream is up, then runs next, or reports 4008 (the stream is gone). */
    private void askLive(Runnable next) {
        int token = ++asked;
        String url = liveUrl;
        new Thread(() -> {
            boolean up;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                up = c.getResponseCode() == 200;
                c.disconnect();
            } catch (IOException e) {
                up = false;
            }
            boolean live = up;
            handler.post(() -> {
                if (token != asked) return;
                if (live) next.run();
                else if (onError != null) onError.onError(4008, 0, "直播已结束");
            });
        }).start();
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
        handler.removeCallbacks(checkLive);
        if (liveUrl != null) handler.postDelayed(checkLive, LIVE_CHECK_MS);
    }

    private void hold(PlayerState next) {
        position = getCurrentPosition();
        state = next;
        handler.removeCallbacks(complete);
        handler.removeCallbacks(checkLive);
        asked++;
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
        asked++;
        state = PlayerState.Stopped;
        position = 0;
        handler.post(() -> {
            if (onStopped != null) onStopped.onStopped();
        });
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        asked++;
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

    // Nothing is drawn, cached or logged, and no quality changes happen.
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
        onError = listener;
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
