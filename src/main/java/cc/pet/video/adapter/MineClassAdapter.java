/*
 * Lists the user's own courses. Each card has a cover, a bold title, a creation time and share,
 * edit and delete actions. The adapter holds its host fragment and routes every action through it.
 * Share uses the fragment's activity. Edit goes through the parent fragment to the course editor.
 * Delete confirms in a dialog, calls the server with the fragment's uid and the course id, and
 * removes the row only when the call succeeds. Once the list is empty it shows an empty view and
 * asks the host to refresh.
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
import cc.pet.video.data.model.request.UidTCSignRQM;
import cc.pet.video.data.model.response.MineClassRPM;
import cc.pet.video.fragment.CreateClassFragment;
import cc.pet.video.fragment.MineClassFragment;
import cc.pet.video.fragment.MineClassVideoFragment;
import cc.pet.video.presenter.request.ListNormalRP;
import cc.pet.video.presenter.request.LongRP;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;

public class MineClassAdapter extends BaseQuickAdapter<MineClassRPM, BaseViewHolder> {

    /**
     * Host fragment. It supplies the activity for sharing, the parent for navigation, and the
     * progress dialog, network manager and uid for delete.
     */
    private BaseFragment fragment;

    public MineClassAdapter(BaseFragment fragment) {
        // Starts with an empty list, and rows are added later through the base adapter's data
        // methods.
        super(R.layout.item_mine_opus, new ArrayList<>());
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineClassRPM item) {
        ImageView ivCover = helper.getView(R.id.iv_video_cover);
        GlideHelper.getInstance().setImageView(ivCover)
                .initOptions(R.drawable.img_wrap_load, new CenterCrop(), new RoundedCorners(RxDensityTool.dp2px(5)))
                .loadImg(mContext,item.getCoverurl());
        CustomTextView tvTitle = helper.getView(R.id.tv_video_title);
        tvTitle.setFontBold();
        tvTitle.setText(item.getTitle());
        // The creation timestamp is converted to a date string by TimeUtils and prefixed with
        // "创建时间：".
        helper.setText(R.id.tv_video_createTime, "创建时间：" + TimeUtils.timeStampToDate(item.getCreatetime()));

        CustomTextView tvShare = helper.getView(R.id.tv_share);
        CustomTextView tvEdit = helper.getView(R.id.tv_edit);
        CustomTextView tvDelete = helper.getView(R.id.tv_delete);

        // Share gets a size of 15 for its icon, while edit and delete get 12. Each icon sits in
        // the left compound slot.
        tvShare.setCompoundDrawables(RxResTool.getResDrawable(mContext, R.drawable.ic_share_black, 15), null, null, null);
        tvEdit.setCompoundDrawables(RxResTool.getResDrawable(mContext, R.drawable.ic_edit_black, 12), null, null, null);
        tvDelete.setCompoundDrawables(RxResTool.getResDrawable(mContext, R.drawable.ic_delete_black, 12), null, null, null);

        // Listeners are set anew on each bind, so on a recycled holder they act on the item just
        // bound. Sharing passes cid, vid, title, cover and description.
        tvShare.setOnClickListener(v -> {
            ShareHelper.shareWeb(fragment.getActivity(),
                    item.getCid(),
                    item.getVid(),
                    item.getTitle(),
                    item.getCoverurl(),
                    item.getDesc());
        });
        tvEdit.setOnClickListener(v -> {//编辑
            // Navigation happens only when the parent is a MineClassFragment and this fragment is
            // a MineClassVideoFragment. Otherwise the click does nothing.
            BaseFragment parentFrag = (BaseFragment) fragment.getParentFragment();
            if (parentFrag instanceof MineClassFragment) {
                if (fragment instanceof MineClassVideoFragment) {
                    // An in-type of 1 opens the editor with InType 10, and any other value opens
                    // it with 12. Both pass the row as ClassData and start from the parent with
                    // request code 666.
                    if (((MineClassVideoFragment) fragment).getInType() == 1) {
                        parentFrag.startForResult(CreateClassFragment.getInstance(CreateClassFragment.class, new ArgumentTransmiter().addParameter("InType", 10).addParameter("ClassData", item)), 666);
                    } else {
                        parentFrag.startForResult(CreateClassFragment.getInstance(CreateClassFragment.class, new ArgumentTransmiter().addParameter("InType", 12).addParameter("ClassData", item)), 666);
                    }
                }
            }
        });
        tvDelete.setOnClickListener(v -> {//删除
            // A positive answer runs the delete. The negative button closes the dialog without any
            // action.
            new AlertDialog.Builder(mContext)
                    .setTitle("是否删除此课程")
                    .setPositiveButton(R.string.sure, (dialog, which) -> {
                        fragment.showProgress();
                        // The delete request carries the current uid and this row's course id.
                        fragment.getNetworkManager().requestJsonServer("api/v2/vod/course/coursedel",
                                new UidTCSignRQM(fragment.getUid(), item.getCid()))
                                .request(new LongRP(fragment, (result, success) -> {
                                    // The row is removed only when the response callback reports
                                    // success.
                                    if (success) {
                                        // The row is found by its item when the response arrives,
                                        // so it follows rows that moved or a holder rebound since
                                        // the click.
                                        remove(getData().indexOf(item));
                                        // When the last row is removed, the data is reset to a new
                                        // empty list and the empty view installed. The host is
                                        // then refreshed.
                                        if (getItemCount() == 0) {
                                            setNewData(new ArrayList<>());
                                            setEmptyView(ListNormalRP.getMatchEmptyView(mContext));
                                            MineClassVideoFragment frag = (MineClassVideoFragment) fragment;
                                            if (frag != null) {
                                                frag.onRefresh();
                                            }
                                        }
                                    }
                                    return false;
                                }));
                    }).setNegativeButton(R.string.cancel, (dialog, which) -> {

            }).show();
        });

    }
}
