/*
 * Renders one comment row per VideoDetailCmtRPM inside the comment block built by
 * VideoDetailCmtAdapter: circular avatar, bold nickname, formatted time and comment text. Tapping
 * the avatar hands the commenter's uid and nickname to the shared VideoPlayCmtFragment through
 * starIntent.
 */
package cc.pet.video.adapter;

import android.widget.ImageView;

import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.common.utils.TimeUtils;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.data.model.response.VideoDetailCmtRPM;
import cc.pet.video.fragment.VideoPlayCmtFragment;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.List;

public class VideoDetailCmtIAdapter extends BaseQuickAdapter<VideoDetailCmtRPM, BaseViewHolder> {
    private VideoPlayCmtFragment cmtFragment;

    public VideoDetailCmtIAdapter(List<VideoDetailCmtRPM> data, VideoPlayCmtFragment fragment) {
        super(R.layout.item_video_detail_cmt_i, data);
        this.cmtFragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoDetailCmtRPM item) {
        ImageView avatar = helper.getView(R.id.iv_video_cmt_hd);
        // The avatar URL is loaded circle-cropped through GlideHelper, with img_head_nor passed in
        // the options alongside the crop.
        GlideHelper.getInstance().setImageView(avatar).initOptions(R.mipmap.img_head_nor, new CircleCrop()).loadImg(mContext, item.getHeadimgurl());
        // The lambda captures this bind's item, and the listener is replaced on every bind, so a
        // recycled row reports the comment it currently shows.
        avatar.setOnClickListener(v -> cmtFragment.starIntent(item.getUid(),item.getNickname()));
        CustomTextView tvNickName = helper.getView(R.id.tv_video_cmt_nickName);
        tvNickName.setFontBold();
        tvNickName.setText(item.getNickname());
        // Applytime, in seconds, is formatted with the month/day and hour/minute pattern from resources.
        helper.setText(R.id.tv_video_cmt_time, TimeUtils.timeStampToDate(item.getApplytime() * 1000L,RxResTool.getResString(mContext, R.string.dateFormat_Md_Hm)));
        helper.setText(R.id.tv_video_cmt_content, item.getApplytxt());
    }
}
