/*
 * Builds and binds one page of the MZBannerView carousel. createView inflates item_banner_home and
 * keeps its image view. onBind then loads the banner image through GlideHelper with center crop
 * and 5dp rounded corners, and sends a tap to IntentUtils.startUniteJump. createView must run
 * before onBind, because onBind uses the view it stored.
 */
package cc.pet.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cc.pet.lib.tools.RxDensityTool;
import cc.pet.video.R;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.data.model.response.NewBannerRPM;
import cc.pet.video.utils.IntentUtils;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BannerViewHolder implements MZViewHolder<NewBannerRPM.Banner> {

    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_home, null);
        mImageView = view.findViewById(R.id.iv_banner);
        return view;

    }

    @Override
    public void onBind(Context context, int position, NewBannerRPM.Banner data) {
        GlideHelper.getInstance().initOptions(R.color.fontGrey,
                new CenterCrop(),
                new RoundedCorners(RxDensityTool.dp2px(context, 5)))//圆角像素
                .setImageView(mImageView)
                .loadImg(context, data.getImgurl());

        // The banner is stored as the view's tag and read back in the click handler, so a tap acts
        // on whichever banner was last bound to this view.
        mImageView.setTag(data);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewBannerRPM.Banner bean = (NewBannerRPM.Banner) mImageView.getTag();
                // The course object is turned into JSON with Gson and passed on with the jump type
                // and the ad URL.
                IntentUtils.startUniteJump(bean.getJump_type(), bean.getAdurl(), new Gson().toJson(bean.getCourse()));
            }
        });
    }
}
