/*
 * Spreads fetched video details across the screen that asked for them. The video player feeds its
 * description, chapter and comment child fragments and refreshes comments. It also sets like and
 * favorite counts and states and the share data. The detail screen gets the record, its video and
 * share data including the link. The payment screen gets only the record. The audio player is
 * handled separately, and only while attached to an activity.
 */
package cc.pet.video.presenter.request;

import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.data.model.response.VideoDetailRPM;
import cc.pet.video.fragment.AudioPlayFragment;
import cc.pet.video.fragment.SafePayFragment;
import cc.pet.video.fragment.VideoPlayDetailFragment;
import cc.pet.video.fragment.VideoPlayFragment;

public class GetVideoDetailRP extends ABaseRP<VideoDetailRPM> {

    public GetVideoDetailRP(BaseFragment mFragment) {
        super(mFragment);
    }

    @Override
    public void onSuccess(VideoDetailRPM videoDetailRPM) {
        // share_data is read without a check here and in the detail and audio branches, so the
        // response must carry it. A hasupvote or hascollect value of 1 means true, and any other
        // value means false. The comment fragment gets the record before its onRefresh runs.
        if (mFragment instanceof VideoPlayFragment) {
            ((VideoPlayFragment) mFragment).getDetailDescFragment().setVideoDetailRPM(videoDetailRPM);
            ((VideoPlayFragment) mFragment).getDetailChapterFragment().setVideoDetailRPM(videoDetailRPM);
            ((VideoPlayFragment) mFragment).getDetailCmtFragment().setVideoDetailRPM(videoDetailRPM);
            ((VideoPlayFragment) mFragment).getDetailCmtFragment().onRefresh();
            ((VideoPlayFragment) mFragment).setGoodNum(videoDetailRPM.getVotecnt());
            ((VideoPlayFragment) mFragment).setFollowNum(videoDetailRPM.getCollectcnt());
            ((VideoPlayFragment) mFragment).setGood(videoDetailRPM.getHasupvote() == 1);
            ((VideoPlayFragment) mFragment).setFollow(videoDetailRPM.getHascollect() == 1);
            ((VideoPlayFragment) mFragment).setShare(videoDetailRPM.getShare_data().getShare_title(), videoDetailRPM.getShare_data().getShare_pic(), videoDetailRPM.getShare_data().getShare_content());
            ((VideoPlayFragment) mFragment).setVideoDetailRPM(videoDetailRPM);
        } else if (mFragment instanceof VideoPlayDetailFragment) {
            ((VideoPlayDetailFragment) mFragment).setVideoDetailRPM(videoDetailRPM);
            ((VideoPlayDetailFragment) mFragment).setVideoDetailVideo(videoDetailRPM);
            ((VideoPlayDetailFragment) mFragment).setShare(videoDetailRPM.getShare_data().getShare_title(), videoDetailRPM.getShare_data().getShare_pic(), videoDetailRPM.getShare_data().getShare_content(), videoDetailRPM.getShare_data().getShare_link());
        } else if (mFragment instanceof SafePayFragment) {
            ((SafePayFragment) mFragment).setVideoDetailRPM(videoDetailRPM);
        }
        // A separate if, not part of the chain above; it is checked for every fragment, but only
        // the audio player passes.
        if (mFragment instanceof AudioPlayFragment) {
            // Returns before any setter when detached, so the child fragments keep their old
            // record.
            if (((AudioPlayFragment) mFragment).getActivity() == null) return;
            ((AudioPlayFragment) mFragment).setVideoDetailRPM(videoDetailRPM);
            ((AudioPlayFragment) mFragment).getDetailDescFragment().setVideoDetailRPM(videoDetailRPM);
            ((AudioPlayFragment) mFragment).getDetailCmtFragment().setVideoDetailRPM(videoDetailRPM);
            ((AudioPlayFragment) mFragment).setGoodNum(videoDetailRPM.getVotecnt());
            ((AudioPlayFragment) mFragment).setFollowNum(videoDetailRPM.getCollectcnt());
            ((AudioPlayFragment) mFragment).setGood(videoDetailRPM.getHasupvote() == 1);
            ((AudioPlayFragment) mFragment).setFollow(videoDetailRPM.getHascollect() == 1);
            ((AudioPlayFragment) mFragment).getDetailCmtFragment().onRefresh();
            ((AudioPlayFragment) mFragment).setVCover(videoDetailRPM.getCoverurl());
            ((AudioPlayFragment) mFragment).setVDesc(videoDetailRPM.getDesc());
            ((AudioPlayFragment) mFragment).setVTitle(videoDetailRPM.getTitle(), videoDetailRPM.getShare_data().getShare_link());
            ((AudioPlayFragment) mFragment).getDetailChapterFragment().setVideoDetailRPM(videoDetailRPM);
        }
    }
}
