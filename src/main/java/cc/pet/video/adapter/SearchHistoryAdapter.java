/*
 * Renders each saved search keyword as a tag chip; the rounded background is set on every bind, so
 * recycled views keep the same look.
 */
package cc.pet.video.adapter;

import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.video.R;
import cc.pet.video.data.model.dao.SearchHistoryDBM;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistoryDBM, BaseViewHolder> {
    public SearchHistoryAdapter(List<SearchHistoryDBM> data) {
        super(R.layout.item_text_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistoryDBM item) {
        helper.setText(R.id.tv_tag, item.getSKeyWord());
        helper.setBackgroundRes(R.id.tv_tag, R.drawable.shape_content_bg_30d);
    }
}
