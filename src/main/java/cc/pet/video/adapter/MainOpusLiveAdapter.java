/*
 * Lists the user's own live replays with an upload date and share and delete actions. The
 * BaseFragment passed in supplies the activity for sharing, the progress indicator, the network
 * manager and the uid for deletion. Deleting asks for confirmation and posts the uid and live id
 * to the dellive endpoint. On success it removes the row and swaps in an empty list with the
 * shared empty view when nothing remains. Tapping the cover posts a StartIntentEvent tagged "MAIN"
 * that opens LiveReplayFragment with the whole row under "LiveReplayEntity".
 */
package cc.pet.video.adapter;

import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import cc.pet.lib.tools.RxDensityTool;
import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.common.utils.TimeUtils;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.core.helper.ShareHelper;
import cc.pet.video.data.model.event.StartIntentEvent;
import cc.pet.video.data.model.request.LiveViewRQM;
import cc.pet.video.data.model.response.LiveReplayRPM;
import cc.pet.video.fragment.LiveReplayFragment;
import cc.pet.video.presenter.request.ListNormalRP;
import cc.pet.video.presenter.request.LongRP;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

public class MainOpusLiveAdapter extends BaseQuickAdapter<LiveReplayRPM, BaseViewHolder> {

    public MainOpusLiveAdapter(List<LiveReplayRPM> datas, BaseFragment fragment) {
        super(R.layout.item_opus_live_list, datas);
        mFragment = fragment;
    }

    /**
     * Set once in the constructor and used by the share, delete and request steps inside click
     * handlers.
     */
    private BaseFragment mFragment;

    @Override
    protected void convert(BaseViewHolder helper, LiveReplayRPM item) {
        helper.setText(R.id.tv_live_title, item.getTitle());
        // starttime is formatted with the yyyy/MM/dd pattern after a fixed label prefix.
        helper.setText(R.id.tv_upload_time, "上传时间:" + TimeUtils.formatTime(item.getStarttime(), "yyyy/MM/dd"));

        CustomTextView tvLiveShare = helper.getView(R.id.tv_live_share);
        CustomTextView tvLiveDelete = helper.getView(R.id.tv_live_delete);
        // Both action icons sit to the left of their text, scaled with 12 passed to RxResTool.
        tvLiveShare.setCompoundDrawables(RxResTool.getResDrawable(mContext, R.drawable.ic_share_black, 12), null, null, null);
        tvLiveDelete.setCompoundDrawables(RxResTool.getResDrawable(mContext, R.drawable.ic_delete_black, 12), null, null, null);
        // Sharing passes the live id, title and cover URL, with null as the last argument.
        tvLiveShare.setOnClickListener(v -> {
            //分享
            ShareHelper.shareLive(mFragment.getActivity(), item.getId(), item.getTitle(), item.getCoverurl(), null);
        });
        //删除
        tvLiveDelete.setOnClickListener(v -> {
            // Nothing is sent until the positive button is pressed; the negative button only
            // closes the dialog.
            new AlertDialog.Builder(mContext)
                    .setTitle("是否删除此直播").setPositiveButton(R.string.sure, (dialog, which) -> {
                // The progress indicator is shown before the request is issued.
                mFragment.showProgress();
                // The request body pairs the current fragment uid with this row's live id.
                mFragment.getNetworkManager()
                        .requestJsonServer("api/v1/vod/livevod/dellive", new LiveViewRQM(mFragment.getUid(), item.getId()))
                        .request(new LongRP(mFragment, (result, success) -> {
                            if (success) {
                                // The row is found by its item when the response arrives, so it
                                // matches even if the holder was rebound or rows moved since.
                                remove(getData().indexOf(item));
                                // When the last row goes, the data is replaced by a new empty list
                                // and ListNormalRP's empty view is attached, so the list shows a
                                // placeholder instead of blank space.
                                if (getItemCount() == 0) {
                                    setNewData(new ArrayList<>());
                                    setEmptyView(ListNormalRP.getMatchEmptyView(mContext));
                                }
                            }
                            return false;
                        }));
            }).setNegativeButton(R.string.cancel, (dialog, which) -> {
            }).show();
        });

        ImageView ivLiveCover = helper.getView(R.id.iv_live_cover);
        // Only the top corners are rounded, at 5 dp with no margin, so the bottom edges of the
        // cover stay square.
        GlideHelper.getInstance().setImageView(ivLiveCover)
                .initOptions(R.mipmap.img_match_load, new CenterCrop(), new RoundedCornersTransformation(RxDensityTool.dp2px(5), 0, RoundedCornersTransformation.CornerType.TOP))
                .loadImg(mContext, item.getCoverurl());
        // The listener is reset on each bind and captures the current item, so a recycled holder
        // plays the row it now shows.
        ivLiveCover.setOnClickListener(v -> {
            //播放回放
            EventBus.getDefault().post(new StartIntentEvent("MAIN",
                    LiveReplayFragment.getInstance(LiveReplayFragment.class, new ArgumentTransmiter()
                            .addParameter("LiveReplayEntity", item))));
        });
    }
}
