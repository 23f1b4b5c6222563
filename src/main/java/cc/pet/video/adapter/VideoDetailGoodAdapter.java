/*
 * Shows each user who liked a video as one circle-cropped avatar image, which
 * VideoDetailCmtAdapter lays out in a 10-column grid. Only the head image URL of each
 * UpvoteusersBean is used, loaded through GlideHelper with the default head image set in its
 * options.
 */
package cc.pet.video.adapter;

import android.widget.ImageView;

import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.video.R;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.data.model.response.VideoDetailRPM;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.List;

public class VideoDetailGoodAdapter extends BaseQuickAdapter<VideoDetailRPM.UpvoteusersBean, BaseViewHolder> {

    public VideoDetailGoodAdapter(List<VideoDetailRPM.UpvoteusersBean> data) {
        super(R.layout.item_video_good_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoDetailRPM.UpvoteusersBean item) {
        ImageView gvDetailGoodAvatar = helper.getView(R.id.iv_good_user_hd);
        GlideHelper.getInstance().setImageView(gvDetailGoodAvatar).initOptions(R.mipmap.img_head_nor, new CircleCrop()).loadImg(mContext, item.getHeadimgurl());
    }
}
