/*
 * Binds video category rows in one of two layouts, chosen by the type given at construction.
 * VIDEO_CLASS rows show the category icon, bold name and description. Every other type shows the
 * hot icon and name only.
 */
package cc.pet.video.adapter;

import android.widget.ImageView;

import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.data.model.response.VideoClassRPM;

import java.util.List;

public class MainVideoClassAdapter extends BaseQuickAdapter<VideoClassRPM, BaseViewHolder> {

    /**
     * Fixed at construction. Read on every bind to choose which icon URL to load and whether the
     * description is written.
     */
    private int type;

    public static final int VIDEO_CLASS = 1;

    public static final int VIDEO_HOT = 2;

    public MainVideoClassAdapter(List<VideoClassRPM> data, int type) {
        // VIDEO_CLASS selects the class layout. Any other type value, including VIDEO_HOT, gets
        // the hot layout.
        super(type == VIDEO_CLASS ? R.layout.item_main_video_class : R.layout.item_main_video_hot_class_i, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoClassRPM item) {
        CustomTextView tvClass = helper.getView(R.id.tv_video_class_title);
        tvClass.setFontBold();
        tvClass.setText(item.getCatename());

        ImageView ivClass = helper.getView(R.id.iv_video_class);
        // The icon URL follows the same type test as the layout, so class rows load getCateicon
        // and all others load getHotcateicon.
        GlideHelper.getInstance().initOptions(R.drawable.img_wrap_load)
                .setImageView(ivClass)
                .loadImg(mContext, type == VIDEO_CLASS ? item.getCateicon() : item.getHotcateicon());
        // Only class rows get a description. Hot rows show just the icon and name.
        if (type == VIDEO_CLASS) {
            helper.setText(R.id.tv_video_class_desc, item.getCatedesc());
        }

    }
}
