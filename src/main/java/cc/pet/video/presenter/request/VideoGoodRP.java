/*
 * Applies the result of a like or unlike request to the screen that sent it. For the video and
 * audio play screens it flips the screen's like state and moves its like count by one. It also
 * updates the likes block at item 0 of the comment adapter by adding or removing the returned
 * user. VideoPlayDetailFragment updates itself through setLikeState.
 */
package cc.pet.video.presenter.request;

import cc.pet.video.adapter.VideoDetailCmtAdapter;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.data.model.item.VideoDetailCmtGoodIM;
import cc.pet.video.data.model.response.VideoDetailRPM;
import cc.pet.video.fragment.AudioPlayFragment;
import cc.pet.video.fragment.VideoPlayDetailFragment;
import cc.pet.video.fragment.VideoPlayFragment;

public class VideoGoodRP extends ABaseRP<VideoDetailRPM.UpvoteusersBean> {


    public VideoGoodRP(BaseFragment mFragment) {
        super(mFragment);
    }

    @Override
    public void onFinally() {
        super.onFinally();
        mFragment.progressDismiss();
    }

    @Override
    public void onSuccess(VideoDetailRPM.UpvoteusersBean response) {
        // The like state is toggled before counting, so the count follows the new state: not liked
        // with 5 likes becomes liked with 6, and liked with 6 becomes not liked with 5.
        if (mFragment instanceof VideoPlayFragment) {
            ((VideoPlayFragment) mFragment).setGood(!((VideoPlayFragment) mFragment).isGood());
            ((VideoPlayFragment) mFragment).setGoodNum(((VideoPlayFragment) mFragment).isGood() ? ((VideoPlayFragment) mFragment).getGoodNum() + 1 : ((VideoPlayFragment) mFragment).getGoodNum() - 1);
            VideoDetailCmtGoodIM commentData = (VideoDetailCmtGoodIM) ((VideoDetailCmtAdapter) ((VideoPlayFragment) mFragment).getDetailCmtFragment().getAdapter()).getData().get(0);
            // After an unlike, only the first user whose uid matches the returned one is removed,
            // and the break ends the loop right after the removal. After a like, the returned user
            // is appended to the end.
            if (!((VideoPlayFragment) mFragment).isGood()) {
                for (int index = 0; index < commentData.getGoodUsers().size(); index++) {
                    if (commentData.getGoodUsers().get(index).getUid().equals(response.getUid())) {
                        commentData.getGoodUsers().remove(index);
                        break;
                    }
                }
            } else {
                commentData.getGoodUsers().add(response);
            }
            // The block keeps its own count, adjusted the same way as the screen's count.
            commentData.setGoodNum(((VideoPlayFragment) mFragment).isGood() ? commentData.getGoodNum() + 1 : commentData.getGoodNum() - 1);
            ((VideoPlayFragment) mFragment).getDetailCmtFragment().getAdapter().notifyDataSetChanged();
        } else if (mFragment instanceof AudioPlayFragment) {
            ((AudioPlayFragment) mFragment).setGood(!((AudioPlayFragment) mFragment).isGood());
            ((AudioPlayFragment) mFragment).setGoodNum(((AudioPlayFragment) mFragment).isGood() ? ((AudioPlayFragment) mFragment).getGoodNum() + 1 : ((AudioPlayFragment) mFragment).getGoodNum() - 1);
            // Same update as the video branch, applied through AudioPlayFragment.
            VideoDetailCmtGoodIM commentData = (VideoDetailCmtGoodIM) ((VideoDetailCmtAdapter) ((AudioPlayFragment) mFragment).getDetailCmtFragment().getAdapter()).getData().get(0);
            if (!((AudioPlayFragment) mFragment).isGood()) {
                for (int index = 0; index < commentData.getGoodUsers().size(); index++) {
                    if (commentData.getGoodUsers().get(index).getUid().equals(response.getUid())) {
                        commentData.getGoodUsers().remove(index);
                        break;
                    }
                }
            } else {
                commentData.getGoodUsers().add(response);
            }
            commentData.setGoodNum(((AudioPlayFragment) mFragment).isGood() ? commentData.getGoodNum() + 1 : commentData.getGoodNum() - 1);
            ((AudioPlayFragment) mFragment).getDetailCmtFragment().getAdapter().notifyDataSetChanged();
        } else if (mFragment instanceof VideoPlayDetailFragment) {
            ((VideoPlayDetailFragment) mFragment).setLikeState();
        }
    }
}
