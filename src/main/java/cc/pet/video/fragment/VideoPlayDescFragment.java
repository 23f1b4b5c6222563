/*
 * Fills the description tab of a course: the author's avatar and nickname, publish time, title,
 * play and comment counts, an HTML body in a WebView, and a follow toggle. The parent passes the
 * loaded detail to setVideoDetailRPM, which fills every view and stores the detail. The avatar
 * click handler from onFragmentCreate and the follow button read that stored detail later.
 * Clicking the avatar opens the author's FanMainFragment on the parent player, labelled "My home
 * page" for the current user; an audio parent is paused first. Following or unfollowing sends a
 * request and, on success, flips hasfollow and restyles the button.
 */
package cc.pet.video.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.views.imageview.CircleImageView;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.activity.LoginRegisterActivity;
import cc.pet.video.common.utils.TimeUtils;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.data.model.request.FollowerUserRQM;
import cc.pet.video.data.model.response.VideoDetailRPM;
import cc.pet.video.utils.AppUtil;

import com.beloo.widget.chipslayoutmanager.util.log.Log;
import com.bumptech.glide.Glide;

public class VideoPlayDescFragment extends BaseFragment {

    /**
     * Last detail passed to setVideoDetailRPM; the avatar click and follow callbacks read this
     * field, so they rely on that call having been made.
     */
    VideoDetailRPM videoDetail;
    @BindView(R.id.tv_video_detail_desc_nickName)
    CustomTextView tvVideoDetailDescNickName;
    @BindView(R.id.tv_video_detail_desc_pubTime)
    CustomTextView tvVideoDetailDescPubTime;
    @BindView(R.id.tv_video_detail_desc_title)
    CustomTextView tvVideoDetailDescTitle;
    @BindView(R.id.tv_video_detail_desc_pN_mN)
    CustomTextView tvVideoDetailDescPNMN;
    @BindView(R.id.tv_video_detail_desc_content)
    WebView tvVideoDetailDescContent;
    @BindView(R.id.tv_video_detail_desc_follow)
    CustomTextView tvVideoDetailDescFollow;
    @BindView(R.id.civ_video_detail_desc_hd)
    CircleImageView civVideoDetailDescHd;

