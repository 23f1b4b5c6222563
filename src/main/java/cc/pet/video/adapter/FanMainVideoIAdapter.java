/*
 * Binds a mixed list of course and live-replay items into the same card layout, showing a rounded
 * cover, a title and three counters with black-tinted icons. convert picks the branch by the
 * item's runtime type and binds nothing for any other type. Only replay covers are clickable: the
 * owning fragment pushes a replay screen that receives the tapped item. Course rows clear the
 * cover listener, because holders are reused across both item types.
 */
package cc.pet.video.adapter;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import cc.pet.lib.tools.RxDensityTool;
import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.lib.views.textview.CustomTextView;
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

public class FanMainVideoIAdapter extends BaseQuickAdapter<BaseMultiItemIM, BaseViewHolder> {

	/**
	 * Host fragment used only to push the replay screen when a replay cover is tapped.
	 */
	BaseFragment mFragment;
	public FanMainVideoIAdapter(List<BaseMultiItemIM> data, BaseFragment fragment) {
		super(R.layout.item_fan_main_i, data);
		mFragment = fragment;
	}

	@Override
	protected void convert(BaseViewHolder helper, BaseMultiItemIM item) {
		// Both branches bind every shared view themselves, so a recycled holder carries no
		// counters from its previous item.
		if (item instanceof MineClassRPM) {
			MineClassRPM entity = (MineClassRPM) item;
			helper.setText(R.id.tv_fan_main_video_title, entity.getTitle());
			ImageView imageView = helper.getView(R.id.iv_fan_main_video_cover);
			// Uses the load placeholder, center-crops the cover, then rounds its corners by 5dp
			// converted to pixels for the screen density.
			GlideHelper.getInstance().initOptions(R.mipmap.img_match_load, new CenterCrop(), new RoundedCorners(RxDensityTool.dp2px(5))).setImageView(imageView).loadImg(mContext, entity.getCoverurl());
			CustomTextView share = helper.getView(R.id.tv_share);
			CustomTextView cmt = helper.getView(R.id.tv_cmt);
			CustomTextView good = helper.getView(R.id.tv_good);
			share.setCompoundDrawables(RxResTool.getResDrawable(mContext, R.drawable.ic_share_black, 13f), null, null, null);
			share.setText(String.valueOf(entity.getSharecnt()));
			cmt.setCompoundDrawables(RxResTool.getResDrawable(mContext, R.drawable.ic_cmt_black, 18f), null, null, null);
			cmt.setText(String.valueOf(entity.getCommentcnt()));
			// Unlike the other two icons, the like icon is tinted through a black ColorStateList.
			good.setCompoundDrawables(RxResTool.getResDrawable(mContext, R.drawable.ic_cmt_good_primary, 19f, ColorStateList.valueOf(RxResTool.getResColor(mContext, R.color.black))), null, null, null);
			good.setText(String.valueOf(entity.getVotecnt()));
			// A course cover opens nothing, also where the row showed a replay before.
			imageView.setOnClickListener(null);
		} else if (item instanceof LiveReplayRPM) {
			LiveReplayRPM entity = (LiveReplayRPM) item;
			helper.setText(R.id.tv_fan_main_video_title, entity.getTitle());
			ImageView imageView = helper.getView(R.id.iv_fan_main_video_cover);
			GlideHelper.getInstance().initOptions(R.mipmap.img_match_load, new CenterCrop(), new RoundedCorners(RxDensityTool.dp2px(5))).setImageView(imageView).loadImg(mContext, entity.getCoverurl());
			// The lambda captures this binding's item and passes it under the key
			// "LiveReplayEntity", which the replay screen reads its data from.
			imageView.setOnClickListener(v -> mFragment.start(LiveReplayFragment.getInstance(LiveReplayFragment.class, new ArgumentTransmiter()
					.addParameter("LiveReplayEntity", item))));
			CustomTextView share = helper.getView(R.id.tv_share);
			CustomTextView cmt = helper.getView(R.id.tv_cmt);
			CustomTextView good = helper.getView(R.id.tv_good);
			share.setCompoundDrawables(RxResTool.getResDrawable(mContext, R.drawable.ic_share_black, 13f), null, null, null);
			// Replay items supply no share or comment counts here, so both show a fixed "0".
			share.setText("0");
			cmt.setCompoundDrawables(RxResTool.getResDrawable(mContext, R.drawable.ic_cmt_black, 18f), null, null, null);
			cmt.setText("0");
			good.setCompoundDrawables(RxResTool.getResDrawable(mContext, R.drawable.ic_cmt_good_primary, 19f, ColorStateList.valueOf(RxResTool.getResColor(mContext, R.color.black))), null, null, null);
			// For replays, the third counter shows the view count instead of a vote count.
			good.setText(String.valueOf(entity.getViewcnt()));
		}
	}
}
