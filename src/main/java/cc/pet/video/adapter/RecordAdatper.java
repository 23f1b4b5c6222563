/*
 * Binds withdrawal records: the amount with a yuan sign, the creation date as year/month/day, and
 * a status that reads in progress (提现中) only when cash_status is the string "0", and completed for
 * any other value, null included.
 */
package cc.pet.video.adapter;

import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.video.R;
import cc.pet.video.common.utils.TimeUtils;
import cc.pet.video.data.model.response.UserRecordRPM;
import cc.pet.video.fragment.RecordFragment;

import java.util.List;

public class RecordAdatper extends BaseQuickAdapter<UserRecordRPM, BaseViewHolder> {


    private static final int NONE_COLLECT_STATE = 0;//0为未收藏
    private static final int COLLECT_STATE = 1;//1为已收藏
    RecordFragment mFragment;


    public RecordAdatper(List<UserRecordRPM> data, RecordFragment fragment) {
        super(R.layout.item_record_list, data);
        mFragment = fragment;
    }


    @Override
    protected void convert(BaseViewHolder helper, UserRecordRPM item) {
        helper.setText(R.id.tv_price, "￥"+item.getAmount());
        // created_at must be a numeric string, because Long.parseLong throws on anything else,
        // null included.
        helper.setText(R.id.tv_time, TimeUtils.timeStampToDate(Long.parseLong(item.getCreated_at()),"yyyy/MM/dd"));
        if("0".equals(item.getCash_status())){
            helper.setText(R.id.tv_state,"提现中");
        }else {
            helper.setText(R.id.tv_state,"已完成");
        }
    }
}