    @Override
    protected void onFragmentCreate() {
        tvVideoDetailDescNickName.setFontBold();
        tvVideoDetailDescTitle.setFontBold();
        // For either parent the opened page shows the author's uid; the label is the author's
        // nickname unless the author is the current user.
        civVideoDetailDescHd.setOnClickListener(v -> {
            if (getParentFragment() instanceof VideoPlayFragment) {
                String FanUName = "我的主页";
                if (!getUid().equals(videoDetail.getUser().getUid())) {
                    FanUName = videoDetail.getUser().getNickname();
                }
                ((VideoPlayFragment) getParentFragment()).start(FanMainFragment.getInstance(FanMainFragment.class, new ArgumentTransmiter().addParameter("ViewUid", videoDetail.getUser().getUid()).addParameter("FanUName", FanUName)));
            } else if (getParentFragment() instanceof AudioPlayFragment) {
                String FanUName = "我的主页";
                // Both branches pause the audio before leaving the screen; only a different author
                // swaps the label for the nickname.
                if (getUid().equals(videoDetail.getUser().getUid())) {
                    ((AudioPlayFragment) getParentFragment()).pauseUntilShown();
                } else {
                    ((AudioPlayFragment) getParentFragment()).pauseUntilShown();
                    FanUName = videoDetail.getUser().getNickname();
                }
                ((AudioPlayFragment) getParentFragment()).start(FanMainFragment.getInstance(FanMainFragment.class, new ArgumentTransmiter().addParameter("ViewUid", videoDetail.getUser().getUid()).addParameter("FanUName", FanUName)));
            }
        });
    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_video_detail_desc);
    }

    public VideoPlayDescFragment setVideoDetailRPM(VideoDetailRPM videoDetailRPM) {
        this.videoDetail = videoDetailRPM;
        // When the fragment is not attached, the detail is stored but no view is touched, and the
        // method returns null instead of this.
        if (getActivity() == null) {
            return null;
        }
        // An empty head-image URL falls back to the default head drawable, and either load is
        // skipped without a context.
        if (!TextUtils.isEmpty(videoDetailRPM.getUser().getHeadimgurl())) {
            if (getContext() != null) {
                Glide.with(getContext()).load(videoDetailRPM.getUser().getHeadimgurl()).into(civVideoDetailDescHd);
            }
        } else {
            if (getContext() != null) {
                Glide.with(getContext()).load(R.mipmap.img_head_nor).into(civVideoDetailDescHd);
            }
        }
        // Each view is null-checked on its own, so any view that is not bound is simply skipped
        // while the rest are still filled.
        if (tvVideoDetailDescNickName != null) {
            tvVideoDetailDescNickName.setText(videoDetailRPM.getUser().getNickname());
        }
        if (tvVideoDetailDescPubTime != null) {
            // createtime is a numeric string parsed as a long and then formatted by
            // TimeUtils.convertTime2Hint.
            tvVideoDetailDescPubTime.setText(TimeUtils.convertTime2Hint(Long.parseLong(videoDetailRPM.getCreatetime())));
        }
        if (tvVideoDetailDescTitle != null) {
            tvVideoDetailDescTitle.setText(videoDetailRPM.getTitle());
        }
        if (tvVideoDetailDescPNMN != null) {
            // For example, playcnt 12 and commentcnt 3 give "播放次数: 12次   评论次数: 3次   " (play count,
            // comment count).
            tvVideoDetailDescPNMN.setText("播放次数: " + videoDetailRPM.getPlaycnt() + "次   评论次数: " + videoDetailRPM.getCommentcnt() + "次   ");
        }
        if (tvVideoDetailDescContent != null) {
            // JavaScript must be enabled for the scripts injected after loading to run. The name
            // "imagelistner" must match the window.imagelistner object those scripts call.
            tvVideoDetailDescContent.getSettings().setJavaScriptEnabled(true);
            tvVideoDetailDescContent.setWebViewClient(new MyWebViewClient());
            tvVideoDetailDescContent.addJavascriptInterface(new JavaScriptInterface(getContext()), "imagelistner");
            tvVideoDetailDescContent.loadDataWithBaseURL(null, videoDetailRPM.getDesc(), "text/html", "UTF-8", null);
        }
        if (tvVideoDetailDescFollow != null) {
            // Hides the button when the author is the current user, so nobody is offered a follow
            // of themselves.
            if (getUid().equals(videoDetailRPM.getUser().getUid())) {
                tvVideoDetailDescFollow.setVisibility(View.GONE);
            } else {
                tvVideoDetailDescFollow.setVisibility(View.VISIBLE);
                setFollowStyle();
                tvVideoDetailDescFollow.setOnClickListener(v -> {
                    // A user who is not logged in is sent to the login screen and no request is
                    // made.
                    if (!AppUtil.hasLogin(this)) {
                        startActivity(new Intent(getContext(), LoginRegisterActivity.class));
                    } else {
                        // hasfollow 0 sends action 1 and marks the author followed on success; any
                        // other value sends action 0 and resets hasfollow to 0.
                        if (videoDetailRPM.getHasfollow() == 0) {
                            showProgress();
                            networkManager.requestJsonServer("api/v1/vod/user/followuser", new FollowerUserRQM(getUid(), videoDetailRPM.getUser().getUid(), 1)).request(new ABaseRP<VideoDetailRPM.UpvoteusersBean>(this) {
                                @Override
                                public void onSuccess(VideoDetailRPM.UpvoteusersBean data) {
                                    // The progress dialog is closed and the state changed only in
                                    // onSuccess, so the button keeps its old style until the
                                    // server replies.
                                    progressDismiss();
                                    videoDetail.setHasfollow(1);
                                    setFollowStyle();
                                }
                            });
                        } else {
                            showProgress();
                            networkManager.requestJsonServer("api/v1/vod/user/followuser", new FollowerUserRQM(getUid(), videoDetailRPM.getUser().getUid(), 0)).request(new ABaseRP<VideoDetailRPM.UpvoteusersBean>(this) {
                                @Override
                                public void onSuccess(VideoDetailRPM.UpvoteusersBean data) {
                                    progressDismiss();
                                    videoDetail.setHasfollow(0);
                                    setFollowStyle();
                                }
                            });
                        }
                    }
                });
            }
        }
        return this;
    }

    public void setFollowStyle() {
        // Only hasfollow 1 gives the "following" text with white text on shape_primary_30d; every
        // other value gives the "follow" text with primary-coloured text on shape_primary_30d_b.
        if (videoDetail.getHasfollow() == 1) {
            tvVideoDetailDescFollow.setText(R.string.s_following);
            tvVideoDetailDescFollow.setTextColor(RxResTool.getResColor(getContext(), R.color.white));
            tvVideoDetailDescFollow.setBackgroundResource(R.drawable.shape_primary_30d);
        } else {
            tvVideoDetailDescFollow.setText(R.string.s_follow);
            tvVideoDetailDescFollow.setTextColor(RxResTool.getResColor(getContext(), R.color.fontPrimary));
            tvVideoDetailDescFollow.setBackgroundResource(R.drawable.shape_primary_30d_b);
        }
    }

    /**
     * Injects the image scripts once each page finishes loading and keeps link navigation inside
     * this WebView.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // html加载完成之后，添加监听图片的点击js函数
            imgReset();
            // Both scripts walk only the img elements present when the page finishes, so images
            // added later get neither the resize nor the click handler.
            addImageClickListner();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 重写此方法表明点击网页里面的链接还是在当前的webView里跳转，不跳到浏览器那边
            view.loadUrl(url);
            // Returning true stops WebView's default handling, so the loadUrl call above is the
            // only navigation.
            return true;
        }
    }

    /**
     * js通信接口
     */
    public static class JavaScriptInterface {

        private Context context;

        public JavaScriptInterface(Context context) {
            this.context = context;
        }

        /**
         * The annotation exposes this method to page scripts, which call it as
         * window.imagelistner.openImage with the image's src.
         */
        @JavascriptInterface
        public void openImage(String img) {
            Log.i("TAG", "响应点击事件!");
        }

    }


    // 对图片进行重置大小，宽度就是手机屏幕宽度，高度根据宽度比便自动缩放
    private void imgReset() {
        // Runs as a javascript: URL inside the loaded page and sets the style on each img element
        // directly, so it needs the finished page.
        tvVideoDetailDescContent.loadUrl("javascript:(function(){" + "var objs = document.getElementsByTagName('img'); "
                + "for(var i=0;i<objs.length;i++)  " + "{"
                + "var img = objs[i];       "
                + "img.style.maxWidth = '100%'; img.style.height = 'auto';  " + "}" + "})()");
    }

    //js方法体
    private void addImageClickListner() {
        // 遍历所有的img节点，并添加onclick函数，响应函数的功能是调用java接口语法
        //关键java接口方法为这里的 window.imagelistner.openImage ，imagelistner为自定义的js接口对象
        tvVideoDetailDescContent.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  "
                + "{"
                + "    objs[i].onclick=function()  "
                + "    {  "
                + "        window.imagelistner.openImage(this.src);  "
                + "    }  "
                + "}"
                + "})()");
    }
}
