/*
 * Shows a course's likes and its comments as one multi-type list inside a video or audio player
 * screen. setVideoDetailRPM puts a VideoDetailCmtGoodIM at row 0, built from the detail's upvoting
 * users and vote count, and the first time it also appends a ListIM row. requestMore fetches
 * comment pages for the detail's cid and hands each reply to GetVideoDetailCmtRP. The adapter
 * holds this fragment so that a tap on a user can call starIntent, which opens that user's page on
 * the parent player fragment.
 */
package cc.pet.video.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.pet.lib.tools.RxSPTool;
import cc.pet.lib.views.recyclerview.decoration.IntervalDecoration;
import cc.pet.lib.views.recyclerview.decoration.ItemDecorationModel;
import cc.pet.video.R;
import cc.pet.video.adapter.VideoDetailCmtAdapter;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.data.model.item.BaseMultiItemIM;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.item.VideoDetailCmtGoodIM;
import cc.pet.video.data.model.request.UidTPCSignRQM;
import cc.pet.video.data.model.response.VideoDetailRPM;
import cc.pet.video.presenter.request.GetVideoDetailCmtRP;

public class VideoPlayCmtFragment extends ListFragment<VideoDetailCmtAdapter, BaseMultiItemIM> {
    /**
     * Null until setVideoDetailRPM runs; requestMore reads its cid, so that call must come before
     * the first comment page is requested.
     */
    private VideoDetailRPM videoDetailRPM;

    @Override
    protected View initFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_list);
    }

    public VideoPlayCmtFragment setVideoDetailRPM(VideoDetailRPM videoDetailRPM) {
        this.videoDetailRPM = videoDetailRPM;
        // Without an adapter or data list the detail is only stored; no likes row is built.
        if (mAdapter == null || mAdapter.getData() == null) {
            return this;
        }
        if (mAdapter.getData().isEmpty()) {
            // votecnt is a string parsed to an int. An empty list gets the likes row appended,
            // while a filled one has row 0 replaced, so repeated details never stack extra likes
            // rows.
            mAdapter.addData(new VideoDetailCmtGoodIM(videoDetailRPM.getUpvoteusers(), Integer.valueOf(videoDetailRPM.getVotecnt())));
        } else {
            mAdapter.setData(0, new VideoDetailCmtGoodIM(videoDetailRPM.getUpvoteusers(), Integer.valueOf(videoDetailRPM.getVotecnt())));
        }
        // The comment list follows the likes once; later details only replace the likes.
        if (mAdapter.getData().size() == 1) {
            ListIM listIM = new ListIM(2);
            mAdapter.addData(listIM);
        }
        return this;
    }

    @Override
    public VideoDetailCmtAdapter initAdapter() {
        return new VideoDetailCmtAdapter(mList, this);
    }

    @Override
    public void requestMore() {
        // Reads the stored "UID" value, and with none stored no request is made at all.
        String uid = RxSPTool.getString(getContext(), "UID");
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // One fixed UID value is skipped as well; for it no comment page is requested.
        if (!"12345".equals(uid)) {
            networkManager.requestJsonServer("api/v2/vod/course/querycoursecomment", new UidTPCSignRQM(getUid(), getRequestIndex(), videoDetailRPM.getCid())).request(new GetVideoDetailCmtRP(this));
        }
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        // Spaces rows with the library's interval decoration at a value of 10.
        return new IntervalDecoration(getContext(), new ItemDecorationModel(10));
    }

    /**
     * Both branches differ only in the parent cast. When the viewed uid is the current user's, the
     * label becomes "My home page" (我的主页) instead of the passed name. With any other parent the
     * call does nothing.
     */
    public void starIntent(String ViewUid, String FanUName) {
        if (getParentFragment() instanceof VideoPlayFragment) {
            if (ViewUid.equals(getUid())) {
                FanUName = "我的主页";
            }
            ((VideoPlayFragment) getParentFragment()).start(FanMainFragment.getInstance(FanMainFragment.class, new ArgumentTransmiter().addParameter("ViewUid", ViewUid).addParameter("FanUName", FanUName)));
        } else if (getParentFragment() instanceof AudioPlayFragment) {
            if (ViewUid.equals(getUid())) {
                FanUName = "我的主页";
            }
            ((AudioPlayFragment) getParentFragment()).start(FanMainFragment.getInstance(FanMainFragment.class, new ArgumentTransmiter().addParameter("ViewUid", ViewUid).addParameter("FanUName", FanUName)));
        }
    }

    /**
     * Returns the last detail passed in, or null before setVideoDetailRPM has run.
     */
    public VideoDetailRPM getVideoDetailRPM() {
        return videoDetailRPM;
    }

    @Override
    protected boolean isLoadMore() {
        // Returning true turns on load-more paging for the comment list.
        return true;
    }
}
