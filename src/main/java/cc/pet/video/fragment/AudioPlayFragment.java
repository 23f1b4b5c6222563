/*
 * Plays one audio track of a course, lets the user step through the course list, and handles
 * buying, collecting, upvoting and commenting on the course. Creation reads Vid and Cid from the
 * arguments, sizes the cover, wires the player listeners, the three child pages and a 500 ms
 * progress poll, then requests a temporary credential. setMediaCert caches that credential and
 * prepares the track. setVideoDetailRPM supplies the course list and the purchase and discount
 * state, and isBuy gates the play toggle, stepping and seeking. Start and Stop switch playback,
 * the play icon and the rotating cover, and they save or restore the position per user and vid in
 * shared preferences. onFragmentDestroyView cancels the countdown and the poll, then stops and
 * releases the player.
 */
package cc.pet.video.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import cc.pet.lib.tools.RxDataTool;
import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.tools.RxSPTool;
import cc.pet.lib.tools.RxToast;
import cc.pet.lib.views.button.CustomButton;
import cc.pet.lib.views.imageview.CircleImageView;
import cc.pet.lib.views.indicator.magic.MagicIndicator;
import cc.pet.lib.views.indicator.magic.helper.PagerIndicatorHelper;
import cc.pet.lib.views.indicator.magic.model.FragmentPGM;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.activity.LoginRegisterActivity;
import cc.pet.video.common.constant.CSTArgument;
import cc.pet.video.common.utils.TimeUtils;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.core.helper.LineIndicatorHelper;
import cc.pet.video.core.helper.ShareHelper;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.request.ReportSignRQM;
import cc.pet.video.data.model.request.SendVideoDetailCmtRQM;
import cc.pet.video.data.model.request.UidTCSignRQM;
import cc.pet.video.data.model.request.UidTSignRQM;
import cc.pet.video.data.model.request.VideoFollowRQM;
import cc.pet.video.data.model.request.VideoGoodRQM;
import cc.pet.video.data.model.response.BooleanRPM;
import cc.pet.video.data.model.response.VideoCertRPM;
import cc.pet.video.data.model.response.VideoDetailRPM;
import cc.pet.video.presenter.request.GetVideoCertRP;
import cc.pet.video.presenter.request.GetVideoDetailRP;
import cc.pet.video.presenter.request.LongRP;
import cc.pet.video.presenter.request.SendVideoDetailCmtRP;
import cc.pet.video.presenter.request.VideoGoodRP;
import cc.pet.video.view.AlbumDialog;
import cc.pet.video.view.audio.MyDialog;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Most state here is written by network callbacks or setters that run after creation, so methods
 * that read the course list assume setVideoDetailRPM has already run.
 */
public class AudioPlayFragment extends BaseFragment {


    @BindView(R.id.input_comment)
    TextView input_comment;
    @BindView(R.id.discount_pirce)
    TextView discount_pirce;
    @BindView(R.id.old_pirce)
    TextView old_pirce;
    @BindView(R.id.lin_discount)
    LinearLayout lin_discount;
    @BindView(R.id.time_day)
    TextView time_day;
    @BindView(R.id.time_hour)
    TextView time_hour;
    @BindView(R.id.time_min)
    TextView time_min;
    @BindView(R.id.time_sec)
    TextView time_sec;
    @BindView(R.id.pager_content)
    ViewPager pagerContent;
    @BindView(R.id.iv_class_cover)
    CircleImageView ivClassCover;
    @BindView(R.id.iv_media_last)
    ImageView ivMediaLast;
    @BindView(R.id.iv_media_next)
    ImageView ivMediaNext;
    @BindView(R.id.sb_audio)
    SeekBar sbAudio;
    @BindView(R.id.tv_audio_title)
    CustomTextView tvAudioTitle;

    @BindView(R.id.tv_total_time)
    CustomTextView tvTotalTime;
    @BindView(R.id.tv_current_time)
    CustomTextView tvCurrentTime;
    @BindView(R.id.indicator_content)
    MagicIndicator indicatorContent;
    @BindView(R.id.lin_buy)
    LinearLayout linBuy;
    @BindView(R.id.tv_price)
    CustomTextView tv_price;
    @BindView(R.id.tv_video_detail_cmt_follow)
    CustomTextView tvVideoDetailCmtFollow;
    @BindView(R.id.tv_video_detail_cmt_good)
    CustomTextView tvVideoDetailCmtGood;
    @BindView(R.id.ll_video_detail_cmt)
    LinearLayout llVideoDetailCmt;
    @BindView(R.id.bt_video_detail_cmt_send)
    CustomButton btVideoDetailCmtSend;
    @BindView(R.id.ll_media_play)
    LinearLayout ll_media_play;
    @BindView(R.id.iv_media_play)
    ImageView ivMediaPlay;


    /**
     * Cached counts. The follow and upvote handlers add to or subtract from them after a
     * successful toggle.
     */
    private int goodNum;
    private int followNum;
    /**
     * Current collect and upvote state. Each toggle request sends the opposite value, 1 to turn it
     * on and 0 to turn it off.
     */
    private boolean isFollow;
    private boolean isGood;

