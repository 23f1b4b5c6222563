/*
 * Records audio in pausable segments through RecordingPresenter while CountVaryHelper counts whole
 * seconds up to one hour, and shows the elapsed time against a 60:00 limit. startRecord toggles
 * recStatus between recording and paused. Listening, cutting and saving each require a paused
 * recording that has segments and at least ten counted seconds. Cutting opens AudioEditFragment
 * with request code 666; its result swaps in the cut file and takes the removed seconds off the
 * counter. The back key asks for confirmation whenever a recording is running or segments exist.
 */
package cc.pet.video.fragment;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import cc.pet.lib.tools.RxDataTool;
import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.tools.RxTimeTool;
import cc.pet.lib.tools.RxToast;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.core.CustomApplication;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.CountVaryHelper;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.KeyValueAM;
import cc.pet.video.view.audio.RecordingPresenter;
import cc.pet.video.view.audio.WaveLineView;

/**
 * 录音
 */
public class AudioRecordFragment extends BaseFragment implements CountVaryHelper.OnCountDownListener {

    /**
     * recStatus is true while recording; startRecord flips it and onRetry clears it at the limit.
     * canSave becomes true once onDown reports at least 10 counted seconds.
     */
    public boolean recStatus = false;
    /**
     * Also rewritten after a cut through onDown, so trimming a recording below ten seconds turns
     * saving, listening and cutting off again.
     */
    public boolean canSave = false;

    Toolbar toolbar;

    CustomTextView toolbarTitle;

    CustomTextView tvTimeUp;

    CustomTextView tvPlayHint;

    ImageView btnCut;

    ImageButton btnHear;

    ImageButton btnSave;

    ImageButton ibtRecord;

    WaveLineView svAudioWave;

    private RecordingPresenter recordingPresenter;

    private CountVaryHelper countVaryHelper;

    @Override
    protected void initVariable() {
        // 最长记录一个小时的音频
        countVaryHelper = new CountVaryHelper(60 * 60, this);
    }

