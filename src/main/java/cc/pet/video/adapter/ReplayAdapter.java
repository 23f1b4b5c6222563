/*
 * Shows live replays as cards. The title line is the host's nickname, a space and the replay
 * title, and the cover and host avatar are loaded through GlideHelper. Tapping the cover posts an
 * event that opens the replay screen with the whole entry as its argument.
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

public class ReplayAdapter extends BaseQuickAdapter<LiveReplayRPM, BaseViewHolder> {

    private String nickName = "";

    public ReplayAdapter(List<LiveReplayRPM> data) {
        super(R.layout.item_live_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveReplayRPM item) {
        helper.setText(R.id.tv_live_title, RxTextTool.getBuilder(item.getNickname()).append(" ")
                .append(item.getTitle()).create());
        ImageView ivCover = helper.getView(R.id.iv_live_cover);
        // The corner radius here is a raw 10 with no density conversion.
        GlideHelper.getInstance().setImageView(ivCover)
                .initOptions(R.mipmap.img_match_load, new CenterCrop(), new RoundedCorners(10))
                .loadImg(mContext, item.getCoverurl());
        // The lambda captures this bind's item and each bind sets a new listener, so a recycled
        // row opens the record it currently shows.
        ivCover.setOnClickListener(view -> EventBus.getDefault()
                .post(new StartIntentEvent("MAIN",
                        LiveReplayFragment.getInstance(LiveReplayFragment.class,
                                new ArgumentTransmiter()
                                        .addParameter("LiveReplayEntity", item))
                )));
        // The same local is reused for the avatar view after the cover's listener is attached; the
        // listener does not refer to it.
        ivCover = helper.getView(R.id.iv_user_hd);
        GlideHelper.getInstance().setImageView(ivCover)
                .initOptions(R.mipmap.img_head_nor, new CenterCrop())
                .loadImg(mContext, item.getHeadimgurl());
    }

    /**
     * Stores the name and returns this, so the call can be chained after the constructor.
     */
    public ReplayAdapter setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }
}
