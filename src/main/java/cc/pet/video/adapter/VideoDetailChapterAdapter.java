/*
 * Lists the chapters of a video course with title and formatted duration, and highlights one
 * chapter in the primary colour while the rest stay black. The highlighted index lives in this
 * adapter and is changed by the caller through setmSelectedPos.
 */
package cc.pet.video.adapter;

import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.common.utils.TimeUtils;
import cc.pet.video.data.model.response.VideoDetailRPM;

import java.util.List;

public class VideoDetailChapterAdapter extends BaseQuickAdapter<VideoDetailRPM.CourseBean, BaseViewHolder> {


    /**
     * The adapter position to highlight. It starts at 0, so the first chapter is highlighted until
     * a caller picks another.
     */
    private int mSelectedPos = 0;

    public VideoDetailChapterAdapter(List<VideoDetailRPM.CourseBean> courseBeanList) {
        super(R.layout.item_video_detail_chapter, courseBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoDetailRPM.CourseBean item) {
        CustomTextView title = helper.getView(R.id.tv_chapter_name);
        CustomTextView time = helper.getView(R.id.tv_chapter_time);
        title.setText(item.getTitle());
        // The duration is read as seconds and multiplied by 1000 in int arithmetic to get
        // milliseconds. For example, 90 becomes 90000 before formatting.
        time.setText(TimeUtils.formatVideoTime(Integer.valueOf(item.getDuration()) * 1000));
        // The comparison uses the holder's current adapter position, so with header views added
        // the index would be counted including them.
        if (mSelectedPos == helper.getAdapterPosition()) {
            title.setTextColor(RxResTool.getResColor(mContext, R.color.colorPrimary));
        } else {
            title.setTextColor(RxResTool.getResColor(mContext, R.color.black));
        }
    }

    /**
     * 设置当前选择的章节
     */
    public VideoDetailChapterAdapter setmSelectedPos(int mSelectedPos) {
        // Only the index is stored, with no notify call, so the highlight moves only after the
        // caller refreshes the rows. It returns this so calls can be chained.
        this.mSelectedPos = mSelectedPos;
        return this;
    }

}
