/*
 * Binds search results with a rounded cover, bold title and formatted creation time, and makes
 * both the row area and the play button open the item. The type field is compared as a string: "1"
 * routes to the video detail screen and everything else goes to the audio player. Either way the
 * item's Vid and Cid travel in an ArgumentTransmiter inside a StartIntentEvent posted on the
 * default EventBus for the host named MAIN.
 */
package cc.pet.video.adapter;

import android.view.View;
import android.widget.ImageView;

import cc.pet.lib.tools.RxDensityTool;
import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.common.utils.TimeUtils;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.data.model.event.StartIntentEvent;
import cc.pet.video.data.model.response.SearchVideoRPM;
import cc.pet.video.fragment.AudioPlayFragment;
import cc.pet.video.fragment.VideoPlayDetailFragment;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchVideoAdapter extends BaseQuickAdapter<SearchVideoRPM, BaseViewHolder> {

    public SearchVideoAdapter(List<SearchVideoRPM> data) {
        super(R.layout.item_search_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchVideoRPM item) {
        ImageView ivImg = helper.getView(R.id.iv_video_cover);

        // Options are set before the target view here; the radius is 3dp converted with the
        // adapter's context.
        GlideHelper.getInstance()
                .initOptions(R.drawable.img_wrap_load,
                        new CenterCrop(),
                        new RoundedCorners(RxDensityTool.dp2px(mContext, 3)))
                .setImageView(ivImg).loadImg(mContext, item.getCoverurl());

        CustomTextView tvTitle = helper.getView(R.id.tv_video_title);
        tvTitle.setFontBold();
        tvTitle.setText(item.getTitle());
        // createtime goes through TimeUtils.timeStampToDate2, which decides the output format.
        helper.setText(R.id.tv_video_createTime, TimeUtils.timeStampToDate2(item.getCreatetime()));
        // The anonymous listener reads this bind's item directly; rebinding replaces it, so taps
        // follow the record on screen.
        helper.getView(R.id.rl_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // equals is called on the literal, so a null type or any value other than "1"
                // falls to the audio branch without throwing.
                if ("1".equals(item.getType())) {
                    EventBus.getDefault().post(new StartIntentEvent("MAIN",
                            VideoPlayDetailFragment.getInstance(VideoPlayDetailFragment.class ,
                                    new ArgumentTransmiter()
                                            .addParameter("Vid",item.getVid())
                                            .addParameter("Cid",item.getCid())
                            )
                    ));
                } else {
                    EventBus.getDefault().post(new StartIntentEvent("MAIN",
                            AudioPlayFragment.getInstance(AudioPlayFragment.class,
                                    new ArgumentTransmiter()
                                            .addParameter("Vid",item.getVid())
                                            .addParameter("Cid",item.getCid())
                            )
                    ));
                }

            }
        });
        // The play button repeats the row's routing exactly, so a change to one branch has to be
        // mirrored in the other listener.
        helper.getView(R.id.bt_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(item.getType())) {
                    EventBus.getDefault().post(new StartIntentEvent("MAIN",
                            VideoPlayDetailFragment.getInstance(VideoPlayDetailFragment.class,
                                    new ArgumentTransmiter()
                                            .addParameter("Vid",item.getVid())
                                            .addParameter("Cid",item.getCid()))
                    ));
                } else {
                    EventBus.getDefault().post(new StartIntentEvent("MAIN",
                            AudioPlayFragment.getInstance(AudioPlayFragment.class,
                                    new ArgumentTransmiter()
                                            .addParameter("Vid",item.getVid())
                                            .addParameter("Cid",item.getCid()))
                    ));
                }
            }
        });


    }
}
