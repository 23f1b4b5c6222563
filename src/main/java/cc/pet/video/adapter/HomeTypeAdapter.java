/*
 * Shows each HomeTypeRPM as an adapter_home_type row whose tv_text holds the item's name.
 * BaseQuickAdapter owns the list and creates the view holders, while convert only fills that one
 * text.
 */
package cc.pet.video.adapter;

import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.video.R;
import cc.pet.video.data.model.response.HomeTypeRPM;

import java.util.List;

public class HomeTypeAdapter extends BaseQuickAdapter<HomeTypeRPM, BaseViewHolder> {
    public HomeTypeAdapter(List<HomeTypeRPM> data) {
        super(R.layout.adapter_home_type, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeTypeRPM typeRPM) {
        baseViewHolder.setText(R.id.tv_text, typeRPM.getName());
    }
}
