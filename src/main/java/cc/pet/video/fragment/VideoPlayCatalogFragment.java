/*
 * Lists the chapters of a course inside a player screen and lets the user switch chapters. The
 * parent passes in the course detail through setVideoDetailRPM, which fills the adapter and
 * highlights the chapter whose vid matches the "Vid" argument or the value given to setVid. A tap
 * works only if has_buy parses to 1 or the chapter's is_preview is "2". It then moves the
 * highlight and asks the parent, a VideoPlayFragment or AudioPlayFragment, to play that chapter.
 * Otherwise a short "please buy first" toast appears.
 */
package cc.pet.video.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cc.pet.video.R;
import cc.pet.video.adapter.VideoDetailChapterAdapter;
import cc.pet.video.data.model.response.VideoDetailRPM;

public class VideoPlayCatalogFragment extends ListFragment<VideoDetailChapterAdapter, VideoDetailRPM.CourseBean> {

    /**
     * Vid of the chapter now playing, compared with each chapter's vid to choose the highlighted
     * row; it defaults to "" when the argument is absent.
     */
    String vid;
    /**
     * setVideoDetailRPM must have stored this before the click handler runs, because the handler
     * reads has_buy from it.
     */
    VideoDetailRPM videoDetailRPM;

    @Override
    public VideoDetailChapterAdapter initAdapter() {
        return new VideoDetailChapterAdapter(mList);
    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_list);
    }

    @Override
    protected void initVariable() {
        super.initVariable();
        vid = getArguments().getString("Vid", "");
    }

    @Override
    protected void onInit() {
        listContent.setBackgroundResource(R.drawable.shape_white_0d_0d_5d_5d);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoDetailRPM.CourseBean videoDetailChapterIM = (VideoDetailRPM.CourseBean) adapter.getData().get(position);
            // has_buy is a string parsed to an int, so "1" unlocks every chapter; otherwise only
            // chapters whose preview flag is exactly "2" can be played.
            if (Integer.valueOf(videoDetailRPM.getHas_buy()) == 1 || ((VideoDetailRPM.CourseBean) adapter.getData().get(position)).getIs_preview().equals("2")) {
                mAdapter.setmSelectedPos(position);
                // Redraws the whole list so both the old and the new highlighted rows update.
                mAdapter.notifyDataSetChanged();
                Fragment parentFragment = getParentFragment();
                // An audio parent also gets the chapter title and list position; a video parent
                // gets only the vid.
                if (parentFragment instanceof VideoPlayFragment) {
                    ((VideoPlayFragment) parentFragment).changeVideo(((VideoDetailRPM.CourseBean) adapter.getData().get(position)).getVid());
                } else if (parentFragment instanceof AudioPlayFragment) {
                    ((AudioPlayFragment) parentFragment).changeAudio(((VideoDetailRPM.CourseBean) adapter.getData().get(position)).getVid(), ((VideoDetailRPM.CourseBean) adapter.getData().get(position)).getTitle(), position);
                }
            } else {
                Toast.makeText(getContext(), "请先购买", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void setItemSelect(int pos) {
        mAdapter.setmSelectedPos(pos);
        mAdapter.notifyDataSetChanged();
    }

    public void setVideoDetailRPM(VideoDetailRPM videoDetailRPM) {
        this.videoDetailRPM = videoDetailRPM;
        // If the adapter is not built yet, only the detail is kept and the list stays unfilled
        // until a later call.
        if (mAdapter == null) {
            return;
        }
        // A null or empty chapter list shows the empty-course layout instead of rows.
        if (videoDetailRPM.getCourse() == null || videoDetailRPM.getCourse().isEmpty()) {
            mAdapter.setEmptyView(R.layout.item_course_empty);
        } else {
            mAdapter.setNewData(videoDetailRPM.getCourse());
            // The loop has no break, so if several chapters share the vid the last one stays
            // highlighted; with no match the previous selection is kept.
            for (int i = 0; i < videoDetailRPM.getCourse().size(); i++) {
                if (vid.equals(videoDetailRPM.getCourse().get(i).getVid())) {
                    mAdapter.setmSelectedPos(i);
                }
            }
        }
    }

    /**
     * Returns this so the call can be chained; initVariable also writes vid from the arguments, so
     * whichever runs last wins.
     */
    public VideoPlayCatalogFragment setVid(String vid) {
        this.vid = vid;
        return this;
    }
}
