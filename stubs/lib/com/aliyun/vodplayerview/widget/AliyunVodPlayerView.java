// A stand-in for the app's Aliyun player view: a plain FrameLayout that draws no video and no bars,
// over the stand-in AliyunVodPlayer. It tells OnPlayState onPrepared, playing when playback starts,
// playpause when it pauses, end at completion, and seek when the free-trial cap (setSeekSec) is
// reached or a seek goes past it; playback is held at the cap. It has no buttons, so it never calls
// toast or finish.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer.PlayerState;

public class AliyunVodPlayerView extends FrameLayout {
    private final AliyunVodPlayer player;
    private final View playerView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable capCheck = this::checkCap;
    private OnPlayState onPlayState;
    private AliyunVidSts source;
    private boolean autoPlay, startWhenPrepared;
    private int trialCap, startPosition;

    public interface OnPlayState {
        void toast(String msg);

        void onPrepared();

        void seek(int position);

        void finish();

        void end();

        void playing();

        void playpause();
    }

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerView = new View(context);
        addView(playerView, new LayoutParams(-1, -1));
        player = new AliyunVodPlayer(context);
        player.setOnPreparedListener(() -> {
            if (onPlayState != null) onPlayState.onPrepared();
            if (autoPlay || startWhenPrepared) start();
        });
        player.setOnCompletionListener(() -> {
            handler.removeCallbacks(capCheck);
            if (onPlayState != null) onPlayState.end();
        });
    }

    public void setOnPlayState(OnPlayState onPlayState) {
        this.onPlayState = onPlayState;
    }

    public void setVidSts(AliyunVidSts source) {
        this.source = source;
        player.prepareAsync(source);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** The free-trial cap in ms; playback stops being allowed there. */
    public void setSeekSec(int ms) {
        trialCap = ms;
        watchCap();
    }

    /** The position the next start from a fresh source begins at. */
    public void setVideoPosition(int ms) {
        startPosition = ms;
    }

    public void start() {
        PlayerState state = player.getPlayerState();
        if (state == PlayerState.Idle || state == PlayerState.Stopped) {
            startWhenPrepared = true;
            if (state == PlayerState.Stopped && source != null) player.prepareAsync(source);
            return;
        }
        startWhenPrepared = false;
        if (state == PlayerState.Prepared) {
            player.seekTo(startPosition);
            startPosition = 0;
        }
        if (state == PlayerState.Completed) player.replay();
        else player.start();
        if (player.isPlaying()) {
            if (onPlayState != null) onPlayState.playing();
            watchCap();
        }
    }

    public void pause() {
        if (!player.isPlaying()) return;
        player.pause();
        handler.removeCallbacks(capCheck);
        if (onPlayState != null) onPlayState.playpause();
    }

    public void seekTo(int ms) {
        if (trialCap > 0 && ms >= trialCap) {
            if (onPlayState != null) onPlayState.seek(ms);
            return;
        }
        player.seekTo(ms);
        watchCap();
    }

    public void reTry() {
        if (source == null) return;
        startWhenPrepared = true;
        player.prepareAsync(source);
    }

    public void onStop() {
        startWhenPrepared = false;
        handler.removeCallbacks(capCheck);
        player.stop();
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        player.release();
    }

    private void watchCap() {
        handler.removeCallbacks(capCheck);
        if (trialCap > 0 && player.isPlaying()) handler.post(capCheck);
    }

    private void checkCap() {
        if (trialCap <= 0 || !player.isPlaying()) return;
        long left = trialCap - player.getCurrentPosition();
        if (left > 0) {
            handler.postDelayed(capCheck, left);
            return;
        }
        if (onPlayState != null) onPlayState.seek(trialCap);
        if (player.isPlaying()) {
            player.seekTo(trialCap);
            player.pause();
        }
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public int getCurrentPosition() {
        return (int) player.getCurrentPosition();
    }

    public int getDuration() {
        return (int) player.getDuration();
    }

    public View getPlayerView() {
        return playerView;
    }

    // No title or control bar is drawn and the view keeps the size its layout gives it.
    public void setTitleBarCanShow(boolean canShow) {
    }

    public void setControlBarCanShow(boolean canShow) {
    }

    public void changeScreenMode(AliyunScreenMode mode) {
    }
}
