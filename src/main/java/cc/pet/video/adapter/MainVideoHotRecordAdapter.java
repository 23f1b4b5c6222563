/*
 * Binds one recommended item to a grid cell. The cell shows a cover with centre crop and 5dp
 * rounded corners, a play count with a play icon on its left, the title, and a video or audio
 * label.
 */
package cc.pet.video.adapter;

import android.widget.ImageView;

import cc.pet.lib.tools.RxDensityTool;
import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.data.model.response.MainVideoHotRecordRPM;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

public class MainVideoHotRecordAdapter extends BaseQuickAdapter<MainVideoHotRecordRPM, BaseViewHolder> {

    public MainVideoHotRecordAdapter(List<MainVideoHotRecordRPM> data) {
        super(R.layout.item_main_video_hot_record_i, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainVideoHotRecordRPM item) {
        ImageView cover = helper.getView(R.id.iv_video_record_cover);
        // The placeholder drawable shows in the cover until the image URL loads.
        GlideHelper.getInstance().initOptions(R.drawable.img_wrap_load, new CenterCrop(), new RoundedCorners(RxDensityTool.dp2px(mContext, 5)))
                .setImageView(cover)
                .loadImg(mContext, item.getCoverurl());

        CustomTextView tvplayNum = helper.getView(R.id.tv_video_record_plnum);
        // The icon goes in the left compound slot only. The other three slots are cleared with
        // null each bind.
        tvplayNum.setCompoundDrawables(RxResTool.getResDrawable(mContext, R.drawable.ic_play_white, 10, 11),null,null,null);

        // The count is shown as it is with the suffix 次, for example 120 becomes "120次".
        tvplayNum.setText(item.getPlaycnt()+"次");

        helper.setText(R.id.tv_video_record_title, item.getTitle());
        // Type 1 shows video (视频). Any other value shows audio (音频), matching the banner labels in
        // the hot list.
        helper.setText(R.id.tv_class_type, item.getType() == 1 ? "视频" : "音频");

    }
}
