/*
 * Fills the nested cover grid inside the profile page's VIDEO row. Each item shows a title and a
 * cover image with centre crop and 12-pixel rounded corners. There are two handled kinds:
 * MineClassRPM items, whose clicks are handled by the item listener that UserMainAdapter sets, and
 * LiveReplayRPM items, whose cover opens the live replay page. Items of any other type bind
 * nothing.
 */
package cc.pet.video.adapter;

import android.widget.ImageView;

import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.video.R;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.data.model.item.BaseMultiItemIM;
import cc.pet.video.data.model.response.LiveReplayRPM;
import cc.pet.video.data.model.response.MineClassRPM;
import cc.pet.video.fragment.LiveReplayFragment;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

/**
 * Des      : 个人主页视频Adapter
 */
public class UserMainVideoAdapter extends BaseQuickAdapter<BaseMultiItemIM, BaseViewHolder> {

    /**
     * The fragment used to push the replay page. Any BaseFragment works, not only the profile
     * page.
     */
    private BaseFragment mFragment;

    public UserMainVideoAdapter(List<BaseMultiItemIM> data, BaseFragment fragment) {
        super(R.layout.item_user_detail_video_i, data);
        this.mFragment = fragment;
    }

    @Override
    protected void convert(final BaseViewHolder helper, BaseMultiItemIM item) {
        // Course items get no click listener here. UserMainAdapter's item listener chooses the
        // video or audio player for them.
        if (item instanceof MineClassRPM) {
            MineClassRPM mcRpm = (MineClassRPM) item;
            helper.setText(R.id.tv_user_detail_video_title, mcRpm.getTitle());  // 视频标题
            // 视频封面
            ImageView ivVideo = helper.getView(R.id.iv_user_detail_video);
            GlideHelper.getInstance().initOptions(R.drawable.img_wrap_load, new CenterCrop(), new RoundedCorners(12))
                    .setImageView(ivVideo)
                    .loadImg(mContext, mcRpm.getCoverurl());
        } else if (item instanceof LiveReplayRPM) {
            LiveReplayRPM mcRpm = (LiveReplayRPM) item;
            helper.setText(R.id.tv_user_detail_video_title, mcRpm.getTitle());   // 视频标题
            // 视频封面
            ImageView ivVideo = helper.getView(R.id.iv_user_detail_video);
            GlideHelper.getInstance().initOptions(R.drawable.img_wrap_load, new CenterCrop(), new RoundedCorners(12))
                    .setImageView(ivVideo)
                    .loadImg(mContext, mcRpm.getCoverurl());
            // The whole item is passed as the "LiveReplayEntity" argument, so LiveReplayFragment
            // receives the replay model itself, not an id.
            ivVideo.setOnClickListener(v -> {
                mFragment.start(LiveReplayFragment.getInstance(LiveReplayFragment.class,
                        new ArgumentTransmiter().addParameter("LiveReplayEntity",
                                item)));  // 直播课回放跳转
            });
        }
    }
}
