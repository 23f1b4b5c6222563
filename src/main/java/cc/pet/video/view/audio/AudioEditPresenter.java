/*
 * Does the cut screen's file work on RxJava's io scheduler and reports back on the main thread.
 * readFile parses a WAV into a SoundFilePresenter and tells the fragment to draw it. cutWavFile
 * writes the chosen frame range to a new WAV and returns its path and the cut time to the previous
 * screen as result 111. Each step shows a progress dialog that is dismissed on both success and
 * failure. cutWavFile uses the stored soundFile, so readFile must have succeeded first.
 */
package cc.pet.video.view.audio;

import android.media.AudioTrack;
import android.os.Bundle;

import java.io.File;

import cc.pet.lib.tools.RxToast;
import cc.pet.video.fragment.AudioEditFragment;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 剪切页的读取与剪切：读入 WAV 后交给页面显示，剪切结果（"FilePath"、"CutTime"）回给录音页
 */
public class AudioEditPresenter {

    private final AudioEditFragment fragment;
    private SoundFilePresenter soundFile;

    public AudioEditPresenter(AudioEditFragment fragment) {
        this.fragment = fragment;
    }

    public void readFile(String wavPath) {
        fragment.showProgress("读取录音文件", false);
        // The progress listener returns the fragment's mLoadingKeepGoing flag, so clearing that
        // flag aborts the read. create then returns null, and RxJava treats a null map result as
        // an error, which ends in the failure branch.
        Flowable.just(wavPath)
                .subscribeOn(Schedulers.io())
                .map(path -> SoundFilePresenter.create(path, fractionComplete -> fragment.mLoadingKeepGoing))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    fragment.progressDismiss();
                    // Stored before the fragment is told to load, so getSoundFile and cutWavFile
                    // see it.
                    soundFile = result;
                    fragment.loading();
                }, t -> {
                    fragment.progressDismiss();
                    RxToast.normal("读取文件失败");
                });
    }

    public SoundFilePresenter getSoundFile() {
        return soundFile;
    }

    /**
     * 本类自己不放音（试听用页面的 SamplePlayer），没有 AudioTrack
     */
    public AudioTrack getAudioTrack() {
        return null;
    }

    /**
     * 把帧 [startFrame, endFrame) 写成 music 目录下的 outName.wav，然后带着结果返回录音页
     */
    public void cutWavFile(String outName, int startFrame, int endFrame, int duration) {
        fragment.showProgress("处理录音文件", false);
        // Strips every character that is not a letter, digit or underscore, so "my take 1!"
        // becomes "mytake1.wav". An existing file with that name is overwritten.
        File outFile = new File(SdCardU.DATA_DIRECTORY + "/music/", outName.replaceAll("[^\\p{L}\\p{N}_]", "") + ".wav");
        Flowable.just(outFile)
                .subscribeOn(Schedulers.io())
                .map(file -> {
                    // Creates the music folder if it is missing. The result is ignored, so a
                    // failure shows up as a write error.
                    file.getParentFile().mkdirs();
                    // endFrame is exclusive, so the frame count is endFrame minus startFrame.
                    soundFile.writeWAVFile(file, startFrame, endFrame - startFrame);
                    return file.getPath();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    fragment.progressDismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("FilePath", path);
                    bundle.putLong("CutTime", fragment.getCutTime());
                    fragment.setFragmentResult(111, bundle);
                    // Pops only after the result has been set, so the previous screen receives it.
                    fragment.pop();
                }, t -> {
                    fragment.progressDismiss();
                    DialogBox.getAlertDialog(fragment.getContext(), "提示", "录音剪切失败，请重试");
                });
    }
}
