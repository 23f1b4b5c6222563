/*
 * Binds one collected course per row of the item_user_thumbup layout: author name and avatar, the
 * time it was collected, the cover, the title and the play count. Images load through GlideHelper
 * with the load placeholder, and the avatar opens the author's page through the hosting fragment,
 * which is why the fragment is held.
 */
package cc.pet.video.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.Date;
import java.util.List;

import cc.pet.lib.tools.RxDensityTool;
import cc.pet.lib.tools.RxTimeTool;
import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.video.R;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.data.model.response.UserCollectionRPM;
import cc.pet.video.fragment.FanMainFragment;

/**
 * 我的收藏：作者、收藏时间，课程封面、标题和播放数；点头像进入作者主页
 */
public class UserCollectionVideoAdapter extends BaseQuickAdapter<UserCollectionRPM, BaseViewHolder> {

    /**
     * Needed only to push FanMainFragment onto the page stack when an avatar is tapped.
     */
    private final BaseFragment mFragment;

    public UserCollectionVideoAdapter(List<UserCollectionRPM> data, BaseFragment fragment) {
        super(R.layout.item_user_thumbup, data);
        mFragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCollectionRPM item) {
        // collecttime is multiplied by 1000L, so it is treated as seconds and turned into
        // milliseconds in long arithmetic before Date reads it.
        helper.setText(R.id.tv_user_cmt_nickName, item.getNickname())
                .setText(R.id.tv_user_cmt_time, RxTimeTool.simpleDateFormat("yyyy-MM-dd HH:mm", new Date(item.getCollecttime() * 1000L)))
                .setText(R.id.i_tv_video_title, item.getTitle())
                .setText(R.id.i_tv_rest_time, "播放：" + item.getPlaycnt());
        ImageView ivHead = helper.getView(R.id.iv_user_cmt_hd);
        // setImageView and initOptions set separate fields of a fresh GlideHelper, so their order
        // does not matter; loadImg must come last.
        GlideHelper.getInstance().setImageView(ivHead)
                .initOptions(R.mipmap.img_match_load, new CenterCrop())
                .loadImg(mContext, item.getHeadimgurl());
        // The listener is set again on every bind, so a recycled row always opens the page of the
        // author now shown, passed as "ViewUid".
        ivHead.setOnClickListener(v -> mFragment.start(FanMainFragment.getInstance(FanMainFragment.class,
                new ArgumentTransmiter().addParameter("ViewUid", item.getAppuid()))));
        // The corner radius is 10 dp converted to pixels for this device, applied after the centre
        // crop.
        GlideHelper.getInstance().setImageView(helper.getView(R.id.i_image_preview))
                .initOptions(R.mipmap.img_match_load, new CenterCrop(), new RoundedCorners(RxDensityTool.dp2px(mContext, 10)))
                .loadImg(mContext, item.getCoverurl());
    }
}
