/*
 * Fills each item_order_list row with one order: the order number after a label, the title, the
 * price and a cover image. The image is cropped and rounded the same way as in the income list.
 * The status text reads pending payment when pay_type is "0" and completed for any other value.
 */
package cc.pet.video.module.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cc.pet.lib.tools.RxDensityTool;
import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.video.R;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.data.model.response.OrderListRPM;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListRPM.Order, BaseViewHolder> {

    public OrderListAdapter(List<OrderListRPM.Order> data) {
        super(R.layout.item_order_list, data);
    }

    public OrderListAdapter() {
        super(R.layout.item_order_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListRPM.Order item) {
        helper.setText(R.id.tv_order_number, "订单号："+item.getOrder_trade());
        helper.setText(R.id.tv_order_type, item.getTitle());
        TextView textView = helper.getView(R.id.tv_order_status);
        ImageView imageView = helper.getView(R.id.iv_order_type);
        // The currency is shown exactly as received, without the ￥ prefix that the income list
        // adds.
        helper.setText(R.id.tv_price, item.getCurrency());
        GlideHelper.getInstance()
                .initOptions(R.drawable.img_wrap_load,
                        new CenterCrop(),
                        new RoundedCorners(RxDensityTool.dp2px(mContext, 5)))
                .setImageView(imageView)
                .loadImg(mContext, item.getCoverurl());
        // pay_type must not be null here, because equals is called on it. Only the exact string
        // "0" counts as unpaid, so a value such as "00" or " 0" shows as completed.
        if (item.getPay_type().equals("0")){
            textView.setText("待付款");
        }else {
            textView.setText("已完成");
        }

    }
}
