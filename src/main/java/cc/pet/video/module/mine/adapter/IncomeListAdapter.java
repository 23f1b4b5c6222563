/*
 * Fills each item_account row of a list with one income entry: its title, the amount with a ￥ sign
 * in front, a count, and a cover image. The image is loaded through GlideHelper with a center crop
 * and rounded corners.
 */
package cc.pet.video.module.mine.adapter;

import android.widget.ImageView;

import cc.pet.lib.tools.RxDensityTool;
import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.video.R;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.data.model.response.IncomeListRPM;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

public class IncomeListAdapter extends BaseQuickAdapter<IncomeListRPM.Income, BaseViewHolder> {

    public IncomeListAdapter(List<IncomeListRPM.Income> data) {
        super(R.layout.item_account, data);
    }

    public IncomeListAdapter() {
        super(R.layout.item_account);
    }
    @Override
    protected void convert(BaseViewHolder helper, IncomeListRPM.Income item) {
        helper.setText(R.id.tv_title_account, item.getTitle());
        helper.setText(R.id.tv_income_num, "￥" + item.getCurrency());
        helper.setText(R.id.tv_buy_num, item.getNum());
        ImageView imageView = helper.getView(R.id.iv_account);
        // The corner radius is 5dp converted to pixels for the screen density. For example, at
        // density 2.0 it becomes 10 px, so the rounding looks the same across screens.
        GlideHelper.getInstance()
                .initOptions(R.drawable.img_wrap_load,
                        new CenterCrop(),
                        new RoundedCorners(RxDensityTool.dp2px(mContext, 5)))
                .setImageView(imageView)
                .loadImg(mContext, item.getCoverurl());
    }
}
