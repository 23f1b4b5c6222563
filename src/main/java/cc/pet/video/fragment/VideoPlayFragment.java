/*
 * Plays one course video in an Aliyun player above three tabbed child pages, with a bottom bar
 * that offers either a purchase or follow, like and comment controls. After reading the Vid and
 * Cid arguments, it requests playback credentials; setVideoCert stores them and keeps the player
 * locked behind the rl_video cover. Once setVideoDetailRPM supplies course data, isVideoPlay uses
 * the purchase, preview and free-minute fields to choose between isYesPlay and isNotPlay. Playback
 * position is saved in preferences under userId#vid, and orientation switches the player between a
 * portrait box and full screen.
 */
package cc.pet.video.fragment;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import cc.pet.lib.fragmentation.anim.DefaultNoAnimator;
import cc.pet.lib.fragmentation.anim.FragmentAnimator;
import cc.pet.lib.tools.RxDataTool;
import cc.pet.lib.tools.RxDeviceTool;
import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.tools.RxSPTool;
import cc.pet.lib.views.button.CustomButton;
import cc.pet.lib.views.indicator.magic.MagicIndicator;
import cc.pet.lib.views.indicator.magic.helper.PagerIndicatorHelper;
import cc.pet.lib.views.indicator.magic.model.FragmentPGM;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.activity.LoginRegisterActivity;
import cc.pet.video.common.utils.StringUtils;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.LineIndicatorHelper;
import cc.pet.video.core.helper.ShareHelper;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.request.SendVideoDetailCmtRQM;
import cc.pet.video.data.model.request.UidTCSign2RQM;
import cc.pet.video.data.model.request.UidTSignRQM;
import cc.pet.video.data.model.request.VideoFollowRQM;
import cc.pet.video.data.model.request.VideoGoodRQM;
import cc.pet.video.data.model.response.VideoCertRPM;
import cc.pet.video.data.model.response.VideoDetailRPM;
import cc.pet.video.presenter.request.GetVideoCertRP;
import cc.pet.video.presenter.request.GetVideoDetailRP;
import cc.pet.video.presenter.request.LongRP;
import cc.pet.video.presenter.request.SendVideoDetailCmtRP;
import cc.pet.video.presenter.request.VideoGoodRP;
import cc.pet.video.view.AlbumDialog;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.umeng.socialize.utils.ContextUtil;

import java.util.concurrent.ExecutionException;

/**
 * Lifecycle hooks come from BaseFragment: onFragmentCreate builds the views and starts loading,
 * while onFragmentShow and onFragmentHide show and hide the player view.
 */
