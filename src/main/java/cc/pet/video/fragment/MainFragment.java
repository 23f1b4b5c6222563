/*
 * Runs the app's main screen: a non-swipeable pager with two child pages, bottom buttons that
 * switch pages or open the upload screen, and a floating button that shows upload progress.
 * EventBus delivers navigation requests tagged with TAG and upload progress events, and the
 * progress handler keeps CustomApplication.instance's isUploading and isUploadEnd flags current so
 * that click handlers can refuse a second upload. On creation, for any UID other than "12345", it
 * asks the server for a login popup and shows it only when more than the returned number of hours
 * has passed since the time stored under "Login_open". The fragment registers with EventBus in
 * initVariable and unregisters in onFragmentDestroy, so events reach it only between those two
 * calls.
 */
package cc.pet.video.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cc.pet.lib.fragmentation.anim.DefaultNoAnimator;
import cc.pet.lib.fragmentation.anim.FragmentAnimator;
import cc.pet.lib.net.basic.permission.RxPermissions;
import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.tools.RxSPTool;
import cc.pet.lib.tools.RxTimeTool;
import cc.pet.lib.tools.RxToast;
import cc.pet.lib.views.button.CustomButton;
import cc.pet.lib.views.indicator.magic.helper.PagerIndicatorHelper;
import cc.pet.lib.views.indicator.magic.model.FragmentPGM;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.lib.views.viewpager.NoScrollViewPager;
import cc.pet.video.R;
import cc.pet.video.activity.LoginRegisterActivity;
import cc.pet.video.core.CustomApplication;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.data.model.event.StartIntentEvent;
import cc.pet.video.data.model.event.UploadPercentEvent;
import cc.pet.video.data.model.request.UidSignRQM;
import cc.pet.video.data.model.response.LoginOpenBeanRPM;
import cc.pet.video.utils.AppUtil;
import cc.pet.video.utils.IntentUtils;
import cc.pet.video.view.audio.MyDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment {
    public static final String TAG = "MAIN";
    @BindView(R.id.pager_content)
    NoScrollViewPager pagerContent;
    @BindView(R.id.bt_main_video)
    RadioButton btMainVideo;
    @BindView(R.id.bt_main_camera)
    ImageButton btMainCamera;
    @BindView(R.id.bt_main_mine)
    RadioButton btMainMine;
    @BindView(R.id.fbt_upload)
    CustomButton fbtUpload;
    /**
     * Static, so every instance shares it; onFragmentActive overwrites it with the pager index
     * each time this fragment becomes active.
     */
    public static int currentPage;
    /**
     * Built on the first setBottomDialog call and reused after that, so its layout and listeners
     * are set up once.
     */
    private Dialog mOptionDialog;

    @Override
    protected void initVariable() {
        // Must pair with the unregister in onFragmentDestroy, or the bus keeps a reference to a
        // destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_main);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultNoAnimator();
    }

    @Override
    protected void onFragmentDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Has no thread mode, so it runs on the posting thread.
     */
    @Subscribe
    public void startIntent(StartIntentEvent event) {
        // Events aimed at other hosts are ignored because their id differs from "MAIN".
        if (event.getId().equals(TAG)) {
            if (!event.isPop()) {
                // A mode of -1 starts the fragment with the default launch mode; any other value
                // is passed through as the launch mode.
                if (event.getMode() == -1) start(event.getFragment());
                else start(event.getFragment(), event.getMode());
            } else {
                // When isPop is set, startWithPop is used and any mode in the event is ignored.
                startWithPop(event.getFragment());
            }
        }
    }

    /**
     * Delivered on the main thread because it changes the floating button's visibility and text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadPercent(UploadPercentEvent event) {
        // Mirrored into the application object so the camera and dialog handlers can see whether
        // an upload is running.
        CustomApplication.instance.isUploading = event.isUploading();
        if (event.isUploading()) {
            if (fbtUpload.getVisibility() == View.GONE) {
                fbtUpload.setVisibility(View.VISIBLE);
            }
        } else {
            // Any event that reports no upload in progress marks the upload as finished, which
            // lets a tap on the floating button hide it.
            CustomApplication.instance.isUploadEnd = true;
        }
        // The percent value is shown verbatim, so the sender formats it, including any percent
        // sign.
        fbtUpload.setText(event.getPercent());
        // The literal "成功" also marks the upload as finished, even when the event still reports
        // uploading.
        if (TextUtils.equals(event.getPercent(), "成功")) {
            CustomApplication.instance.isUploadEnd = true;
        }
    }

    @Override
    protected void onFragmentCreate() {
        // No popup request is sent when the UID is the literal "12345".
        if (!"12345".equals(getUid())) {
            networkManager.requestJsonServer("/api/v4/vod/act/vod_login_open", new UidSignRQM(getUid())).
                    request(new ABaseRP<LoginOpenBeanRPM>(getContext()) {
                        @Override
                        public void onSuccess(LoginOpenBeanRPM data) {
                            // The rate is in hours and is turned into milliseconds. For example, a
                            // rate of "24" gives 24*60*60*1000 = 86,400,000 ms, so a stamp written
                            // 10 hours ago (36,000,000 ms) shows nothing. A rate that is not a
                            // number makes Long.parseLong throw NumberFormatException.
                            if (RxTimeTool.getCurTimeMills() - RxSPTool.getLong(mContext, "Login_open") > Long.parseLong(data.getRate()) * 60 * 60 * 1000) {
                                setDialogdata(data);
                            }
                        }
                    });
        }

        // The order of addPagerModel calls fixes the page indexes: 0 is HomeFragment and 1 is
        // MainMineFragment. The click handlers and onFragmentShow depend on these indexes.
        new PagerIndicatorHelper<>(this, pagerContent)
                .addPagerModel(new FragmentPGM(HomeFragment.getInstance(HomeFragment.class), "视频"))
                .addPagerModel(new FragmentPGM(MainMineFragment.getInstance(MainMineFragment.class), "我的"))
                .initNoneIndicator(getChildFragmentManager());
        btMainVideo.setCompoundDrawables(null, RxResTool.getResDrawable(getContext(), R.drawable.selector_main_video, 18f, 18f), null, null);
        btMainMine.setCompoundDrawables(null, RxResTool.getResDrawable(getContext(), R.drawable.selector_main_mine, 18f, 18f), null, null);
        // Without a real UID the camera button opens login. Otherwise it opens
        // UploadVideoFragment, or shows a toast if an upload is already running.
        btMainCamera.setOnClickListener(view -> {
            if ("12345".equals(RxSPTool.getString(getContext(), "UID"))) {
                startActivity(new Intent(getContext(), LoginRegisterActivity.class));
            } else {
                RxSPTool.getBoolean(getContext(), "IsLiver", false);

                if (CustomApplication.instance.isUploading) {
                    RxToast.normal("当前已有一个多媒体正在上传");
                } else {
                    start(getInstance(UploadVideoFragment.class));
                }
            }
        });

        // Switching to page 0 also sets the status bar to white, to match onFragmentShow.
        btMainVideo.setOnClickListener(view -> {
            pagerContent.setCurrentItem(0);
            mImmersionBar.statusBarColor(R.color.white).init();
        });
        btMainMine.setOnClickListener(view -> {
            RxSPTool.getString(getContext(), "TOKEN");
            // Returns early when page 1 is already showing, so repeated taps do not refresh the
            // page again.
            if (pagerContent.getCurrentItem() == 1) return;
            pagerContent.setCurrentItem(1);
            mImmersionBar.statusBarColor(R.color.colorPrimary).init();
            // Can be null when the child fragment has not been created yet, so the refresh is
            // skipped in that case.
            MainMineFragment fragment = findChildFragment(MainMineFragment.class);
            if (fragment != null) {
                fragment.onRefresh();
            }
        });
        // After the upload ends, a tap hides the button and confirms success. While the upload
        // runs, a tap only repeats the progress toast.
        fbtUpload.setOnClickListener(view -> {
            if (CustomApplication.instance.isUploadEnd) {
                fbtUpload.setVisibility(View.GONE);
                RxToast.normal("上传多媒体成功");
            } else {
                RxToast.normal("正在上传多媒体...");
            }
        });
    }

    /**
     * Builds and shows the login popup only when is_active is "1". The image loads asynchronously,
     * the position field chooses which one close icon is shown, and a tap on the image follows the
     * jump target. The "Login_open" stamp is written only when the dialog is actually shown, so
     * inactive responses do not restart the waiting period.
     */
    public void setDialogdata(LoginOpenBeanRPM data) {
        if (data.getIs_active().equals("1")) {
            MyDialog dialog = new MyDialog(getContext());
            dialog.setCancelable(true);

            @SuppressLint("InflateParams")
            View view = View.inflate(getContext(), R.layout.dialog_login_notify, null);
            ImageView iv_dialog = view.findViewById(R.id.iv_dialog);
            ImageView iv_close_top = view.findViewById(R.id.iv_close_top);
            ImageView iv_close_left = view.findViewById(R.id.iv_close_left);
            ImageView iv_close_right = view.findViewById(R.id.iv_close_right);
            ImageView iv_close_bottom = view.findViewById(R.id.iv_close_bottom);

            // The dialog is already showing when the image arrives, and the image view is resized
            // once the bitmap size is known.
            Glide.with(this).load(data.getThumb()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // Casts to BitmapDrawable, so it relies on the thumb decoding to a bitmap
                    // drawable.
                    Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // setImage fits the image to the full screen width and keeps its aspect ratio.
                    RelativeLayout.LayoutParams layoutParams = setImage(width, height);
                    iv_dialog.setLayoutParams(layoutParams);
                    iv_dialog.setImageBitmap(bitmap);
                }
            });

            // Positions "1" to "4" show the bottom, top, left and right close icon. Each icon
            // dismisses the dialog.
            switch (data.getPosition()) {
                case "1":
                    iv_close_bottom.setVisibility(View.VISIBLE);
                    iv_close_bottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    break;
                case "2":
                    iv_close_top.setVisibility(View.VISIBLE);
                    iv_close_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    break;
                case "3":
                    iv_close_left.setVisibility(View.VISIBLE);
                    iv_close_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    break;
                case "4":
                    iv_close_right.setVisibility(View.VISIBLE);
                    iv_close_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    break;
                // With any other position no close icon is shown, and the dialog closes only
                // through a back press or a touch outside it.
                default:
                    break;
            }
            iv_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The course object is passed on as a Gson JSON string together with the jump
                    // type and URL.
                    IntentUtils.startUniteJump(data.getJump_type(), data.getJump_url(), new Gson().toJson(data.getCourse()));
                    dialog.dismiss();
                }
            });

            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);
            dialog.show();
            // Written after show(), so the waiting period counts from this display.
            RxSPTool.putLong(getContext(), "Login_open", RxTimeTool.getCurTimeMills());
        }
    }

    /**
     * 底部dialog
     */
    private void setBottomDialog(boolean isLiver) {
        // The dialog is built only while mOptionDialog is null, so isLiver takes effect only on
        // the first call.
        if (null == mOptionDialog) {
            mOptionDialog = new Dialog(getContext(), R.style.BottomDialog);
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.dialog_main_list, null);
            CustomTextView tv_upload_video = view.findViewById(R.id.tv_upload_video);
            CustomTextView tv_start_live = view.findViewById(R.id.tv_start_live);
            if (isLiver) {
                tv_start_live.setVisibility(View.VISIBLE);
            } else {
                tv_start_live.setVisibility(View.VISIBLE);
            }
            CustomTextView tv_record_audio = view.findViewById(R.id.tv_record_audio);
            ImageButton ibt_cancel = view.findViewById(R.id.ibt_cancel);

            tv_upload_video.setCompoundDrawables(null, RxResTool.getResDrawable(getContext(), R.mipmap.ic_upload_video, 58f), null, null);
            tv_start_live.setCompoundDrawables(null, RxResTool.getResDrawable(getContext(), R.mipmap.ic_start_live, 58f), null, null);
            tv_record_audio.setCompoundDrawables(null, RxResTool.getResDrawable(getContext(), R.mipmap.ic_record_audio, 58f), null, null);
            tv_upload_video.setOnClickListener(v -> {
                // Each option first checks the UID: "12345" goes to login, and any other UID
                // closes the sheet before acting.
                if ("12345".equals(RxSPTool.getString(getContext(), "UID"))) {
                    startActivity(new Intent(getContext(), LoginRegisterActivity.class));
                } else {
                    dialogDismiss();
                    if (CustomApplication.instance.isUploading) {
                        RxToast.normal("当前已有一个多媒体正在上传");
                    } else {
                        start(getInstance(UploadVideoFragment.class));
                    }
                }
            });
            tv_start_live.setOnClickListener(v -> {
                if ("12345".equals(RxSPTool.getString(getContext(), "UID"))) {
                    startActivity(new Intent(getContext(), LoginRegisterActivity.class));
                } else {
                    dialogDismiss();
                    RxPermissions rxPermissions = new RxPermissions(getActivity());
                    // The live option needs storage read, camera and microphone. RxPermissions
                    // emits a single true only when every permission in the request is granted.
                    rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO)
                            .subscribe(aBoolean -> {
                                if (aBoolean) {
                                    start(getInstance(LivePushFragment.class));
                                } else {
                                    // Any permission that is denied ends in a toast, and no
                                    // fragment is started.
                                    RxToast.normal("权限获取失败，无法进行相机服务！");
                                }
                            }, throwable -> RxToast.normal("权限获取失败，无法进行相机服务！"));
                }
            });
            tv_record_audio.setOnClickListener(v -> {
                if ("12345".equals(RxSPTool.getString(getContext(), "UID"))) {
                    startActivity(new Intent(getContext(), LoginRegisterActivity.class));
                } else {
                    dialogDismiss();
                    // Recording is blocked while another upload is running, just like video
                    // upload.
                    if (CustomApplication.instance.isUploading) {
                        RxToast.normal("当前已有一个多媒体正在上传");
                    } else {
                        RxPermissions rxPermissions = new RxPermissions(getActivity());
                        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO)
                                .subscribe(aBoolean -> {
                                    if (aBoolean) {
                                        start(getInstance(AudioRecordFragment.class));
                                    } else {
                                        // A denial here opens AppUtil's settings dialog instead of
                                        // a plain toast. An error in the stream still falls back
                                        // to a toast.
                                        AppUtil.permissionSetDialog(getContext(), "权限获取失败，无法进行录音服务！");
                                    }
                                }, throwable -> RxToast.normal("权限获取失败，无法进行录音服务！"));
                    }
                }
            });
            ibt_cancel.setOnClickListener(v -> {
                RxSPTool.getString(getContext(), "UID");
                dialogDismiss();
            });
            mOptionDialog.setContentView(view);

            // Places the sheet at the bottom edge, full screen width, with no offset.
            Window window = mOptionDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = getResources().getDisplayMetrics().widthPixels;
            view.measure(0, 0);
            lp.alpha = 9f;
            window.setAttributes(lp);
        }
        if (!mOptionDialog.isShowing()) {
            mOptionDialog.show();
        }
    }

    /**
     * Does nothing when the dialog was never built or is already hidden.
     */
    private void dialogDismiss() {
        if (null != mOptionDialog && mOptionDialog.isShowing()) {
            mOptionDialog.dismiss();
        }
    }

    @Override
    protected void onFragmentActive() {
        super.onFragmentActive();
        // Records which page is showing whenever this fragment becomes active.
        currentPage = pagerContent.getCurrentItem();
    }

    /**
     * Scales an image to the screen width while keeping its aspect ratio. For example, on a
     * 1080-pixel-wide screen a 540×300 image gives scale 0.5 and a height of 300/0.5 = 600. The
     * height is truncated to an int.
     */
    public RelativeLayout.LayoutParams setImage(int width, int height) {
        int screenWidth = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 1.0);
        float scale = (float) (width * 1.0 / (screenWidth * 1.0));
        int imageHeight = (int) (height * 1.0 / scale);
        return new RelativeLayout.LayoutParams(screenWidth, imageHeight);
    }


    @Override
    protected void onFragmentShow() {
        // The null check covers calls made before the views are bound.
        if (pagerContent != null) {
            // Uses the same colours as the button handlers: white for page 0 and colorPrimary
            // otherwise.
            if (pagerContent.getCurrentItem() == 0) {
                mImmersionBar.statusBarColor(R.color.white).init();
            } else {
                mImmersionBar.statusBarColor(R.color.colorPrimary).init();
            }
        }
    }

    @Override
    protected int isDoubleExit() {
        return 101;
    }
}
