/*
 * Binds UserCollectionRPM entries to item_coupon_list rows through BaseQuickAdapter, which
 * inflates the layout and calls convert once per row.
 */
package cc.pet.video.adapter;

import android.widget.ImageView;

import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.data.model.response.UserCollectionRPM;

import java.util.List;

public class CouponListAdapter extends BaseQuickAdapter<UserCollectionRPM, BaseViewHolder> {
    public CouponListAdapter(List<UserCollectionRPM> data) {
        super(R.layout.item_coupon_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UserCollectionRPM item) {
        CustomTextView mTime = helper.getView(R.id.tv_time);
        CustomTextView mTitle = helper.getView(R.id.tv_title);
        CustomTextView mMoneyType = helper.getView(R.id.tv_money_type);
        CustomTextView mCanuse = helper.getView(R.id.tv_canuse);
        CustomTextView mFullcut = helper.getView(R.id.tv_full_cut);
        ImageView mStatus = helper.getView(R.id.iv_status);
        // TextView marquee scrolling and state-list colours in a layout react to the selected
        // state. It is set again on each bind because holders are reused.
        mTitle.setSelected(true);
        mCanuse.setSelected(true);
        mMoneyType.setSelected(true);
    }
}
