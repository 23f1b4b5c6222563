/*
 * Plays a replay's list of video segments in order through the Aliyun VOD player, with a seek bar,
 * time labels, a play/pause button, and the avatar and nickname from the replay entry. The entry
 * comes from the fragment arguments. onFragmentCreate builds the player and surface callback, and
 * then requestCert fetches playback credentials, which initAliyunPlayer writes into mVidSts
 * together with the vid of the current segment before preparing it. When a segment completes, the
 * next one is prepared by the index in vPart, and the first rendered frame starts a one-second
 * handler loop that refreshes the progress display. Pausing and showing the fragment pause and
 * resume playback, and destroy releases the player.
 */
package cc.pet.video.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.views.imageview.CircleImageView;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.core.helper.ShareHelper;
import cc.pet.video.data.model.request.UidTSignRQM;
import cc.pet.video.data.model.response.LiveReplayRPM;
import cc.pet.video.data.model.response.VideoCertRPM;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.umeng.socialize.UMShareAPI;

public class LiveReplayFragment extends BaseFragment {

  SurfaceView mSurfaceView;
  SeekBar     mSeekBar;
  CustomTextView tvTimeAll;
  CustomTextView tvTimeNow;
  CircleImageView ivHd;
  CustomTextView tvName;
  ImageView  ivPlay;

