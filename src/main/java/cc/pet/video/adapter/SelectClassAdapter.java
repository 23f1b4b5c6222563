/*
 * Binds each class entry to its name and cover image; the cover gets only a placeholder, with no
 * crop or rounded corners.
 */
package cc.pet.video.adapter;

import android.widget.ImageView;

import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.data.model.response.SelectClassRPM;

import java.util.List;

public class SelectClassAdapter extends BaseQuickAdapter<SelectClassRPM, BaseViewHolder> {
    public SelectClassAdapter(List<SelectClassRPM> data) {
        super(R.layout.item_select_class, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectClassRPM item) {
        CustomTextView tvClassName = helper.getView(R.id.tv_class_name);
        tvClassName.setText(item.getTitle());
        ImageView iv = helper.getView(R.id.iv_class_cover);
        // Only the placeholder drawable is passed and no transforms, so any cropping is left to
        // the ImageView's own scale settings.
        GlideHelper.getInstance().initOptions(R.drawable.img_wrap_load)
                .setImageView(iv)
                .loadImg(mContext, item.getCoverurl());

    }
}
