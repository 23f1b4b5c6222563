/*
 * Shows one order's details from a JSON string passed in the "OrderInfo" argument, which
 * MyOrderFragment fills with an order serialized by OrderListFragment. onFragmentCreate parses the
 * string into OrderListRPM.Order, fills the cover, title, price, order number, date and status
 * views, and labels the action button by pay status. For a paid order the button posts a
 * StartIntentEvent that opens the video or audio player. Otherwise it builds a signed repay
 * request and opens a payment web page for it. With no order argument, it shows a toast and pops
 * itself.
 */
package cc.pet.video.module.mine.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.pet.lib.tools.RxDensityTool;
import cc.pet.lib.tools.RxToast;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.common.utils.TimeUtils;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.NetworkManager;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.AutoLoginHelper;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.event.StartIntentEvent;
import cc.pet.video.data.model.request.WebContinuePayRQM;
import cc.pet.video.data.model.response.OrderListRPM;
import cc.pet.video.fragment.AudioPlayFragment;
import cc.pet.video.fragment.VideoPlayDetailFragment;
import cc.pet.video.fragment.WebViewFragment;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;

import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailsFragment extends BaseFragment {
    @BindView(R.id.ic_video)
    ImageView ivVideo;
    @BindView(R.id.tv_title)
    CustomTextView tvTitle;
    @BindView(R.id.tv_price)
    CustomTextView tvPrice;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_order_info)
    CustomTextView tvOrderInfo;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    CustomTextView toolbarTitle;
    @BindView(R.id.llToolbar)
    LinearLayout llToolbar;

    private String orderInfo;
    /**
     * Parsed once in onFragmentCreate and read again later inside the button's click listener.
     */
    private OrderListRPM.Order order;

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_order_details);
    }

    @Override
    protected void onFragmentCreate() {
        ViewsInitHelper.initToolbarBack(toolbar, this);
        toolbarTitle.setText("订单详情");
        tvOrderInfo.setFontBold();
        toolbarTitle.setFontBold();
        tvTitle.setFontBold();
        // A missing key yields "", so the emptiness check below sends both cases to the error
        // branch.
        orderInfo = getArguments().getString("OrderInfo", "");
        if (!TextUtils.isEmpty(orderInfo)) {
            order = new Gson().fromJson(orderInfo, OrderListRPM.Order.class);
            // The cover is center-cropped with corners rounded by 5 dp, converted to pixels for
            // the current screen density before being passed to Glide.
            GlideHelper.getInstance()
                    .initOptions(R.drawable.img_wrap_load, new CenterCrop(), new RoundedCorners(RxDensityTool.dp2px(
                            getContext(), 5)))
                    .setImageView(ivVideo)
                    .loadImg(getContext(), order.getCoverurl());
            tvTitle.setText(order.getTitle());
            // The currency sign is prefixed to whatever getCurrency returns; no formatting of the
            // amount is done here.
            tvPrice.setText("￥" + order.getCurrency());
            tvOrderNum.setText(order.getOrder_trade());
            tvDate.setText(TimeUtils.timeStampToDate(order.getCreated_at(),"yyyy/MM/dd HH:mm"));
            // Pay status "1" means paid: the status reads as completed and the button as "go
            // study". Any other value, including "0", is treated as unpaid with a "go pay" button.
            tvOrderStatus.setText(order.getPay_status().equals("1") ? "订单已完成" : "订单待支付");
            tv_confirm.setText(order.getPay_status().equals("1") ? "去学习" : "去支付");
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is read again at click time from the same parsed order, so the
                    // action always matches the labels set above.
                    switch (order.getPay_status()) {
                        case "1":
                            // Type 1 orders open the video detail player with the order's vid and
                            // cid. Any other type opens the audio player with the same pair.
                            if (order.getType()==1){
                                // Navigation is posted as a StartIntentEvent tagged "MAIN" rather
                                // than started from this fragment, so whichever subscriber handles
                                // that tag performs it.
                                EventBus.getDefault().post(new StartIntentEvent("MAIN",
                                        VideoPlayDetailFragment.getInstance(VideoPlayDetailFragment.class,
                                                new ArgumentTransmiter()
                                                        .addParameter("Vid", order.getVid())
                                                        .addParameter("Cid", order.getCid())
                                        )));
                            }else {
                                EventBus.getDefault().post(new StartIntentEvent("MAIN"
                                        , AudioPlayFragment.startInstance(order.getVid(), order.getCid()
                                )));
                            }

                            break;
                        default:
                            // The repay request carries the user id from AutoLoginHelper and the
                            // order number, and NetworkManager signs it before it is serialized.
                            final NetworkManager netWork = new NetworkManager(getContext());
                            final WebContinuePayRQM rqm =
                                    new WebContinuePayRQM(AutoLoginHelper.getUid(getContext()), order.getOrder_trade());
                            rqm.setSign(netWork.getSign(rqm));
                            Log.e("url","https://old.app.example/api/v3/vod/user/repay/"
                                    + URLEncoder.encode(new Gson().toJson(rqm))
                                    + "/" + netWork.getSign(rqm));

                            // The payment address is the repay endpoint, then the URL-encoded JSON
                            // of the signed request, then the signature as a final path segment.
                            // Encoding keeps the JSON's quotes and braces from breaking the path.
                            // Unlike the paid branch, this one starts the page from this fragment
                            // itself via startWithPop.
                            startWithPop(WebViewFragment.getInstance(WebViewFragment.class,
                                    new ArgumentTransmiter<>()
                                            .addParameter("Title", "支付")
                                            .addParameter("Url", "https://old.app.example/api/v3/vod/user/repay/"
                                                    + URLEncoder.encode(new Gson().toJson(rqm))
                                                    + "/" + netWork.getSign(rqm))
                            ));
                            break;
                    }
                }
            });
        } else {
            // Reached when no order JSON was passed; pop() closes this page right after the toast.
            RxToast.showToast("查询不到订单信息！");
            pop();
        }
    }
}
