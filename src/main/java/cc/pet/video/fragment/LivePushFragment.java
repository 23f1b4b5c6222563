/*
 * Runs a camera live-push session on the Alivc pusher. onFragmentCreate builds the push config and
 * the pusher, and a surface callback starts the camera preview once the preview surface exists.
 * Before going live the user crops and uploads a cover (cropUploadSuccess stores its URL), types a
 * title and may pick one share target. confirmLive checks these, asks the server for a push URL,
 * starts pushing, fills the pager and shares. Back presses and exit() act on the pusher status,
 * hiding and showing the fragment pause and resume the stream, and destroy releases the pusher and
 * the pager adapter.
 */
package cc.pet.video.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.pet.lib.tools.RxLogTool;
import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.tools.RxToast;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.adapter.LivePagerAdapter;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.CustomApplication;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.base.BaseActivity;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.core.helper.ShareHelper;
import cc.pet.video.core.helper.UCropHelper;
import cc.pet.video.data.model.request.PushUrlRQM;
import cc.pet.video.data.model.response.LiveViewRPM;
import cc.pet.video.data.model.response.PushUrlRPM;

import com.alivc.live.pusher.AlivcAudioAACProfileEnum;
import com.alivc.live.pusher.AlivcFpsEnum;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushLogLevel;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewDisplayMode;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcQualityModeEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

/**
 * Implements UCropHelper.OnResultCrop so the crop helper can hand the uploaded cover URL back
 * through cropUploadSuccess.
 */
public class LivePushFragment extends BaseFragment implements UCropHelper.OnResultCrop {


    /**
     * Camera preview target; the holder callback added in onFragmentCreate starts the preview on
     * it, and onFragmentDestroy drops the reference after destroying the pusher.
     */
    SurfaceView                 mSurfaceView;

    EditText etTitle;
    CustomTextView tvLive;
    CustomTextView tvShare;
    CustomTextView tvUpload;
    ViewPager       vpLive;
    ImageView       ivCover;
    ImageView       ivWechat;
    ImageView       ivMoment;
    ImageView       ivQq;
    ImageView       ivQzone;
    ImageView       ivWeibo;
    /**
     * Each setPushMirror call is followed by changeMirror, so the value passed alternates. Preview
     * start passes true and leaves false; a first camera switch then passes false and leaves true.
     */
    boolean isMirror = true;

    LivePagerAdapter livePagerAdapter;

    private UCropHelper uCropHelper;
    /**
     * Cover image URL, empty until cropUploadSuccess runs. confirmLive refuses to start while it
     * is empty, and it is also passed to sharing and to the finish screen.
     */
    String   hdiUrl     = "";
    String   liveTitle  = "";
    boolean  isStarted; // 直播已开始
    /**
     * Server id of the current live session, set when the push starts and used for sharing;
     * getLiveId turns null into "".
     */
    String  liveId      = "";
    /**
     * 0 means no share target chosen; otherwise it holds the view id of the last selected icon,
     * which confirmLive maps to a SHARE_MEDIA value.
     */
    int     selectShareViewId = 0;

    /**
     * Each of the five share selectors clears every icon background first, so only one icon is
     * highlighted, and then records its own view id, replacing any earlier choice.
     */
    public void wechatShare(){
        setDefaultShareIcon();
        ivWechat.setBackgroundColor(RxResTool.getResColor(getContext(),R.color.contentBg));
        selectShareViewId = R.id.iv_wechat;
    }


    public void momentShare(){
        setDefaultShareIcon();
        ivMoment.setBackgroundColor(RxResTool.getResColor(getContext(),R.color.contentBg));
        selectShareViewId = R.id.iv_moment;
    }

    public void qqShare(){
        setDefaultShareIcon();
        ivQq.setBackgroundColor(RxResTool.getResColor(getContext(),R.color.contentBg));
        selectShareViewId = R.id.iv_qq;
    }


    public void qzoneShare(){
        setDefaultShareIcon();
        ivQzone.setBackgroundColor(RxResTool.getResColor(getContext(),R.color.contentBg));
        selectShareViewId = R.id.iv_qzone;
    }

