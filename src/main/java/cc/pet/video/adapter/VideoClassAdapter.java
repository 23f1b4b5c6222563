/*
 * Binds the grid of video categories. Each cell shows a cover image with only the top corners
 * rounded by 5 dp, a bold title, a play count with the unit "次", and a label saying whether the
 * entry is video or audio.
 */
package cc.pet.video.adapter;

import android.widget.ImageView;

import cc.pet.lib.tools.RxDensityTool;
import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.data.model.response.VideoCateRPM;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class VideoClassAdapter extends BaseQuickAdapter<VideoCateRPM, BaseViewHolder> {

    public VideoClassAdapter(List<VideoCateRPM> data) {
        super(R.layout.item_video_class, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoCateRPM item) {
        ImageView ivPic = helper.getView(R.id.iv_video_cover);
        // RoundedCornersTransformation with margin 0 and CornerType.TOP leaves the bottom corners
        // square, so the cover can sit flush on the text below.
        GlideHelper.getInstance().setImageView(ivPic)
                .initOptions(R.mipmap.img_match_load, new CenterCrop(), new RoundedCornersTransformation(RxDensityTool.dp2px(5), 0, RoundedCornersTransformation.CornerType.TOP))
                .loadImg(mContext, item.getCoverurl());
        CustomTextView tvTitle = helper.getView(R.id.tv_video_class_title);
        tvTitle.setText(item.getTitle());
        tvTitle.setFontBold();
        // The count is joined to " 次", so a playcnt of 25 shows "25 次".
        helper.setText(R.id.tv_video_class_count, item.getPlaycnt() + " 次");
        // Only type 1 is labelled video. Every other value, including 0 or an unknown code, shows
        // audio.
        helper.setText(R.id.tv_class_type, item.getType() == 1 ?  "视频" : "音频"); // 1是视频，其余为音频

    }
}
