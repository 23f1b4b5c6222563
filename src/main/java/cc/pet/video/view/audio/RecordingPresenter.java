/*
 * Records microphone audio in pause/resume passes, writes each pass to its own raw PCM file, and
 * merges those files into one WAV that is then played, sent to the cut screen or sent to upload,
 * depending on recStatus. startRec builds a fresh AudioRecord and starts micBufferToPcm, a
 * background read loop that queues little-endian bytes in writeData until isRecording is cleared,
 * then flushes them to a new segment file appended to filePathList. pauseRec sets isWritingSegment
 * before stopping, so a later mergePCMFilesToWAVFile waits for that flush before building the WAV,
 * registering it with MediaStore and dispatching on recStatus after a one-second delay. cutIsBack
 * swaps the segment list for the PCM of a cut WAV. Most RxJava pipelines go into one
 * CompositeDisposable that onDestroy disposes along with the recorder, segment files and player.
 */
package cc.pet.video.view.audio;

import android.content.ContentValues;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;

import cc.pet.lib.tools.RxToast;
import cc.pet.video.fragment.AudioRecordFragment;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

public class RecordingPresenter {

    /**
     * Values of recStatus; they choose what happens to the merged WAV once mergePCMFilesToWAVFile
     * finishes: play it (HEAR), open the cut screen (CUT) or open upload (SAVE).
     */
    public static final int CUT = 1;
    public static final int HEAR = 2;
    public static final int SAVE = 3;

    //录音文件
    private String mFileName = "pause_pcm";
    /**
     * Title given by setWavName; it is cleaned into the WAV file name and stored as the MediaStore
     * title.
     */
    private String fileName = "";
    //音频输入-麦克风
    private static final int AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
    //采样率
    private static final int FREQUENCY = 16000;
    //音频通道(单声道)
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    //音频格式,PCM编码(PCM:脉冲编码调制，是模拟信号的数字化)
    private static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    private AudioRecord audioRecord;
    private AudioTrack audioTrack;
    //录音缓冲区大小
    private int recBufSize;
    /**
     * Count of shorts returned by the last read; it also sizes the byte chunk, two bytes per
     * sample.
     */
    private int recBufferSize;
    //缓冲区
    private short[] recBuffer;
    private volatile boolean isRecording = false; // 录音线程控制标记
    /**
     * True from a pause until the capture loop has written that pass's segment file; a merge waits
     * for it, so the last segment is complete in the WAV.
     */
    private volatile boolean isWritingSegment = false;

    private int rateX = 100;
    /**
     * startRec and stopHear reset this to CUT and hear sets HEAR, so SAVE only takes effect
     * through setRecStatus.
     */
    private int recStatus = CUT;
    /**
     * Every pipeline except startHear's is added here, so onDestroy can cancel it.
     */
    private CompositeDisposable disposable;

    private AudioRecordFragment audioRecordFragment;
    private String savePcmPath,wavPath;
    /**
     * Byte chunks made by the read loop and drained into the segment file when a pass ends; both
     * sides lock on the list itself because they run as separate steps of the io pipeline.
     */
    private ArrayList<byte[]> writeData = new ArrayList<>();
    private ArrayList<Short> inBuf = new ArrayList<>();
    private WaveLineView waveLineView;
    /**
     * Segment paths in recording order; the merge joins them in this order, cutIsBack replaces
     * them with one path, and clearFiles deletes them.
     */
    private ArrayList<String> filePathList ;
    private SamplePlayer samplePlayer;
    public RecordingPresenter(AudioRecordFragment audioRecordFragment, WaveLineView waveLineView){
        this.audioRecordFragment = audioRecordFragment;
        this.disposable = new CompositeDisposable();
        this.waveLineView = waveLineView;
        this.filePathList = new ArrayList<>();
    }

    public void setWavName(String fileName){
        this.fileName = fileName;
    }