public class VideoPlayFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.indicator_content)
    MagicIndicator indicatorContent;
    @BindView(R.id.pager_content)
    ViewPager pagerContent;
    @BindView(R.id.avp_video_detail)
    AliyunVodPlayerView avpVideoDetail;

    @BindView(R.id.tv_video_detail_cmt_follow)
    CustomTextView tvVideoDetailCmtFollow;
    @BindView(R.id.tv_video_detail_cmt_good)
    CustomTextView tvVideoDetailCmtGood;
    @BindView(R.id.et_video_detail_cmt)
    EditText etVideoDetailCmt;
    @BindView(R.id.bt_video_detail_cmt_send)
    CustomButton btVideoDetailCmtSend;
    @BindView(R.id.ll_video_detail_cmt)
    LinearLayout llVideoDetailCmt;

    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.ll_islogin)
    LinearLayout ll_islogin;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    @BindView(R.id.iv_video)
    ImageView iv_video;

    @BindView(R.id.lin_buy)
    LinearLayout linBuy;
    @BindView(R.id.tv_price)
    CustomTextView tvPrice;

    private VideoPlayDescFragment detailDescFragment;
    private VideoPlayCmtFragment detailCmtFragment;
    private VideoPlayCatalogFragment detailChapterFragment;

    /**
     * Holds the course details last passed to setVideoDetailRPM; it stays null until then, and
     * onViewClicked shows a loading message while it is null.
     */
    private VideoDetailRPM data;

    /**
     * The share fields start as empty strings and are filled by setShare; vid and cid come from
     * the arguments in initViews, and changeVideo can replace vid later.
     */
    String vCover = "", vid, vTitle = "", vDesc = "", cid = "";

    /**
     * Counts and toggle states shown on the follow and like labels; each setter updates its field
     * and the label together so the two stay in step.
     */
    private int followNum;
    private int goodNum;
    private boolean isGood;
    private boolean isFollow;
    private String userId;
    /**
     * Credentials stored by setVideoCert; isYesPlay reads all three of their parts, so this must
     * be set before isYesPlay can run.
     */
    private VideoCertRPM videoCert;

    @Override
    protected void onFragmentCreate() {
        ViewsInitHelper.initToolbarBack(toolbar, R.drawable.ic_back_white, this);
        // The share menu item opens an AlbumDialog; returning true marks the menu click as
        // handled.
        ViewsInitHelper.initToolbarMenu(toolbar, R.menu.share_menu_white, item -> {
            AlbumDialog dialog = new AlbumDialog(getContext());
            dialog.showPopwindow();
            dialog.setCallBack(new AlbumDialog.CallBack() {
                @Override
                public void share() {
                    // Sharing does nothing until setShare has supplied both a title and a cover,
                    // because both start as empty strings.
                    if (!RxDataTool.isNullString(vTitle) && !RxDataTool.isNullString(vCover)) {
                        ShareHelper.shareWeb(getActivity(), cid, vid, vTitle, vCover, vDesc);
                    }
                }

                @Override
                public void report() {
                    Toast.makeText(getContext(), "举报", Toast.LENGTH_SHORT).show();
                }
            });
            return true;
        });

        // initViews runs before initDatas so that userId, vid and cid are set before any reply can
        // use them.
        initViews();
        initDatas();
    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_video_detail);
    }

    private void initViews() {
        userId = getUid();
        // Missing arguments fall back to empty strings, so the string comparisons below start from
        // non-null values.
        vid = getArguments().getString("Vid", "");
        cid = getArguments().getString("Cid", "");

        //默认隐藏底部输入框
        linBuy.setVisibility(View.GONE);
        llVideoDetailCmt.setVisibility(View.GONE);

        detailDescFragment = VideoPlayDescFragment.getInstance(VideoPlayDescFragment.class);
        detailCmtFragment = VideoPlayCmtFragment.getInstance(VideoPlayCmtFragment.class);
        // Only the catalog page is given the Vid; changeVideo passes later changes to it through
        // setVid.
        detailChapterFragment = VideoPlayCatalogFragment.getInstance(VideoPlayCatalogFragment.class, new ArgumentTransmiter().addParameter("Vid", vid));

        // With three pages, a limit of 3 keeps every tab's fragment alive, so each tab keeps its
        // state when the user switches tabs.
        pagerContent.setOffscreenPageLimit(3);
        PagerIndicatorHelper<FragmentPGM> helper = new PagerIndicatorHelper<>(this, pagerContent);
        // Tabs run in the order intro, catalog, comments, and the indicator uses the title given
        // with each model.
        helper.addPagerModel(new FragmentPGM(detailDescFragment, "介绍"))
                .addPagerModel(new FragmentPGM(detailChapterFragment, "目录"))
                .addPagerModel(new FragmentPGM(detailCmtFragment, "评论"))
                .setIndicatorViewIns(new LineIndicatorHelper.TopIndicator(helper))
                .initTabIndicator(indicatorContent, getChildFragmentManager(), true);

        tvVideoDetailCmtFollow.setCompoundDrawables(RxResTool.getResDrawable(getContext(), R.drawable.ic_cmt_follow_primary, 22), null, null, null);
        tvVideoDetailCmtGood.setCompoundDrawables(RxResTool.getResDrawable(getContext(), R.drawable.ic_cmt_good_primary, 22), null, null, null);
        // While the comment box holds text, the watcher shows the send button in place of the
        // follow and like labels.
        etVideoDetailCmt.addTextChangedListener(textWatcher);
        avpVideoDetail.setOnPlayState(onPlayState);

        // "12345" is the fixed id this code routes to login: the login row is shown only for it,
        // and the buy, follow and like handlers check the same value.
        if ("12345".equals(userId)) {
            ll_islogin.setVisibility(View.VISIBLE);
        } else {
            ll_islogin.setVisibility(View.GONE);
        }
    }

    private void initDatas() {
        showProgress("");
        // The progress indicator appears first, and the token reply is handled by GetVideoCertRP,
        // which is given this fragment.
        networkManager.requestJsonServer("api/v1/vod/token/read", new UidTSignRQM(getUid())).request(new GetVideoCertRP(this));
    }

    public void setVideoCert(VideoCertRPM videoCert) {
        this.videoCert = videoCert;

        // New credentials put the player back into the locked state; only isVideoPlay unlocks it
        // later.
        initPlayerView();
    }

    private void initPlayerView() {
        // Does nothing when the bound player is null, for example after the view has been
        // destroyed.
        if (avpVideoDetail == null) {
            return;
        }
        avpVideoDetail.setTitleBarCanShow(false);
        isNotPlay();
    }

    public void getVideoDetails() {
        // Requests course info using uid, cid and vid; GetVideoDetailRP, bound to this fragment,
        // handles the reply.
        getNetworkManager()
                .requestJsonServer("api/v3/vod/course/querycourseinfo", new UidTCSign2RQM(getUid(), cid, vid))
                .request(new GetVideoDetailRP(this));
    }

    public VideoPlayDescFragment getDetailDescFragment() {
        return detailDescFragment;
    }

    public VideoPlayCmtFragment getDetailCmtFragment() {
        return detailCmtFragment;
    }

    public VideoPlayCatalogFragment getDetailChapterFragment() {
        return detailChapterFragment;
    }

    /**
     * Returns this so that calls can be chained, e.g. setFollow(true).setGood(false); only the
     * icon changes here, and setFollowNum sets the count.
     */
    public VideoPlayFragment setFollow(boolean follow) {
        isFollow = follow;
        tvVideoDetailCmtFollow.setCompoundDrawables(isFollow ? RxResTool.getResDrawable(getContext(), R.mipmap.ic_collect_fill, 20) : RxResTool.getResDrawable(getContext(), R.mipmap.ic_collect_nofill, 22), null, null, null);
        return this;
    }

    public VideoPlayFragment setGood(boolean good) {
        isGood = good;
        tvVideoDetailCmtGood.setCompoundDrawables(isGood ? RxResTool.getResDrawable(getContext(), R.mipmap.ic_good, 24) : RxResTool.getResDrawable(getContext(), R.mipmap.ic_good_nofill, 24), null, null, null);
        return this;
    }

    public boolean isGood() {
        return isGood;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
        tvVideoDetailCmtGood.setText(String.valueOf(goodNum));
    }

    public int getGoodNum() {
        return goodNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
        tvVideoDetailCmtFollow.setText(String.valueOf(followNum));
    }

    /**
     * Supplies the title, cover and description that the share action needs; share does nothing
     * until this is called.
     */
    public void setShare(String vtitle, String vcover, String vdesc) {
        this.vTitle = vtitle;
        this.vCover = vcover;
        this.vDesc = vdesc;
    }

    public void setVideoDetailRPM(VideoDetailRPM data) {
        // data must be stored before isVideoPlay runs, because isVideoPlay reads it for the
        // current vid.
        this.data = data;

        //播放状态（判断是否可以播放）
        isVideoPlay(vid);
    }

    /**
     * Requires data and videoCert to be set, and always loads the cover image. If has_buy is "1",
     * the comment bar replaces the buy bar and playback unlocks. Otherwise the buy bar shows, and
     * the episode matching vid decides: is_preview "2" unlocks it, zero free minutes keeps the
     * cover locked, and any other minute count unlocks it with a seek limit.
     */
    public void isVideoPlay(String vid) {
        Glide.with(getContext()).load(data.getCoverurl()).into(iv_video);
        //用户是否购买 0没 1有
        if (data.getHas_buy().equals("1")) {
            linBuy.setVisibility(View.GONE);
            llVideoDetailCmt.setVisibility(View.VISIBLE);
            isYesPlay();
        } else {
            linBuy.setVisibility(View.VISIBLE);
            llVideoDetailCmt.setVisibility(View.GONE);
            // num stays 0 when no episode has this vid, so the first episode's rules apply; when
            // several match, the last one wins. For example, vids [a, b, c] with vid b give num 1.
            int num = 0;
            for (int i = 0; i < data.getCourse().size(); i++) {
                if (vid.equals(data.getCourse().get(i).getVid())) {
                    num = i;
                }
            }
            // A full preview unlocks the episode, and this branch skips setting the price label.
            if (data.getCourse().get(num).getIs_preview().equals("2")) {
                isYesPlay();
            } else {
                int minute = data.getCourse().get(num).getTry_free_minutes();
                if (minute == 0) {
                    tv_refresh.setVisibility(View.GONE);
                    isNotPlay();
                } else {
                    tv_refresh.setVisibility(View.GONE);
                    // The limit passed is minutes × 60 × 1000, so 3 free minutes give 180000.
                    avpVideoDetail.setSeekSec(minute * 60 * 1000);
                    isYesPlay();
                }
                // Shows the price in bold after a "￥" prefix, e.g. a price of 99 shows "￥99".
                tvPrice.setText("￥" + data.getPrice());
                tvPrice.setFontBold();
            }
        }
    }


    public void changeVideo(String vid) {
        // Stops the current stream before vid changes, so the stop applies to the old episode; the
        // catalog then gets the new vid and the unlock rules run again for it.
        avpVideoDetail.onStop();
        this.vid = vid;
        detailChapterFragment.setVid(vid);
        isVideoPlay(vid);
    }

    private void isYesPlay() {
        // Builds STS credentials for the current vid from videoCert, which must already be set.
        AliyunVidSts vidSts = new AliyunVidSts();
        vidSts.setVid(vid);
        vidSts.setAcId(videoCert.getAccessKeyId());
        vidSts.setAkSceret(videoCert.getAccessKeySecret());
        vidSts.setSecurityToken(videoCert.getSecurityToken());
        avpVideoDetail.setTitleBarCanShow(false);
        avpVideoDetail.setKeepScreenOn(true);
        avpVideoDetail.setVidSts(vidSts);
        avpVideoDetail.setControlBarCanShow(true);
        // Auto-play follows the "AutoPlay" preference; hiding rl_video removes the cover that
        // isNotPlay shows.
        avpVideoDetail.setAutoPlay(RxSPTool.getBoolean(getContext(), "AutoPlay"));
        rl_video.setVisibility(View.GONE);
    }

    private void isNotPlay() {
        // Locks playback with no controls, no auto-play and the rl_video cover shown;
        // onViewClicked handles taps on that cover.
        avpVideoDetail.setTitleBarCanShow(false);
        avpVideoDetail.setControlBarCanShow(false);
        avpVideoDetail.setAutoPlay(false);
        rl_video.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onFragmentHide() {
        if (avpVideoDetail != null) {
            // Only the inner player view is paused and hidden, so onFragmentShow can make it
            // visible again.
            avpVideoDetail.pause();
            avpVideoDetail.getPlayerView().setVisibility(View.GONE);
        }

    }

    @Override
    protected void onFragmentShow() {
        if (avpVideoDetail != null) {
            avpVideoDetail.getPlayerView().setVisibility(View.VISIBLE);
        }

        // Each time this fragment is shown again, initDatas requests the playback credentials
        // again.
        initDatas();
    }

    @Override
    protected void onFragmentActive() {
        if (avpVideoDetail != null) {
            avpVideoDetail.getPlayerView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onFragmentDestroyView() {
        //销毁播放器
        if (avpVideoDetail != null) {
            // The record is written before onDestroy is called, as position-duration, e.g.
            // "42000-600000"; a position of 0 is not stored, so any earlier record is kept.
            int position = avpVideoDetail.getCurrentPosition();
            int duratio = avpVideoDetail.getDuration();
            if (position != 0) {
                RxSPTool.putString(getContext(), userId + "#" + vid, String.valueOf(position) + "-" + String.valueOf(duratio));
            }
            avpVideoDetail.onDestroy();
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // This fragment uses no transition animation.
        return new DefaultNoAnimator();
    }


    @OnClick({R.id.rl_video,R.id.tv_buy, R.id.lin_buy, R.id.ll_islogin, R.id.tv_video_detail_cmt_follow, R.id.tv_video_detail_cmt_good, R.id.bt_video_detail_cmt_send, R.id.tv_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_video:
                // Tapping the cover only shows a message: "请先购买" when has_buy is "0", a loading
                // message when the details have not arrived, and nothing for a purchased course.
                if(data != null){
                    if(data.getHas_buy().equals("0")){
                        Toast.makeText(getContext(), "请先购买", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getContext(), "正在加载数据", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_refresh:
                // Restarts from the beginning by overwriting the saved record with position 0 and
                // the current duration, e.g. "0-600000", so playing() then resumes at 0.
                int duration = avpVideoDetail.getDuration();
                RxSPTool.putString(getContext(), userId + "#" + vid, String.valueOf(0) + "-" + String.valueOf(duration));
                avpVideoDetail.setVideoPosition(0);
                avpVideoDetail.reTry();
                rl_video.setVisibility(View.GONE);
                break;
            case R.id.tv_buy:
            case R.id.lin_buy:
                if ("12345".equals(userId)) {
                    startActivity(new Intent(getContext(), LoginRegisterActivity.class));
                } else {
                    // Users with any id other than the fixed one go to the payment page, which
                    // receives the course id.
                    start(SafePayFragment.getInstance(SafePayFragment.class, new ArgumentTransmiter().addParameter("Cid", cid)));
                }

                break;
            case R.id.ll_islogin:
                if ("12345".equals(userId)) {
                    startActivity(new Intent(getContext(), LoginRegisterActivity.class));
                }
                break;
            case R.id.tv_video_detail_cmt_follow:
                hideSoftInput();
                if ("12345".equals(userId)) {
                    Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    // The request asks for the opposite state: 0 when the course is already
                    // followed, 1 when it is not.
                    networkManager.requestJsonServer("api/v2/vod/course/coursecollect", new VideoFollowRQM(getUid(), cid, isFollow ? 0 : 1))
                            .request(new LongRP(this, (value, success) -> {
                                if (success) {
                                    // setFollow runs first so the count uses the new state: with 5
                                    // followers and not followed, a success sets isFollow to true
                                    // and the count to 6.
                                    setFollow(!isFollow);
                                    setFollowNum(isFollow ? followNum + 1 : followNum - 1);
                                }
                                return false;
                            }));
                }
                break;
            case R.id.tv_video_detail_cmt_good:
                hideSoftInput();
                if ("12345".equals(userId)) {
                    Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    // Sends 0 to remove a like and 1 to add one, based on isGood; VideoGoodRP
                    // handles the reply.
                    networkManager.requestJsonServer("api/v2/vod/course/courseupvote", new VideoGoodRQM(getUid(), cid, isGood ? 0 : 1))
                            .request(new VideoGoodRP(this));
                }
                break;
            case R.id.bt_video_detail_cmt_send:
                hideSoftInput();
                String content = etVideoDetailCmt.getText().toString();
                // When RxDataTool reports the text as empty, nothing is sent and the box keeps its
                // content.
                if (RxDataTool.isNullString(content)) {
                    return;
                }
                networkManager.requestJsonServer("api/v2/vod/course/coursecomment", new SendVideoDetailCmtRQM(getUid(), cid, content))
                        .request(new SendVideoDetailCmtRP(this));
                // Clearing the box right after sending also fires the watcher, which brings back
                // the follow and like labels.
                etVideoDetailCmt.setText("");
                break;
        }
    }

    private void showNotification(String title, String msg, String url) throws ExecutionException, InterruptedException {

        NotificationManager manager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(R.mipmap.ic_launcher, "demoUser", System.currentTimeMillis());

        RemoteViews rv = new RemoteViews(ContextUtil.getPackageName(), R.layout.view_notification);
        Bitmap bitmap = Glide.with(getContext()).asBitmap().load(url).submit(60, 30).get();
        rv.setImageViewBitmap(R.id.image, bitmap);
        rv.setTextViewText(R.id.title, title);
        rv.setTextViewText(R.id.text, msg);
        notification.contentView = rv;

        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.defaults = Notification.DEFAULT_LIGHTS;
        notification.ledARGB = Color.BLUE;
        notification.ledOnMS = 5000;

        Intent intent = new Intent(getContext(), LoginRegisterActivity.class);
        PendingIntent pi = PendingIntent.getActivity(getContext(), 0, intent, 0);
        notification.contentIntent = pi;
        manager.notify(1, notification);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any text, even a single space, counts as content here and shows the send button.
            if (s.length() > 0) {
                btVideoDetailCmtSend.setVisibility(View.VISIBLE);
                tvVideoDetailCmtFollow.setVisibility(View.GONE);
                tvVideoDetailCmtGood.setVisibility(View.GONE);
            } else {
                btVideoDetailCmtSend.setVisibility(View.GONE);
                tvVideoDetailCmtFollow.setVisibility(View.VISIBLE);
                tvVideoDetailCmtGood.setVisibility(View.VISIBLE);
            }
        }
    };

    AliyunVodPlayerView.OnPlayState onPlayState = new AliyunVodPlayerView.OnPlayState() {
        @Override
        public void toast(String msg) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPrepared() {

        }

        @Override
        public void seek(int position) {
            // A seek during playback stops the player and shows the cover again.
            if (avpVideoDetail != null && avpVideoDetail.isPlaying()) {
                avpVideoDetail.onStop();
                rl_video.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void finish() {
            pop();
        }

        @Override
        public void end() {

        }

        @Override
        public void playing() {
            if (avpVideoDetail != null && avpVideoDetail.isPlaying()) {
                // When playback starts, any saved record for this user and vid is read; the part
                // before the first "-" is the position, e.g. "42000-600000" resumes at 42000.
                String record = RxSPTool.getString(getContext(), userId + "#" + vid);
                if (!StringUtils.isEmpty(record)) {
                    String[] s = record.split("-");
                    int savedPosition = Integer.parseInt(s[0]);
                    avpVideoDetail.setVideoPosition(savedPosition);
                    avpVideoDetail.seekTo(savedPosition);
                }
            }
        }

        @Override
        public void playpause() {
            if (avpVideoDetail != null) {
                // Uses the same rule as onFragmentDestroyView: pausing stores position-duration
                // unless the position is 0.
                int position = avpVideoDetail.getCurrentPosition();
                int duratio = avpVideoDetail.getDuration();
                if (position != 0) {
                    RxSPTool.putString(getContext(), userId + "#" + vid, String.valueOf(position) + "-" + String.valueOf(duratio));
                }
            }
        }


    };


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the player layout again for the new orientation.
        updatePlayerViewMode();
    }

    private void updatePlayerViewMode() {
        if (avpVideoDetail != null) {
            // Orientations other than portrait and landscape leave the layout unchanged.
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏
                //显示状态栏
                mImmersionBar.fitsSystemWindows(true).init();
                toolbar.setVisibility(View.VISIBLE);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                avpVideoDetail.setSystemUiVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) avpVideoDetail.getLayoutParams();
                // Portrait uses a 16:9 box across the screen width. For example, a width of 1080
                // gives a height of 607.
                layoutParams.height = RxDeviceTool.getScreenWidth(getContext()) * 9 / 16;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                avpVideoDetail.setTitleBarCanShow(false);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏
                //隐藏状态栏
                mImmersionBar.fitsSystemWindows(false).init();
                toolbar.setVisibility(View.GONE);
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

                avpVideoDetail.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) avpVideoDetail.getLayoutParams();
                // In landscape the player fills the full screen height, and the toolbar and status
                // bar are hidden.
                layoutParams.height = RxDeviceTool.getScreenHeight(getContext());
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                avpVideoDetail.setTitleBarCanShow(true);
            }
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // In landscape, back only requests portrait and returns true, so the fragment is not
        // popped; the next back press in portrait goes to the default handling.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return super.onBackPressedSupport();
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
    }


    /**
     * Factory that packs the Vid and Cid arguments, which initViews reads back.
     */
    public static BaseFragment startInstance(String vid, String cid) {
        return getInstance(VideoPlayFragment.class, new ArgumentTransmiter()
                .addParameter("Vid", vid)
                .addParameter("Cid", cid));
    }

}