    @Override
    protected void onFragmentCreate() {
        CustomApplication.instance.isUploadEnd = false;
        // Keeps the display on while this window is visible, so the screen does not time out
        // during a long recording.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ViewsInitHelper.initToolbarBack(toolbar, this);
        toolbarTitle.setText("录制音频");
        toolbarTitle.setFontBold();

        // Created here rather than in initVariable because it needs the wave view, which exists
        // only once the view is set up.
        recordingPresenter = new RecordingPresenter(this, svAudioWave);
    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_audio_record);
    }

    @Override
    protected void onFragmentPause() {
        svAudioWave.onPause();
    }

    @Override
    protected void onFragmentActive() {
        svAudioWave.onResume();
    }

    @Override
    protected void onFragmentShow() {
        svAudioWave.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onFragmentHide() {
        // Stops playback when the fragment is hidden, so audio does not keep playing under the
        // next screen.
        recordingPresenter.stopHear();
        svAudioWave.setVisibility(View.GONE);
    }

    @Override
    protected void onFragmentEnterEnd() {
        new AlertDialog.Builder(getContext())
                .setTitle("温馨提示")
                .setMessage("您上传的音频将在24小时内进行审核,审核通过后才能播放")
                .setPositiveButton("确定", (DialogInterface dialog, int which) -> {

                }).show();
    }

    @Override
    protected void onFragmentDestroyView() {
        recordingPresenter.onDestroy();
        // Stops the counter before the wave view is released and nulled here, so tick callbacks
        // end along with the view.
        countVaryHelper.stopCountVary();
        svAudioWave.setVisibility(View.GONE);
        svAudioWave.release();
        svAudioWave = null;
    }

    public void intentCut() {
        // The request code 666 must match the check in onFragmentResult, or the cut result is
        // ignored.
        startForResult(getInstanceEasy(AudioEditFragment.class,
                new KeyValueAM<>("WavPath", recordingPresenter.getWavPath())), 666);
    }

    public void intentUpload() {
        // startWithPop replaces this fragment, so no result comes back here from the upload
        // screen.
        startWithPop(AudioUploadFragment.getInstanceEasy(AudioUploadFragment.class,
                new KeyValueAM<>("FilePath", recordingPresenter.getWavPath())));
    }

    public void startRecord() {
        // Once the count equals the 3600-second maximum, recording cannot resume.
        if (countVaryHelper.getCountDownTime() == countVaryHelper.getMaxCountTime()) {
            RxToast.normal("录音已达到最大时长");
            return;
        }
        // Recording to paused: when at least ten seconds exist, the cut, hear and save icons are
        // tinted with the primary colour to show they are usable.
        if (recStatus) {
            if (canSave) {
                btnCut.setImageDrawable(RxResTool.getResDrawable(getContext(), R.drawable.ic_cut_media,
                        ColorStateList.valueOf(RxResTool.getResColor(getContext(), R.color.colorPrimary))));
                btnHear.setImageDrawable(RxResTool.getResDrawable(getContext(), R.drawable.ic_hear_media,
                        ColorStateList.valueOf(RxResTool.getResColor(getContext(), R.color.colorPrimary))));
                btnSave.setImageDrawable(RxResTool.getResDrawable(getContext(), R.drawable.ic_right_stamp_grey,
                        ColorStateList.valueOf(RxResTool.getResColor(getContext(), R.color.colorPrimary))));
            }
            recordingPresenter.pauseRec();
            countVaryHelper.stopCountVary();
            tvPlayHint.setText("录音");
            ibtRecord.setImageDrawable(RxResTool.getResDrawable(getContext(), R.drawable.ic_record_audio));
        } else {
            // Paused to recording: those icons go back to their untinted form while a segment is
            // being captured.
            btnCut.setImageDrawable(RxResTool.getResDrawable(getContext(), R.drawable.ic_cut_media));
            btnHear.setImageDrawable(RxResTool.getResDrawable(getContext(), R.drawable.ic_hear_media));
            btnSave.setImageDrawable(RxResTool.getResDrawable(getContext(), R.drawable.ic_right_stamp_grey));
            countVaryHelper.startCountUp();
            tvPlayHint.setText("暂停");
            ibtRecord.setImageDrawable(RxResTool.getResDrawable(getContext(), R.drawable.ic_record_audio,
                    ColorStateList.valueOf(RxResTool.getResColor(getContext(), R.color.colorPrimary))));
            recordingPresenter.startRec();
        }
        // Flipped after either branch, so the next call takes the other path.
        recStatus = !recStatus;
    }

    public void recComplete() {
        if (recStatus) {
            RxToast.normal("请暂停后再保存！");
            return;
        }
        // An empty segment list means nothing has been recorded yet.
        if (!recStatus && RxDataTool.isEmpty(recordingPresenter.getFilePathList())) {
            RxToast.normal("您还没有录音哦!");
            return;
        }
        if (!canSave) {
            RxToast.normal("视频不能少于10秒哦!");
            return;
        }

        recordingPresenter.stopHear();

        new AlertDialog.Builder(getContext())
                .setTitle("是否进行上传？")
                .setPositiveButton(R.string.sure, (DialogInterface dialog, int which) -> {
                    // Only on confirmation does the presenter switch to SAVE and get a timestamped
                    // file name before stopRec. Cancelling leaves the state as it was.
                    recordingPresenter.setRecStatus(RecordingPresenter.SAVE);
                    countVaryHelper.stopCountVary();
                    ibtRecord.setImageDrawable(RxResTool.getResDrawable(getContext(), R.drawable.ic_record_audio));
                    recordingPresenter.setWavName("宠才录音" + RxTimeTool.milliseconds2String(System.currentTimeMillis()));
                    recordingPresenter.stopRec();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {

                })
                .show();
    }

    @Override
    public boolean onBackPressedSupport() {
        // A dialog is skipped only when nothing is recording and no segments exist; otherwise
        // leaving would throw away audio.
        if (!recStatus && RxDataTool.isEmpty(recordingPresenter.getFilePathList())) {
            return super.onBackPressedSupport();
        }
        new AlertDialog.Builder(getContext())
                .setTitle("温馨提示")
                .setMessage("您还有没有录制完成，是否放弃本次录制？")
                .setPositiveButton(R.string.sure, (DialogInterface dialog, int which) -> {
                    pop();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {

                })
                .show();
        // Returning true consumes the back key; the fragment is popped only from the dialog's
        // confirm button.
        return true;
    }

    @Override
    public void onRetry() {
        // Clears recStatus without flipping it through startRecord. The next startRecord call then
        // stops at the maximum-length check, because the count has reached its limit.
        recStatus = false;
        recordingPresenter.pauseRec();
        tvPlayHint.setText("录音已达到最大时长");
        ibtRecord.setImageDrawable(RxResTool.getResDrawable(getContext(), R.drawable.ic_record_audio));
    }

    @Override
    public void onDown(int cTime) {
        // Ten seconds is the minimum for saving, listening and cutting; the same three methods
        // read this flag.
        if (cTime < 10) {
            canSave = false;
        } else {
            canSave = true;
        }

        // Example: cTime 75 gives minute 1 and second 15, shown as "01:15/60:00"; cTime 3600 gives
        // "60:00/60:00".
        int minute = cTime / 60;
        int second = cTime % 60;
        StringBuilder b = new StringBuilder();
        b.append(minute < 10 ? "0" + minute : minute)
                .append(":")
                .append(second < 10 ? "0" + second : second)
                .append("/")
                .append("60:00");
        tvTimeUp.setText(b.toString());
    }

    public void hearAudio() {
        if (recStatus) {
            RxToast.normal("请暂停后再试听！");
            return;
        }
        if (!recStatus && RxDataTool.isEmpty(recordingPresenter.getFilePathList())) {
            RxToast.normal("您还没有录音哦!");
            return;
        }
        if (!canSave) {
            RxToast.normal("视频不能少于10秒哦!");
            return;
        }

        // Stops the counter and resets the record icon before playback, so the displayed time
        // stays fixed while listening.
        countVaryHelper.stopCountVary();
        ibtRecord.setImageDrawable(RxResTool.getResDrawable(getContext(), R.drawable.ic_record_audio));
        recordingPresenter.setWavName("宠才录音" + RxTimeTool.milliseconds2String(System.currentTimeMillis()));
        recordingPresenter.hear();
    }

    /**
     * This uses the same guards as hearAudio; a recording being heard is stopped first.
     */
    public void cutAudio() {
        if (recStatus) {
            RxToast.normal("请暂停后再裁剪！");
            return;
        }
        if (!recStatus && RxDataTool.isEmpty(recordingPresenter.getFilePathList())) {
            RxToast.normal("您还没有录音哦!");
            return;
        }
        if (!canSave) {
            RxToast.normal("视频不能少于10秒哦!");
            return;
        }

        // Follows the same steps as hearAudio, but stops any playback and finishes the recording
        // with stopRec instead of starting playback.
        countVaryHelper.stopCountVary();
        ibtRecord.setImageDrawable(RxResTool.getResDrawable(getContext(), R.drawable.ic_record_audio));
        recordingPresenter.setWavName("宠才录音" + RxTimeTool.milliseconds2String(System.currentTimeMillis()));
        recordingPresenter.stopHear();
        recordingPresenter.stopRec();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Null when the edit screen closes without returning a bundle; the current recording and
        // count then stay as they are.
        if (data == null) {
            return;
        }

        if (requestCode == 666) {
            String filePath = data.getString("FilePath", "");
            // The cut duration arrives in milliseconds and is converted to whole seconds below.
            long cutTime = data.getLong("CutTime");
            if (filePath.isEmpty()) {
                return;
            }
            recordingPresenter.cutIsBack(filePath);
            int curCountTime = countVaryHelper.getCountDownTime();
            // The cast applies before the division, and the division truncates. Example: count 125
            // and CutTime 30500 give cutSec 30, so the label shows "01:35/60:00" and the counter
            // becomes 95.
            int cutSec = (int) cutTime / 1000;
            // Called directly so that the label and canSave update at once, without waiting for
            // the next tick.
            onDown(curCountTime - cutSec);
            countVaryHelper.setCountDownTime(countVaryHelper.getCountDownTime() - cutSec);
        }
    }

}