    /**
     * 暂停录音
     */
    public void pauseRec(){
        // The flag is raised before isRecording drops, so a merge started right after the pause
        // already sees the segment as pending and waits for it.
        isWritingSegment = true;
        isRecording = false;
        this.waveLineView.stopAnim();
        audioRecord.stop();
    }
    /**
     * 停止录音
     */
    public void stopRec(){
        isRecording = false;
        audioRecord.stop();
        this.waveLineView.stopAnim();
        // Without any segment there is nothing to merge, so stopping a session that never produced
        // a file shows no dialog.
        if(this.filePathList.size()>0){
            mergePCMFilesToWAVFile();
        }
    }

    /**
     * 停止播放录音文件
     */
    public void stopHear(){
        // Back to CUT, so the next merge goes to the cut screen unless setRecStatus changes it.
        this.recStatus = CUT;
        if (this.samplePlayer != null) {
            this.samplePlayer.stop();
            this.samplePlayer.release();
            this.samplePlayer = null;
        }
    }

    public void onDestroy(){
        try {
            // Pending pipelines are cancelled first, then the recorder is released and the segment
            // files removed.
            this.disposable.dispose();
            if (audioRecord != null) audioRecord.release();
            clearFiles();
            if (this.samplePlayer != null){
                this.samplePlayer.stop();
                this.samplePlayer.release();
                this.samplePlayer = null;
            }
        } catch (Exception e) {
            // Any failure is only printed, so the remaining teardown steps after the throwing one
            // are skipped.
            e.printStackTrace();
        }
    }

