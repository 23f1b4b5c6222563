/*
 * Shows the payment summary for one course and hands off to a web page that creates the order.
 * onFragmentCreate reads the course id "Cid", shows progress and requests course details with
 * GetVideoDetailRP, and setVideoDetailRPM fills in title, price and cover from that data. Clicks
 * routed by the view binding reach onClick, which keeps the two pay-option checkboxes behaving as
 * one choice. For the buy button, onClick builds a signed order URL and opens it in
 * WebViewFragment.
 */
package cc.pet.video.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.pet.lib.tools.RxDensityTool;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.request.UidTCSignRQM;
import cc.pet.video.data.model.response.VideoDetailRPM;
import cc.pet.video.presenter.request.GetVideoDetailRP;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;

import java.net.URLEncoder;

public class SafePayFragment extends BaseFragment {


    CustomTextView toolbarTitle;
    Toolbar toolbar;
    CheckBox checkbox1;
    CheckBox checkbox2;
    LinearLayout llToolbar;
    ImageView ivSafepay;
    CustomTextView tvPayTitle;
    TextView payNum;
    ImageView ivPay;
    TextView payWay;
    RelativeLayout relPay1;
    ImageView ivWxPay;
    TextView wxPayWay;
    RelativeLayout relPay2;
    CustomTextView tv_price;

    /**
     * Course id from the arguments, or an empty string when absent; used both for the detail
     * request and for the order URL.
     */
    private String cid;

    @Override
    protected void onFragmentCreate() {
        ViewsInitHelper.initToolbarBack(toolbar, this);
        toolbarTitle.setText("安全支付");
        cid = getArguments().getString("Cid", "");
        showProgress();
        getNetworkManager().requestJsonServer("api/v4/vod/course/querycourseinfo", new UidTCSignRQM(getUid(), cid)).request(new GetVideoDetailRP(this));

    }


    /**
     * Chooses the shown price: price when is_app_discount is 0, app_price for any other value, so
     * 1 shows app_price; the same string goes into both payNum and tv_price after a currency sign.
     */
    public void setVideoDetailRPM(VideoDetailRPM data) {
        tvPayTitle.setText(data.getTitle());
        tvPayTitle.setFontBold();
        toolbarTitle.setFontBold();
        String price = null;
        if (data.getIs_app_discount() == 0) {
            price = data.getPrice();
        } else {
            price = data.getApp_price();
        }
        payNum.setText("\uffe5" + price);
        tv_price.setFontBold();
        tv_price.setText("\uffe5" + price);
        // The cover loads with a placeholder and center crop, with corners rounded by 5 dp
        // converted to pixels for the screen density.
        GlideHelper.getInstance()
                .initOptions(R.drawable.img_wrap_load, new CenterCrop(), new RoundedCorners(RxDensityTool.dp2px(getContext(), 5))).setImageView(ivSafepay)
                .loadImg(getContext(), data.getCoverurl());

    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_safepay);
    }

    /**
     * Bound to both checkboxes, both pay rows and the buy button. A CheckBox has already toggled
     * itself when its click listener runs, so the checkbox cases only correct the other box or
     * turn the clicked one back on, while a row click sets its own box and clears the other.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // If the second box was on, the first has just been switched on and the second is
            // cleared; otherwise the first is forced back on, so a click cannot leave both boxes
            // off.
            case R.id.checkbox1:
                if (checkbox2.isChecked()) {
                    checkbox2.setChecked(false);
                } else {
                    checkbox1.setChecked(true);
                }
                break;
            // The second box ends up on in both branches, and the first is cleared if it was set.
            case R.id.checkbox2:
                if (checkbox1.isChecked()) {
                    checkbox2.setChecked(true);
                    checkbox1.setChecked(false);
                } else {
                    checkbox2.setChecked(true);
                }
                break;
            case R.id.rel_pay1:
                if (!checkbox1.isChecked()) {
                    checkbox1.setChecked(true);
                    checkbox2.setChecked(false);
                }
                break;
            case R.id.rel_pay2:
                if (!checkbox2.isChecked()) {
                    checkbox2.setChecked(true);
                    checkbox1.setChecked(false);
                }
                break;
            case R.id.lin_buy:
                {
                    pop();
                    // The order URL is the create-order path, then the JSON of uid and cid
                    // URL-encoded, then a slash and the signature networkManager computes for the
                    // same model.
                    UidTCSignRQM uidTCSignRQM=new UidTCSignRQM(getUid(), cid);
                    ArgumentTransmiter argumentTransmiter = new ArgumentTransmiter().addParameter("Title", "支付");
                    String data= URLEncoder.encode(new Gson().toJson(uidTCSignRQM));
                    String url="https://vodcourse.example/api/v3/vod/user/create_order/"+data+"/"+networkManager.getSign(uidTCSignRQM);
                    // Title and Url reach WebViewFragment through one ArgumentTransmiter.
                    start(WebViewFragment.getInstance(WebViewFragment.class,
                            argumentTransmiter.addParameter("Url", url)));
                Log.e("data",new Gson().toJson(uidTCSignRQM)+"https://vodcourse.example/api/v3/vod/user/create_order/"+URLEncoder.encode(new Gson().toJson(uidTCSignRQM))+"/"+networkManager.getSign(uidTCSignRQM));
            break;
            }

        }

    }
}