    public void weiboShare(){
        setDefaultShareIcon();
        ivWeibo.setBackgroundColor(RxResTool.getResColor(getContext(),R.color.contentBg));
        selectShareViewId = R.id.iv_weibo;
    }

    /**
     * Opens the image chooser; the cropped and uploaded result comes back through onActivityResult
     * to cropUploadSuccess.
     */
    public void uploadCover(){
        uCropHelper.initChooseImg();
    }



    /**
     * Switching is allowed only in INIT or PREVIEWED, that is before pushing; in any other status
     * the call does nothing. The current mirror flag is reapplied after the switch and then
     * flipped.
     */
    public void switchCam(){
        if(mAlivcLivePusher.getCurrentStatus() == AlivcLivePushStats.INIT || mAlivcLivePusher.getCurrentStatus()==AlivcLivePushStats.PREVIEWED){
            mAlivcLivePusher.switchCamera();
            mAlivcLivePusher.setPushMirror(isMirror);
            changeMirror();
        }
    }




    /**
     * Before going live it leaves through the activity's back handling; in any other status it
     * asks for confirmation through exitAlert instead.
     */
    public void exit(){
        if (mAlivcLivePusher.getCurrentStatus()==AlivcLivePushStats.PREVIEWED || mAlivcLivePusher.getCurrentStatus()==AlivcLivePushStats.INIT){
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }else {
            exitAlert();
        }
    }


    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_live_push_main);
    }

    /**
     * The pager adapter exists only after confirmLive succeeded, hence its null check; it is told
     * the pusher left and then releases its connection.
     */
    @Override
    protected void onFragmentDestroy() {
        if (mAlivcLivePusher!=null){
            mAlivcLivePusher.destroy();
            mSurfaceView = null;
        }

        if (livePagerAdapter!=null){
            livePagerAdapter.pushLeave();
            livePagerAdapter.releaseMqtt();
        }
    }

    @Override
    protected void onFragmentCreate() {
        // Resets the application-wide isUploadEnd flag at the start of each session.
        CustomApplication.instance.isUploadEnd = false;
        // The config must be built before init below, because init is handed mAlivcLivePushConfig.
        configLive();
        uCropHelper = new UCropHelper(this,1,1);
        tvLive.setFontBold();
        tvShare.setFontBold();
        tvUpload.setFontBold();


        mAlivcLivePusher = new AlivcLivePusher();
        // Only error-level messages are logged by the pusher.
        mAlivcLivePusher.setLogLevel(AlivcLivePushLogLevel.AlivcLivePushLogLevelError);
        // Initialised with the application context and the config from configLive; the three
        // listeners are attached right after.
        mAlivcLivePusher.init(getActivity().getApplicationContext(), mAlivcLivePushConfig);
        mAlivcLivePusher.setLivePushInfoListener(pushInfoListener);
        mAlivcLivePusher.setLivePushNetworkListener(networkListener);
        mAlivcLivePusher.setLivePushErrorListener(errorListener);

        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Preview starts only if the pusher is not pushing and still in INIT, so a surface
                // recreated after the preview or push began does not restart it.
                if (!mAlivcLivePusher.isPushing() && (mAlivcLivePusher.getCurrentStatus() == AlivcLivePushStats.INIT)) {
                    mAlivcLivePusher.startPreviewAysnc(mSurfaceView);
                    mAlivcLivePusher.setPushMirror(isMirror);
                    changeMirror();
                }
                // Keeps the screen awake for as long as the surface is shown.
                holder.setKeepScreenOn(true);
            }
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
    }

    /**
     * Builds two pages, the fm_live_clear view at index 0 and the fm_live_starting view at index
     * 1. It copies the server's title and content into a notice and then selects index 1, so the
     * live page is shown first.
     */
    public void initViewPager(PushUrlRPM rm){
        View liveView = LayoutInflater.from(getContext()).inflate(R.layout.fm_live_starting,null);
        View noLiveView = LayoutInflater.from(getContext()).inflate(R.layout.fm_live_clear,null);
        ArrayList<View> viewList = new ArrayList<>();
        viewList.add(noLiveView);
        viewList.add(liveView);

        LiveViewRPM viewRPM = new LiveViewRPM();

        LiveViewRPM.NoticeBean noticeBean = new LiveViewRPM.NoticeBean();
        noticeBean.setContent(rm.getContent());
        noticeBean.setTitle(rm.getTitle());
        viewRPM.setNotice(noticeBean);

        livePagerAdapter = new LivePagerAdapter(this,viewList,rm);
        livePagerAdapter.setNickName(rm.getNickname());

        vpLive.setAdapter(livePagerAdapter);
        // The notice is set after the adapter is attached to the pager.
        livePagerAdapter.setNotice(viewRPM);


        vpLive.setCurrentItem(1);

    }


    // 直播初始化设定
    private AlivcLivePushConfig mAlivcLivePushConfig;
    /**
     * 540p at 20 fps, portrait, AAC-LC audio, scale-fill preview and autofocus. Bitrate control
     * and automatic resolution are on, with the fluency-first quality mode.
     */
    private void configLive(){
        mAlivcLivePushConfig = new AlivcLivePushConfig();
        mAlivcLivePushConfig.setResolution(AlivcResolutionEnum.RESOLUTION_540P);
        mAlivcLivePushConfig.setFps(AlivcFpsEnum.FPS_20);
        mAlivcLivePushConfig.setEnableBitrateControl(true);
        mAlivcLivePushConfig.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT);
        mAlivcLivePushConfig.setAudioProfile(AlivcAudioAACProfileEnum.AAC_LC);
        mAlivcLivePushConfig.setPreviewDisplayMode(AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_SCALE_FILL);
        mAlivcLivePushConfig.setAutoFocus(true);
        mAlivcLivePushConfig.setEnableAutoResolution(true);
        mAlivcLivePushConfig.setQualityMode(AlivcQualityModeEnum.QM_FLUENCY_FIRST);
    }



    /**
     * Checks run in order, cover, then a non-empty title, then title length: a title of "a"
     * (length 1) is rejected, a length-2 title passes. Each failure shows a toast and returns
     * before any request.
     */
    public void confirmLive(){
        final String title = etTitle.getText().toString();
        if (TextUtils.isEmpty(hdiUrl)){
            RxToast.normal("请上传封面");
            return;
        }else if (TextUtils.isEmpty(title)){
            RxToast.normal("请输入标题");
            return;
        }else if (title.length()<2){
            RxToast.normal("标题必须大于两个字");
            return;
        }

        // Sends the uid, title and cover URL to the start-live endpoint; only the success path is
        // handled here.
        networkManager.requestJsonServer("api/v1/vod/livevod/startlive",new PushUrlRQM(getUid(),title,hdiUrl))
                .request(new ABaseRP<PushUrlRPM>() {
                    @Override
                    public void onSuccess(PushUrlRPM pushUrlRPM) {
                        hideSoftInput();
                        mPushUrl = pushUrlRPM.getLiveurl();
                        liveTitle = title;
                        // An empty push URL only shows a toast, and the fragment stays in its
                        // pre-live state with no push started.
                        if (TextUtils.isEmpty(mPushUrl)) {
                            RxToast.normal("推流地址错误");
                        } else {
                            // Starts the push asynchronously, then records the id, fills the
                            // pager, hides the pre-live panel cl_live_on and marks the session
                            // started.
                            mAlivcLivePusher.startPushAysnc(mPushUrl);
                            liveId = pushUrlRPM.getId();

                            initViewPager(pushUrlRPM);
                            findViewById(R.id.cl_live_on).setVisibility(View.GONE);
                            isStarted = true;

                            // Sharing happens only if an icon was picked. For example, picking
                            // iv_qq maps to SHARE_MEDIA.QQ and shares the live id, title and
                            // cover; an unmatched id leaves media null and skips sharing.
                            if (selectShareViewId!=0){
                                SHARE_MEDIA media = null;
                                switch (selectShareViewId){
                                    case R.id.iv_wechat:
                                        media = SHARE_MEDIA.WEIXIN;
                                        break;
                                    case R.id.iv_moment:
                                        media = SHARE_MEDIA.WEIXIN_CIRCLE;
                                        break;
                                    case R.id.iv_qq:
                                        media = SHARE_MEDIA.QQ;
                                        break;
                                    case R.id.iv_qzone:
                                        media = SHARE_MEDIA.QZONE;
                                        break;
                                    case R.id.iv_weibo:
                                        media = SHARE_MEDIA.SINA;
                                        break;
                                }

                                if (media!=null)
                                    ShareHelper.shareLive(getActivity(),liveId,title,hdiUrl,media);
                            }
                        }
                    }
                });

    }

    /**
     * Push URL returned by the server for the current session.
     */
    private String mPushUrl = "";


    /**
     * 错误监听回调
     */
    AlivcLivePushErrorListener errorListener = new AlivcLivePushErrorListener() {
        @Override
        public void onSystemError(AlivcLivePusher pusher, final AlivcLivePushError error) {
            // Both error callbacks only log the pusher's string form; no recovery or UI change
            // follows.
            RxLogTool.e(pusher.toString());
            // 推流出现系统错误时被回调
        }

        @Override
        public void onSDKError(AlivcLivePusher pusher, AlivcLivePushError error) {
            RxLogTool.e(pusher.toString());
            // 推流出现内部SDK错误时被回调
        }
    };

    /**
     * Created in onFragmentCreate and destroyed in onFragmentDestroy; every status check in this
     * class reads its getCurrentStatus.
     */
    private AlivcLivePusher mAlivcLivePusher = null;

    /**
     * Every info callback is empty, so preview, push, frame-drop and bitrate events change no
     * state here.
     */
    AlivcLivePushInfoListener pushInfoListener = new AlivcLivePushInfoListener() {
        @Override
        public void onPreviewStarted(AlivcLivePusher pusher) {
            // 相机预览开始时被回调
        }

        @Override
        public void onPreviewStoped(AlivcLivePusher pusher) {
            // 相机预览停止时被回调
        }
        @Override
        public void onFirstFramePreviewed(AlivcLivePusher pusher) {
            // 首帧预览被回调
        }
        @Override
        public void onPushStarted(AlivcLivePusher pusher) {
            // 推流开始被回调
        }
        @Override
        public void onPushStoped(AlivcLivePusher pusher) {
            // 推流停止被回调
        }
        @Override
        public void onPushPauesed(AlivcLivePusher pusher) {
            // 推流暂停被回调
        }
        @Override
        public void onPushResumed(AlivcLivePusher pusher) {
            // 推流恢复被回调
        }
        @Override
        public void onPushRestarted(AlivcLivePusher pusher) {
            // 推流重启被回调
        }
        @Override
        public void onDropFrame(AlivcLivePusher pusher, int countBefore, int countAfter) {
            // 丢帧被回调
        }
        @Override
        public void onAdjustBitRate(AlivcLivePusher pusher, int currentBitrate, int targetBitrate) {
            // 调整码率被回调
        }
        @Override
        public void onAdjustFps(AlivcLivePusher pusher, int currentFps, int targetFps) {
            // 调整帧率被回调
        }
    };

    // 直播网络回调
    AlivcLivePushNetworkListener networkListener = new AlivcLivePushNetworkListener() {
        @Override
        public void onNetworkPoor(AlivcLivePusher pusher) {
            // 网络差
        }

        @Override
        public void onNetworkRecovery(AlivcLivePusher pusher) {
            // 网络恢复
        }

        // Returning null supplies no new push URL when authentication expires.
        @Override
        public String onPushURLAuthenticationOverdue(AlivcLivePusher pusher) {
            // 推流鉴权过期，不提供新的推流URL
             return null;
        }

        @Override
        public void onSendDataTimeout(AlivcLivePusher pusher) {
            // 发送数据超时
        }

        @Override
        public void onConnectFail(AlivcLivePusher pusher) {
            // 推流连接失败
        }

        @Override
        public void onReconnectStart(AlivcLivePusher pusher) {
            // 断网后开始重连
        }

        @Override
        public void onReconnectSucceed(AlivcLivePusher pusher) {
            // 重连成功
        }

        @Override
        public void onReconnectFail(AlivcLivePusher pusher) {
            // 重连失败
        }

        @Override
        public void onSendMessage(AlivcLivePusher alivcLivePusher) {
        }
    };

    /**
     * Clears the highlight of all five share icons; the share selectors call it before marking
     * their own.
     */
    private void setDefaultShareIcon(){
        ivWechat.setBackground(null);
        ivMoment.setBackground(null);
        ivQq.setBackground(null);
        ivQzone.setBackground(null);
        ivWeibo.setBackground(null);
    }

    /**
     * Set true when the end-live dialog is confirmed and false when it is cancelled.
     */
    private boolean isExit;

    @Override
    public boolean onBackPressedSupport() {
        // In INIT or PREVIEWED the base class handles the back press; otherwise the dialog is
        // shown and true is returned to consume the press.
        if (mAlivcLivePusher.getCurrentStatus()==AlivcLivePushStats.PREVIEWED || mAlivcLivePusher.getCurrentStatus()==AlivcLivePushStats.INIT) {
            return super.onBackPressedSupport();
        }else {
            exitAlert();
            return true;
        }
    }

    private void exitAlert() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setMessage("你的粉丝正在赶来的路上，确定要结束直播吗？")
                .setPositiveButton("确定",(dialogInterface, which) -> {
                    isExit = true;
                    // Stops the push only when it is pushing and not in ERROR, then replaces this
                    // fragment with the finish screen, passing the cover URL under "LiveCover".
                    if (mAlivcLivePusher!=null && mAlivcLivePusher.isPushing() && mAlivcLivePusher.getCurrentStatus() != AlivcLivePushStats.ERROR) {
                        mAlivcLivePusher.stopPush();
                    }
                    startWithPop(LiveFinishFragment.getInstance(LiveFinishFragment.class,new ArgumentTransmiter().addParameter("LiveCover",hdiUrl)));
                })
                .setNegativeButton("取消",(dialogInterface, which) -> {
                      // Cancelling only resets the flag; the stream keeps running.
                      isExit = false;
                });
        dialog.show();

    }




    @Override
    public void cropUploadSuccess(String url) {
        // Shows the cover with a placeholder and rounded corners of radius 10, then stores the URL
        // so confirmLive's cover check passes.
        GlideHelper.getInstance().setImageView(ivCover)
                .initOptions(R.mipmap.img_match_load,new RoundedCorners(10))
                .loadImg(getContext(),url);

        hdiUrl = url;
    }

    @Override
    protected void onFragmentShow() {
        // Resumes only a PAUSED stream; onFragmentHide below pauses only a PUSHED one, so the two
        // pair up across hide and show.
        if (mAlivcLivePusher!=null && mAlivcLivePusher.getCurrentStatus() == AlivcLivePushStats.PAUSED) {
            mAlivcLivePusher.resumeAsync();
        }
    }

    @Override
    protected void onFragmentHide() {
        if (mAlivcLivePusher!=null && mAlivcLivePusher.getCurrentStatus() == AlivcLivePushStats.PUSHED) {
            mAlivcLivePusher.pause();
        }
    }

    /**
     * Returns the pusher, which is null before onFragmentCreate.
     */
    public AlivcLivePusher getmAlivcLivePusher() {
        return mAlivcLivePusher;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to both the crop helper and the share SDK, each with the same request
        // code, result code and data.
        uCropHelper.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only flips the flag; callers pass the current value to setPushMirror before calling this.
     */
    public void changeMirror() {
        isMirror = !isMirror;
    }


    /**
     * These getters return "" instead of null.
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

    /**
     * Public wrapper around the base class's hideSoftInput.
     */
    public void hidenSoft() {
        hideSoftInput();
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater,container,savedInstanceState);
        // Binds views on the view returned by the base class; the unbinder is released in
        // onDestroyView after super.
        unbinder = ButterKnife.bind(this,v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