    /**
     * Turns a cut WAV back into PCM in the music directory and makes that file the only segment,
     * so later passes and merges start from the cut audio.
     */
    public void cutIsBack(final String filePath){
        String destPath = Environment.getExternalStorageDirectory().getPath();
        destPath = destPath.endsWith("/")? destPath:destPath+"/";
        String destDir = SdCardU.DATA_DIRECTORY + "/music/";

       final String finalDestDir = destDir;

       // The subscribeOn(mainThread) below doOnSubscribe makes the progress dialog show on the
       // main thread, while the subscribeOn(io) nearer the source keeps the conversion in map on
       // an io thread.
       Disposable disposable = Flowable.just(destDir)
            .subscribeOn(Schedulers.io())
           .doOnSubscribe(new Consumer<Subscription>() {
               @Override
               public void accept(Subscription subscription) throws Exception {
                   audioRecordFragment.showProgress("读取剪切文件",false);
               }
           })
           .subscribeOn(AndroidSchedulers.mainThread())
            .map(new Function<String, String>() {
                @Override
                public String apply(String dir) throws Exception {
                    return PcmToWav.mergeWAVFilesToPCMFile(filePath, finalDestDir);
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
            .subscribeWith(new DisposableSubscriber<String>() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable t) {
                    audioRecordFragment.progressDismiss();
                    DialogBox.getAlertDialog(audioRecordFragment.getContext(), "提示",t.getMessage());
                }

               @Override
               public void onNext(final String outPath) {
                    //防止太快消失，给点时间用户查看界面提示
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // wavPath is emptied and the list reset to the single converted file,
                            // so the next merge rebuilds the WAV from the cut audio only.
                            wavPath = "";
                            filePathList.clear();
                            filePathList.add(outPath);
                            audioRecordFragment.progressDismiss();
                        }}, 1000);

               }
            });
        this.disposable.add(disposable);
    }

    /**
     * Each pass makes a new recorder, and createAudioRec must run before the buffer is allocated
     * because it sets recBufSize; the read loop starts only after startRecording.
     */
    public void startRec(){
        isRecording = true;
        this.recStatus = CUT;
        createAudioRec();
        this.waveLineView.startAnim();
        //信息数组
        recBuffer = new short[recBufSize];
        audioRecord.startRecording();

        micBufferToPcm();
    }

    private void micBufferToPcm(){

       // One io pipeline per pass: repeatWhen resubscribes to just("1") at once, each round does
       // one read, takeUntil completes on the first round that finds isRecording false, and filter
       // passes only that last item, so the file-writing map below runs once per pass.
       Disposable disposable = Flowable.just("1")
                .subscribeOn(Schedulers.io())
                .repeatWhen(new Function<Flowable<Object>, Publisher<?>>() {
                    @Override
                    public Publisher<?> apply(Flowable<Object> string) throws Exception {

                        return string.delay(0, TimeUnit.MILLISECONDS);
                    }
                })
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String s) throws Exception {
                        try {
                            recBufferSize = audioRecord.read(recBuffer, 0, recBufSize);
                            // Only ERROR_INVALID_OPERATION is skipped; any other count is
                            // converted and queued.
                            if (AudioRecord.ERROR_INVALID_OPERATION != recBufferSize) {
                                synchronized (writeData) {
                                    // 每个16位采样拆成两个字节（低位在前）
                                    byte[] sData = new byte[recBufferSize * 2];
                                    byte[] data;
                                    for (int i = 0; i < recBufferSize; i++) {
                                        data = getBytes(recBuffer[i]);
                                        sData[i * 2] = data[0];
                                        sData[i * 2 + 1] = data[1];
                                    }
                                    writeData.add(sData);
                                }
                            }
                        }catch (Throwable t){
                            // Any failure ends the stream with onError, whose handler clears
                            // isWritingSegment so a waiting merge does not spin forever.
                            throw Exceptions.propagate(new RuntimeException("录音文件写入异常"));
                        }
                        return true;
                    }
                })
                .takeUntil(new Predicate<Boolean>() {
                @Override
                public boolean test(Boolean aBoolean) throws Exception {
                    //当录音取消时，终止
                    return  !isRecording ;
                }
            }).filter(new Predicate<Boolean>() {
                @Override
                public boolean test(Boolean aBoolean) throws Exception {
                    return !isRecording;
                }
                //到此，录音停止。生成文件
            }).map(new Function<Boolean, Boolean>() {
                @Override
                public Boolean apply(Boolean aBoolean) throws Exception {
                    // The timestamp keeps each pass's file name distinct; the path is added to the
                    // list before writing, so merge order follows recording order.
                    savePcmPath = SdCardU.DATA_DIRECTORY + "/" + mFileName + System.currentTimeMillis() + ".pcm";
                    filePathList.add(savePcmPath);
                    File file = new File(savePcmPath);
                    if (file.exists()) {
                        file.delete();
                    }
                    try (FileOutputStream os = new FileOutputStream(file)) {
                        // Chunks are taken one at a time under the lock and written outside it
                        // until the queue is empty.
                        while (writeData.size() > 0) {
                            byte[] rec = null;
                            synchronized (writeData) {
                                if (writeData.size() > 0) {
                                    rec = writeData.get(0);
                                    writeData.remove(0);
                                }
                            }
                            if (rec != null) {
                                os.write(rec);
                                os.flush();
                            }
                        }
                    } catch (IOException e) {
                        // A write error is only printed; the path stays in the list and the
                        // segment is still marked done.
                        e.printStackTrace();
                    }
                    // Clearing the flag releases a merge waiting in mergePCMFilesToWAVFile.
                    isWritingSegment = false;
                    return true;
                }
            }).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribeWith(new DisposableSubscriber<Boolean>() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable t) {
                    isWritingSegment = false;
                }

                @Override
                public void onNext(Boolean aBoolean) {

                }
            });

        this.disposable.add(disposable);
    }
    /**
     * Splits a sample into two little-endian bytes; e.g. -2 (0xFFFE) gives 0xFE, then the
     * arithmetic shift leaves 0xFFFF and the second byte is 0xFF.
     */
    public byte[] getBytes(short s) {
        byte[] buf = new byte[2];
        for (int i = 0; i < buf.length; i++) {
            buf[i] = (byte) (s & 0x00ff);
            s >>= 8;
        }
        return buf;
    }
    //创建录音
    private void createAudioRec(){
            // The recorder of the previous pass is released before a new one is made.
            if (audioRecord != null) audioRecord.release();
            // The minimum size comes back in bytes; it is used as the recorder's buffer size and
            // also as the length in shorts of recBuffer.
            recBufSize = AudioRecord.getMinBufferSize(FREQUENCY, CHANNEL_CONFIG, AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(AUDIO_SOURCE, FREQUENCY, CHANNEL_CONFIG, AudioFormat.ENCODING_DEFAULT, recBufSize);
        SdCardU.createDirectory();
    }

    /**
     * 播放录音文件
     */
    public void hear(){
        // While a player exists and has moved past position 0, a new request to hear is ignored.
        if(this.samplePlayer!=null && this.samplePlayer.getCurrentPosition()>0)return;
        this.recStatus = HEAR;
        mergePCMFilesToWAVFile();
    }
    public void startHear(){
        // Loads wavPath off the main thread with a progress listener that always returns true,
        // then builds and starts the player on the main thread; this subscription is not added to
        // the CompositeDisposable.
        Flowable.just(this.wavPath)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, SoundFilePresenter>() {
                    @Override
                    public SoundFilePresenter apply(String s) throws Exception {
                        return SoundFilePresenter.create(s, fractionComplete -> true);
                    }
                }).unsubscribeOn(Schedulers.io())//返回主线程执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<SoundFilePresenter>() {
                    @Override
                    public void onNext(SoundFilePresenter soundFile) {
                        audioRecordFragment.progressDismiss();
                        samplePlayer = new SamplePlayer(soundFile);
                        waveLineView.startAnim();
                        samplePlayer.start();
                    }
                    @Override
                    public void onError(Throwable t) {
                        audioRecordFragment.progressDismiss();
                        RxToast.normal("读取文件失败");
                    }
                    @Override
                    public void onComplete() {
                        audioRecordFragment.progressDismiss();
                    }
                });
    }

    /**
     * 把录音文件写成WAV音频文件便于播放
     **/
    public void mergePCMFilesToWAVFile(){

        // The list reference is taken when the call is made; the same subscribeOn pair as in
        // cutIsBack shows the progress dialog on the main thread and does the merge on io.
        Disposable subscribe = Flowable.just(filePathList)
                .subscribeOn(Schedulers.io())
                //发射改变信号，显示进度条
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription s) throws Exception {
                        audioRecordFragment.showProgress(recStatus==HEAR?"读取录音文件":"处理录音文件",false);
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<ArrayList<String>, String>() {
                @Override
                public String apply(ArrayList<String> filePathList) throws Exception {
                    // The segment of the last pause is written first.
                    while (isWritingSegment) Thread.sleep(10);
                    String destFileName = null;
                    // Returns null when all 100 candidate names are already taken.
                    destFileName = makeRingtoneFilename(fileName, ".wav");
                    boolean result = PcmToWav.mergePCMFilesToWAVFile(filePathList, destFileName);
                    if (!result) {
                        throw new IllegalStateException("录音文件合成失败，请重新录制");
                    }else{
                        // Registers the finished WAV with MediaStore, or deletes it if it is 512
                        // bytes or smaller.
                        afterSavingRingtone(fileName, destFileName);
                    }
                    return destFileName;
                }
           }).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                //由主线程调度下边所以执行操作
                .subscribeWith(new DisposableSubscriber<String>() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable t) {
                    audioRecordFragment.progressDismiss();
                    DialogBox.getAlertDialog(audioRecordFragment.getContext(), "提示",t.getMessage());
                }

                @Override
                public void onNext(final String s) {
                    //防止太快消失，给点时间用户查看界面提示
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // recStatus is read after the one-second delay, so a change made
                            // during that second decides the action.
                            wavPath = s;
                            //去播放声音
                            if(recStatus == HEAR) {
                                startHear();
                                //去剪掉多余的部分
                            }else if(recStatus == CUT){
                                audioRecordFragment.progressDismiss();
                                audioRecordFragment.intentCut();
                            }else if(recStatus == SAVE){
                                audioRecordFragment.progressDismiss();
                                audioRecordFragment.intentUpload();
                            }
                        }
                    }, 1000);

                }
            });
        disposable.add(subscribe);

    }

    /**
     * 通过文件名得到输出录音文件的绝对路径
     */
    public static String getWavFileAbsolutePath(String fileName) {
        // Example: "take1" becomes DATA_DIRECTORY/merge/take1.wav, and the merge directory is
        // created if missing.
        if (fileName == null) {
            throw new NullPointerException("fileName can't be null");
        }
        String mAudioWavPath = "";
        if (!isSdcardExist()) {
            throw new IllegalStateException("sd card no found");
        }
        if (isSdcardExist()) {
            if (!fileName.endsWith(".wav")) {
                fileName = fileName + ".wav";
            }
            String fileBasePath = SdCardU.DATA_DIRECTORY + "/merge";
            File file = new File(fileBasePath);
            //创建目录
            if (!file.exists()) {
                file.mkdirs();
            }
            mAudioWavPath = fileBasePath + "/" + fileName;
        }
        return mAudioWavPath;
    }

    /**
     * 判断SD卡是否插入
     */
    public static boolean isSdcardExist() {
        // Only MEDIA_MOUNTED counts as present, so read-only or absent media make
        // getWavFileAbsolutePath throw.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    //保证临时音频文件删除
    public void clearFiles(){
        // A new list replaces the old one after its files are deleted, so later passes start an
        // empty segment list.
        clearFiles(filePathList);
        filePathList = new ArrayList<>();
    }

    private static void clearFiles(List<String> fileNameList) {
        for (int i = 0; i < fileNameList.size(); i++) {
            File file = new File(fileNameList.get(i));
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Example: title "My Song 1" and ".wav" give music/MySong1.wav, then MySong11.wav,
     * MySong12.wav and so on if taken; an empty title gives ".wav" and then "1.wav". If the music
     * directory cannot be made, the external storage root is used instead.
     */
    private String makeRingtoneFilename(CharSequence title, String extension) {
        String externalRoot = Environment.getExternalStorageDirectory().getPath();
        externalRoot = externalRoot.endsWith("/")? externalRoot:externalRoot+"/";
        String externalRootDir = SdCardU.DATA_DIRECTORY + "/music/";
        // Make sure the export directory exists
        File f = new File(externalRootDir);
        f.mkdirs();
        if (f.isDirectory()) {
            externalRoot = externalRootDir;
        }

        // Try to make up a good file name based on the title.
        String cleanTitle = "";
        for (int j = 0; j < title.length(); j++) {
            if (Character.isLetterOrDigit(title.charAt(j)))
                cleanTitle += title.charAt(j);
        }

        // Check for a number to append to the name to avoid overwriting
        // an existing file.
        String path = null;
        for (int j = 0; j < 100; ++j) {
            String candidate;
            if (j > 0) {
                candidate = externalRoot + cleanTitle + j + extension;
            } else {
                candidate = externalRoot + cleanTitle + extension;
            }
            // Try the next name if the file exists
            try {
                // A name counts as free when opening it for reading throws for any reason.
                RandomAccessFile f2 = new RandomAccessFile(new File(candidate), "r");
                f2.close();
            } catch (Exception e) {
                // Good, the file didn't exist
                path = candidate;
                break;
            }
        }

        return path;
    }

    //完成合成后，会生存声音文件，因些把声音文件插入音乐数据库
    private void afterSavingRingtone(CharSequence title, String outPath) {

        File outFile = new File(outPath);
        long fileSize = outFile.length();
        // Files of 512 bytes or less are deleted with a toast and never inserted into MediaStore.
        if (fileSize <= 512) {
            outFile.delete();
            RxToast.normal("裁剪片段过短，请重试");
            return;
        }

        // Chooses the MIME type from the extension; the WAVs made here get audio/wav.
        String mimeType = outPath.endsWith(".m4a") ? "audio/mp4a-latm" : (outPath.endsWith(".wav") ? "audio/wav" : "audio/mpeg");

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, outPath);
        values.put(MediaStore.MediaColumns.TITLE, title.toString());
        values.put(MediaStore.MediaColumns.SIZE, fileSize);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.Audio.Media.ARTIST, "text");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, true);
        // The insert runs on the calling thread, which is the io thread during a merge.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(outPath);

        audioRecordFragment.getActivity().getContentResolver().insert(uri, values);
    }

    public String getWavPath() {
        return wavPath;
    }
    /**
     * Returns the live list, so changes by the caller affect the next merge and clearFiles.
     */
    public ArrayList<String> getFilePathList() {
        return filePathList;
    }

    /**
     * Returns this for chaining; e.g. setRecStatus(SAVE) before stopRec sends the merged WAV to
     * upload.
     */
    public RecordingPresenter setRecStatus(int recStatus) {
        this.recStatus = recStatus;
        return this;
    }
}
