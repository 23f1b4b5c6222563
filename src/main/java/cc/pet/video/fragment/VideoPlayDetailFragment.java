/*
 * Shows one course's detail page: a video player above a scrolling list that holds an intro row,
 * one row per lesson and the comment rows, with three tabs that jump to those sections. Loading is
 * a chain: initDatas asks for a playback credential, setVideoCert stores it and readies the
 * player, getVideoDetails asks for the course, and the public setters take the detail to rebuild
 * the list and decide whether the current lesson may play. A lesson plays when the price is
 * "0.00", has_buy is "1", is_preview is "2" or a trial length is positive; otherwise a tap leads
 * to login or to a purchase dialog whose confirm opens a signed order page in a web fragment. Play
 * positions are kept in shared preferences under "uid#vid" as "position-duration" and restored on
 * the next start. A Timer counts a discount down once a second, and comments page in as the list
 * reaches its end, a batch shorter than ten ending the paging.
 */
package cc.pet.video.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import cc.pet.lib.fragmentation.anim.DefaultNoAnimator;
import cc.pet.lib.fragmentation.anim.FragmentAnimator;
import cc.pet.lib.tools.RxDataTool;
import cc.pet.lib.tools.RxDensityTool;
import cc.pet.lib.tools.RxDeviceTool;
import cc.pet.lib.tools.RxSPTool;
import cc.pet.lib.tools.RxToast;
import cc.pet.video.R;
import cc.pet.video.activity.LoginRegisterActivity;
import cc.pet.video.adapter.VideoPlayDetailAdapter;
import cc.pet.video.common.utils.StringUtils;
import cc.pet.video.common.utils.TimeUtils;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.ShareHelper;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.item.VideoPlayMultiIM;
import cc.pet.video.data.model.request.FollowerUserRQM;
import cc.pet.video.data.model.request.ReportSignRQM;
import cc.pet.video.data.model.request.SendVideoDetailCmtRQM;
import cc.pet.video.data.model.request.UidTCSign2RQM;
import cc.pet.video.data.model.request.UidTCSignRQM;
import cc.pet.video.data.model.request.UidTPCSignRQM;
import cc.pet.video.data.model.request.UidTSignRQM;
import cc.pet.video.data.model.request.VideoFollowRQM;
import cc.pet.video.data.model.request.VideoGoodRQM;
import cc.pet.video.data.model.response.BooleanRPM;
import cc.pet.video.data.model.response.VideoCertRPM;
import cc.pet.video.data.model.response.VideoDetailCmtRPM;
import cc.pet.video.data.model.response.VideoDetailRPM;
import cc.pet.video.presenter.request.GetVideoCertRP;
import cc.pet.video.presenter.request.GetVideoDetailCmtRP;
import cc.pet.video.presenter.request.GetVideoDetailRP;
import cc.pet.video.presenter.request.LongRP;
import cc.pet.video.presenter.request.SendVideoDetailCmtRP;
import cc.pet.video.presenter.request.VideoGoodRP;
import cc.pet.video.utils.AppUtil;
import cc.pet.video.view.AlbumDialog;
import cc.pet.video.view.audio.MyDialog;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import cc.pet.lib.views.indicator.magic.FragmentContainerHelper;
import cc.pet.lib.views.indicator.magic.MagicIndicator;
import cc.pet.lib.views.indicator.magic.buildins.UIUtil;
import cc.pet.lib.views.indicator.magic.buildins.commonnavigator.CommonNavigator;
import cc.pet.lib.views.indicator.magic.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import cc.pet.lib.views.indicator.magic.buildins.commonnavigator.abs.IPagerIndicator;
import cc.pet.lib.views.indicator.magic.buildins.commonnavigator.abs.IPagerTitleView;
import cc.pet.lib.views.indicator.magic.buildins.commonnavigator.indicators.LinePagerIndicator;
import cc.pet.lib.views.indicator.magic.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class VideoPlayDetailFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    @BindView(R.id.iv_video_bg)
    ImageView iv_video_bg;
    @BindView(R.id.video_start)
    ImageView video_start;
    @BindView(R.id.video_title)
    TextView video_title;
    @BindView(R.id.teacher)
    TextView teacher;
    @BindView(R.id.collect_num)
    TextView collect_num;
    @BindView(R.id.like_num)
    TextView like_num;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    Toolbar toolbar_title;
    @BindView(R.id.input_comment)
    TextView input_comment;
    @BindView(R.id.lin_comment)
    LinearLayout lin_comment;
    @BindView(R.id.collect)
    RelativeLayout collect;
    @BindView(R.id.like)
    RelativeLayout like;
    TextView comment_sent;
    @BindView(R.id.lin_play)
    RelativeLayout lin_play;
    @BindView(R.id.ll_play)
    LinearLayout ll_play;
    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.lin_heigh)
    LinearLayout lin_heigh;
    @BindView(R.id.tv_xxx)
    TextView tv_xxx;
    @BindView(R.id.buy_price)
    TextView buy_price;
    @BindView(R.id.buy_num)
    TextView buy_num;
    @BindView(R.id.ll_islogin)
    LinearLayout ll_islogin;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.ll_islogin_video)
    LinearLayout ll_islogin_video;
    @BindView(R.id.tv_refresh_video)
    TextView tv_refresh_video;
    @BindView(R.id.lin_buy)
    LinearLayout lin_buy;
    @BindView(R.id.buy)
    TextView buy;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.avp_video_detail)
    AliyunVodPlayerView avpVideoDetail;
    @BindView(R.id.magic_indicator4)
    MagicIndicator magicIndicator;
    @BindView(R.id.mian_recy)
    RecyclerView recyclerView;

    @BindView(R.id.time_day)
    TextView time_day;
    @BindView(R.id.time_min)
    TextView time_min;
    @BindView(R.id.time_sec)
    TextView time_sec;
    @BindView(R.id.time_hour)
    TextView time_hour;
    @BindView(R.id.old_pirce)
    TextView old_pirce;
    @BindView(R.id.discount_pirce)
    TextView discount_pirce;
    @BindView(R.id.lin_discount)
    LinearLayout lin_discount;

    @BindView(R.id.free_time)
    TextView free_time;
    @BindView(R.id.lin_free_tip)
    LinearLayout lin_free_tip;

    @BindView(R.id.collect_icon)
    ImageView collect_icon;
    @BindView(R.id.like_icon)
    ImageView like_icon;

    @BindView(R.id.video_buy)
    TextView video_buy;
    @BindView(R.id.lin_top)
    LinearLayout lin_top;
    @BindView(R.id.lin_title)
    LinearLayout lin_title;


    String cid = "";  //课程id
    /**
     * Share fields filled by setShare; the share menu action only shares when both vTitle and
     * vCover are non-empty.
     */
    String vCover = "";
    String vTitle = "";
    String vDesc = "";
    String vLink = "";

    /**
     * Video id of the lesson now in the player: read from the "Vid" argument, replaced by initPlay
     * and changeVideo, and part of the "uid#vid" key under which play positions are saved.
     */
    String vid;

    /**
     * Seconds left on the discount; setVideoDetailRPM seeds it and the countdown task lowers it by
     * one each tick.
     */
    private int left_time;
    /**
     * Created in initMagicIndicator4; each tab tap passes its index to it so the indicator line
     * moves to that tab.
     */
    FragmentContainerHelper fragmentContainerHelper;

    /**
     * Comment input popup; it is set to null whenever it is dismissed through getPopupWindow or
     * dismissPopupWindow, so a non-null value that is showing means the popup is open.
     */
    private PopupWindow popupWindow;
    /**
     * Day, hour, minute and second strings produced by TimeUtils for the countdown, read by index
     * 0 to 3.
     */
    private List<String> timeList;

    /**
     * The adapter's rows in order: index 0 is the intro row (type 1), indices 1 to courseSum are
     * lessons (type 2), and from courseSum + 1 come comment rows (type 3) or a single no-comment
     * row (type 4).
     */
    private List<VideoPlayMultiIM> videoPlayMultiIMS;//item合集
    /**
     * The item built most recently; the paging code uses it as a marker by switching its type to 5
     * while a page loads and back to 3 when the page arrives.
     */
    private VideoPlayMultiIM videoPlayMultiIM;
    private VideoPlayDetailAdapter videoPlayDetailAdapter;
    /**
     * STS credential from the token request; isYesPlay reads its key id, secret and token, so it
     * must be set before any call that plays.
     */
    private VideoCertRPM videoCert;//凭证

    private LinearLayoutManager linearLayoutManager;

    private String userId;//用户id

    private int lastPos;

    private boolean isRecyclerScroll;//recyclerView是否滚动

    /**
     * Number of lesson rows, so comment rows begin at index courseSum + 1 in videoPlayMultiIMS.
     */
    private int courseSum;//课程总数

    /**
     * Comment count from the detail response; zero means the list holds the type 4 placeholder at
     * courseSum + 1, which addComment removes before inserting.
     */
    private int commentNum;//评论总数

    /**
     * Starts at 50dp converted to pixels and is replaced by the toolbar's measured height once the
     * posted runnable in initViews runs after layout.
     */
    int toolbarheigh;//toolbar高度

    /**
     * Size of the last comment batch; 10 or more tells the scroll listener another page may exist,
     * fewer makes it show the end footer.
     */
    private int showCommentNum;//本次加载的评论数

    /**
     * Local totals shown beside the icons; they move by one on each successful collect or like
     * change instead of being reloaded.
     */
    private int collect_total;//总收藏数
    private int like_total;//总点赞数

    private boolean isFollow;//是否收藏
    private boolean isLike;//是否点赞

    /**
     * Latest course detail, set by setVideoDetailVideo; the comment, play and buy handlers read
     * it, so they rely on it having arrived.
     */
    private VideoDetailRPM data;

    /**
     * Three tab labels, one per list section: intro, lesson list and comments.
     */
    private String[] tabTitles = {"课程介绍", "课程目录", "课程评论"};
    /**
     * Adapter positions the tabs scroll to, appended in setVideoDetailRPM as 0, 1 and courseSum +
     * 1; with 4 lessons that gives 0, 1 and 5, and tabs read only the first three entries.
     */
    private ArrayList<Integer> tabIndex = new ArrayList<>();

    /**
     * Discount countdown task scheduled on timer; stopTask cancels it.
     */
    TimerTask task;

    /**
     * True while the list is scrolling; tab taps skip the jump then, so a jump doesn't fight a
     * running fling.
     */
    private boolean isScrolled = false;

    /**
     * A cancelled java.util.Timer cannot schedule again, so onResume and onFragmentShow build a
     * new one after stopTask cancels and clears this one.
     */
    Timer timer = new Timer();

    /**
     * Adapter index of the lesson last picked through initPlay.
     */
    private int nCurIndex = 0;

    /**
     * Stops the countdown, drops list, adapter and popup references, saves where playback stopped
     * and releases the player.
     */
    @Override
    protected void onFragmentDestroyView() {
        stopTask();
        onPlayState = null;
        timeList = null;

        videoPlayMultiIMS = null;
        videoPlayDetailAdapter = null;
        videoCert = null;

        videoPlayMultiIM = null;

        fragmentContainerHelper = null;

        linearLayoutManager = null;

        popupWindow = null;

        if (avpVideoDetail != null) {
            int playPos = avpVideoDetail.getCurrentPosition();
            int duration = avpVideoDetail.getDuration();
            // A zero position is not written, so a player that never started does not overwrite a
            // stored resume point; position 125000 with duration 600000 is saved as
            // "125000-600000".
            if (playPos != 0) {
                RxSPTool.putString(getContext(), userId + "#" + vid, String.valueOf(playPos) + "-" + String.valueOf(duration));
            }
            // The player is stopped before it is destroyed, then the field is nulled so later
            // callbacks that check for null skip it.
            avpVideoDetail.onStop();
            avpVideoDetail.onDestroy();
            avpVideoDetail = null;
        }

    }

    @Override
    protected void onFragmentCreate() {
        // Default toolbar height used until the measured value replaces it.
        toolbarheigh = RxDensityTool.dp2px(50);
        // initViews reads the "Vid" and "Cid" arguments and builds the adapter, both of which the
        // requests started by initDatas and their results depend on.
        initViews();
        initDatas();
    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_videoplay_detail);
    }

    /**
     * Runs once the enter transition ends, by when the layout listener in initViews has usually
     * stored heigh; heigh stays 0 until that listener has run.
     */
    @Override
    protected void onFragmentEnterEnd() {
        super.onFragmentEnterEnd();

        CoordinatorLayout.LayoutParams linearParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (heigh + toolbarheigh + lin_titleheigh));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heigh);
        // Player and the play panel get the same height as lin_heigh, so switching between cover
        // and player keeps the page from jumping.
        avpVideoDetail.setLayoutParams(params);
        lin_play.setLayoutParams(params);
    }



    /**
     * Measured heights of lin_heigh and lin_title, filled by the one-shot layout listeners in
     * initViews.
     */
    int heigh;
    int lin_titleheigh;
    /**
     * Wires the toolbar menu, every click handler, the adapter callbacks and both scroll
     * listeners, and measures the header views once layout has happened.
     */
    private void initViews() {
        ViewsInitHelper.initToolbarBack(toolbar_title, R.drawable.ic_back_black, this);

        // Share menu: when getUid() returns "12345" the login screen opens; any other uid gets a
        // dialog offering share and report.
        ViewsInitHelper.initToolbarMenu(toolbar_title, R.menu.share_menu_white,
                item -> {

                    if (getUid().equals("12345")) {
                        startActivity(new Intent(getContext(), LoginRegisterActivity.class));
                    } else {
                        AlbumDialog albumDialog = new AlbumDialog(getContext());
                        albumDialog.showPopwindow();
                        albumDialog.setCallBack(new AlbumDialog.CallBack() {
                            @Override
                            public void share() {
                                if (!RxDataTool.isNullString(vTitle) && !RxDataTool.isNullString(vCover)) {
                                    ShareHelper.shareWeb(getActivity(), vLink, cid, vid, vTitle, vCover, vDesc);
                                }
                            }

                            @Override
                            public void report() {
                                showProgress("正在提交");
                                // Report sends the uid and current vid; a result of 0 counts as
                                // success, any other value as failure.
                                networkManager.<BooleanRPM>requestJsonServer("api/v1/vod/user/report",
                                        new ReportSignRQM(getUid(), vid)).request(new ABaseRP<BooleanRPM>(VideoPlayDetailFragment.this) {
                                    @Override
                                    public void onSuccess(BooleanRPM data) {
                                        progressDismiss();
                                        if (data.getResult() == 0) {
                                            Toast.makeText(getContext(), "举报成功", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(getContext(), "举报失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        });
                    }

                    return true;
                });
        userId = getUid();

        // Missing arguments fall back to empty strings rather than null, so the string checks
        // later don't meet null.
        vid = getArguments().getString("Vid", "");
        cid = getArguments().getString("Cid", "");

        // Commenting is blocked with the server's message when can_comment is "0"; otherwise the
        // tap toggles the input popup.
        input_comment.setOnClickListener(view -> {
            if ("0".equals(data.getCan_comment())) {  //是否可以评论  0不能 1可以
                Toast.makeText(getContext(), data.getComment_disable_msg(), Toast.LENGTH_SHORT).show();
            } else {
                getPopupWindow();
            }
        });


        // Height is read once after the first layout and copied to rl_video; the listener is
        // removed so later layout passes don't keep resetting the params and relaying out.
        ViewTreeObserver vto = lin_heigh.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                heigh = lin_heigh.getHeight();
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heigh);
                rl_video.setLayoutParams(linearParams);
                lin_heigh.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // Records the title block's height once after layout.
        ViewTreeObserver vto2 = lin_title.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                lin_titleheigh = lin_title.getHeight();
                Log.i("ly", "lin_titleheigh=" + lin_titleheigh);
                lin_top.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });


        // The toolbar has no height until it is laid out, so the read is posted to run after
        // layout.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                toolbarheigh = toolbar.getHeight();
            }
        });
        // Both branches hide ll_islogin; only ll_islogin_video depends on the uid, shown just when
        // it equals "12345".
        if ("12345".equals(userId)) {
            ll_islogin.setVisibility(View.GONE);
            ll_islogin_video.setVisibility(View.VISIBLE);
        } else {
            ll_islogin.setVisibility(View.GONE);
            ll_islogin_video.setVisibility(View.GONE);
        }

        //收藏与取消收藏
        collect.setOnClickListener(view -> {
            hideSoftInput();

            // Login is checked through AppUtil.hasLogin here, while the like button below compares
            // userId to "12345" instead.
            if (!AppUtil.hasLogin(this)) {
                startActivity(new Intent(getContext(), LoginRegisterActivity.class));
            } else {
                showProgress();

                // Collect and uncollect use the same endpoint, flag 0 removing and flag 1 adding.
                if (isFollow) {    //已收藏  取消收藏
                    networkManager.<Object>requestJsonServer("api/v2/vod/course/coursecollect", new VideoFollowRQM(getUid(), cid, 0))
                            .request(new LongRP(this, (resCode, result) -> {

                                progressDismiss();
                                Toast.makeText(getContext(), "已取消", Toast.LENGTH_SHORT).show();

                                // The flag, total and icon change only when the call reports
                                // success, keeping isFollow, collect_total and the icon in step.
                                if (result) {
                                    isFollow = false;
                                    collect_total -= 1;

                                    collect_num.setText(collect_total + "");

                                    Glide.with(getContext()).load(R.mipmap.ic_collect_nofill).into(collect_icon);
                                }
                                return false;
                            }));
                } else {      //未收藏  收藏

                    networkManager.<Object>requestJsonServer("api/v2/vod/course/coursecollect", new VideoFollowRQM(getUid(), cid, 1))
                            .request(new LongRP(this, (resCode, result) -> {

                                progressDismiss();
                                RxToast.normal("已收藏");


                                if (result) {
                                    isFollow = true;
                                    collect_total += 1;

                                    collect_num.setText(collect_total + "");

                                    Glide.with(getContext()).load(R.mipmap.ic_collect_fill).into(collect_icon);
                                }
                                return false;
                            }));
                }
            }
        });

        //点赞
        like.setOnClickListener(view -> {

            // A uid of "12345" only gets a toast here. For others the like request goes out with
            // flag 0 to remove and 1 to add, and the local flag, count and icon are changed in
            // setLikeState, not in this handler.
            if ("12345".equals(userId)) {
                RxToast.normal("请先登录");
            } else {
                showProgress();
                if (isLike) {  //已点赞  取消点赞
                    networkManager.<Object>requestJsonServer("api/v2/vod/course/courseupvote", new VideoGoodRQM(getUid(), cid, 0))
                            .request(new VideoGoodRP(this));
                } else {    //未点赞  进行点赞

                    networkManager.<Object>requestJsonServer("api/v2/vod/course/courseupvote", new VideoGoodRQM(getUid(), cid, 1))
                            .request(new VideoGoodRP(this));
                }
            }
        });

        // These views share the onClick switch further down.
        tv_refresh_video.setOnClickListener(this);
        ll_islogin_video.setOnClickListener(this);
        ll_islogin.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
        video_buy.setOnClickListener(this);

        buy.setOnClickListener(this);
        lin_discount.setOnClickListener(this);

        // The adapter starts with an empty list that setVideoDetailRPM fills; a tap on a lesson
        // row passes that row and its adapter index to initPlay.
        videoPlayMultiIMS = new ArrayList<>();
        videoPlayDetailAdapter = new VideoPlayDetailAdapter(videoPlayMultiIMS, getContext());
        videoPlayDetailAdapter.setOnCourseClick(new VideoPlayDetailAdapter.OnCourseClick() {
            @Override
            public void onClick(VideoPlayMultiIM item, int index) {
                initPlay(item, index);
            }
        });
        videoPlayDetailAdapter.setUserIconClick(new VideoPlayDetailAdapter.OnUserIconClick() {
            @Override
            public void onClick(VideoPlayMultiIM item) {
                // The viewer's own uid opens the profile titled as their own page; any other uid
                // uses that user's nickname as the title.
                String uid = item.getUid();
                String fanName;
                if (getUid().equals(uid)) {
                    fanName = "我的主页";
                } else {
                    fanName = item.getNickname();
                }
                start(FanMainFragment.getInstance(FanMainFragment.class,
                        new ArgumentTransmiter().addParameter("ViewUid", uid).addParameter("FanUName", fanName)));

            }
        });

        videoPlayDetailAdapter.setFollowClick(new VideoPlayDetailAdapter.OnFollowClick() {
            @Override
            public void onClick(VideoPlayMultiIM item) {
                if (!AppUtil.hasLogin(VideoPlayDetailFragment.this)) {
                    startActivity(new Intent(getContext(), LoginRegisterActivity.class));
                } else {
                    showProgress();

                    // hasfollow 0 sends a follow (flag 1); any other value sends an unfollow (flag
                    // 0).
                    if (item.getHasfollow() == 0) {  //没有关注
                        networkManager.<VideoDetailRPM.UpvoteusersBean>requestJsonServer("api/v1/vod/user/followuser",
                                new FollowerUserRQM(getUid(), item.getUid(), 1))
                                .request(new ABaseRP<VideoDetailRPM.UpvoteusersBean>(VideoPlayDetailFragment.this) {
                                    @Override
                                    public void onFinally() {
                                        super.onFinally();
                                        progressDismiss();
                                    }

                                    @Override
                                    public void onSuccess(VideoDetailRPM.UpvoteusersBean data) {
                                        // The intro row at index 0 carries the author's follow
                                        // state, so success updates that row and redraws.
                                        videoPlayMultiIMS.get(0).setHasfollow(1);
                                        videoPlayDetailAdapter.notifyDataSetChanged();
                                    }
                                });
                    } else {
                        networkManager.<VideoDetailRPM.UpvoteusersBean>requestJsonServer("api/v1/vod/user/followuser",
                                new FollowerUserRQM(getUid(), item.getUid(), 0))
                                .request(new ABaseRP<VideoDetailRPM.UpvoteusersBean>(VideoPlayDetailFragment.this) {
                                    @Override
                                    public void onFinally() {
                                        super.onFinally();
                                        progressDismiss();
                                    }

                                    @Override
                                    public void onSuccess(VideoDetailRPM.UpvoteusersBean data) {
                                        videoPlayMultiIMS.get(0).setHasfollow(0);
                                        videoPlayDetailAdapter.notifyDataSetChanged();
                                    }
                                });
                    }
                }
            }
        });

        // The manager is kept in a field because tab taps call scrollToPositionWithOffset on it.
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(videoPlayDetailAdapter);

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isRecyclerScroll = true;
                }
                // Returning false leaves the event to the list, so scrolling and row taps keep
                // working.
                return false;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

                // Fires once the final row is fully visible, which is where the next comment page
                // is needed.
                if (lastItemPosition == layoutManager.getItemCount() - 1) {
                    // A full batch of ten or more may mean more remain; the detail response
                    // supplies the first batch, so the first scroll to the end asks for page 1.
                    if (showCommentNum >= 10) {
                        // videoPlayMultiIM is whichever item was built most recently (the last
                        // comment, the placeholder, or an inserted comment). It is switched to
                        // type 5 while the next page loads, and no further page is asked for
                        // until that one has come.
                        if (videoPlayMultiIM.getItemType() == 5) return;
                        videoPlayMultiIM.setItemType(5);
                        videoPlayDetailAdapter.notifyLoadMoreToLoading();
                        // nIndex is raised before the request so getComment asks for the next
                        // page, e.g. 0 becomes 1 on the first load.
                        nIndex++;
                        getComment();
                    } else {
                        videoPlayDetailAdapter.setFooter("没有更多数据了~");
                    }
                }
            }
        });

        // The onPlayState field is initialised when the fragment is constructed, so it is already
        // set when handed to the player here.
        avpVideoDetail.setOnPlayState(onPlayState);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle clears the flag that blocks tab jumps; any other state sets it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {    //滚动停止了
                    isScrolled = false;
                } else {  //滚动中
                    isScrolled = true;
                }
            }
        });

        //点击开始播放按钮
        video_start.setOnClickListener(view -> {
            // A non-positive trial length from the server counts as no trial.
            int free_minutes = 0;
            if (data.getVideo().getTry_free_minutes() > 0) {
                free_minutes = data.getVideo().getTry_free_minutes();
            }

            // Plays outright when bought, free at "0.00" or a preview lesson ("2"); the cover is
            // removed from lin_top and the player shown.
            if (data.getHas_buy().equals("1") || data.getPrice().equals("0.00") ||
                    data.getVideo().getIs_preview().equals("2")) {
                lin_top.removeView(rl_video);
                avpVideoDetail.setVisibility(View.VISIBLE);
                CoordinatorLayout.LayoutParams linearParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarheigh + lin_titleheigh);
                String recor = RxSPTool.getString(getContext(), userId + "#" + vid);
                // A stored "125000-600000" splits on "-" and 125000 becomes the start position
                // before play begins.
                if (!StringUtils.isEmpty(recor)) {
                    String[] readTime = recor.split("-");
                    int playPos = Integer.parseInt(readTime[0]);
                    avpVideoDetail.setVideoPosition(playPos);
                    avpVideoDetail.seekTo(playPos);
                    avpVideoDetail.start();
                } else {
                    avpVideoDetail.start();
                }
            } else {
                // A trial gets free_minutes * 60 * 1000 passed to the player, so 3 minutes becomes
                // 180000, and the source is set up with autoplay on.
                if (free_minutes > 0) {
                    lin_top.removeView(rl_video);
                    avpVideoDetail.setVisibility(View.VISIBLE);
                    CoordinatorLayout.LayoutParams linearParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarheigh + lin_titleheigh);
                    String recor = RxSPTool.getString(getContext(), userId + "#" + vid);
                    avpVideoDetail.setSeekSec(free_minutes * 60 * 1000);
                    isYesPlay(true);
                } else {

                    // Neither eligible nor on trial: the uid "12345" goes to login, any other goes
                    // through showDialog with the server's buy dialog.
                    if (getUid().equals("12345")) {
                        startActivity(new Intent(getContext(), LoginRegisterActivity.class));
                    }else {
                        showDialog(data.getBuy_modal());
                    }
                }
            }

        });

        // Registering a listener, even an empty one, makes ll_play clickable, so it takes taps
        // instead of letting them reach views beneath it.
        ll_play.setOnClickListener(view -> {


        });

    }

    /**
     * First step of loading: asks for the playback credential with the current uid; onResume and
     * onFragmentShow call it again, so the chain reruns each time the page returns.
     */
    private void initDatas() {
        showProgress("");
        networkManager.<VideoCertRPM>requestJsonServer("api/v1/vod/token/read", new UidTSignRQM(getUid()))
                .request(new GetVideoCertRP(VideoPlayDetailFragment.this));
    }

    /**
     * Second request: course detail for the current uid, cid and vid.
     */
    public void getVideoDetails() {
        getNetworkManager().
                requestJsonServer("api/v4/vod/course/querycourseinfo",
                        new UidTCSign2RQM(getUid(), cid, vid)).request(new GetVideoDetailRP(this));
    }

    /**
     * The credential must be stored before initPlayerView so later play setup can build its source
     * from it.
     */
    public void setVideoCert(VideoCertRPM videoCertRPM) {

        this.videoCert = videoCertRPM;
        initPlayerView();
    }


    /**
     * Skips when the view has been destroyed, since onFragmentDestroyView nulls the player.
     */
    private void initPlayerView() {
        if (avpVideoDetail == null) {
            return;
        }

        avpVideoDetail.setTitleBarCanShow(false);

        isNotPlay();
    }

    /**
     * Builds an STS source from vid and the stored credential and hands it to the player; isPlay
     * decides whether it starts on its own.
     */
    private void isYesPlay(boolean isPlay) {
        AliyunVidSts vidSts = new AliyunVidSts();
        vidSts.setVid(vid);
        vidSts.setAcId(videoCert.getAccessKeyId());
        vidSts.setAkSceret(videoCert.getAccessKeySecret());
        vidSts.setSecurityToken(videoCert.getSecurityToken());
        avpVideoDetail.setTitleBarCanShow(false);
        avpVideoDetail.setKeepScreenOn(true);
        avpVideoDetail.setVidSts(vidSts);
        avpVideoDetail.setControlBarCanShow(true);
        avpVideoDetail.setAutoPlay(isPlay);
    }


    /**
     * Leaves the cover image visible and hides the controls, so nothing plays until the user acts.
     */
    private void isNotPlay() {
        avpVideoDetail.setTitleBarCanShow(false);
        avpVideoDetail.setControlBarCanShow(false);
        avpVideoDetail.setAutoPlay(false);
        rl_video.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the whole list from a detail response: intro, lessons, then comments or a
     * placeholder, plus counters, icons, price labels and, when discounted, the countdown.
     */
    public void setVideoDetailRPM(VideoDetailRPM videoDetailRPM) {

        if (videoPlayMultiIMS != null) {
            videoPlayMultiIMS.clear();
        }

        // Flags and icons are set together so later taps toggle from the right state.
        if (videoDetailRPM.getHascollect() == 0) {  //是否收藏  0否 1是
            isFollow = false;

            Glide.with(getContext()).load(R.mipmap.ic_collect_nofill).into(collect_icon);
        } else {
            isFollow = true;

            Glide.with(getContext()).load(R.mipmap.ic_collect_fill).into(collect_icon);
        }
        if (videoDetailRPM.getHasupvote() == 0) {  //是否点赞  0否 1是
            isLike = false;

            Glide.with(getContext()).load(R.mipmap.ic_good_nofill).into(like_icon);
        } else {
            isLike = true;
            Glide.with(getContext()).load(R.mipmap.ic_good).into(like_icon);
        }




        // Without a discount, free or already bought courses show the comment bar and paid
        // unbought ones the buy bar with the price.
        if (videoDetailRPM.getIs_app_discount() == 0) { //没有优惠
            lin_discount.setVisibility(View.GONE);

            if (videoDetailRPM.getPrice().equals("0.00")) {
                lin_comment.setVisibility(View.VISIBLE);
                lin_buy.setVisibility(View.GONE);
            } else {
                if (videoDetailRPM.getHas_buy().equals("0")) { //未购买
                    lin_comment.setVisibility(View.GONE);
                    lin_buy.setVisibility(View.VISIBLE);
                    buy.setText("购买￥" + videoDetailRPM.getPrice());
                } else {
                    lin_comment.setVisibility(View.VISIBLE);
                    lin_buy.setVisibility(View.GONE);
                }
            }
        } else { //有优惠

            // With a discount, old price is struck through and a countdown starts from
            // left_app_time.
            lin_free_tip.setVisibility(View.VISIBLE);
            left_time = videoDetailRPM.getLeft_app_time();
            lin_discount.setVisibility(View.VISIBLE);
            discount_pirce.setText("限时优惠 ￥" + videoDetailRPM.getApp_price());
            old_pirce.setText("￥" + videoDetailRPM.getPrice());

            old_pirce.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // TimerTask runs on the timer's thread, so the view updates are posted to the UI
            // thread; left_time drops by one after each display, so 3600 is shown first and 3599 a
            // second later.
            task = new TimerTask() {
                @Override
                public void run() {

                    getActivity().runOnUiThread(new Runnable() {      // UI thread
                        @Override
                        public void run() {
                            timeList = TimeUtils.secondToTimeList(left_time);

                            time_day.setText(timeList.get(0) + "天");
                            time_hour.setText(timeList.get(1));
                            time_min.setText(timeList.get(2));
                            time_sec.setText(timeList.get(3));

                            left_time--;

                        }
                    });
                }
            };

            // No initial delay and a 1000 ms period, so the first value shows at once.
            timer.schedule(task, 0, 1000);
        }

        // Number of lesson rows; comment positions and tab targets are counted from it.
        courseSum = videoDetailRPM.getCourse().size();

        Glide.with(getContext()).load(videoDetailRPM.getCoverurl()).into(iv_video_bg);
        Glide.with(getContext()).load(videoDetailRPM.getCoverurl()).into(iv_video);

        commentNum = videoDetailRPM.getCommentcnt();
        collect_num.setText(videoDetailRPM.getCollectcnt() + "");
        like_total = videoDetailRPM.getVotecnt();
        collect_total = videoDetailRPM.getCollectcnt();
        like_num.setText(videoDetailRPM.getVotecnt() + "");

        // Seeds the paging check with the size of the first comment batch.
        showCommentNum = videoDetailRPM.getComment_list().size();

        video_title.setText(videoDetailRPM.getTitle());
        teacher.setText("讲师：" + videoDetailRPM.getTeacher_name());

        // An empty price or one that parses to zero, such as "0.00", shows the free label with no
        // currency sign.
        if (StringUtils.isEmpty(videoDetailRPM.getPrice())) {
            tv_xxx.setText("");
            buy_price.setText("免费");
        } else {
            if (Double.parseDouble(videoDetailRPM.getPrice()) == 0) {
                tv_xxx.setText("");
                buy_price.setText("免费");
            } else {
                tv_xxx.setText("￥");
                buy_price.setText(videoDetailRPM.getPrice());
            }
        }
        buy_num.setText(videoDetailRPM.getBuy_cnt() + "人在学习");

        videoPlayMultiIM = new VideoPlayMultiIM();
        videoPlayMultiIM.setContent(videoDetailRPM.getDesc());
        // The follow button is hidden on the intro row when the author is the current user.
        if (getUid().equals(videoDetailRPM.getUser().getUid())) {
            videoPlayMultiIM.setFollowIsShow(0);
        } else {
            videoPlayMultiIM.setFollowIsShow(1);
        }
        videoPlayMultiIM.setHasfollow(videoDetailRPM.getHasfollow());
        videoPlayMultiIM.setHeadimgurl(videoDetailRPM.getUser().getHeadimgurl());
        videoPlayMultiIM.setNickname(videoDetailRPM.getUser().getNickname());
        videoPlayMultiIM.setItemType(1);

        videoPlayMultiIM.setUid(videoDetailRPM.getUser().getUid());

        videoPlayMultiIMS.add(videoPlayMultiIM);

        // First lesson row carries the section title; the row whose vid equals the detail's
        // current video is marked selected.
        for (int i = 0; i < videoDetailRPM.getCourse().size(); i++) {

            videoPlayMultiIM = new VideoPlayMultiIM();
            videoPlayMultiIM.setCourseBean(videoDetailRPM.getCourse().get(i));
            if (i == 0) {
                videoPlayMultiIM.setCourseTitleShow(1);
            } else {
                videoPlayMultiIM.setCourseTitleShow(0);
            }

            if (videoDetailRPM.getCourse().get(i).getVid().equals(videoDetailRPM.getVideo().getVid())) {
                videoPlayMultiIM.setSelectCourse(1);
            } else {
                videoPlayMultiIM.setSelectCourse(0);
            }


            videoPlayMultiIM.setHas_buy(videoDetailRPM.getHas_buy());

            videoPlayMultiIM.setItemType(2);

            videoPlayMultiIMS.add(videoPlayMultiIM);
        }

        // With no comments a single type 4 row stands at courseSum + 1, which addComment later
        // removes.
        if (commentNum == 0) {
            videoPlayMultiIM = new VideoPlayMultiIM();
            videoPlayMultiIM.setItemType(4);
            videoPlayMultiIMS.add(videoPlayMultiIM);

        } else {

            for (int i = 0; i < videoDetailRPM.getComment_list().size(); i++) {
                videoPlayMultiIM = new VideoPlayMultiIM();
                // Only the first comment row shows the comments heading.
                if (i == 0) {
                    videoPlayMultiIM.setCommentTitleShow(1);
                } else {
                    videoPlayMultiIM.setCommentTitleShow(0);
                }
                videoPlayMultiIM.setCommentListBean(videoDetailRPM.getComment_list().get(i));
                videoPlayMultiIM.setItemType(3);
                videoPlayMultiIMS.add(videoPlayMultiIM);
            }
            showCommentNum = videoDetailRPM.getComment_list().size();
        }
        videoPlayDetailAdapter.setNewData(videoPlayMultiIMS);
        // Tab targets: intro at 0, lesson list at 1, comments at courseSum + 1.
        tabIndex.add(0);
        tabIndex.add(1);
        tabIndex.add(videoDetailRPM.getCourse().size() + 1);

        initMagicIndicator4();

        // For a paid, unbought course the trial tip shows only when the first lesson has
        // is_try_free "1" and a positive trial length.
        if (!videoDetailRPM.getPrice().equals("0.00") && videoDetailRPM.getHas_buy().equals("0")) {
            if (videoDetailRPM.getCourse().get(0).getIs_try_free().equals("1") && videoDetailRPM.getCourse().get(0).getTry_free_minutes() > 0) {
                free_time.setText(videoDetailRPM.getCourse().get(0).getFree_watch_text());
                lin_free_tip.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Plays the tapped lesson when allowed; index is its adapter position, one above its place in
     * the course list.
     */
    private void initPlay(VideoPlayMultiIM videoPlayMultiIM, int index) {

        nCurIndex = index;

        int free_minutes = 0;
        if (videoPlayMultiIM.getCourseBean().getTry_free_minutes() > 0) {
            free_minutes = videoPlayMultiIM.getCourseBean().getTry_free_minutes();
        }

        // Blocked when not bought, not a preview lesson and without a trial: the uid "12345" goes
        // to login, any other gets a purchase dialog.
        if (Integer.valueOf(data.getHas_buy()) != 1 && !videoPlayMultiIM.getCourseBean().getIs_preview().equals("2")
                && free_minutes <= 0) {
            if ("12345".equals(userId)) {
                startActivity(new Intent(getContext(), LoginRegisterActivity.class));
            } else {
                MyDialog mDialog = new MyDialog(getContext());
                mDialog.setCancelable(true);
                //导入布局
                View view = View.inflate(getContext(), R.layout.dialog_tip, null);
                TextView tv_content = view.findViewById(R.id.tv_content);
                TextView confirm_job = view.findViewById(R.id.confirm_job);
                TextView cancel_job = view.findViewById(R.id.cancel_job);
                tv_content.setText("此视频购买后才能观看！");
                cancel_job.setText("取消");
                confirm_job.setText("购买");
                confirm_job.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();

                        // Order page address ends with the URL-encoded JSON of uid and cid
                        // followed by the network manager's signature of that request.
                        UidTCSignRQM uidTCSignRQM = new UidTCSignRQM(getUid(), cid);
                        start(WebViewFragment.getInstance(WebViewFragment.class, new ArgumentTransmiter<>().addParameter("Title", "支付")
                                .addParameter("Url", "https://old.vod-host.example//api/v3/vod/user/create_order/" + URLEncoder.encode(new Gson().toJson(uidTCSignRQM)) + "/" + networkManager.getSign(uidTCSignRQM))));
                    }
                });
                cancel_job.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
                //将布局设置给Dialog
                mDialog.setCanceledOnTouchOutside(true);
                mDialog.setContentView(view);
                Activity activity = (Activity) getContext();
                WindowManager m = activity.getWindowManager();
                Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用


                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Dialog width is 80% of the display width, e.g. 1080 px gives 864 px.
                layoutParams.width = (int) (d.getWidth() * 8.0 / 10);
                view.setLayoutParams(layoutParams);
                mDialog.show();
            }

            return;
        }

        // Rows 1 to courseSum are the lessons; all are cleared, then the tapped one marked, so
        // exactly one shows as selected.
        for (int i = 1; i < courseSum + 1; i++) {

            videoPlayMultiIMS.get(i).setSelectCourse(0);

        }

        videoPlayMultiIMS.get(index).setSelectCourse(1);
        videoPlayDetailAdapter.notifyDataSetChanged();

        // Resets the app bar offset to 0 so a collapsed header with the player opens again.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();

        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }

        // vid is replaced before the stored position is read so the resume point belongs to the
        // new lesson.
        vid = videoPlayMultiIM.getCourseBean().getVid();

        // While the cover is still shown, the player is swapped in and seeked to the stored point
        // before the source changes.
        if (avpVideoDetail.getVisibility() == View.GONE) {
            lin_top.removeView(rl_video);
            avpVideoDetail.setVisibility(View.VISIBLE);
            CoordinatorLayout.LayoutParams linearParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarheigh + lin_titleheigh);
            String recor = RxSPTool.getString(getContext(), userId + "#" + vid);
            if (!StringUtils.isEmpty(recor)) {
                String[] readTime = recor.split("-");
                int playPos = Integer.parseInt(readTime[0]);
                avpVideoDetail.setVideoPosition(playPos);
                avpVideoDetail.seekTo(playPos);
            }
        }
        changeVideo(videoPlayMultiIM.getCourseBean().getVid());

    }

    /**
     * Stores the share title, cover, description and link read by the share action.
     */
    public void setShare(String vTitle, String vCover, String vDesc, String vLink) {
        this.vTitle = vTitle;
        this.vCover = vCover;
        this.vDesc = vDesc;
        this.vLink = vLink;
    }

    /**
     * Keeps the detail for the handlers and sets up the current lesson without starting playback.
     */
    public void setVideoDetailVideo(VideoDetailRPM data) {
        this.data = data;
        isVideoPlay(vid, false);
    }

    /**
     * Decides how the player is set up for vid: free, bought or preview lessons get a source at
     * once, trial lessons get a source with the trial cut-off, others keep the cover.
     */
    public void isVideoPlay(String vid, boolean isPlay) {
        //检查是否是试看
        tv_refresh.setVisibility(View.GONE);

        String recor = RxSPTool.getString(getContext(), userId + "#" + vid);

        int free_minutes = 0;

        if ("0.00".equals(data.getPrice())) {
            ll_play.setVisibility(View.GONE);
            isYesPlay(isPlay);

        } else {

            if (data.getHas_buy().equals("1")) {
                ll_play.setVisibility(View.GONE);
                isYesPlay(isPlay);
            } else {
                // Finds the lesson by vid; the last match wins and index 0 is used when none
                // matches.
                int courseIndex = 0;
                for (int i = 0; i < data.getCourse().size(); i++) {
                    if (vid.equals(data.getCourse().get(i).getVid())) {
                        courseIndex = i;
                    }
                }

                if (data.getCourse().get(courseIndex).getIs_preview().equals("2")) {
                    ll_play.setVisibility(View.GONE);
                    isYesPlay(isPlay);
                } else {
                    if (data.getCourse().get(courseIndex).getTry_free_minutes() == 0) {
                        isNotPlay();
                    } else {
                        // Trial cut-off is free_minutes * 60 * 1000, so 5 minutes becomes 300000.
                        free_minutes = data.getCourse().get(courseIndex).getTry_free_minutes();
                        ll_play.setVisibility(View.GONE);

                        avpVideoDetail.setSeekSec(free_minutes * 60 * 1000);
                        isYesPlay(isPlay);
                    }
                }
            }
        }
    }

    /**
     * Stops current playback before the new vid is stored and its source set with autoplay on.
     */
    public void changeVideo(String vid) {
        avpVideoDetail.onStop();
        this.vid = vid;
        isVideoPlay(vid, true);


    }

    /**
     * Player callbacks: restore the saved position when playing starts, save it on pause, close
     * the page on finish and swap in lin_play on a seek during play.
     */
    AliyunVodPlayerView.OnPlayState onPlayState = new AliyunVodPlayerView.OnPlayState() {
        @Override
        public void playing() {

            if (avpVideoDetail != null && avpVideoDetail.isPlaying()) {
                // Seeks to the stored point each time playing is reported while the player is
                // playing, using the same "position-duration" format.
                String recor = RxSPTool.getString(getContext(), userId + "#" + vid);
                if (!StringUtils.isEmpty(recor)) {
                    String[] readTime = recor.split("-");
                    int playPos = Integer.parseInt(readTime[0]);
                    avpVideoDetail.setVideoPosition(playPos);
                    avpVideoDetail.seekTo(playPos);

                }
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
        public void toast(String msg) {
            RxToast.normal(msg);
        }

        @Override
        public void playpause() {

            if (avpVideoDetail != null) {
                int playPos = avpVideoDetail.getCurrentPosition();
                int duration = avpVideoDetail.getDuration();
                if (playPos != 0) {
                    // Saved as "position-duration" under "uid#vid", skipping position 0 as in
                    // onFragmentDestroyView.
                    RxSPTool.putString(getContext(), userId + "#" + vid, String.valueOf(playPos) + "-" + String.valueOf(duration));
                }
            }

        }

        @Override
        public void onPrepared() {

        }

        @Override
        public void seek(int postion) {

            // A seek while playing stops the player and shows lin_play in its place; the
            // tv_refresh_video case in onClick reverses this.
            if (avpVideoDetail != null && avpVideoDetail.isPlaying()) {
                avpVideoDetail.onStop();
                lin_play.setVisibility(View.VISIBLE);
                avpVideoDetail.setVisibility(View.GONE);
            }
        }


    };


    /**
     * Toggles the comment popup: an open one is dismissed and cleared, otherwise a new one is
     * built.
     */
    private void getPopupWindow() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            return;
        } else {
            initPopuptWindow();


        }
    }

    /**
     * Pauses and hides the player surface while the fragment is hidden; onFragmentShow shows it
     * again.
     */
    @Override
    protected void onFragmentHide() {
        if (avpVideoDetail != null) {
            avpVideoDetail.pause();
            avpVideoDetail.getPlayerView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (avpVideoDetail != null) {
            avpVideoDetail.pause();
            avpVideoDetail.getPlayerView().setVisibility(View.GONE);
        }

    }

    /**
     * Shows the surface again, replaces the cancelled timer, rereads the uid so login changes take
     * effect, and restarts the loading chain; a countdown resumes only when setVideoDetailRPM
     * schedules a new task.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (avpVideoDetail != null) {
            avpVideoDetail.getPlayerView().setVisibility(View.VISIBLE);
        }
        stopTask();
        timer = new Timer();
        userId = getUid();

        if ("12345".equals(userId)) {
            ll_islogin.setVisibility(View.GONE);
            ll_islogin_video.setVisibility(View.VISIBLE);
        } else {
            ll_islogin.setVisibility(View.GONE);
            ll_islogin_video.setVisibility(View.GONE);
        }
        initDatas();

    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultNoAnimator();
    }

    /**
     * Same steps as onResume, run when the fragment becomes visible again inside the fragment
     * stack.
     */
    @Override
    protected void onFragmentShow() {
        if (avpVideoDetail != null) {
            avpVideoDetail.getPlayerView().setVisibility(View.VISIBLE);
        }
        stopTask();
        timer = new Timer();
        userId = getUid();

        if ("12345".equals(userId)) {
            ll_islogin.setVisibility(View.GONE);
            ll_islogin_video.setVisibility(View.VISIBLE);
        } else {
            ll_islogin.setVisibility(View.GONE);
            ll_islogin_video.setVisibility(View.GONE);
        }
        initDatas();

    }

    @Override
    protected void onFragmentActive() {


    }

    /**
     * Cancels the countdown task and its timer and clears the timer; callers make a new Timer
     * before the next schedule.
     */
    private void stopTask() {
        System.gc();
        if (task != null) {
            task.cancel();
        }
        if (timer != null) {
            timer.cancel();
            //Removes all tasks from the timer’s task queue without cancelling the timer
            timer.purge();
            timer = null;
        }
    }


    /**
     * Builds the comment input popup at the bottom of the root view, dims the window to half and
     * opens the keyboard; dismissal restores full opacity and toggles the keyboard again.
     */
    private void initPopuptWindow() {

        View vPopupWindow = getLayoutInflater().inflate(R.layout.update_head_portrait, null, false);

        // A focusable popup is needed so its EditText can receive keyboard input.
        popupWindow = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Giving the popup a background drawable lets touches outside it dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        vPopupWindow.measure(0, 0);

        setBackgroundAlpha(0.5f);

        popupWindow.setTouchable(true); // 设置popupwindow可点击

        popupWindow.setFocusable(true);// 获取焦点

        // Resize mode keeps the input above the keyboard.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popupWindow.showAtLocation(findViewById(R.id.rootview), Gravity.BOTTOM | Gravity.RIGHT,
                0, 0);

        vPopupWindow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                return false;
            }
        });
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }

        comment_et = vPopupWindow.findViewById(R.id.comment_content);
        comment_et.addTextChangedListener(watcher);

        comment_sent = vPopupWindow.findViewById(R.id.comment_sent);
        // Empty text only shows a toast; otherwise the popup is closed, the keyboard hidden and
        // the comment posted for this uid and cid.
        vPopupWindow.findViewById(R.id.comment_sent).setOnClickListener(view -> {
            if (TextUtils.isEmpty(comment_et.getText().toString())) {
                Toast.makeText(getContext(), "请填写评论内容", Toast.LENGTH_SHORT).show();
            } else {

                dismissPopupWindow();
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                networkManager.<Object>requestJsonServer("api/v2/vod/course/coursecomment", new SendVideoDetailCmtRQM(getUid(), cid, comment_et.getText().toString()))
                        .request(new SendVideoDetailCmtRP(this));

            }
        });

        // Restores the window opacity set to 0.5 when the popup opened.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    /**
     * Input field of the current popup, reassigned each time initPopuptWindow builds a new one.
     */
    private EditText comment_et;

    /**
     * Colors the send button grey while the text is empty and in the primary color once it has any
     * text.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //当文本改变的时候会执行这个方法
            Log.i("onTextChanged", s.toString());
            if (comment_sent != null) {
                if (TextUtils.isEmpty(s.toString())) {
                    comment_sent.setTextColor(getContext().getResources().getColor(R.color.blackbc));
                } else {
                    comment_sent.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            //当文本改变之前会执行这个方法
            Log.i("beforeTextChanged", s.toString());

        }

        @Override
        public void afterTextChanged(Editable s) {
            //当文本改变之后会执行这个方法
            Log.i("afterTextChanged", s.toString());
            s.length();

        }
    };

    /**
     * Does nothing when no popup is showing.
     */
    private void dismissPopupWindow() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            return;
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window: 0.5 dims it behind the popup, 1 restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Flips the like flag, moves like_total by one in the same direction and swaps the icon, so a
     * liked count of 12 becomes 11.
     */
    public void setLikeState() {
        if (isLike) {
            isLike = false;

            like_total -= 1;

            like_num.setText(like_total + "");

            Glide.with(getContext()).load(R.mipmap.ic_good_nofill).into(like_icon);
        } else {
            isLike = true;

            like_total += 1;

            like_num.setText(like_total + "");

            Glide.with(getContext()).load(R.mipmap.ic_good).into(like_icon);
        }

    }

    /**
     * Puts a newly posted comment first in the comment section at index courseSum + 1.
     */
    public void addComment(VideoDetailCmtRPM videoDetailCmtRPM) {

        if (commentNum == 0) { //当前没有评论，移除无评论占位项
            // With no comments, the placeholder at courseSum + 1 is removed first; with 3 lessons
            // that is index 4, where the new comment then goes.
            videoPlayMultiIMS.remove(courseSum + 1);

            VideoDetailRPM.CommentListBean commentListBean = toCommentListBean(videoDetailCmtRPM);

            videoPlayMultiIM = new VideoPlayMultiIM();
            videoPlayMultiIM.setCommentTitleShow(1);
            videoPlayMultiIM.setCommentListBean(commentListBean);
            videoPlayMultiIM.setItemType(3);
            videoPlayMultiIMS.add(courseSum + 1, videoPlayMultiIM);
            videoPlayMultiIMS.get(courseSum + 1).setCommentTitleShow(1);
            videoPlayDetailAdapter.notifyDataSetChanged();
            commentNum += 1;
        } else {  //插入到评论列表最前面

            VideoDetailRPM.CommentListBean commentListBean = toCommentListBean(videoDetailCmtRPM);

            videoPlayMultiIM = new VideoPlayMultiIM();
            videoPlayMultiIM.setCommentTitleShow(1);
            videoPlayMultiIM.setCommentListBean(commentListBean);
            videoPlayMultiIM.setItemType(3);
            // Otherwise the old first comment loses the section heading, which moves to the new
            // row inserted before it.
            videoPlayMultiIMS.get(courseSum + 1).setCommentTitleShow(0);
            videoPlayMultiIMS.add(courseSum + 1, videoPlayMultiIM);
            videoPlayDetailAdapter.notifyDataSetChanged();
        }
    }

    /** The comment row's data for a comment as the comment calls return it. */
    private static VideoDetailRPM.CommentListBean toCommentListBean(VideoDetailCmtRPM videoDetailCmtRPM) {
        VideoDetailRPM.CommentListBean commentListBean = new VideoDetailRPM.CommentListBean();
        // Applytime is turned into a string by concatenation because the row model holds it as
        // text.
        commentListBean.setApplytime(videoDetailCmtRPM.getApplytime() + "");
        commentListBean.setApplytime_label(videoDetailCmtRPM.getApplytime_label());
        commentListBean.setApplytxt(videoDetailCmtRPM.getApplytxt());
        commentListBean.setHeadimgurl(videoDetailCmtRPM.getHeadimgurl());
        commentListBean.setNickname(videoDetailCmtRPM.getNickname());
        commentListBean.setUid(videoDetailCmtRPM.getUid());
        return commentListBean;
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_discount:
                if ("12345".equals(userId)) {
                    startActivity(new Intent(getContext(), LoginRegisterActivity.class));
                } else {
                    MyDialog mDialog = new MyDialog(getContext());
                    mDialog.setCancelable(true);
                    //导入布局
                    View dialogView = View.inflate(getContext(), R.layout.dialog_tip, null);
                    TextView tv_content = dialogView.findViewById(R.id.tv_content);
                    TextView confirm_job = dialogView.findViewById(R.id.confirm_job);
                    TextView cancel_job = dialogView.findViewById(R.id.cancel_job);

                    tv_content.setText("此视频购买后才能观看！");
                    cancel_job.setText("取消");
                    confirm_job.setText("购买");
                    confirm_job.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();

                            UidTCSignRQM uidTCSignRQM = new UidTCSignRQM(getUid(), cid);
                            start(WebViewFragment.getInstance(WebViewFragment.class, new ArgumentTransmiter<>().addParameter("Title", "支付")
                                    .addParameter("Url", "https://old.vod-host.example/api/v3/vod/user/create_order/" + URLEncoder.encode(new Gson().toJson(uidTCSignRQM)) + "/" + networkManager.getSign(uidTCSignRQM))));
                        }
                    });
                    cancel_job.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                        }
                    });
                    //将布局设置给Dialog
                    mDialog.setCanceledOnTouchOutside(true);
                    mDialog.setContentView(dialogView);
                    Activity activity = (Activity) getContext();
                    WindowManager m = activity.getWindowManager();
                    Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用


                    ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
                    // Dialog width is 80% of the display width, e.g. 720 px gives 576 px.
                    layoutParams.width = (int) (d.getWidth() * 8.0 / 10);
                    dialogView.setLayoutParams(layoutParams);
                    mDialog.show();
                }
                break;
            case R.id.buy:
                if ("12345".equals(userId)) {
                    startActivity(new Intent(getContext(), LoginRegisterActivity.class));
                } else {
                    MyDialog mDialog = new MyDialog(getContext());
                    mDialog.setCancelable(true);
                    //导入布局
                    View dialogView = View.inflate(getContext(), R.layout.dialog_tip, null);
                    TextView tv_content = dialogView.findViewById(R.id.tv_content);
                    TextView confirm_job = dialogView.findViewById(R.id.confirm_job);
                    TextView cancel_job = dialogView.findViewById(R.id.cancel_job);

                    tv_content.setText("此视频购买后才能观看！");
                    cancel_job.setText("取消");
                    confirm_job.setText("购买");
                    confirm_job.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();

                            UidTCSignRQM uidTCSignRQM = new UidTCSignRQM(getUid(), cid);
                            start(WebViewFragment.getInstance(WebViewFragment.class, new ArgumentTransmiter<>().addParameter("Title", "支付")
                                    .addParameter("Url", "https://old.vod-host.example/api/v3/vod/user/create_order/" + URLEncoder.encode(new Gson().toJson(uidTCSignRQM)) + "/" + networkManager.getSign(uidTCSignRQM))));
                        }
                    });
                    cancel_job.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                        }
                    });
                    //将布局设置给Dialog
                    mDialog.setCanceledOnTouchOutside(true);
                    mDialog.setContentView(dialogView);
                    Activity activity = (Activity) getContext();
                    WindowManager m = activity.getWindowManager();
                    Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用


                    ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
                    layoutParams.width = (int) (d.getWidth() * 8.0 / 10);
                    dialogView.setLayoutParams(layoutParams);
                    mDialog.show();
                }
                break;
            case R.id.ll_islogin:
                if ("12345".equals(userId)) {
                    startActivity(new Intent(getContext(), LoginRegisterActivity.class));
                }
                break;
            case R.id.tv_buy:
                if ("12345".equals(userId)) {
                    startActivity(new Intent(getContext(), LoginRegisterActivity.class));
                } else {
                    showDialog(data.getBuy_modal());
                }
                break;
            case R.id.ll_islogin_video:
                if ("12345".equals(userId)) {
                    startActivity(new Intent(getContext(), LoginRegisterActivity.class));
                }
                break;
            case R.id.video_buy:
                if ("12345".equals(userId)) {
                    startActivity(new Intent(getContext(), LoginRegisterActivity.class));
                } else {
                    showDialog(data.getBuy_modal());
                }
                break;

            case R.id.tv_refresh_video:

                int duration = avpVideoDetail.getDuration();
                // Writes "0-duration" first because the playing callback seeks to the stored
                // position, so the retry begins at 0.
                RxSPTool.putString(getContext(), userId + "#" + vid, String.valueOf(0) + "-" + String.valueOf(duration));

                avpVideoDetail.setVideoPosition(0);
                avpVideoDetail.reTry();
                avpVideoDetail.setVisibility(View.VISIBLE);

                lin_play.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Purchase flow: a null dialog spec opens the order page directly, show_status "1" shows a
     * dialog with the server's texts first, any other status opens the order page.
     */
    private void showDialog(VideoDetailRPM.BuyModel buy_modal) {

        if ("12345".equals(userId)) {
            startActivity(new Intent(getContext(), LoginRegisterActivity.class));
        } else {
            if (buy_modal == null) {
                UidTCSignRQM uidTCSignRQM = new UidTCSignRQM(getUid(), cid);
                start(WebViewFragment.getInstance(WebViewFragment.class, new ArgumentTransmiter<>().addParameter("Title", "支付")
                        .addParameter("Url", "https://old.vod-host.example/api/v3/vod/user/create_order/" + URLEncoder.encode(new Gson().toJson(uidTCSignRQM)) + "/" + networkManager.getSign(uidTCSignRQM))));
            } else {
                if ("1".equals(buy_modal.getShow_status())) {
                    // Confirming checks the uid again before opening the order page.
                    MyDialog mDialog = new MyDialog(getContext());
                    mDialog.setCancelable(true);
                    //导入布局
                    View dialogView = View.inflate(getContext(), R.layout.dialog_tip, null);
                    TextView tv_content = dialogView.findViewById(R.id.tv_content);
                    TextView confirm_job = dialogView.findViewById(R.id.confirm_job);
                    TextView cancel_job = dialogView.findViewById(R.id.cancel_job);

                    tv_content.setText(buy_modal.getInfo_text());
                    cancel_job.setText(buy_modal.getCancel_text());
                    confirm_job.setText(buy_modal.getSubmit_text());
                    confirm_job.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();

                            if ("12345".equals(userId)) {
                                startActivity(new Intent(getContext(), LoginRegisterActivity.class));
                            } else {
                                UidTCSignRQM uidTCSignRQM = new UidTCSignRQM(getUid(), cid);
                                start(WebViewFragment.getInstance(WebViewFragment.class, new ArgumentTransmiter<>().addParameter("Title", "支付")
                                        .addParameter("Url", "https://old.vod-host.example/api/v3/vod/user/create_order/" + URLEncoder.encode(new Gson().toJson(uidTCSignRQM)) + "/" + networkManager.getSign(uidTCSignRQM))));
                            }
                        }
                    });
                    cancel_job.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                        }
                    });
                    //将布局设置给Dialog
                    mDialog.setCanceledOnTouchOutside(true);
                    mDialog.setContentView(dialogView);
                    Activity activity = (Activity) getContext();
                    WindowManager m = activity.getWindowManager();
                    Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用


                    ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
                    layoutParams.width = (int) (d.getWidth() * 8.0 / 10);
                    dialogView.setLayoutParams(layoutParams);
                    mDialog.show();
                } else {
                    UidTCSignRQM uidTCSignRQM = new UidTCSignRQM(getUid(), cid);

                    start(WebViewFragment.getInstance(WebViewFragment.class, new ArgumentTransmiter<>().addParameter("Title", "支付")
                            .addParameter("Url", "https://old.vod-host.example/api/v3/vod/user/create_order/" + URLEncoder.encode(new Gson().toJson(uidTCSignRQM)) + "/" + networkManager.getSign(uidTCSignRQM))));
                }
            }
        }
    }

    /**
     * Rotation is handled here, so the player is resized instead of the page being rebuilt.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    /**
     * Portrait restores the toolbar and window flags and sizes the player to 16:9 of the screen
     * width, e.g. 1080 px wide gives 607 px high; landscape goes full screen at the screen height.
     */
    private void updatePlayerViewMode() {
        if (avpVideoDetail != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // mImmersionBar comes from BaseFragment; system window fitting is on only in
                // portrait.
                mImmersionBar.fitsSystemWindows(true).init();
                toolbar_title.setVisibility(View.VISIBLE);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                avpVideoDetail.setSystemUiVisibility(View.VISIBLE);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) avpVideoDetail.getLayoutParams();
                layoutParams.height = RxDeviceTool.getScreenWidth(getContext()) * 9 / 16;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                avpVideoDetail.setTitleBarCanShow(false);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mImmersionBar.fitsSystemWindows(false).init();
                toolbar_title.setVisibility(View.GONE);
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                avpVideoDetail.setSystemUiVisibility(View.INVISIBLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) avpVideoDetail.getLayoutParams();
                layoutParams.height = RxDeviceTool.getScreenHeight(getContext());
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                avpVideoDetail.setTitleBarCanShow(true);
            }
        }
    }

    /**
     * In landscape, Back returns to portrait and the small player instead of leaving the page.
     */
    @Override
    public boolean onBackPressedSupport() {
       int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
           return super.onBackPressedSupport();

        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            avpVideoDetail.changeScreenMode(AliyunScreenMode.Small);
            return true;
        }
    }


    /**
     * Reaches the TabLayout's private "mTabStrip" field by reflection and gives every tab equal
     * weight with the given side margins in dp; 10 dp at density 3 becomes 30 px.
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }


    /**
     * An empty or null page stops paging and shows the footer. The received comments go after the
     * ones shown, the last comment (the loading footer until now) showing again.
     */
    public void setCommentList(List<VideoDetailCmtRPM> data) {
        if (data != null && data.size() > 0) {

            // 重置数据
            videoPlayMultiIM.setItemType(3);
            for (VideoDetailCmtRPM videoDetailCmtRPM : data) {
                videoPlayMultiIM = new VideoPlayMultiIM();
                videoPlayMultiIM.setCommentListBean(toCommentListBean(videoDetailCmtRPM));
                videoPlayMultiIM.setItemType(3);
                videoPlayMultiIMS.add(videoPlayMultiIM);
            }
            videoPlayDetailAdapter.notifyDataSetChanged();

            // This batch's size decides whether paging continues; fewer than ten shows the end
            // footer.
            showCommentNum = data.size();
            videoPlayDetailAdapter.notifyLoadMoreToLoading();
            if (showCommentNum < 10) {
                videoPlayDetailAdapter.setFooter("没有更多数据了~");
                videoPlayDetailAdapter.notifyLoadMoreToLoading();
            }
        } else {
            // An empty batch is treated like a short one: paging stops and the footer shows.
            showCommentNum = 0;
            videoPlayDetailAdapter.setFooter("没有更多数据了~");
            videoPlayDetailAdapter.notifyLoadMoreToLoading();
        }


    }

    /**
     * Comment page index sent with each request; it starts at 0 and is raised before each
     * getComment.
     */
    private int nIndex = 0;

    /**
     * No request goes out when the stored "UID" preference is "12345"; the marker then stays at
     * type 5, which keeps the scroll listener from asking again.
     */
    private void getComment() {

        if (!"12345".equals(RxSPTool.getString(getContext(), "UID"))) {
            networkManager.requestJsonServer("api/v2/vod/course/querycoursecomment", new UidTPCSignRQM(getUid(), nIndex, cid))
                    .request(new GetVideoDetailCmtRP(this));
        }
    }


    /**
     * Builds the three-tab indicator; a tap moves the indicator line and, unless the list is
     * scrolling, jumps to that tab's tabIndex position with no offset, e.g. position 5 for
     * comments when there are 4 lessons.
     */
    private void initMagicIndicator4() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {


            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#929292"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#ffb500"));
                colorTransitionPagerTitleView.setText(tabTitles[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragmentContainerHelper.handlePageSelected(index);

                        if (!isScrolled) {
                            linearLayoutManager.scrollToPositionWithOffset(tabIndex.get(index), 0);
                        }
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Indicator line is fixed at 30dp wide in the selected-title color.
                indicator.setLineWidth(UIUtil.dip2px(context, 30));

                indicator.setColors(Color.parseColor("#ffb500"));//设置颜色

                return indicator;
            }

        });

        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set serves as an empty 30dp spacer between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getContext(), 30);
            }
        });

        fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);

        // Indicator moves over 300 ms with an overshoot tension of 2.0.
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
    }
}
