/*
 * Binds the comment area of a video detail screen as a list of two kinds of rows: a like summary
 * and a block holding the comment list. Each row type owns a nested RecyclerView that gets a fresh
 * child adapter on every bind. Liker avatars go to VideoDetailGoodAdapter and comments to
 * VideoDetailCmtIAdapter. The hosting VideoPlayCmtFragment is shared with the comment adapter, and
 * is asked for its parent fragment and video detail when the like summary's more link is tapped.
 */
package cc.pet.video.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.views.brvah.BaseMultiItemQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.lib.views.recyclerview.decoration.GridDecoration;
import cc.pet.lib.views.recyclerview.decoration.IntervalDecoration;
import cc.pet.lib.views.recyclerview.decoration.ItemDecorationModel;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.item.BaseMultiItemIM;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.item.VideoDetailCmtGoodIM;
import cc.pet.video.fragment.AudioPlayFragment;
import cc.pet.video.fragment.MineFollowFragment;
import cc.pet.video.fragment.VideoPlayCmtFragment;
import cc.pet.video.fragment.VideoPlayFragment;

import java.util.List;

public class VideoDetailCmtAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemIM, BaseViewHolder> {
    /**
     * Item type values that the constructor maps to layouts; an item's type decides the branch in
     * convert and therefore which model class it is cast to.
     */
    public static final int GOOD = 1;
    public static final int COMMENT = 2;
    private VideoPlayCmtFragment cmtFragment;

    public VideoDetailCmtAdapter(List<BaseMultiItemIM> data, VideoPlayCmtFragment fragment) {
        super(data);
        addItemType(GOOD, R.layout.item_video_detail_good);
        addItemType(COMMENT, R.layout.fm_list);
        this.cmtFragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemIM item) {
        // Branches on the view type, not on the item's class. An item reporting GOOD must be a
        // VideoDetailCmtGoodIM and one reporting COMMENT must be a ListIM, or the cast throws
        // ClassCastException.
        switch (helper.getItemViewType()) {
            case GOOD:
                VideoDetailCmtGoodIM cmtGoodIM = (VideoDetailCmtGoodIM) item;
                // The like count is concatenated into the fixed sentence, so a count of 12 shows
                // as that sentence with 12 in it.
                helper.setText(R.id.tv_video_detail_cmt_goodNum, "有" + cmtGoodIM.getGoodNum() + "人赞过你");
                CustomTextView tvGoodMore = helper.getView(R.id.tv_video_detail_cmt_goodMore);
                tvGoodMore.setOnClickListener(view -> {
                    // Opens the liker list (MineFollowFragment with InType 4 and the current
                    // video's Cid) through whichever play fragment hosts the comment fragment;
                    // under any other parent the tap does nothing.
                    if (cmtFragment.getParentFragment() instanceof VideoPlayFragment) {
                        ((VideoPlayFragment) cmtFragment.getParentFragment()).start(
                                MineFollowFragment.getInstance(MineFollowFragment.class, new ArgumentTransmiter()
                                        .addParameter("InType", 4)
                                        .addParameter("Cid", cmtFragment.getVideoDetailRPM().getCid())));
                    } else if (cmtFragment.getParentFragment() instanceof AudioPlayFragment) {
                        ((AudioPlayFragment) cmtFragment.getParentFragment()).start(
                                MineFollowFragment.getInstance(MineFollowFragment.class, new ArgumentTransmiter()
                                        .addParameter("InType", 4)
                                        .addParameter("Cid", cmtFragment.getVideoDetailRPM().getCid())));
                    }
                });
                RecyclerView rlvDetailGood = helper.getView(R.id.rlv_video_detail_cmt_goodList);
                VideoDetailGoodAdapter videoDetailGoodAdapter = new VideoDetailGoodAdapter(cmtGoodIM.getGoodUsers());
                videoDetailGoodAdapter.setOnItemClickListener((adapter1, view, position) -> {
                });
                // A null adapter marks the first bind of this recycled view. Only then are the
                // 10-column grid layout and its decoration installed; later binds just swap in the
                // new adapter and keep the ones set up earlier.
                if (rlvDetailGood.getAdapter() == null) {
                    ViewsInitHelper.initRecyclerView(rlvDetailGood, videoDetailGoodAdapter, new GridLayoutManager(mContext, 10), new GridDecoration(5));
                } else {
                    rlvDetailGood.setAdapter(videoDetailGoodAdapter);
                }
                break;
            case COMMENT:
                ListIM listIM = (ListIM) item;
                RecyclerView rlv_list_content = helper.getView(R.id.list_content);
                VideoDetailCmtIAdapter videoDetailCmtAdapter = new VideoDetailCmtIAdapter(listIM.getListData(), cmtFragment);
                // Same first-bind check as the like grid: the rounded white background and the
                // 1.0f divider in the content background color are applied once, and afterwards
                // only the adapter is replaced.
                if (rlv_list_content.getAdapter() == null) {
                    rlv_list_content.setBackgroundResource(R.drawable.shape_white_5d);
                    IntervalDecoration decoration = new IntervalDecoration(mContext, new ItemDecorationModel(1.0f));
                    decoration.setDecorationColor(RxResTool.getResColor(mContext, R.color.contentBg));
                    ViewsInitHelper.initRecyclerView(rlv_list_content, videoDetailCmtAdapter, decoration);
                } else {
                    rlv_list_content.setAdapter(videoDetailCmtAdapter);
                }
                break;
        }
    }
}
