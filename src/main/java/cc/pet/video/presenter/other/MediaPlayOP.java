/*
 * Wraps an Aliyun VOD player that plays one vid with temporary STS credentials. The constructor
 * creates the player and turns on its playing cache. setVid and setVideoCertRPM must come before
 * prepare, which does nothing without a credential. play toggles according to the player state and
 * tells the listener of pauses and resumes. onDestory saves the position under a key made from the
 * user id and vid, then stops and releases the player, so setUserId must have supplied the context
 * first.
 */
package cc.pet.video.presenter.other;

import android.content.Context;
import android.os.Environment;

import cc.pet.lib.tools.RxSPTool;
import cc.pet.video.data.model.response.VideoCertRPM;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class MediaPlayOP {

    private AliyunVodPlayer aliyunVodPlayer;
    private VideoCertRPM videoCertRPM;
    private String vid;
    private IPlayListener playListener;
    private String userId;
    private Context context;

    public VideoCertRPM getVideoCertRPM() {
        return videoCertRPM;
    }

    public MediaPlayOP setVideoCertRPM(VideoCertRPM videoCertRPM) {
        this.videoCertRPM = videoCertRPM;
        return this;
    }

    public String getVid() {
        // Callers get "" rather than null when no vid was set.
        return vid == null ? "" : vid;
    }

    public MediaPlayOP setVid(String vid) {
        this.vid = vid;
        return this;
    }

    public MediaPlayOP setUserId(Context context, String userId) {
        this.context = context;
        this.userId = userId;
        return this;
    }

    public MediaPlayOP(Context context) {
        aliyunVodPlayer = new AliyunVodPlayer(context);
        initVodPlayer();
    }

    /**
     * Returns silently while no credential is set; vid itself is not checked before it is passed
     * on.
     */
    public void prepare() {
        if (videoCertRPM == null) {
            return;
        }
        AliyunVidSts vidSts = new AliyunVidSts();
        vidSts.setVid(vid);
        vidSts.setAcId(videoCertRPM.getAccessKeyId());
        vidSts.setAkSceret(videoCertRPM.getAccessKeySecret());
        vidSts.setSecurityToken(videoCertRPM.getSecurityToken());
        aliyunVodPlayer.prepareAsync(vidSts);
    }

    private void initVodPlayer() {
        // Played media is cached under PetMediaCache on external storage.
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PetMediaCache";
        aliyunVodPlayer.setPlayingCache(true, sdDir, 60 * 60, 300L);
        aliyunVodPlayer.enableNativeLog();
    }

    public void stop() {
        aliyunVodPlayer.stop();
    }

    public void pause() {
        // Acts only in the Started state; in any other state the call is ignored.
        if (aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Started) {
            aliyunVodPlayer.pause();
        }
    }

    public void start() {
        // Starts only from Prepared, so a paused player is not resumed by this method; play does
        // that.
        if (aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Prepared) {
            aliyunVodPlayer.start();
        }
    }

    /**
     * Toggles by state: Prepared starts and then seeks to pos; Completed replays; Started pauses;
     * Paused resumes. Any other state does nothing, and pos is used only in the Prepared branch.
     */
    public void play(int pos) {
        IAliyunVodPlayer.PlayerState state = aliyunVodPlayer.getPlayerState();
        if (state == IAliyunVodPlayer.PlayerState.Prepared) {
            aliyunVodPlayer.start();
            aliyunVodPlayer.seekTo(pos);
        } else if (state == IAliyunVodPlayer.PlayerState.Completed) {
            aliyunVodPlayer.replay();
        } else if (state == IAliyunVodPlayer.PlayerState.Started) {
            aliyunVodPlayer.pause();
            if (playListener != null) {
                playListener.onMediaPause();
            }
        } else if (state == IAliyunVodPlayer.PlayerState.Paused) {
            aliyunVodPlayer.resume();
            if (playListener != null) {
                playListener.onMediaResume();
            }
        }
    }

    public MediaPlayOP setPlayListener(IPlayListener playListener) {
        this.playListener = playListener;
        return this;
    }

    public void onDestory() {
        //保存播放位置
        long curPos = aliyunVodPlayer.getCurrentPosition();
        long totalPos = aliyunVodPlayer.getDuration();
        if (curPos != 0) {
            RxSPTool.putString(context, userId + "#" + vid, String.valueOf(curPos) + "-" + String.valueOf(totalPos));
        }
        // The player is stopped before it is released.
        stop();
        aliyunVodPlayer.release();
    }

    public long getMediaSize() {
        return aliyunVodPlayer.getDuration();
    }

    public long getMediaPosition() {
        return aliyunVodPlayer.getCurrentPosition();
    }

    public void seekTo(int time_seek) {
        aliyunVodPlayer.seekTo(time_seek);
    }

    public AliyunVodPlayer getAliyunVodPlayer() {
        return aliyunVodPlayer;
    }

    /**
     * Called only from play's pause and resume branches, not from pause() or start().
     */
    public interface IPlayListener {
        void onMediaPause();

        void onMediaResume();
    }
}
