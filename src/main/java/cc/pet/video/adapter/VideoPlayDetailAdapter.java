/*
 * Binds the detail page under a video player as one list of typed rows. Type 1 is a description
 * card with author avatar, expandable text and follow button; type 2 is a course catalog entry;
 * type 3 is a comment; type 4 is a no-comment row; type 5 is a loading footer. The host supplies
 * three click callbacks and the footer message through setters, and convert reads them when a row
 * is bound or tapped. Catalog and comment section titles are built in code and attached only to
 * rows whose model flags ask for them. The nested JavaScript interface and WebView client are
 * standalone WebView helpers.
 */
package cc.pet.video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.pet.lib.tools.RxDensityTool;
import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.views.brvah.BaseMultiItemQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.common.utils.TimeUtils;
import cc.pet.video.data.model.item.VideoPlayMultiIM;

import com.beloo.widget.chipslayoutmanager.util.log.Log;
import com.bumptech.glide.Glide;
import com.canyinghao.caneffect.CanShadowDrawable;

import java.util.List;

public class VideoPlayDetailAdapter extends BaseMultiItemQuickAdapter<VideoPlayMultiIM, BaseViewHolder> {
    /**
     * Used for the title TextViews built in code and for Glide requests; the other calls use the
     * base class's mContext.
     */
    private Context context;
    /**
     * Footer message; while it is empty, the footer shows the spinner and loading text.
     */
    private String text;
    /**
     * Host callbacks. onCourseClick is null-checked before use, but the user icon and follow
     * callbacks are called directly, so they must be set before those views can be tapped.
     */
    OnCourseClick onCourseClick;
    OnUserIconClick onUserIconClick;
    OnFollowClick onFollowClick;
    public VideoPlayDetailAdapter(List<VideoPlayMultiIM> data, Context context) {
        super(data);
        this.context = context;
        // Registers five view types by number; type 4 has no branch in convert, so its layout is
        // shown as inflated.
        addItemType(1, R.layout.item_video_content);
        addItemType(2, R.layout.item_video_course);
        addItemType(3, R.layout.item_video_comment);
        addItemType(4, R.layout.item_video_no_comment);
        addItemType(5, R.layout.layout_refresh_footer);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoPlayMultiIM item) {
        switch (helper.getItemViewType()) {
            case 1://描述信息
                CustomTextView content = helper.getView(R.id.tv_hhhhh);
                // Sets the HTML-rendered text first. getLastIndexForLimit then measures the raw
                // content string and sets the text itself, collapsed to five lines when it is
                // longer.
                content.setText(Html.fromHtml(item.getContent()));
                getLastIndexForLimit(mContext,content,5,item.getContent());
                ImageView imageView = helper.getView(R.id.civ_video_detail_desc_hd);
                LinearLayout rootview = helper.getView(R.id.root_view);
                // TextUtils.isEmpty covers both null and empty URLs, which both load the bundled
                // default head image.
                if (!TextUtils.isEmpty(item.getHeadimgurl())) {
                    Glide.with(context).load(item.getHeadimgurl()).into(imageView);
                } else {
                    Glide.with(context).load(R.mipmap.img_head_nor).into(imageView);
                }
                // A tap anywhere on the card goes to the user icon callback with this bind's item.
                rootview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onUserIconClick.onClick(item);
                    }
                });

                // A followIsShow of 0 hides the follow button. Otherwise hasfollow picks the
                // unfollowed style (0) or the following style, each with its own text, background
                // and text color.
                if (item.getFollowIsShow() == 0) {
                    helper.setVisible(R.id.tv_video_detail_desc_follow, false);
                } else {
                    helper.setVisible(R.id.tv_video_detail_desc_follow, true);
                    if (item.getHasfollow() == 0) {//未关注是0
                        helper.setText(R.id.tv_video_detail_desc_follow, R.string.s_follow);
                        helper.setBackgroundRes(R.id.tv_video_detail_desc_follow, R.drawable.shape_primary_30d_b);
                        helper.setTextColor(R.id.tv_video_detail_desc_follow, RxResTool.getResColor(mContext, R.color.fontPrimary));
                    } else {
                        helper.setText(R.id.tv_video_detail_desc_follow, R.string.s_following);
                        helper.setBackgroundRes(R.id.tv_video_detail_desc_follow, R.drawable.shape_primary_30d);
                        helper.setTextColor(R.id.tv_video_detail_desc_follow, RxResTool.getResColor(mContext, R.color.white));
                    }
                    CustomTextView tvFollow = helper.getView(R.id.tv_video_detail_desc_follow);
                    tvFollow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onFollowClick.onClick(item);
                        }
                    });
                }
                // The shadow is built once per root view. Later binds of that view rely on the
                // drawable already set on it.
                if (!(rootview.getBackground() instanceof CanShadowDrawable)) {
                    CanShadowDrawable.Builder.on(rootview)
                            .bgColor(mContext.getResources().getColor(R.color.white))
                            .radius(dp2Px(5))
                            .shadowColor(Color.parseColor("#20000000"))
                            .shadowRange(dp2Px(6))
                            .offsetTop(dp2Px(6))
                            .offsetBottom(dp2Px(6))
                            .offsetLeft(dp2Px(6))
                            .offsetRight(dp2Px(6))
                            .create();
                }
                helper.setText(R.id.teacher_name, Html.fromHtml(item.getNickname()));
                break;
            case 2://课程目录
                LinearLayout catalogLin = helper.getView(R.id.lin_catalog);
                // A new title view is built on every bind but attached only when the container is
                // empty. Its styling (18sp, fake bold, 30dp top margin) therefore matters only
                // when it is first attached.
                TextView titleView = new TextView(context);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                titleView.setText("课程目录");
                TextPaint tp = titleView.getPaint();
                tp.setFakeBoldText(true);
                titleView.setTextColor(-12566464);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, RxDensityTool.dp2px(30), 0, 0);
                titleView.setLayoutParams(layoutParams);
                // When the flag is 1, the title goes in at index 0 of an empty container, so
                // rebinding a recycled view does not duplicate it. Any other value clears it.
                if (item.getCourseTitleShow() == 1) {
                    if (catalogLin.getChildCount() == 0) {
                        catalogLin.addView(titleView, 0);
                    }
                } else {
                    if (catalogLin.getChildCount() != 0) {
                        catalogLin.removeAllViews();
                    }
                }
                // selectCourse 0 draws the title in dark gray; any other value highlights it in
                // the accent color.
                if (item.getSelectCourse() == 0) {
                    helper.setTextColor(R.id.course_title, Color.parseColor("#404040"));
                } else {
                    helper.setTextColor(R.id.course_title, Color.parseColor("#ffb500"));
                }

                // Bought courses show no badge. Otherwise is_preview "2" labels the entry free,
                // else is_try_free "1" labels it as a trial, else no badge. These string fields
                // must be non-null because equals is called on them.
                if ((item.getHas_buy()).equals("1")) {
                    helper.setVisible(R.id.course_state, false);
                } else {
                    if (item.getCourseBean().getIs_preview().equals("2")) {
                        helper.setVisible(R.id.course_state, true);
                        helper.setText(R.id.course_state, "免费");
                    } else if (item.getCourseBean().getIs_try_free().equals("1")) {
                        helper.setVisible(R.id.course_state, true);
                        helper.setText(R.id.course_state, "试看");
                    } else {
                        helper.setVisible(R.id.course_state, false);
                    }
                }
                helper.setText(R.id.course_title, item.getCourseBean().getTitle());
                // Duration must be a decimal integer string, or Integer.valueOf throws
                // NumberFormatException; the number is then formatted by
                // TimeUtils.secondToTimeStr.
                helper.setText(R.id.course_time, TimeUtils.secondToTimeStr(Integer.valueOf(item.getCourseBean().getDuration())));

                LinearLayout itemCilck = helper.getView(R.id.item_cilck);
                itemCilck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, so it reflects moves since the bind;
                        // without a callback the tap is ignored.
                        if (onCourseClick != null) {
                            onCourseClick.onClick(item, helper.getAdapterPosition());
                        }
                    }
                });

                break;
            case 3://评论
                TextView titleView1 = new TextView(context);
                titleView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                titleView1.setText("评论");
                TextPaint tp1 = titleView1.getPaint();
                tp1.setFakeBoldText(true);
                titleView1.setTextColor(-12566464);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.setMargins(0, RxDensityTool.dp2px(30), 0, 0);
                titleView1.setLayoutParams(layoutParams1);
                LinearLayout comentTitle = helper.getView(R.id.lin_comment_title);
                // Same pattern as the catalog title: commentTitleShow 1 appends the title to an
                // empty container, and any other value empties it.
                if (item.getCommentTitleShow() == 1) {
                    if (comentTitle.getChildCount() == 0) {
                        comentTitle.addView(titleView1);
                    }
                } else {
                    if (comentTitle.getChildCount() != 0) {
                        comentTitle.removeAllViews();
                    }
                }
                if (!TextUtils.isEmpty(item.getCommentListBean().getHeadimgurl())) {
                    Glide.with(context).load(item.getCommentListBean().getHeadimgurl()).into(((ImageView) helper.getView(R.id.user_icon)));
                } else {
                    Glide.with(context).load(R.mipmap.img_head_nor).into((ImageView) helper.getView(R.id.user_icon));
                }
                helper.setText(R.id.user_name, item.getCommentListBean().getNickname());
                helper.setText(R.id.content, item.getCommentListBean().getApplytxt());
                // applytime arrives as a string and must parse as a long before
                // TimeUtils.formatTime sees it.
                helper.setText(R.id.time, TimeUtils.formatTime(Long.parseLong(item.getCommentListBean().getApplytime())));
                break;
            case 5:
                ProgressBar pb = helper.getView(R.id.pb_loading);
                TextView tv = helper.getView(R.id.tv_loading);
                // setFooter only stores the text, so the footer reflects a new message the next
                // time it is bound.
                if (TextUtils.isEmpty(text)) {
                    pb.setVisibility(View.VISIBLE);
                    tv.setText("正在加载...");
                } else {
                    pb.setVisibility(View.GONE);
                    tv.setText(text);
                }
                break;
        }
    }

    public void setFooter(String message) {
        text = message;
    }

    public interface OnCourseClick {
        void onClick(VideoPlayMultiIM item, int positon);
    }

    public void setOnCourseClick(OnCourseClick onCourseClick) {
        this.onCourseClick = onCourseClick;
    }

    /**
     * Converts dp to pixels rounded to nearest. At density 3.0, 6dp gives 6*3+0.5 = 18.5, which
     * the cast truncates to 18.
     */
    public int dp2Px(float dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public interface OnUserIconClick {
        void onClick(VideoPlayMultiIM item);
    }

    public void setUserIconClick(OnUserIconClick onUserIconClick) {
        this.onUserIconClick = onUserIconClick;
    }

    public interface OnFollowClick {
        void onClick(VideoPlayMultiIM item);
    }

    public void setFollowClick(OnFollowClick onFollowClick) {
        this.onFollowClick = onFollowClick;
    }

    /**
     * Collapses long descriptions to five lines with a tap toggle. It counts lines by laying the
     * raw string out in a StaticLayout with the view's own paint, as wide as the screen minus
     * 40dp. Past the limit it builds two texts, each with its last two characters colored accent:
     * the full text plus a collapse label, and a cut text plus "..." and an expand label.
     */
    private void getLastIndexForLimit(Context context, TextView tv, int ellipsizeLine, String orignal) {

        TextPaint paint = tv.getPaint();
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        int width = widthPixels -  dip2px(context,40);
        StaticLayout layout = new StaticLayout(orignal, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.f, 0.0f, false);
        final SpannableString notElipseString;
        final SpannableString elipseString;
        int lines = layout.getLineCount();


        if (lines > ellipsizeLine) {
            String ss =  orignal + "    " +"\n"+"收起";
            notElipseString = new SpannableString(ss);
            notElipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB500")), ss.length() - 2, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // getLineStart(5) is where the sixth line begins, and three more characters are
            // dropped to make room for the ellipsis. Example: if the sixth line starts at index
            // 120, the kept text is substring(0, 117).
            String s = orignal.substring(0, layout.getLineStart(ellipsizeLine) - 1 - 2);
                s+= "..."+"\n"+"全文";
                    elipseString = new SpannableString(s);
                    elipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB500")), s.length() - 2, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.setText(elipseString);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (view.isSelected()) {
                                tv.setText(notElipseString);
                                view.setSelected(false);
                            } else {
                                tv.setText(elipseString);
                                view.setSelected(true);
                            }
                        }
                    });
                    // Starts collapsed and selected. Each tap flips selection: leaving the
                    // selected state shows the full text, and entering it shows the cut text.
                    tv.setSelected(true);


        } else {
            // Texts within the limit get the raw string and no toggle of their own.
            tv.setText(orignal);
        }
    }

    /**
     * Same rounding formula as dp2Px, but using the given context's density instead of mContext.
     */
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void imgReset() {
    }

    public static class JavaScriptInterface {

        private Context context;

        public JavaScriptInterface(Context context) {
            this.context = context;
        }

        /**
         * 与js交互时用到的方法，在js里直接调用的
         */
        @JavascriptInterface
        public void openImage(String img) {
            // Only logs the tap.
            Log.i("TAG", "响应点击事件!");
        }

    }

    /**
     * Adjusts loaded pages and keeps link navigation inside the same WebView.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // After each page finishes, injects script that caps every img at 100% width with auto
            // height, so images fit the view and keep their aspect ratio.
            super.onPageFinished(view, url);
            //这里写入js代码
            view.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName('img'); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{" +
                    "var img = objs[i];       " +
                    "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                    "}" +
                    "})()");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the link in this same view; returning true tells WebView that the client
            // handled the URL itself.
            view.loadUrl(url);
            return true;
        }
    }
}
