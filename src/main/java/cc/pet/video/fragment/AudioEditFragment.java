/*
 * Trims a local audio file by choosing a percentage range on a seek bar over its waveform,
 * previewing that range, and handing the chosen frames to AudioEditPresenter for cutting. The
 * presenter reads the file once the enter animation ends, and loading() builds a SamplePlayer over
 * the decoded sound. Playback is driven by a three-state HearStatus. A Timer posts a message every
 * 5 ms to updateUiHandle, which moves the waveform cursor and stops playback at the selection end.
 * mMin and mMax (0–100) are shared by the range listener, playback, the end check and the cut, and
 * are turned into milliseconds against mPlayEndMsec, the total length.
 */
package cc.pet.video.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.UiThread;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import cc.pet.lib.fragmentation.anim.DefaultVerticalAnimator;
import cc.pet.lib.fragmentation.anim.FragmentAnimator;
import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.tools.RxTextTool;
import cc.pet.lib.tools.RxToast;
import cc.pet.lib.views.progress.RangeSeekBar;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.view.audio.AudioEditPresenter;
import cc.pet.video.view.audio.SamplePlayer;
import cc.pet.video.view.audio.SongMetadataReader;
import cc.pet.video.view.audio.WaveformView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 裁剪音频
 */
public class AudioEditFragment extends BaseFragment {

    CustomTextView toolbarTitle;
    Toolbar toolbar;
    WaveformView wvAudio;
    RangeSeekBar sbAudio;
    ImageButton ibtPlay;
    ImageButton ibtCut;
    CustomTextView tvPlayHint;
    CustomTextView tvCutTime;
    ImageButton ibtStop;
    private String wavPath;
    private AudioEditPresenter audioEditPresenter;
    /**
     * Checked by runFinishOpening; when false, the waveform is not given the loaded sound.
     */
    public boolean mLoadingKeepGoing = true;
    private SamplePlayer mPlayer;
    private int mPlayStartMsec;
    private int mPlayEndMsec;
    /**
     * Selection bounds as percentages of the total length; they stay at 0 and 100 until the range
     * listener reports a change.
     */
    private float mMin=0f;private float mMax=100f;

    /* 试听状态 */
    private enum HearStatus {
        PLAY,PAUSE,PRE
    }

    /**
     * PRE means nothing is playing from a saved position, so the next play starts from the
     * selection start; PAUSE resumes from currentPlayTime.
     */
    private HearStatus hearStatus=HearStatus.PRE;

    /**
     * A cancelled Timer cannot take new tasks, so stopHear replaces it after cancelling.
     */
    public Timer timer = new Timer();
    public MyTimerTask timerTask = new MyTimerTask();

    @Override
    protected void initVariable() {
        audioEditPresenter = new AudioEditPresenter(this);
        /* 本地 */
        wavPath = getArguments().getString("WavPath", "").replaceFirst("file://", "").replaceAll("%20", " ");
    }

