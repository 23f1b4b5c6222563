/*
 * Binds replay rows into the same item_live_list layout the live list uses: nickname plus title, a
 * rounded cover and an avatar through GlideHelper. Tapping the cover posts a StartIntentEvent
 * tagged "MAIN" whose LiveReplayFragment receives the whole row object under "LiveReplayEntity".
 * The fragment therefore reads what it needs from that entity instead of from separate arguments.
 */
package cc.pet.video.adapter;

import android.widget.ImageView;

import cc.pet.lib.tools.RxTextTool;
import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.video.R;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.data.model.event.StartIntentEvent;
import cc.pet.video.data.model.response.LiveReplayRPM;
import cc.pet.video.fragment.LiveReplayFragment;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainLiveReplayAdapter extends BaseQuickAdapter<LiveReplayRPM, BaseViewHolder> {


    public MainLiveReplayAdapter(List<LiveReplayRPM> datas) {
        super(R.layout.item_live_list, datas);
    }

    private String nickName = "";

    @Override
    protected void convert(BaseViewHolder helper, LiveReplayRPM item) {
        //直播标题 主播名字
        helper.setText(R.id.tv_live_title, RxTextTool.getBuilder(item.getNickname())
                .append(" ").append(item.getTitle()).create());
        //直播海报
        ImageView ivLiveCover = helper.getView(R.id.iv_live_cover);
        // The placeholder shows until the cover loads; CenterCrop runs before the 10 px rounding.
        GlideHelper.getInstance().setImageView(ivLiveCover).initOptions(R.mipmap.img_match_load, new CenterCrop(), new RoundedCorners(10))
                .loadImg(mContext, item.getCoverurl());
        // The listener is replaced on each bind and captures the current item, so a recycled
        // holder opens the row it now shows.
        ivLiveCover.setOnClickListener(v -> {
            EventBus.getDefault().post(new StartIntentEvent("MAIN",
                    LiveReplayFragment.getInstance(LiveReplayFragment.class, new ArgumentTransmiter()
                            .addParameter("LiveReplayEntity", item))));
        });
        ImageView ivUserHd = helper.getView(R.id.iv_user_hd);
        GlideHelper.getInstance().setImageView(ivUserHd).initOptions(R.mipmap.img_head_nor, new CenterCrop())
                .loadImg(mContext, item.getHeadimgurl());
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public MainLiveReplayAdapter setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }
}