    /**
     * A single player instance for the fragment's view lifetime. changeAudio reuses it for every
     * track, and it is released only in onFragmentDestroyView.
     */
    private AliyunVodPlayer aliyunVodPlayer;

    /**
     * Null until setVideoDetailRPM runs. Completion handling, previous/next and the comment click
     * all index into its course list.
     */
    private VideoDetailRPM videoDetailRPM;
    /**
     * Temporary credential kept so that changeAudio can prepare another track without requesting a
     * new one.
     */
    private VideoCertRPM videoCertRPM;

    private VideoPlayDescFragment detailDescFragment;
    private VideoPlayCmtFragment detailCmtFragment;
    private VideoPlayCatalogFragment detailChapterFragment;


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    CustomTextView toolbarTitle;


    /**
     * Built lazily on the first Start and then reused. Stop pauses it and does not discard it.
     */
    ObjectAnimator animator;

    /**
     * vid changes on every track switch, while cid stays the course id for every request. The
     * title, cover, description and link are set through the chained setters and are used by the
     * share action.
     */
    String cid = "";
    String vid;
    String vTitle = "";
    String vCover = "";
    String vDesc = "";
    String vLink = "";

    private int currentPlayPos;//当前播放位置

    private Disposable mediaCountUp;//进度轮询

    private boolean isPlaye = false;//是否播放
    /**
     * Set only by changeAudio, so the next onPrepared starts playback automatically. The first
     * prepare from setMediaCert leaves the track paused.
     */
    private boolean isPlayeSel = false;
    private PopupWindow popupWindow;