    /**
     * Built with no looper argument, so it handles messages on the thread that created the
     * fragment; any exception, such as mPlayer having been cleared, is ignored.
     */
    public Handler updateUiHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try {
                currentPlayTime = mPlayer.getCurrentPosition();
                updateDisplay();
            } catch (Exception ignored) {

            }
        }
    };

    @Override
    protected void onFragmentCreate() {
        ViewsInitHelper.initToolbarBack(toolbar, this);
        toolbarTitle.setText("录音剪切");

        wvAudio.setLine_offset(0);
        sbAudio.setIstEnable(true);
        sbAudio.setValue(3,97);
        sbAudio.setOnRangeChangedListener((view, min, max, isFromUser) -> {
            mMin=min;mMax=max;
            // Example: with mPlayEndMsec 60000, min 3 and max 97, start is 1800 and end is 58200.
            int startTime  = (int) (mPlayEndMsec * (min / 100));
            int endTime = (int) (mPlayEndMsec * (max / 100));
            // cutTime is the length removed outside the kept range; for the example above, 60000 -
            // 56400 = 3600 ms.
            cutTime=mPlayEndMsec-(endTime-startTime);
            RxTextTool.getBuilder("裁剪区间：").append(formatTime(startTime)).setBold().append("-").append(formatTime(endTime)).setBold().into(tvCutTime);
            ibtCut.setImageDrawable(RxResTool.getResDrawable(getContext(), R.drawable.ic_cut_media, ColorStateList.valueOf(RxResTool.getResColor(getContext(), R.color.colorPrimary))));
        });
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return new DefaultVerticalAnimator();
    }


    @Override
    protected void onFragmentEnterEnd() {
        audioEditPresenter.readFile(wavPath);
    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_audio_edit);
    }

    public void loading() {
        if (getContext() == null) return;
        mPlayer = new SamplePlayer(audioEditPresenter.getSoundFile());
        mLoadingKeepGoing = true;
        runFinishOpening();
        // The total length comes from the waveform, and every percentage-to-millisecond conversion
        // depends on it.
        mPlayEndMsec = wvAudio.pixelsToMillisecsTotal();
        /* 设置时间 */
        RxTextTool.getBuilder("裁剪区间：").append(formatTime(0)).setBold().append("-").append(formatTime(mPlayEndMsec)).setBold().into(tvCutTime);
    }
    private long cutTime;


    /**
     * Prints minutes, then the first two digits of the milliseconds within the minute, zero-padded
     * to five digits, which are the whole seconds. Example: 75230 gives minutes 1 → "01" and 15230
     * → "15", so "01:15"; 5000 pads to "05000" and gives "00:05".
     */
    public String formatTime(long time) {
        String sOut;
        long now = time / 1000;
        long baseTime = now / 60;
        String strMin = baseTime + "";
        long baseTime2 = time % 60000;
        String strMs = baseTime2 + "";
        // Minutes are padded to two digits only; 100 minutes or more print in full.
        sOut = strMin.length() < 2 ? ("0" + baseTime) : ("" + baseTime);
        if (strMs.length() == 4) {
            strMs = "0" + baseTime2;
        } else if (strMs.length() == 3) {
            strMs = "00" + baseTime2;
        } else if (strMs.length() == 2) {
            strMs = "000" + baseTime2;
        } else if (strMs.length() == 1) {
            strMs = "0000" + baseTime2;
        }
        return sOut + ":" + strMs.trim().substring(0, 2);
    }

    /* 切换到UI线程完成加载 */
    public void runFinishOpening() {
        if (mLoadingKeepGoing) {
            Runnable runnable = () -> finishOpeningSoundFile();
            // The waveform view must be touched on the main thread, so the work is posted there.
            getActivity().runOnUiThread(runnable);
        }
    }

    @UiThread
    private void finishOpeningSoundFile() {
        /* 在UI线程使用 */
        wvAudio.setSoundFile(audioEditPresenter.getSoundFile());
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Density lets the waveform scale its heights to the screen.
        wvAudio.recomputeHeights(metrics.density);
    }

    private int currentPlayTime;

    @UiThread
    private synchronized void playOfPosition() {
        if (mPlayer == null) return;
        // Acts as a toggle on one button: PLAY pauses, while PRE and PAUSE start playback.
        if (hearStatus == HearStatus.PLAY) {
            /* 暂停 */
            pauseHear();
            tvPlayHint.setText("试听");
            ibtPlay.setImageDrawable(RxResTool.getResDrawable(getContext(), R.drawable.ic_play_white, ColorStateList.valueOf(RxResTool.getResColor(getContext(), R.color.fontHint))));
            ibtStop.setImageDrawable(RxResTool.getResDrawable(getContext(), R.drawable.ic_replay_grey));
        } else if (hearStatus == HearStatus.PRE) {
            /* 开始播放 */
            hearStatus = HearStatus.PLAY;
            ibtPlay.setImageResource(R.drawable.ic_pause_grey);
            mPlayEndMsec = wvAudio.pixelsToMillisecsTotal();
            {
                /* 从选区起点 */
                int startMsec = (int) (mPlayEndMsec * (mMin / 100));
                int playStartOffset = wvAudio.millisecsToPixels(startMsec);
                mPlayStartMsec = wvAudio.pixelsToMillisecs((int) (1.0 * playStartOffset ));
            }
            // When the whole sound ends, playback stops and the cursor is hidden with -1.
            mPlayer.setOnCompletionListener(() -> {
                stopHear();
                wvAudio.setPlayback(-1);
            });
            mPlayer.seekTo(mPlayStartMsec);
            mPlayer.start();
            // First tick after 10 ms, then every 5 ms, each one posting to updateUiHandle.
            timer.schedule(new MyTimerTask(), 10, 5);
            ibtStop.setImageDrawable(RxResTool.getResDrawable(getContext(), R.drawable.ic_replay_grey, ColorStateList.valueOf(RxResTool.getResColor(getContext(), R.color.colorPrimary))));
        } else if (hearStatus == HearStatus.PAUSE) {
            /* 从暂停中播放 */
            hearStatus = HearStatus.PLAY;
            ibtPlay.setImageResource(R.drawable.ic_pause_grey);
            mPlayEndMsec = wvAudio.pixelsToMillisecsTotal();
            {
                /* 从选区起点 */
                int startMsec =(int) (mPlayEndMsec * (mMin / 100));
                int playStartOffset = wvAudio.millisecsToPixels(startMsec);
                mPlayStartMsec = wvAudio.pixelsToMillisecs((int) (1.0 * playStartOffset ));
            }
            mPlayer.setOnCompletionListener(() -> {
                stopHear();
                wvAudio.setPlayback(-1);
            });
            // Resumes at the last position the handler sampled, not at the selection start just
            // computed.
            mPlayer.seekTo(currentPlayTime);
            mPlayer.start();
            // cutSelect sets timer to null when it interrupts playback, and that leaves the state
            // as PAUSE, so this branch recreates it.
            if (timer == null)
                timer = new Timer();
            timer.schedule(new MyTimerTask(), 10, 5);
            ibtStop.setImageDrawable(RxResTool.getResDrawable(getContext(), R.drawable.ic_replay_grey, ColorStateList.valueOf(RxResTool.getResColor(getContext(), R.color.colorPrimary))));
        }
    }

    private void stopHear() {
        if (mPlayer!=null) {
            // Resetting to PRE makes the next play start from the selection start again.
            hearStatus=HearStatus.PRE;
            mPlayer.stop();
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            timer =new Timer();
            tvPlayHint.setText("试听");
            ibtPlay.setImageDrawable(RxResTool.getResDrawable(getContext(), R.drawable.ic_play_white, ColorStateList.valueOf(RxResTool.getResColor(getContext(), R.color.fontHint))));
        }
    }

    private synchronized void pauseHear() {
        if (mPlayer!=null) {
            hearStatus=HearStatus.PAUSE;
            mPlayer.pause();
        }
    }

    public void ibtStopClick() {
        // Does nothing while in PRE; otherwise it redraws the waveform and stops.
        if (hearStatus == HearStatus.PLAY) {
            wvAudio.setPlayFinish(1);
            ibtStop.setImageDrawable(RxResTool.getResDrawable(getContext(), R.drawable.ic_replay_grey));
        } else if (hearStatus == HearStatus.PAUSE) {
            wvAudio.setPlayFinish(0);
        } else {
            return;
        }
        wvAudio.invalidate();
        stopHear();
    }

    class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            Message message = updateUiHandle.obtainMessage(0);
            updateUiHandle.sendMessage(message); // 发送信息

        }

    }

    private void updateDisplay() {
        /* 更新播放位置 */
        int now = mPlayer.getCurrentPosition();
        if (mPlayer.isPlaying()){
            tvPlayHint.setText(formatTime(now));
        }
        int pixels = wvAudio.millisecsToPixels(now);
        wvAudio.setPlayback(pixels);
        // Reaching the selection end stops playback and rewinds to the selection start.
        int endMsec = (int) (mPlayEndMsec * (mMax / 100));
        // Example: with a 60000 ms length and mMax 97, the stop point is 58200 ms.
        if (now >= endMsec) {
            wvAudio.setPlayFinish(1);
            if (mPlayer != null && mPlayer.isPlaying()) {
                stopHear();
                mPlayer.seekTo(mPlayStartMsec);
            }
        } else {
            wvAudio.setPlayFinish(0);
        }
        wvAudio.invalidate();
    }

    public void playAudio() {
        playOfPosition();
    }

    public void cutAudio() {
        cutSelect();
    }

    @Override
    protected void onFragmentDestroyView() {
        if (mPlayer != null) {
            // Stops first only when playback is active or paused; release follows either way.
            if (mPlayer.isPlaying() || mPlayer.isPaused()) {
                mPlayer.stop();
                mPlayer.release();
            }
            mPlayer.release();
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            mPlayer = null;
        }
        try {
            // The presenter's track may not exist yet, for example if loading never finished.
            if (audioEditPresenter.getAudioTrack()==null){
                return;
            }
            audioEditPresenter.getAudioTrack().pause();
            audioEditPresenter.getAudioTrack().stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Consumes the back press; the fragment is popped only if the user confirms.
        new AlertDialog.Builder(getContext()).setTitle("是否放弃录音剪切").setPositiveButton(R.string.sure, (dialog, which) -> pop()
        ).setNegativeButton(R.string.cancel, (dialog, which) -> {
        }).show();
        return true;
    }

    private void cutSelect() {
        // Nothing to cut until the audio has been decoded.
        if (mPlayer == null) return;
        // With the full range still selected there would be nothing to cut.
        if (mMin==0 && mMax==100){
            RxToast.normal("您还没有选择裁剪区域");
            return;
        }
        // Playback is paused and the timer cancelled so the cursor stops moving while the confirm
        // dialog is open.
        if (mPlayer.isPlaying()){
            pauseHear();
            timer.cancel();
            timer.purge();
            ibtPlay.setImageDrawable(RxResTool.getResDrawable(getContext(), R.drawable.ic_play_white, ColorStateList.valueOf(RxResTool.getResColor(getContext(), R.color.fontHint))));
            timer=null;
        }
        new AlertDialog.Builder(getContext()).setTitle("确认裁剪吗？").setPositiveButton(R.string.sure, (dialog, which) -> {
                    SongMetadataReader songMetadataReader = new SongMetadataReader(AudioEditFragment.this, wavPath);
                    // The output is named after the source title with "_2" added.
                    String outName = songMetadataReader.mTitle + "_2";
                    /* 计算起始值 */
                    double startTimeMs = mPlayEndMsec * (mMin / 100);
                    int startPixels = wvAudio.millisecsToPixels((int) startTimeMs);
                    double startTime = wvAudio.pixelsToSeconds(startPixels);
                    int startFrame = wvAudio.secondsToFrames(startTime);
                    double endMs = mPlayEndMsec * (mMax / 100);
                    int endPixels = wvAudio.millisecsToPixels((int) endMs);
                    double endTime = wvAudio.pixelsToSeconds(endPixels);
                    int endFrame = wvAudio.secondsToFrames(endTime);
                    // Rounds the kept length to whole seconds: 56400 ms gives 56.4 + 0.5 → 56, and
                    // 56600 ms gives 57.
                    int duration = (int) (0.5 + (endMs - startTimeMs) / 1000.0);
                    audioEditPresenter.cutWavFile(outName, startFrame, endFrame, duration);
                }
        ).setNegativeButton(R.string.cancel, (dialog, which) -> {
        }).show();
    }

    /**
     * Returns the value from the last range change, or 0 before any change.
     */
    public long getCutTime() {
        return cutTime;
    }


}