  AliyunVodPlayer    aliyunVodPlayer;
  /**
   * Reused source descriptor: credentials are written once after requestCert, and only the vid
   * changes as segments advance.
   */
  AliyunVidSts       mVidSts;
  private boolean                        isPlay;
  /**
   * Each message runs showVideoProgressInfo, which posts the next message, so once started the
   * handler keeps ticking until stopUpdateTimer removes the pending one.
   */
  private Handler progressUpdateTimer = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      showVideoProgressInfo();
    }
  };
  private IAliyunVodPlayer.PlayerState mPlayerState;
  /**
   * Index into liveReplayRPM.getVid() of the segment being played; it starts at 0 and wraps to 0
   * after the last segment.
   */
  private int vPart;
  private LiveReplayRPM liveReplayRPM;

  public void share() {
    if (liveReplayRPM != null) {
      ShareHelper.shareLive(getActivity(), liveReplayRPM.getId(), liveReplayRPM.getTitle(),
          liveReplayRPM.getCoverurl(), null);
    }
  }

  public void exit() {
    Activity activity = getActivity();
    if (activity != null) {
      activity.onBackPressed();
    }
  }

  /**
   * Picks the action from the state read on entry. An idle, stopped or completed player is
   * prepared again from mVidSts, which after the last segment holds the first vid. A started
   * player is paused and a paused one resumed, and the icon is set to the action the next tap will
   * take.
   */
  public void playOrPause() {
    if (aliyunVodPlayer == null) return;
    mPlayerState = aliyunVodPlayer.getPlayerState();
    if (mPlayerState == IAliyunVodPlayer.PlayerState.Idle
        || mPlayerState == IAliyunVodPlayer.PlayerState.Stopped
        || mPlayerState == IAliyunVodPlayer.PlayerState.Completed) {
      if (aliyunVodPlayer != null) {
        aliyunVodPlayer.prepareAsync(mVidSts);
      }
    }
    if (mPlayerState == IAliyunVodPlayer.PlayerState.Started) {
      ivPlay.setImageDrawable(RxResTool.getResDrawable(getContext(), R.drawable.ic_play_circle));
      aliyunVodPlayer.pause();
    } else if (mPlayerState == IAliyunVodPlayer.PlayerState.Paused) {
      ivPlay.setImageDrawable(RxResTool.getResDrawable(getContext(), R.drawable.ic_pause_circle));
      aliyunVodPlayer.resume();
    }
  }

  @Override protected void onFragmentCreate() {
    // 实例化AliyunVodPlayer
    mVidSts = new AliyunVidSts();
    aliyunVodPlayer = new AliyunVodPlayer(getContext());
    // The display is attached only once the surface exists, and keep-screen-on is set on that
    // holder so the screen stays lit during playback.
    mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
      @Override public void surfaceCreated(SurfaceHolder holder) {
        aliyunVodPlayer.setDisplay(holder);
        holder.setKeepScreenOn(true);
      }

      @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        aliyunVodPlayer.surfaceChanged();
      }

      @Override public void surfaceDestroyed(SurfaceHolder holder) {

      }
    });
    GlideHelper.getInstance().setImageView(ivHd).initOptions(R.mipmap.img_head_nor, new CircleCrop())
        .loadImg(getContext(), liveReplayRPM.getHeadimgurl());
    // Tapping the avatar opens FanMainFragment with the replay's uid under the key ViewUid.
    ivHd.setOnClickListener(view -> start(FanMainFragment.getInstance(FanMainFragment.class,
            new ArgumentTransmiter().addParameter("ViewUid", liveReplayRPM.getUid()))));
    tvName.setText(liveReplayRPM.getNickname());
    // requestCert runs last because its success path writes into mVidSts and aliyunVodPlayer,
    // which are created above.
    requestCert();
  }


  @Override protected void initVariable() {
    // Replay entry read later by share, onFragmentCreate and initAliyunPlayer.
    liveReplayRPM = (LiveReplayRPM) getArguments().getSerializable("LiveReplayEntity");
  }

  @Override protected View initFragmentView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return viewForLayoutId(R.layout.fm_live_replay);
  }

  public void requestCert() {
    showProgress();
    // The progress dialog closes in onFinally, so it goes away whether or not the request
    // succeeds; the player is set up only on success.
    networkManager.requestJsonServer("api/v1/vod/token/read", new UidTSignRQM(getUid()))
        .request(new ABaseRP<VideoCertRPM>() {
          @Override public void onSuccess(VideoCertRPM data) {

            initAliyunPlayer(data);
          }

          @Override public void onFinally() {
            super.onFinally();
            progressDismiss();
          }
        });
  }

  public void initAliyunPlayer(VideoCertRPM data) {
    // vPart picks which segment's vid is loaded; on the first call it is 0, so playback begins
    // with the first segment.
    mVidSts.setVid(liveReplayRPM.getVid().get(vPart));
    mVidSts.setAcId(data.getAccessKeyId());
    mVidSts.setAkSceret(data.getAccessKeySecret());
    mVidSts.setSecurityToken(data.getSecurityToken());
    aliyunVodPlayer.setOnErrorListener((what, extra, message) -> {
      //播放失败触发此监听回调
      //错误码，错误信息
      Log.e("aliPlayer", message);
    });
    //依次播放下一段视频
    aliyunVodPlayer.setOnCompletionListener(() -> {
      //播放完成触发此监听回调
      vPart++;
      // When a segment completes, the next one is played. After the last segment the icon goes
      // back to play, and play starts again from the first segment.
      if (vPart <= liveReplayRPM.getVid().size() - 1) {
        mVidSts.setVid(liveReplayRPM.getVid().get(vPart));
        aliyunVodPlayer.prepareAsync(mVidSts);
      } else {
        vPart = 0;
        mVidSts.setVid(liveReplayRPM.getVid().get(vPart));
        isPlay = false;
        ivPlay.setImageDrawable(RxResTool.getResDrawable(getContext(), R.drawable.ic_play_circle));
      }
    });
    // This also starts the repeating progress refresh, which ticks every second from the first
    // frame on.
    aliyunVodPlayer.setOnFirstFrameStartListener(() -> {//获取视频总时长
      showVideoProgressInfo();
    });
    aliyunVodPlayer.prepareAsync(mVidSts);
    aliyunVodPlayer.setVideoScalingMode(
        IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
    //设置自动播放
    aliyunVodPlayer.setAutoPlay(true);

    mPlayerState = aliyunVodPlayer.getPlayerState();

    mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {

      }

      // Seeks only while playing, to the bar's progress, which is in the same milliseconds that
      // showVideoProgressInfo sets as position.
      @Override public void onStopTrackingTouch(SeekBar seekBar) {
        if (aliyunVodPlayer != null && aliyunVodPlayer.isPlaying()) {
          aliyunVodPlayer.seekTo(seekBar.getProgress());
        }
      }
    });
  }

  @Override protected void onFragmentDestroy() {
    if (aliyunVodPlayer != null) {
      aliyunVodPlayer.stop();
      aliyunVodPlayer.release();
    }
    // Removing the pending tick ends the refresh loop so it no longer updates views after destroy.
    stopUpdateTimer();
    mSurfaceView = null;
    progressUpdateTimer = null;
  }

  @Override protected void onFragmentPause() {
    savePlayerState();
  }

  @Override protected void onFragmentShow() {
    resumePlayerState();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
  }

  /**
   * 显示视频当前进度信息
   */
  private void showVideoProgressInfo() {
    if (aliyunVodPlayer != null) {
      // Position, duration and buffered position feed the seek bar directly, so its max and
      // progress are in milliseconds; for example, a 90000 ms segment at 30000 ms gives max 90000
      // and progress 30000.
      int currentPosition = (int) aliyunVodPlayer.getCurrentPosition();
      String videoPosition = formatTime(currentPosition);
      tvTimeNow.setText(videoPosition);
      int duration = (int) aliyunVodPlayer.getDuration();
      String videoDuration = formatTime(duration);
      tvTimeAll.setText(videoDuration);
      int bufferPosition = aliyunVodPlayer.getBufferingPosition();

      mSeekBar.setMax(duration);
      mSeekBar.setSecondaryProgress(bufferPosition);
      mSeekBar.setProgress(currentPosition);
    }
    startUpdateTimer();
  }

  private void startUpdateTimer() {
    // Clearing pending messages first keeps at most one tick queued, even when the first-frame
    // listener and the loop both call in.
    progressUpdateTimer.removeMessages(0);
    progressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
  }

  private void stopUpdateTimer() {
    progressUpdateTimer.removeMessages(0);
  }

  private void resumePlayerState() {
    // Restarts only a player in the started or paused state, such as one that savePlayerState
    // paused; players in any other state are left as they are.
    IAliyunVodPlayer.PlayerState playerState = aliyunVodPlayer.getPlayerState();
    if (playerState == IAliyunVodPlayer.PlayerState.Started
        || playerState == IAliyunVodPlayer.PlayerState.Paused) {
      ivPlay.setImageDrawable(RxResTool.getResDrawable(getContext(), R.drawable.ic_pause_circle));
      aliyunVodPlayer.start();
    }
  }

  /**
   * 暂停播放状态
   */
  private void savePlayerState() {
    if (aliyunVodPlayer.isPlaying()) {
      ivPlay.setImageDrawable(RxResTool.getResDrawable(getContext(), R.drawable.ic_play_circle));
      aliyunVodPlayer.pause();
    }
  }

  /*格式化时间
   * @param mss 初始毫秒数
   */
  public static String formatTime(int mss) {
    // For example, 65400 ms becomes 65900 and then 65 s, which gives s=5, m=1 and h=0, and so the
    // text 01:05.
    mss += 500;//+500减掉毫秒带来的影响
    mss /= 1000;
    int s = mss % 60;
    mss /= 60;
    int m = mss % 60;
    // Hours appear only when nonzero and are padded to two digits; 3725000 ms gives 3725 s, s=5,
    // m=2 and h=1, so 01:02:05, while 0 ms gives 00:00.
    int h = mss / 60;

    String text = "";

    // 时
    if (h > 9) {
      text = h + ":";
    } else if (h > 0) {
      text = "0" + h + ":";
    }

    // 分
    if (m > 9) {
      text += m + ":";
    } else if (m > 0) {
      text = text + "0" + m + ":";
    } else {
      text += "00:";
    }

    //秒
    if (s > 9) {
      text += s;
    } else if (s > 0) {
      text = text + "0" + s;
    } else {
      text += "00";
    }

    return text;
  }
}
