/*
 * Fills each play-history row with its cover, title, watched position and a video or audio label,
 * and wires three actions: share, reopen in the matching player, and delete after a confirmation.
 * The watched minute comes from a position stored in shared preferences under the key uid#vid,
 * read through the owning fragment. Navigation goes out as StartIntentEvent posts on the default
 * EventBus. Deletion calls the server through the fragment's network manager and removes the row
 * only once the request reports success. The date helpers all use the "yyyy-MM-dd HH:mm" pattern
 * and fall back to the current time when parsing fails.
 */
package cc.pet.video.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cc.pet.lib.tools.RxDensityTool;
import cc.pet.lib.tools.RxSPTool;
import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.common.utils.StringUtils;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.helper.AutoLoginHelper;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.core.helper.ShareHelper;
import cc.pet.video.data.model.event.StartIntentEvent;
import cc.pet.video.data.model.request.UidTCSignRQM;
import cc.pet.video.data.model.response.PlayRecordRPM;
import cc.pet.video.fragment.AudioPlayFragment;
import cc.pet.video.fragment.PlayRecordFragment;
import cc.pet.video.fragment.VideoPlayDetailFragment;
import cc.pet.video.presenter.request.ListNormalRP;
import cc.pet.video.presenter.request.LongRP;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlayRecordAdapter extends BaseQuickAdapter<PlayRecordRPM, BaseViewHolder> {

    /**
     * Owning screen, used on every bind and click for the context, uid, activity for sharing,
     * progress indicator and network manager.
     */
    private PlayRecordFragment fragment;
    private boolean isYiZhou = false;
    private boolean isGengZao = false;
    private long curDate;

    public PlayRecordAdapter(PlayRecordFragment fragment) {
        super(R.layout.item_play_record, new ArrayList());
        this.fragment = fragment;
        // Dividing by 1000 leaves curDate in epoch seconds, the unit stampToDate takes; the format
        // round trip also drops seconds and milliseconds.
        curDate = getStringToDate(addDay1(System.currentTimeMillis() + "", -7)) / 1000;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayRecordRPM item) {
        TextView tvType = helper.getView(R.id.tv_type);
        ImageView ivImg = helper.getView(R.id.iv_video_cover);
        // The placeholder shows while loading; the cover is center-cropped, then given corners of
        // 5dp converted to pixels for the screen density.
        GlideHelper.getInstance().setImageView(ivImg)
                .initOptions(R.drawable.img_wrap_load,
                        new CenterCrop(),
                        new RoundedCorners(RxDensityTool.dp2px(5)))
                .loadImg(mContext, item.getCoverurl());
        CustomTextView tvTitle = helper.getView(R.id.tv_video_title);
        tvTitle.setFontBold();
        tvTitle.setText(item.getTitle());

        helper.setText(R.id.tv_video_title, item.getTitle());
        List<String> index_text = item.getVideo_index_text();
        // The progress line is rewritten only when the record has index labels; entries 0 and 1
        // wrap the minute text, so the list is read as holding both.
        if (index_text != null && index_text.size() > 0) {
            // The key combines the fragment's uid with the item's vid, so each signed-in user
            // keeps separate progress for each item.
            String playIndex = RxSPTool.getString(fragment.getContext(), fragment.getUid() + "#" + item.getVid());
            if (!(StringUtils.isEmpty(playIndex))) {
                // The position is in milliseconds: a stored "720000-..." shows 12.
                Long time = Long.parseLong(playIndex.split("-")[0]);
                helper.setText(R.id.tv_video_duration, index_text.get(0) + " 已观看到第" + (time.intValue() / 60000) + "分钟" + index_text.get(1));
            } else {
                // With no stored position for this user and item, the row reads as minute 0.
                helper.setText(R.id.tv_video_duration, index_text.get(0) + " 已观看到第" + 0 + "分钟" + index_text.get(1));
            }
        }

        // The item rides on the view as a tag and the listener reads it back on click, so the
        // click acts on whatever record the row shows at that moment.
        helper.setTag(R.id.ll_fx, item);
        helper.setOnClickListener(R.id.ll_fx, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayRecordRPM tag = (PlayRecordRPM)v.getTag();

                String desc = tag.getDesc();
                // Shares the record as a web page built from its course id, item id, title, cover
                // and description.
                ShareHelper.shareWeb(fragment.getActivity(),
                        tag.getCid(),
                        tag.getVid(),
                        tag.getTitle(),
                        tag.getCoverurl(),
                        desc);
            }
        });

        helper.setTag(R.id.ll_xpj, item);
        helper.setOnClickListener(R.id.ll_xpj, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PlayRecordRPM record = (PlayRecordRPM)v.getTag();
                // Type 1 opens the video detail screen and any other type opens the audio player;
                // both get Vid and Cid and are routed to the host named MAIN.
                if (record.getType() == 1){
                    EventBus.getDefault().post(new StartIntentEvent("MAIN",
                            VideoPlayDetailFragment.getInstance(VideoPlayDetailFragment.class,
                                    new ArgumentTransmiter()
                                            .addParameter("Vid",record.getVid())
                                            .addParameter("Cid",record.getCid()))
                    ));
                }else {
                    EventBus.getDefault().post(new StartIntentEvent("MAIN",
                            AudioPlayFragment.getInstance(AudioPlayFragment.class,
                            new ArgumentTransmiter()
                                    .addParameter("Vid",record.getVid())
                                    .addParameter("Cid",record.getCid()))
                    ));
                }
            }
        });
        ImageButton imageButton = helper.getView(R.id.ibt_delete);
        // A new listener is set on every bind, replacing the one from the row's previous record;
        // the negative button only closes the dialog.
        imageButton.setOnClickListener(view -> new AlertDialog.Builder(mContext)
                .setTitle("确认删除吗？")
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                })
                .setPositiveButton(R.string.sure, (dialogInterface, i) -> {
                    fragment.showProgress();
                    // The delete request names the whole course by cid together with the signed-in
                    // uid, not the single vid.
                    fragment.getNetworkManager()
                        .requestJsonServer("api/v2/vod/user/delplayhistorycourse",
                            new UidTCSignRQM(
                                AutoLoginHelper.getUid(mContext),
                                item.getCid()))
                        .request(new LongRP(fragment, (call, success) -> {
                            if (success) {
                                // The row is found by its item when the response arrives, so it
                                // matches even if the holder was rebound or rows moved since.
                                remove(getData().indexOf(item));
                                // When the last row goes, the data is replaced by a fresh empty
                                // list and the empty placeholder view is installed.
                                if (getItemCount() == 0) {
                                    setNewData(new ArrayList<>());
                                    setEmptyView(ListNormalRP.getMatchEmptyView(mContext));
                            }
                            }
                            return false;
                        }));
                }).show());
        // Type 1 is labelled video and 2 audio, and the selected state switches the label's style;
        // other values leave the text and state from the row's previous binding.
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

    /**
     * Parses s with the pattern, shifts it by n days through Calendar so month and year boundaries
     * roll over, and formats it back; a negative n moves backwards. If s does not parse, the stack
     * trace is printed and the shift starts from the current time. For example, a date on the
     * third of a month with n = -7 lands near the end of the previous month at the same hour and
     * minute.
     */
    public String addDay1(String s, int n) {
        String res = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        try {
            date = sdf.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cd = Calendar.getInstance();
        cd.setTime(date);
        cd.add(Calendar.DATE, n);
        res = sdf.format(cd.getTime());
        return res;
    }

    /**
     * Returns epoch milliseconds for a pattern string in the device's default time zone; input
     * that does not parse yields the current time instead of throwing.
     */
    public long getStringToDate(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        try {
            date = formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Takes epoch seconds: s = 60 becomes 60000 ms and formats as one minute past the epoch, shown
     * in the default time zone.
     */
    public String stampToDate(long s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long lt = new Long(s * 1000);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

}
