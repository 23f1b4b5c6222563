/*
 * Shows a class's uploaded videos or audios as rows, each with a title, a formatted upload time,
 * and share, edit and delete actions. The owning ClassMediaListFragment supplies the class data
 * (id, cover, title), the upload type, the user id and the network manager, and the click handlers
 * read these when clicked. Edit opens the video or audio upload fragment for a result with request
 * code 666. Delete asks for confirmation, calls the remove-video endpoint, drops the row locally
 * on success, and asks the fragment to refresh once no rows remain.
 */
package cc.pet.video.adapter;

import android.support.v7.app.AlertDialog;

import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.common.utils.TimeUtils;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.helper.ShareHelper;
import cc.pet.video.data.model.request.DelVideoRQM;
import cc.pet.video.data.model.response.ClassMediaListRPM;
import cc.pet.video.fragment.AudioUploadFragment;
import cc.pet.video.fragment.ClassMediaListFragment;
import cc.pet.video.fragment.UploadVideoFragment;
import cc.pet.video.presenter.request.LongRP;

import java.util.List;

public class ClassMediaAdapter extends BaseQuickAdapter<ClassMediaListRPM.CourseBean, BaseViewHolder> {

    /**
     * Owning list fragment, used by every click handler for class data, in-type, uid, progress
     * display and network access.
     */
    private ClassMediaListFragment fragment;

    public ClassMediaAdapter(List<ClassMediaListRPM.CourseBean> data, ClassMediaListFragment fragment) {
        super(R.layout.item_class_media, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassMediaListRPM.CourseBean item) {
        CustomTextView tv_media_name = helper.getView(R.id.tv_media_name);
        tv_media_name.setFontBold();
        tv_media_name.setText(item.getTitle());
        // The upload-time label is a fixed prefix followed by TimeUtils.formatTime applied to the
        // item's create time.
        helper.setText(R.id.tv_upload_time, "上传时间：" + TimeUtils.formatTime(item.getCreatetime()));
        CustomTextView tv_share = helper.getView(R.id.tv_share);
        CustomTextView tv_edit = helper.getView(R.id.tv_edit);
        CustomTextView tv_del = helper.getView(R.id.tv_del);

        // Each icon goes in the left compound slot, and the other three slots are cleared with
        // null.
        tv_share.setCompoundDrawables(RxResTool.getResDrawable(mContext, R.drawable.ic_share_black, 15), null, null, null);
        tv_edit.setCompoundDrawables(RxResTool.getResDrawable(mContext, R.drawable.ic_edit_black, 12), null, null, null);
        tv_del.setCompoundDrawables(RxResTool.getResDrawable(mContext, R.drawable.ic_delete_black, 12), null, null, null);

        // Share combines class-level data from the fragment (class id and cover) with this row's
        // video id, title and description.
        tv_share.setOnClickListener(v -> ShareHelper.shareWeb(fragment.getActivity(),
                fragment.getClassMediaListRPM().getCid(),
                item.getVid(),
                item.getTitle(),
                fragment.getClassMediaListRPM().getCoverurl(),
                item.getDesc()));

        tv_edit.setOnClickListener(v -> {
            // In-type 10 selects the video flow, and any other value is handled as audio; the
            // delete dialog title uses the same test.
            if (fragment.getInType() == 10) {
                // Both branches pass InType 10, the row item, the class id and the class name, and
                // both use request code 666 so the fragment can recognise the returning result.
                fragment.startForResult(UploadVideoFragment.getInstance(UploadVideoFragment.class,
                        new ArgumentTransmiter()
                                .addParameter("InType", 10)
                                .addParameter("Cid", fragment.getClassMediaListRPM().getCid())
                                .addParameter("VideoData", item)
                                .addParameter("ClassName", fragment.getClassMediaListRPM().getTitle())), 666);
            } else {
                fragment.startForResult(AudioUploadFragment.getInstance(AudioUploadFragment.class,
                        new ArgumentTransmiter()
                                .addParameter("InType", 10)
                                .addParameter("AudioData", item)
                                .addParameter("Cid", fragment.getClassMediaListRPM().getCid())
                                .addParameter("ClassName", fragment.getClassMediaListRPM().getTitle())), 666);
            }
        });

        tv_del.setOnClickListener(v -> {
            // The request is only sent from the positive button; the negative button just closes
            // the dialog.
            new AlertDialog.Builder(mContext)
                    .setTitle(fragment.getInType() == 10 ? "是否删除此视频" : "是否删除此音频")
                    .setPositiveButton(R.string.sure, (dialog, which) -> {
                        fragment.showProgress();
                        // Videos and audios are both deleted through this one endpoint, with the
                        // user id and the row's video id as the JSON body.
                        fragment.getNetworkManager()
                                .requestJsonServer("api/v1/vod/video/removevideo",
                                        new DelVideoRQM(fragment.getUid(), item.getVid()))
                                .request(new LongRP(fragment, (result, success) -> {
                                    if (success) {
                                        // The row is found by its item when the reply arrives, so a
                                        // holder rebound or rows shifted in the meantime don't cause
                                        // the wrong item to be removed.
                                        remove(getData().indexOf(item));
                                        // Once the last row is gone, the fragment refreshes, so an
                                        // emptied list leads to a new fetch instead of staying
                                        // blank.
                                        if (getItemCount() == 0) {
                                            if (fragment != null) {
                                                fragment.onRefresh();
                                            }
                                        }
                                    }
                                    return false;
                                }));
                    })
                    .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    })
                    .show();
        });
    }
}
