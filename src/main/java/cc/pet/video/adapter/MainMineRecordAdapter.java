/*
 * Binds one cell of the play-history grid: cover, title, a watched-up-to time and a video or audio
 * tag. The time comes from shared preferences keyed by the current user id and the record's vid.
 * Progress saved per user per item therefore shows without any server call.
 */
package cc.pet.video.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cc.pet.lib.tools.RxDensityTool;
import cc.pet.lib.tools.RxSPTool;
import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.video.R;
import cc.pet.video.common.utils.TimeUtils;
import cc.pet.video.core.helper.AutoLoginHelper;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.data.model.response.MainMineRPM;

import com.aliyun.vod.common.utils.StringUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

public class MainMineRecordAdapter extends BaseQuickAdapter<MainMineRPM.PlayhistoryBean, BaseViewHolder> {
    public MainMineRecordAdapter(List<MainMineRPM.PlayhistoryBean> datas) {
        super(R.layout.item_main_mine_record_i, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainMineRPM.PlayhistoryBean item) {
        ImageView ivMainMineRecord = helper.getView(R.id.iv_main_mine_record);
        TextView tvType = helper.getView(R.id.tv_type);
        // The corner radius is 3 dp converted to pixels for the current density.
        GlideHelper.getInstance().setImageView(ivMainMineRecord).initOptions(R.mipmap.img_match_load, new CenterCrop(), new RoundedCorners(RxDensityTool.dp2px(mContext, 3)))
                .loadImg(mContext, item.getCoverurl());
        helper.setText(R.id.tv_main_mine_record_title, item.getTitle());

        // The key is the uid, '#', then the vid; for example, uid u1 and vid 42 give the key
        // u1#42.
        String time = RxSPTool.getString(mContext, AutoLoginHelper.getUid(mContext) + "#" + item.getVid());

        if (!StringUtils.isEmpty(time)) {
            // Only the text before the first '-' is parsed, so a stored value of 95000-7 formats
            // 95000. A non-numeric prefix throws NumberFormatException.
            String formatLongToTimeStr = TimeUtils.formatLongToTimeStr(Long.valueOf(Long.parseLong(time.split("-")[0])));
            helper.setText(R.id.tv_main_mine_record_time, " 已看至" + formatLongToTimeStr);
        } else {
            // With nothing stored, the label shows zero progress.
            helper.setText(R.id.tv_main_mine_record_time, " 已看至00:00:00");
        }
        // tv_type is selected only for audio. A type other than 1 or 2 leaves the text and
        // selected state from the holder's previous use.
        switch (item.getType()) {
            case 1:
                tvType.setText("视频");
                tvType.setSelected(false);
                break;
            case 2:
                tvType.setText("音频");
                tvType.setSelected(true);
                break;
        }
    }
}
