/*
 * Binds each featured video item to a card. The card shows a cover image with centre crop and 10dp
 * rounded corners, a bold title, and play and comment counts. Every view is filled from the item
 * on each bind, so a recycled holder shows only the current item.
 */
package cc.pet.video.adapter;

import android.widget.ImageView;

import cc.pet.lib.tools.RxDensityTool;
import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.data.model.response.MainVideoDelicateRPM;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

public class MainVideoDelicateAdapter extends BaseQuickAdapter<MainVideoDelicateRPM, BaseViewHolder> {


    public MainVideoDelicateAdapter(List<MainVideoDelicateRPM> data) {
        // All rows share one layout, and the data list passed in backs the adapter.
        super(R.layout.item_main_video_delicate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainVideoDelicateRPM item) {
        ImageView ivCover = helper.getView(R.id.iv_video_cover);
        // 圆角
        GlideHelper.getInstance().setImageView(ivCover)
                .initOptions(R.mipmap.img_match_load, new CenterCrop(), new RoundedCorners(RxDensityTool.dp2px(mContext, 10)))
                .loadImg(mContext, item.getCoverurl());
        CustomTextView tvTitle = helper.getView(R.id.tv_main_video_delicate_title);
        tvTitle.setFontBold();
        tvTitle.setText(item.getTitle());
        // Counts are joined to their suffix as they are, so a play count of 0 shows as "0次观看" and
        // a comment count of 3 as "3条评论".
        helper.setText(R.id.tv_main_video_delicate_watnum, item.getPlaycnt() + "次观看");
        helper.setText(R.id.tv_main_video_delicate_msgnum, item.getCommentcnt() + "条评论");

    }
}