    @Override
    protected void onFragmentCreate() {
        ViewsInitHelper.initToolbarBack(toolbar, this);
        ViewsInitHelper.initToolbarMenu(toolbar, R.menu.share_menu_white, item -> {
            AlbumDialog albumDialog = new AlbumDialog(getContext());
            albumDialog.showPopwindow();
            albumDialog.setCallBack(new AlbumDialog.CallBack() {
                @Override
                public void share() {
                    // Sharing is skipped while either the title or the cover is still a null or
                    // empty string, which is the case before the setters have run.
                    if (!RxDataTool.isNullString(vTitle) && !RxDataTool.isNullString(vCover)) {
                        ShareHelper.shareWeb(getActivity(), vLink, cid, vid, vTitle, vCover, vDesc);
                    }

                }

                @Override
                public void report() {
                    showProgress("正在提交");
                    // The report is sent with the current uid and vid, and only a result of 0
                    // counts as success. The progress shown just above is dismissed inside the
                    // success callback.
                    networkManager.requestJsonServer("api/v1/vod/user/report", new ReportSignRQM(getUid(), vid)).request(new ABaseRP<BooleanRPM>() {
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
            // Returning true marks the menu click as handled.
            return true;
        });
        initViews();
    }


    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the audio-play layout, and BaseFragment binds the @BindView fields to it.
        return viewForLayoutId(R.layout.fm_audio_play);
    }

    /**
     * Written only by pauseUntilShown and cleared before resuming, so each pause resumes at most
     * once.
     */
    boolean resumeWhenShown = false;

    @Override
    protected void onFragmentShow() {
        // The flag is set only by pauseUntilShown, so playback resumes only when it was paused
        // from there.
        if (resumeWhenShown) {
            resumeWhenShown = false;
            Start();
        }
    }

    private void initViews() {
        // The "Vid" and "Cid" keys are the ones startInstance writes. A missing key gives an empty
        // string.
        vid = getArguments().getString("Vid", "");
        cid = getArguments().getString("Cid", "");
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivClassCover.getLayoutParams();
        // The cover and the play overlay are made squares one third of the screen width. On a 1080
        // px wide screen each becomes 360 by 360 px.
        params.width = width / 3;
        params.height = width / 3;
        ivClassCover.setLayoutParams(params);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) ll_media_play.getLayoutParams();
        params1.width = width / 3;
        params1.height = width / 3;
        ll_media_play.setLayoutParams(params1);
        //调用初始化方法
        aliyunVodPlayer = new AliyunVodPlayer(getContext());
        // Listeners are attached before any prepareAsync call, so the first onPrepared is not
        // missed.
        aliyunVodPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Log.e("HTLOG", "准备完成触发");
                tvCurrentTime.setText("00:00");
                // The duration is known only once the track is prepared. This is the first point
                // where the total time label can be filled.
                tvTotalTime.setText(formatTime(aliyunVodPlayer.getDuration()));
                // The flag is cleared before Start, so later prepares do not restart playback
                // unless changeAudio sets it again.
                if (isPlayeSel) {
                    isPlayeSel = false;
                    Start();
                }

            }
        });
        aliyunVodPlayer.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                Log.e("HTLOG", "首帧显示触发");
            }
        });
        aliyunVodPlayer.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int code, int extra, String msg) {
                Log.e("HTLOG", "出错时处理，查看接口文档中的错误码和错误消息");
            }
        });
        aliyunVodPlayer.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                Log.e("HTLOG", "播放正常完成时触发");
                // On the last index the track is replayed after a toast. Otherwise the next course
                // entry is loaded, which keeps playback going through the list.
                if (currentPlayPos == videoDetailRPM.getCourse().size() - 1) {
                    RxToast.normal("已经是最后一个录音了！");
                    aliyunVodPlayer.replay();
                } else {
                    VideoDetailRPM.CourseBean courseBean = videoDetailRPM.getCourse().get(currentPlayPos + 1);
                    changeAudio(courseBean.getVid(), courseBean.getTitle(), currentPlayPos + 1);
                    // changeAudio has already stored the new index, so the catalog page highlights
                    // the entry that is now loading.
                    getDetailChapterFragment().setItemSelect(currentPlayPos);

                }
            }
        });
        aliyunVodPlayer.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                Log.e("HTLOG", "seek完成时触发");
            }
        });
        aliyunVodPlayer.setOnStoppedListner(new IAliyunVodPlayer.OnStoppedListener() {
            @Override
            public void onStopped() {
                Log.e("HTLOG", "使用stop功能时触发");
            }
        });
        aliyunVodPlayer.setOnChangeQualityListener(new IAliyunVodPlayer.OnChangeQualityListener() {

            @Override
            public void onChangeQualitySuccess(String finalQuality) {
                Log.e("HTLOG", "视频清晰度切换成功后触发");

            }

            @Override
            public void onChangeQualityFail(int code, String msg) {
                Log.e("HTLOG", "视频清晰度切换失败时触发");

            }
        });
        // The catalog page gets the starting Vid. The description and comment pages get no
        // arguments.
        detailDescFragment = getInstance(VideoPlayDescFragment.class);
        detailCmtFragment = getInstance(VideoPlayCmtFragment.class);
        detailChapterFragment = getInstance(VideoPlayCatalogFragment.class, new ArgumentTransmiter().addParameter("Vid", vid));
        // A limit of 3 keeps all three pages alive, so the getters below keep returning live
        // fragments when the user swipes.
        pagerContent.setOffscreenPageLimit(3);
        PagerIndicatorHelper pagerIndicatorHelper = new PagerIndicatorHelper<FragmentPGM>(this, pagerContent);
        pagerIndicatorHelper.addPagerModel(new FragmentPGM(detailDescFragment, "课程介绍"))
                .addPagerModel(new FragmentPGM(detailChapterFragment, "课程目录"))
                .addPagerModel(new FragmentPGM(detailCmtFragment, "课程评论"))
                .setIndicatorViewIns(new LineIndicatorHelper.TopIndicator(pagerIndicatorHelper))
                .initTabIndicator(indicatorContent, getChildFragmentManager(), true);
        // The buy bar stays hidden until setVideoDetailRPM decides whether the course still has to
        // be bought.
        linBuy.setVisibility(View.GONE);


        sbAudio.setOnSeekBarChangeListener(seekBarChangeListener);

        tvVideoDetailCmtFollow.setCompoundDrawables(RxResTool.getResDrawable(getContext(), R.drawable.ic_cmt_follow_primary, 22f), null, null, null);
        tvVideoDetailCmtGood.setCompoundDrawables(RxResTool.getResDrawable(getContext(), R.drawable.ic_cmt_good_primary, 22f), null, null, null);
        // While the inline comment box has text, only the send button shows. When it is empty
        // again, for example after send clears it, the follow and upvote buttons come back.
        input_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    btVideoDetailCmtSend.setVisibility(View.VISIBLE);
                    tvVideoDetailCmtFollow.setVisibility(View.GONE);
                    tvVideoDetailCmtGood.setVisibility(View.GONE);
                } else {
                    btVideoDetailCmtSend.setVisibility(View.GONE);
                    tvVideoDetailCmtFollow.setVisibility(View.VISIBLE);
                    tvVideoDetailCmtGood.setVisibility(View.VISIBLE);
                }
            }
        });
        // Polling starts before any track is prepared. It stays idle until the player reports the
        // Started state.
        startMediaCountUp();
        initDatas();

    }


    private void initDatas() {
        // The progress dialog opened here is not closed in this class. The credential response
        // handler, GetVideoCertRP, receives the fragment.
        showProgress("");
        networkManager.requestJsonServer("api/v1/vod/token/read", new UidTSignRQM(getUid())).request(new GetVideoCertRP(this));
    }

    /**
     * Caches the credential for later track switches and immediately prepares the vid read from
     * the arguments.
     */
    public void setMediaCert(VideoCertRPM videoCertRPM) {
        this.videoCertRPM = videoCertRPM;
        initAudioPlay(vid, videoCertRPM);
    }

    /**
     * Builds a vid plus temporary-key source and prepares it asynchronously. onPrepared fires
     * later on success, and onError fires on failure, where it is only logged.
     */
    private void initAudioPlay(String vid, VideoCertRPM videoCertRPM) {
        AliyunVidSts vidSts = new AliyunVidSts();
        vidSts.setVid(vid);
        vidSts.setAcId(videoCertRPM.getAccessKeyId());//临时账号参数
        vidSts.setAkSceret(videoCertRPM.getAccessKeySecret());//临时账号参数
        vidSts.setSecurityToken(videoCertRPM.getSecurityToken());//临时账号参数
        aliyunVodPlayer.prepareAsync(vidSts);
    }

    /**
     * Requests course info for cid. GetVideoDetailRP receives this fragment to deliver the result.
     */
    public void getMediaDetails() {
        getNetworkManager().requestJsonServer("api/v4/vod/course/querycourseinfo", new UidTCSignRQM(getUid(), cid)).request(new GetVideoDetailRP(this));
    }


    /**
     * The running discount countdown task. It is replaced every time setVideoDetailRPM takes the
     * discount branch.
     */
    TimerTask task;

    /**
     * Seconds left in the discount. It is shown, then decremented on every tick.
     */
    private int left_time;
    private List<String> timeList;

    /**
     * Applies the course details: it finds the current track's index, decides isBuy, and sets the
     * buy, discount and comment areas. It returns this for chaining.
     */
    public AudioPlayFragment setVideoDetailRPM(VideoDetailRPM videoDetailRPM) {
        this.videoDetailRPM = videoDetailRPM;

        int position = 0;
        // Finds the index of the current vid in the course list. If several entries match, the
        // last one wins. If none match, it stays 0. Next and previous count from it.
        for (int i = 0; i < videoDetailRPM.getCourse().size(); i++) {

            if (vid.equals(videoDetailRPM.getCourse().get(i).getVid())) {
                position = i;
            }
        }
        currentPlayPos = position;
        // has_buy is parsed as an integer here, so a non-numeric value throws
        // NumberFormatException, while the later check compares it as the string "0".
        if (Integer.valueOf(videoDetailRPM.getHas_buy()) == 1) {
            isBuy = true;
            linBuy.setVisibility(View.GONE);
            if (!RxDataTool.isEmpty(videoDetailRPM.getCourse())) {
                // The title is set only for a bought course with a non-empty list. Otherwise the
                // title label keeps whatever changeAudio or the layout put there.
                tvAudioTitle.setText(videoDetailRPM.getCourse().get(position).getTitle());
            }
        } else {
            linBuy.setVisibility(View.VISIBLE);
            // For a course that is not bought, an entry whose is_preview is "2" still sets isBuy,
            // so that track can be played, stepped and seeked.
            if (videoDetailRPM.getCourse().get(position).getIs_preview().equals("2")) {
                isBuy = true;

            } else {
                isBuy = false;
            }


        }

        // When there is no discount, this branch overrides the buy-bar visibility chosen above. A
        // price of exactly "0.00" counts as free and shows the comment bar.
        if (videoDetailRPM.getIs_app_discount() == 0) {//无折扣
            lin_discount.setVisibility(View.GONE);
            if (videoDetailRPM.getPrice().equals("0.00")) {//免费
                llVideoDetailCmt.setVisibility(View.VISIBLE);
                linBuy.setVisibility(View.GONE);
            } else {//不免费
                if (videoDetailRPM.getHas_buy().equals("0")) {//未购买
                    llVideoDetailCmt.setVisibility(View.INVISIBLE);
                    linBuy.setVisibility(View.VISIBLE);
                    // The buy bar shows the server price string unchanged after the prefix.
                    tv_price.setText("购买￥" + videoDetailRPM.getPrice());
                } else {//已经购买
                    llVideoDetailCmt.setVisibility(View.VISIBLE);
                    linBuy.setVisibility(View.GONE);
                }
            }
        } else {//有折扣
            // In the discount branch the buy-bar visibility chosen above stays, and the discount
            // strip shows the app price against the struck-through regular price.
            left_time = videoDetailRPM.getLeft_app_time();
            lin_discount.setVisibility(View.VISIBLE);
            discount_pirce.setText("限时优惠 ￥" + videoDetailRPM.getApp_price());
            old_pirce.setText("￥" + videoDetailRPM.getPrice());
            // The flags are replaced rather than added, so anti-aliasing has to be set again
            // together with the strike-through.
            old_pirce.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            task = new TimerTask() {
                public void run() {
                    // TimerTask runs on the timer's own thread, so the view updates are posted to
                    // the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            // The four entries of the list are shown as days, hours, minutes and
                            // seconds, and the day entry gets its suffix here.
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
            // The first tick is immediate, so the countdown shows without a one-second blank. A
            // timer that stopTask released is made again.
            if (timer == null) timer = new Timer();
            timer.schedule(task, 0, 1000);
        }
        return this;
    }

    private void stopTask() {
        // Asks the JVM for a collection, which it may ignore. The cleanup that follows does not
        // depend on it.
        System.gc();
        if (task != null) {
            task.cancel();
        }
        if (timer != null) {
            // A cancelled Timer cannot schedule again, so the field is set to null and
            // setVideoDetailRPM creates a new one when needed.
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Gates the play toggle, previous/next and seek handling. It is set only in setVideoDetailRPM
     * and starts out false, so nothing plays before the details arrive.
     */
    private boolean isBuy = false;//是否购买

    /**
     * With no buy model, or a show_status other than "1", the payment page opens directly.
     * Otherwise a confirm dialog shows the server's info, confirm and cancel texts first.
     */
    private void showDialog(VideoDetailRPM.BuyModel buy_modal) {
        if (buy_modal == null || !"1".equals(buy_modal.getShow_status())) {
            UidTCSignRQM sign = new UidTCSignRQM(getUid(), cid);
            ArgumentTransmiter argumentTransmiter = new ArgumentTransmiter().addParameter("Title", "支付");
            // The signed request object is serialized to JSON and URL-encoded into the path,
            // followed by the signature that networkManager computes from the same object.
            String data = URLEncoder.encode(new Gson().toJson(sign));
            String signM = networkManager.getSign(sign);
            // The payment page opens as a web view fragment titled with the payment label.
            start(getInstance(WebViewFragment.class, argumentTransmiter.addParameter("Url", "https://api.course-store.example/api/v3/vod/user/create_order/" + data + "/" + signM)));
        } else {
            MyDialog dialog = new MyDialog(getContext());

            dialog.setCancelable(true);
            View dialogView = View.inflate(getContext(), R.layout.dialog_tip, null);
            TextView tv_content = dialogView.findViewById(R.id.tv_content);
            TextView confirm_job = dialogView.findViewById(R.id.confirm_job);
            TextView cancel_job = dialogView.findViewById(R.id.cancel_job);
            tv_content.setText(buy_modal.getInfo_text());
            cancel_job.setText(buy_modal.getCancel_text());
            confirm_job.setText(buy_modal.getSubmit_text());
            confirm_job.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // For the uid equal to "12345", confirming opens the login screen instead of
                    // the payment page.
                    if ("12345".equals(getUid())) {
                        startActivity(new Intent(getContext(), LoginRegisterActivity.class));
                    } else {
                        UidTCSignRQM sign = new UidTCSignRQM(getUid(), cid);
                        ArgumentTransmiter argumentTransmiter = new ArgumentTransmiter().addParameter("Title", "支付");
                        String data = URLEncoder.encode(new Gson().toJson(sign));
                        String signM = networkManager.getSign(sign);
                        start(getInstance(WebViewFragment.class, argumentTransmiter.addParameter("Url", "https://api.course-store.example/api/v3/vod/user/create_order/" + data + "/" + signM)));
                    }


                }
            });
            cancel_job.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(dialogView);
            Window dialogWindow = dialog.getWindow();
            //设置宽度
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            dialog.show();

        }
    }


    /**
     * 播放音频
     *
     * @param vid
     */
    public void changeAudio(String vid, String vTitle, int currentPlayPos) {
        Stop();
        // The pause from Stop is followed by a full stop, so the player can take a new
        // prepareAsync source.
        aliyunVodPlayer.stop();
        tvAudioTitle.setText(vTitle);
        this.vid = vid;
        this.currentPlayPos = currentPlayPos;
        isPlayeSel = true;
        // The cached credential is reused, so this needs setMediaCert to have run before. When
        // preparation completes, isPlayeSel makes onPrepared call Start.
        initAudioPlay(vid, videoCertRPM);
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
     * The value is stored even before the view is bound. The label updates only when the bound
     * view exists.
     */
    public void setGoodNum(int num) {
        this.goodNum = num;
        if (tvVideoDetailCmtGood != null) {
            tvVideoDetailCmtGood.setText(String.valueOf(num));
        }
    }

    public void setFollowNum(int num) {
        this.followNum = num;
        if (tvVideoDetailCmtFollow != null) {
            tvVideoDetailCmtFollow.setText(String.valueOf(num));
        }
    }

    /**
     * The active and idle icons use different sizes, 20 and 22. Callers set isFollow first through
     * setFollow.
     */
    public void setFollowIcon() {
        if (tvVideoDetailCmtFollow != null) {
            tvVideoDetailCmtFollow.setCompoundDrawables(isFollow ? RxResTool.getResDrawable(getContext(), R.drawable.ic_main_mine_coll, 20f) :
                    RxResTool.getResDrawable(getContext(), R.drawable.ic_cmt_follow_primary, 22f), null, null, null);
        }
    }

    public void setGoodIcon() {
        if (tvVideoDetailCmtGood != null) {
            tvVideoDetailCmtGood.setCompoundDrawables(isGood ? RxResTool.getResDrawable(getContext(), R.drawable.ic_main_mine_good, 24f) :
                    RxResTool.getResDrawable(getContext(), R.drawable.ic_cmt_good_primary, 24f), null, null, null);
        }
    }

    public AudioPlayFragment setFollow(boolean isFollow) {
        this.isFollow = isFollow;
        setFollowIcon();
        return this;
    }

    /**
     * Closes the progress dialog opened by the upvote click, since the upvote response ends up
     * here.
     */
    public AudioPlayFragment setGood(boolean isGood) {
        progressDismiss();
        this.isGood = isGood;
        setGoodIcon();
        return this;
    }

    public boolean isGood() {
        return isGood;
    }

    public int getGoodNum() {
        return goodNum;
    }

    /**
     * 格式化播放时间
     *
     * @param duration
     * @return
     */
    public String formatTime(long duration) {
        int min = 60000;
        long mint = duration / min;
        String minint = mint + "";
        long second = duration % min;
        String secondint = second + "";
        if (minint.length() < 2) {
            minint = "0" + mint;
        }
        if (secondint.length() == 4) {
            secondint = "0" + second;
        } else if (secondint.length() == 3) {
            secondint = "00" + second;
        } else if (secondint.length() == 2) {
            secondint = "000" + second;
        } else if (secondint.length() == 1) {
            secondint = "0000" + second;
        }
        secondint = secondint.trim().substring(0, 2);

        return minint + ":" + secondint;
    }

    /**
     * 设置mediaTitle
     *
     * @param vTitle
     * @return
     */

    public AudioPlayFragment setVTitle(String vTitle, String vLink) {
        this.vTitle = vTitle;
        this.vLink = vLink;
        toolbarTitle.setText(vTitle);
        toolbarTitle.setFontBold();
        return this;

    }

    public AudioPlayFragment setVCover(String vCover) {
        this.vCover = vCover;
        // The cover URL is kept even when the fragment is detached, so sharing still has it. The
        // image loads only while a context exists.
        if (getContext() != null) {
            GlideHelper.getInstance().initOptions(R.drawable.img_wrap_load).setImageView(ivClassCover).loadImg(getContext(), vCover);
        }
        return this;
    }

    /**
     * 播放音频
     */
    private void Start() {
        int position = getPosition(vid);//读取播放的位置
        isPlaye = true;
        ivMediaPlay.setImageResource(R.mipmap.ccdx_ypxq_bf_h);
        setAnimatorStart();
        aliyunVodPlayer.start();
        aliyunVodPlayer.seekTo(position);

    }

    /**
     * 停止播放音频
     */
    private void Stop() {
        // The position is read from the player before pause, while it still reports the current
        // track.
        setPosition(vid);

        isPlaye = false;
        ivMediaPlay.setImageResource(R.mipmap.ccdx_ypxq_bf);
        // Pauses the spin instead of cancelling it, so onAnimationEnd is not triggered and the
        // spin does not restart itself.
        setAnimatorStop();
        aliyunVodPlayer.pause();
    }

    /**
     * One linear turn takes 10000 ms, and the end listener calls this method again, so the cover
     * keeps spinning. The animator is created once, and start runs it again from 0 degrees.
     */
    private void setAnimatorStart() {
        if (animator == null) {
            //顺时针旋转一周，以中心点为圆点。
            animator = ObjectAnimator.ofFloat(ivClassCover, "rotation", new float[]{0.0F, 360.0F});
            LinearInterpolator interpolator = new LinearInterpolator();//不停顿
            animator.setInterpolator(interpolator);//设置速率。
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    setAnimatorStart();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animator.setDuration(10000);//设置动画时长
        }
        animator.start();
    }

    private void setAnimatorStop() {
        if (animator != null) {
            animator.pause();
        }
    }

    /**
     * 设置描述
     *
     * @param vDesc
     * @return
     */
    public AudioPlayFragment setVDesc(String vDesc) {
        this.vDesc = vDesc;
        return this;

    }


    @Override
    protected void onFragmentDestroyView() {
        // The countdown and the progress polling are stopped, and Stop() saves the playback
        // position before the player is stopped and released.
        stopTask();
        // The poll subscription is always created in initViews, so it exists by the time the view
        // is destroyed.
        mediaCountUp.dispose();
        if (aliyunVodPlayer != null) {
            Stop();
            aliyunVodPlayer.stop();
            aliyunVodPlayer.release();
        }
    }

    /**
     * Builds the fragment with the two argument keys that initViews reads back.
     */
    public static BaseFragment startInstance(String vid, String cid) {
        return getInstance(AudioPlayFragment.class, new ArgumentTransmiter().addParameter("Vid", vid).addParameter("Cid", cid));
    }

    /**
     * 读取记录的播放位置，已播放完则从头开始
     *
     * @param vid
     * @return
     */
    private int getPosition(String vid) {
        String keyDuration = getUid() + "##" + vid;
        String duration = null;
        duration = RxSPTool.getString(getContext(), keyDuration);
        if (TextUtils.isEmpty(duration)) {
            duration = "0" + "-" + "0";
        }
        String[] strings = duration.split("-");
        if (Integer.parseInt(strings[0]) == Integer.parseInt(strings[1])) {
            String key = getUid() + "##" + vid;
            String progess = String.valueOf(0) + "-" + String.valueOf(Integer.parseInt(strings[1]));
            RxSPTool.putString(getContext(), key, progess);
            return 0;
        }
        return Integer.parseInt(strings[0]);
    }

    /**
     * 记录当前播放位置和总时长
     *
     * @param vid
     */

    private void setPosition(String vid) {
        long curr = aliyunVodPlayer.getCurrentPosition();
        long total = aliyunVodPlayer.getDuration();
        if (curr == 0) {
            return;
        }
        String key = getUid() + "##" + vid;
        String progess = String.valueOf(curr) + "-" + String.valueOf(total);
        RxSPTool.putString(getContext(), key, progess);
    }

    /**
     * Dispatches clicks by view id. Each branch returns or breaks on its own.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_media_play:

                // Only a bought or previewable track toggles playback. Otherwise the buy flow
                // opens with the server's buy model.
                if (isBuy) {
                    if (!isPlaye) {
                        Start();
                    } else {
                        Stop();
                    }
                } else {
                    showDialog(videoDetailRPM.getBuy_modal());
                }
                break;
            case R.id.iv_media_last:
                if (isBuy) {
                    // Index 0 stops with a toast. Otherwise the previous entry is loaded, and the
                    // catalog is told the index that changeAudio has just stored.
                    if (currentPlayPos == 0) {
                        RxToast.normal("已经是第一个录音了！");
                        return;
                    }
                    VideoDetailRPM.CourseBean courseBean = videoDetailRPM.getCourse().get(currentPlayPos - 1);
                    changeAudio(courseBean.getVid(), courseBean.getTitle(), currentPlayPos - 1);
                    getDetailChapterFragment().setItemSelect(currentPlayPos);

                } else {
                    Toast.makeText(getContext(), "请先购买", Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.iv_media_next:

                if (isBuy) {
                    // Mirrors the previous-button case at the last index. The same bounds check
                    // also appears in onCompletion.
                    if (currentPlayPos == videoDetailRPM.getCourse().size() - 1) {
                        RxToast.normal("已经是最后一个录音了！");
                        return;
                    }
                    VideoDetailRPM.CourseBean courseBean = videoDetailRPM.getCourse().get(currentPlayPos + 1);
                    changeAudio(courseBean.getVid(), courseBean.getTitle(), currentPlayPos + 1);
                    getDetailChapterFragment().setItemSelect(currentPlayPos);

                } else {
                    Toast.makeText(getContext(), "请先购买", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.bt_video_detail_cmt_send:

                String comment = input_comment.getText().toString();
                // Empty or null text is ignored, so no request is sent.
                if (RxDataTool.isNullString(comment)) {
                    return;
                }

                networkManager.requestJsonServer("api/v2/vod/course/coursecomment", new SendVideoDetailCmtRQM(getUid(), cid, comment)).request(new SendVideoDetailCmtRP(this));
                // Clearing the box triggers the inline text watcher, which hides send and shows
                // follow and upvote again.
                input_comment.setText("");

                break;
            case R.id.tv_video_detail_cmt_follow:
                showProgress();
                hideSoftInput();
                // Tourist users get a login toast here, and no request is sent.
                if (CSTArgument.TOURIST_ID.equals(getUid())) {
                    Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sends 0 to remove the collect and 1 to add it. On success the flag is flipped
                // first, so the count goes up by one exactly when the course is now collected. For
                // example, 10 becomes 11 when collecting.
                networkManager.requestJsonServer("api/v2/vod/course/coursecollect", new VideoFollowRQM(getUid(), cid, isFollow ? 0 : 1)).request(new LongRP(this, (errorCode, result) -> {
                    progressDismiss();
                    if (result) {
                        setFollow(!isFollow);
                        setFollowNum(isFollow ? followNum + 1 : followNum - 1);
                    }
                    return false;
                }));
                break;
            case R.id.tv_video_detail_cmt_good:
                showProgress();
                hideSoftInput();
                if (CSTArgument.TOURIST_ID.equals(getUid())) {
                    Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The response goes to VideoGoodRP, and the progress dialog is closed through
                // setGood.
                networkManager.requestJsonServer("api/v2/vod/course/courseupvote", new VideoGoodRQM(getUid(), cid, isGood ? 0 : 1)).request(new VideoGoodRP(this));
                break;
            // The discount strip and the buy bar both open the same signed payment page. For the
            // uid equal to "12345", the login screen opens instead.
            case R.id.lin_discount:
                if ("12345".equals(getUid())) {
                    startActivity(new Intent(getContext(), LoginRegisterActivity.class));
                } else {
                    UidTCSignRQM sign = new UidTCSignRQM(getUid(), cid);
                    ArgumentTransmiter argumentTransmiter = new ArgumentTransmiter().addParameter("Title", "支付");
                    String data = URLEncoder.encode(new Gson().toJson(sign));
                    String signM = networkManager.getSign(sign);
                    start(getInstance(WebViewFragment.class, argumentTransmiter.addParameter("Url", "https://api.course-store.example/api/v3/vod/user/create_order/" + data + "/" + signM)));
                }
                break;
            case R.id.lin_buy:
                if ("12345".equals(getUid())) {
                    startActivity(new Intent(getContext(), LoginRegisterActivity.class));
                } else {
                    UidTCSignRQM sign = new UidTCSignRQM(getUid(), cid);
                    ArgumentTransmiter argumentTransmiter = new ArgumentTransmiter().addParameter("Title", "支付");
                    String data = URLEncoder.encode(new Gson().toJson(sign));
                    String signM = networkManager.getSign(sign);
                    start(getInstance(WebViewFragment.class, argumentTransmiter.addParameter("Url", "https://api.course-store.example/api/v3/vod/user/create_order/" + data + "/" + signM)));
                }

                break;
            case R.id.input_comment:
                // A can_comment value of "0" shows the server's reason. Any other value toggles
                // the comment popup.
                if ("0".equals(videoDetailRPM.getCan_comment())) {
                    Toast.makeText(getContext(), videoDetailRPM.getComment_disable_msg(), Toast.LENGTH_SHORT).show();
                } else {
                    getPopupWindow();
                }

                break;
            default:
                break;
        }
    }

    /**
     * 优惠倒计时的定时器
     */
    Timer timer = new Timer();

    /**
     * Seekbar 拖拽相关
     */
    private int nSeekBarTouche = 0;
    private boolean isSeekBarToucheAdd = true;

    SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        // Fires for both user drags and poll updates, so the time labels follow the bar either
        // way. Nothing updates while isBuy is false.
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (isBuy) {
                tvTotalTime.setText(formatTime(aliyunVodPlayer.getDuration()));
                tvCurrentTime.setText(formatTime(progress));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (isBuy) {
                long current = aliyunVodPlayer.getCurrentPosition();
                nSeekBarTouche = seekBar.getProgress();
                if (current >= nSeekBarTouche) {
                    isSeekBarToucheAdd = false;
                    nSeekBarTouche = (0 - nSeekBarTouche);
                }
                tvTotalTime.setText(formatTime(aliyunVodPlayer.getDuration()));
                tvCurrentTime.setText(formatTime(seekBar.getProgress()));
                // The labels show the drop point right away, before the player finishes seeking
                // there.
                aliyunVodPlayer.seekTo(seekBar.getProgress());
            }
        }
    };


    /**
     * Ticks every 500 ms on the io scheduler and handles each tick on the main thread. It only
     * touches the bar while the player is in the Started state.
     */
    public void startMediaCountUp() {
        mediaCountUp = Observable.interval(500, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (aliyunVodPlayer != null && aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Started) {
                        long duration = aliyunVodPlayer.getDuration();//获取总时长
                        long currentPosition = aliyunVodPlayer.getCurrentPosition();
                        // For a forward target such as 90000, the bar stays at the drop point
                        // until the player reports at least 90000. It then resumes normal updates.
                        if ((nSeekBarTouche > 0) && ((int) currentPosition >= nSeekBarTouche)) {
                            sbAudio.setMax((int) duration);
                            sbAudio.setProgress((int) currentPosition);
                            nSeekBarTouche = 0;

                        } else if ((nSeekBarTouche < 0) && ((-nSeekBarTouche + 200) >= currentPosition)) {
                            sbAudio.setMax((int) duration);
                            sbAudio.setProgress((int) currentPosition);
                            nSeekBarTouche = 0;

                        } else if (nSeekBarTouche == 0) {
                            sbAudio.setMax((int) duration);
                            sbAudio.setProgress((int) currentPosition);
                        }
                    }
                });
    }

    /**
     * Toggles the comment popup: a showing popup is dismissed and cleared, otherwise a new one is
     * built.
     */
    private void getPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        } else {
            initPopuptWindow();
        }
    }

    /**
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    private void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    private EditText comment_et;
    TextView comment_sent;

    /**
     * Builds a full-width popup anchored at the bottom of the root view. It is focusable and
     * touchable, and it dims the screen behind it.
     */
    private void initPopuptWindow() {
        View root = findViewById(R.id.rootview);
        LayoutInflater mLayoutInflater = getLayoutInflater();
        View view = mLayoutInflater.inflate(R.layout.update_head_portrait, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so the focusable popup can be dismissed by an outside touch
        // or by back.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        setBackgroundAlpha(0.5f);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // Resize mode lets the popup move up above the soft keyboard.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(root, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        comment_et = view.findViewById(R.id.comment_content);
        comment_sent = view.findViewById(R.id.comment_sent);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.toggleSoftInput(1, InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // The shared watcher colours the send label according to whether the input is empty.
        comment_et.addTextChangedListener(watcher);
        comment_sent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed first. The text is still read afterwards from the
                // EditText this fragment keeps a reference to.
                dismissPopupWindow();
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, 2);

                // The comment goes to the same endpoint and the same response handler as the
                // inline send button.
                networkManager.requestJsonServer("api/v2/vod/course/coursecomment", new SendVideoDetailCmtRQM(getUid(), cid, comment_et.getText().toString())).request(new SendVideoDetailCmtRP(AudioPlayFragment.this));
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                // Restores full window opacity whatever way the popup closed, whether by send,
                // toggle or outside touch.
                setBackgroundAlpha(1f);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, 2);
            }
        });
    }

    /**
     * Only onTextChanged affects the UI. It greys the send label while the popup input is empty
     * and uses the primary colour otherwise.
     */
    TextWatcher watcher = new TextWatcher() {

        //输入文本之前的状态

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i("beforeTextChanged", s.toString());
        }

        // 输入文本中的状态，count是一次性输入字符数
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("onTextChanged", s.toString());
            // The null check covers any text change that happens before the send label has been
            // looked up in initPopuptWindow.
            if (comment_sent != null) {
                if (TextUtils.isEmpty(s.toString())) {
                    comment_sent.setTextColor(getContext().getResources().getColor(R.color.blackbc));
                } else {
                    comment_sent.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                }
            }
        }

        // 输入文字后的状态
        @Override
        public void afterTextChanged(Editable s) {
            Log.i("afterTextChanged", s.toString());

            int wordNum = s.length();//得到输入字数
        }
    };

    /**
     * Saves the position and pauses, and it arms the flag so that the next onFragmentShow resumes
     * from the saved point through Start.
     */
    public void pauseUntilShown() {
        resumeWhenShown = true;
        Stop();
    }
}
