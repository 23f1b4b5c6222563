/*
 * Binds live-stream rows for a list whose mode is set at construction. LIVE_PLAY rows show a view
 * count and open LivePlayFragment, and LIVE_REPLAY rows open LiveReplayFragment. Each bind sets
 * the title to the nickname plus the title, loads the cover and avatar through GlideHelper, and
 * attaches a cover click listener. That listener posts a StartIntentEvent tagged "MAIN" on the
 * default EventBus rather than navigating itself. The streamer name handed to either fragment is
 * the adapter-wide value from setNickName, not the row's nickname, so callers set it before any
 * row is tapped.
 */
package cc.pet.video.adapter;

import android.widget.ImageView;

import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.tools.RxTextTool;
import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.data.model.event.StartIntentEvent;
import cc.pet.video.data.model.response.LiveHotRPM;
import cc.pet.video.fragment.LivePlayFragment;
import cc.pet.video.fragment.LiveReplayFragment;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainLiveAdapter extends BaseQuickAdapter<LiveHotRPM, BaseViewHolder> {

    public MainLiveAdapter(List<LiveHotRPM> datas, int type) {
        super(R.layout.item_live_list, datas);
        mType = type;
    }

    /**
     * Values for mType. Any other value gets neither the view count nor a cover click listener.
     */
    public static final int LIVE_PLAY = 0;
    public static final int LIVE_REPLAY = 1;
    private int mType;
    /**
     * Starts as an empty string, so a tap before setNickName sends "" as LiveUserName.
     */
    private String nickName = "";

    @Override
    protected void convert(BaseViewHolder helper, LiveHotRPM item) {
        //观看次数
        CustomTextView tvViewCnt = helper.getView(R.id.tv_view_cnt);
        // Only live rows get the person icon (scaled with 10f) and the count; replay rows leave
        // the count view as the layout inflated it.
        if (mType == LIVE_PLAY) {
            tvViewCnt.setCompoundDrawables(RxResTool.getResDrawable(mContext, R.drawable.ic_user_white, 10f), null, null, null);
            tvViewCnt.setText(item.getViewcnt());
        }

        //直播标题 主播名字
        helper.setText(R.id.tv_live_title, RxTextTool.getBuilder(item.getNickname())
                .append(" ").append(item.getTitle()).create());

        //直播海报
        ImageView ivLiveCover = helper.getView(R.id.iv_live_cover);
        // img_match_load shows until the cover arrives; CenterCrop runs before the 10 px corner
        // rounding, so the corners are cut from the cropped image.
        GlideHelper.getInstance().setImageView(ivLiveCover).initOptions(R.mipmap.img_match_load, new CenterCrop(), new RoundedCorners(10))
                .loadImg(mContext, item.getCoverurl());
        // The listener is replaced on every bind and captures this bind's item, so a recycled
        // holder always opens the row it currently shows.
        if (mType == LIVE_PLAY) {
            ivLiveCover.setOnClickListener(v -> {
                EventBus.getDefault().post(new StartIntentEvent("MAIN",
                        LivePlayFragment.getInstance(LivePlayFragment.class, new ArgumentTransmiter().addParameter("VodUrl", item.getPlayurl())
                                .addParameter("CoverUrl", item.getCoverurl())
                                .addParameter("LiveName", item.getTitle())
                                .addParameter("LiveId", item.getId())
                                .addParameter("LiveUserName", nickName)
                                .addParameter("ViewUid", item.getUid())
                                .addParameter("HeadImg", item.getHeadimgurl()))));
            });
        }
        // The replay launch carries only the play URL, cover, title and name, with no live id or
        // uid.
        if (mType == LIVE_REPLAY) {
            ivLiveCover.setOnClickListener(v -> {
                EventBus.getDefault().post(new StartIntentEvent("MAIN",
                        LiveReplayFragment.getInstance(LiveReplayFragment.class, new ArgumentTransmiter().addParameter("VodUrl", item.getPlayurl())
                                .addParameter("CoverUrl", item.getCoverurl())
                                .addParameter("LiveName", item.getTitle())
                                .addParameter("LiveUserName", nickName))));
            });
        }

        ImageView ivUserHd = helper.getView(R.id.iv_user_hd);
        GlideHelper.getInstance().setImageView(ivUserHd).initOptions(R.mipmap.img_head_nor, new CenterCrop())
                .loadImg(mContext, item.getHeadimgurl());
    }

    /**
     * Returns this so the call can be chained after the constructor. The value is read when a
     * cover is tapped, not at bind time.
     */
    public MainLiveAdapter setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }
}
