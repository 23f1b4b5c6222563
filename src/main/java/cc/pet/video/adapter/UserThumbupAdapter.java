/*
 * Binds the list of users who liked videos. Each row shows the voter's nickname, formatted vote
 * time and avatar, plus the video's cover, title and duration label. Tapping the avatar opens that
 * voter's fan page through the given fragment.
 */
package cc.pet.video.adapter;

import android.view.View;
import android.widget.ImageView;

import cc.pet.lib.tools.RxDensityTool;
import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.common.utils.TimeUtils;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.data.model.response.GetVoteRPM;
import cc.pet.video.fragment.FanMainFragment;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

public class UserThumbupAdapter extends BaseQuickAdapter<GetVoteRPM, BaseViewHolder> {

    /**
     * The fragment that pushes FanMainFragment when an avatar is tapped.
     */
    BaseFragment mFragment;

    public UserThumbupAdapter(List<GetVoteRPM> data, BaseFragment fragment) {
        super(R.layout.item_user_thumbup, data);
        this.mFragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetVoteRPM item) {
        helper.setText(R.id.tv_user_cmt_nickName, item.getNickname());
        // votetime is in seconds and is turned into milliseconds with a long multiply. In int
        // arithmetic, any value above 2,147,483 seconds would overflow.
        helper.setText(R.id.tv_user_cmt_time, TimeUtils.timeStampToDate(item.getVotetime() * 1000L, "yyyy-MM-dd HH:mm"));
        ImageView ivPic = helper.getView(R.id.iv_user_cmt_hd);
        GlideHelper.getInstance().setImageView(ivPic)
                .initOptions(R.mipmap.img_match_load, new CenterCrop())
                .loadImg(mContext, item.getHeadimgurl());
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only ViewUid is passed, unlike the follower list, which also passes FanUName.
                mFragment.start(FanMainFragment.getInstance(FanMainFragment.class,
                        new ArgumentTransmiter().addParameter("ViewUid", item.getAppuid())));
            }
        });

        ImageView iImagePreview = helper.getView(R.id.i_image_preview);
        // The corner radius is 10 dp converted to pixels for this screen, so it looks the same at
        // every density.
        GlideHelper.getInstance().setImageView(iImagePreview)
                .initOptions(R.mipmap.img_match_load, new CenterCrop(), new RoundedCorners(RxDensityTool.dp2px(mContext, 10)))
                .loadImg(mContext, item.getCoverurl());

        CustomTextView tvTitle = helper.getView(R.id.i_tv_video_title);
        tvTitle.setText(item.getTitle());               // 视频标题
        tvTitle.setFontBold();
        // The label is shown as the model gives it, after a fixed "视频时长:" prefix.
        helper.setText(R.id.i_tv_rest_time,  "视频时长:" + item.getDuration_label());  // 视频时长

    }
}
