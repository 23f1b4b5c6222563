/*
 * Lays out a user's comment entries: the commenter's avatar and bold nickname, the comment time
 * and text, and a preview cover with the video title and duration label. Tapping the avatar posts
 * an event that opens the commenter's profile screen, passing appuid as ViewUid.
 */
package cc.pet.video.adapter;

import android.widget.ImageView;

import cc.pet.lib.tools.RxDensityTool;
import cc.pet.lib.tools.RxTimeTool;
import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.data.model.event.StartIntentEvent;
import cc.pet.video.data.model.response.VideoCommentListRPM;
import cc.pet.video.fragment.FanMainFragment;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserCommentAdapter extends BaseQuickAdapter<VideoCommentListRPM, BaseViewHolder> {

    public UserCommentAdapter(List<VideoCommentListRPM> data) {
        super(R.layout.item_user_comment_i, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCommentListRPM item) {
        ImageView ivHd = helper.getView(R.id.iv_user_cmt_hd);
        // The avatar and the preview share the same placeholder and a center crop with 3dp rounded
        // corners.
        GlideHelper.getInstance().setImageView(ivHd)
                .initOptions(R.mipmap.img_match_load,
                        new CenterCrop(),
                        new RoundedCorners(RxDensityTool.dp2px(mContext, 3)))
                .loadImg(mContext, item.getHeadimgurl());
        // The text is set through the holder, then the same view is fetched to switch it to bold.
        helper.setText(R.id.tv_user_cmt_nickName, item.getNickname());
        CustomTextView tvUser = helper.getView(R.id.tv_user_cmt_nickName);
        tvUser.setFontBold();
        // commenttime is in seconds. Multiplying by 1000L keeps the arithmetic in long, so a value
        // such as 1,000,000,000 becomes 1,000,000,000,000 ms instead of overflowing the int limit
        // of 2,147,483,647.
        helper.setText(R.id.tv_user_cmt_time, RxTimeTool.simpleDateFormat("yyyy-MM-dd HH:mm", new Date(item.getCommenttime() * 1000L)));
        helper.setText(R.id.i_tv_comment_content, item.getApplytxt());
        ImageView ivPreView = helper.getView(R.id.i_image_preview);
        GlideHelper.getInstance().setImageView(ivPreView)
                .initOptions(R.mipmap.img_match_load,
                        new CenterCrop(),
                        new RoundedCorners(RxDensityTool.dp2px(mContext, 3)))
                .loadImg(mContext, item.getCoverurl());
        ivHd.setOnClickListener(view -> EventBus.getDefault().post(new StartIntentEvent("MAIN",
                FanMainFragment.getInstance(FanMainFragment.class,
                        new ArgumentTransmiter()
                                .addParameter("ViewUid", item.getAppuid()))
        )));
        helper.setText(R.id.i_tv_video_title, item.getTitle());
        // The duration label is shown as received, after a fixed video-length prefix.
        helper.setText(R.id.tv_video_time, "视频时长:" + item.getDuration_label());
    }
}
