/*
 * Plays a stream through an Aliyun VOD player drawn into a SurfaceView, with a two-page ViewPager
 * of overlay pages on top. initVariable reads the stream URL, avatar, title, id, nickname and
 * viewer uid from the arguments. onFragmentCreate creates the player, attaches it to the surface,
 * builds the pager and then asks the server for the stream's details. Only a successful answer
 * sets the notice on the pager adapter and starts the player. onFragmentDestroy releases the
 * player and the adapter's resources. The null-safe getters give the adapter empty strings instead
 * of nulls.
 */
package cc.pet.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import cc.pet.video.R;
import cc.pet.video.adapter.LivePagerAdapter;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.data.model.request.LiveViewRQM;
import cc.pet.video.data.model.response.LiveViewRPM;
import cc.pet.video.data.model.response.PushUrlRPM;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import java.util.ArrayList;

/**
 * 标题: 直播和回放
 */
public class LivePlayFragment extends BaseFragment {
    SurfaceView mSurfaceView;
    ViewPager vpLive;

    //播放直播
    AliyunVodPlayer aliyunVodPlayer;

    private String mUrl = "";//直播拉流地址
    String hdiUrl = "";//头像
    String liveTitle = "";//视频标题
    String liveId = "";//视频id
    String viewUid = "";

    String nickName;
    LivePagerAdapter livePagerAdapter;

    @Override
    protected void onFragmentCreate() {
        //设置播放器
        aliyunVodPlayer = new AliyunVodPlayer(getContext());
        // The player can only draw once the surface exists, so the display is attached in
        // surfaceCreated, and size changes are forwarded in surfaceChanged.
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                aliyunVodPlayer.setDisplay(surfaceHolder);
                surfaceHolder.setKeepScreenOn(true);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                aliyunVodPlayer.surfaceChanged();
            }

            // Nothing happens here, and the player is released only in onFragmentDestroy.
            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

            }
        });

        initViewPager();
        // This runs after initViewPager because onSuccess calls setNotice on livePagerAdapter,
        // which would still be null if the request came first.
        requestInfo();
    }

    @Override
    protected void initVariable() {
        // Each key defaults to "" when it is absent, but a key stored with a null value still
        // yields null, which the getters below guard against.
        mUrl = getArguments().getString("VodUrl", "");
        hdiUrl = getArguments().getString("HeadImg", "");
        liveTitle = getArguments().getString("LiveName", "");
        liveId = getArguments().getString("LiveId", "");
        nickName = getArguments().getString("LiveUserName", "");
        viewUid = getArguments().getString("ViewUid", "");
    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_live_push_main);
    }

    //请求视频信息，设置公告后初始化播放器
    private void requestInfo() {
        networkManager.requestJsonServer("api/v1/vod/livevod/view", new LiveViewRQM(getUid(), liveId)).request(new ABaseRP<LiveViewRPM>() {
            @Override
            public void onSuccess(LiveViewRPM data) {
                livePagerAdapter.setNotice(data);

                // Playback starts only after a successful response, so a failed request leaves the
                // player unprepared.
                initAliyunPlayer();
            }
        });
    }

    //初始化本地播放器
    public void initAliyunPlayer() {
        AliyunLocalSource.AliyunLocalSourceBuilder sourceBuilder = new AliyunLocalSource.AliyunLocalSourceBuilder();
        sourceBuilder.setSource(mUrl);
        AliyunLocalSource localSource = sourceBuilder.build();

        // The listener is set before prepareAsync, so errors raised while preparing are caught
        // too. Codes 4008 and 4003 both replace this fragment with LiveFinishFragment, and other
        // codes are only logged.
        aliyunVodPlayer.setOnErrorListener((errorCode, errorEvent, errorMsg) -> {
            Log.e("aliPlayer", errorMsg + errorCode + " " + errorEvent);
            if (errorCode == 4008) {
                startWithPop(LiveFinishFragment.getInstance(LiveFinishFragment.class));
            } else if (errorCode == 4003) {
                startWithPop(LiveFinishFragment.getInstance(LiveFinishFragment.class));
            }
        });

        aliyunVodPlayer.prepareAsync(localSource);
        // This scaling mode fills the surface and crops whatever overflows it.
        aliyunVodPlayer.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        aliyunVodPlayer.setAutoPlay(true);
    }

    @Override
    protected void onFragmentDestroy() {
        // The player is released before the adapter cleanup.
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.release();
        }
        mSurfaceView = null;
        if (livePagerAdapter != null) {
            // pushLeave runs before releaseMqtt, so it is called while the adapter's connection
            // has not yet been released.
            livePagerAdapter.pushLeave();
            livePagerAdapter.releaseMqtt();
        }

    }

    public void initViewPager() {
        findViewById(R.id.cl_live_on).setVisibility(View.INVISIBLE);

        // Both pages are inflated with no parent, and the adapter is responsible for adding them
        // to the pager.
        View startingView = LayoutInflater.from(getContext()).inflate(R.layout.fm_live_starting, null);
        View clearView = LayoutInflater.from(getContext()).inflate(R.layout.fm_live_clear, null);

        ArrayList<View> pages = new ArrayList<>();
        // The clear page sits at index 0 and the starting page at index 1, and setCurrentItem(1)
        // below opens the pager on the starting page.
        pages.add(clearView);
        pages.add(startingView);
        // A local PushUrlRPM carries the nickname and avatar from the arguments into the adapter.
        PushUrlRPM push = new PushUrlRPM();
        push.setNickname(nickName);
        push.setHeadimgurl(hdiUrl);
        livePagerAdapter = new LivePagerAdapter(this, pages, push);
        livePagerAdapter.setNickName(nickName);
        vpLive.setAdapter(livePagerAdapter);
        vpLive.setCurrentItem(1);
    }

    /**
     * Each of these getters maps a null field to "".
     */
    public String getHdiUrl() {
        return hdiUrl == null ? "" : hdiUrl;
    }

    public String getLiveTitle() {
        return liveTitle == null ? "" : liveTitle;
    }

    public String getLiveId() {
        return liveId == null ? "" : liveId;
    }

    public String getViewUid() {
        return viewUid == null ? "" : viewUid;
    }

    public void hidenSoft() {
        hideSoftInput();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
