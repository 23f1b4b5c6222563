/*
 * Reacts to a posted comment by showing a toast and putting the new comment at the top of the
 * comment list of whichever play screen sent it. VideoPlayDetailFragment handles the insertion
 * itself through addComment.
 */
package cc.pet.video.presenter.request;

import cc.pet.lib.tools.RxToast;
import cc.pet.video.adapter.VideoDetailCmtAdapter;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.response.VideoDetailCmtRPM;
import cc.pet.video.fragment.AudioPlayFragment;
import cc.pet.video.fragment.VideoPlayDetailFragment;
import cc.pet.video.fragment.VideoPlayFragment;

public class SendVideoDetailCmtRP extends ABaseRP<VideoDetailCmtRPM> {

    public SendVideoDetailCmtRP(BaseFragment mFragment) {
        super(mFragment);
    }

    @Override
    public void onSuccess(VideoDetailCmtRPM response) {
        RxToast.normal("评论成功");
        if (mFragment instanceof VideoPlayFragment) {
            // Item 1 of the adapter data is cast to the comment list; VideoGoodRP reads item 0 as
            // the likes block. Inserting at index 0 puts the newest comment first, and
            // notifyDataSetChanged redraws the list.
            ListIM<VideoDetailCmtRPM> commentData = (ListIM<VideoDetailCmtRPM>) ((VideoDetailCmtAdapter) ((VideoPlayFragment) mFragment).getDetailCmtFragment().getAdapter()).getData().get(1);
            commentData.getListData().add(0, response);
            ((VideoPlayFragment) mFragment).getDetailCmtFragment().getAdapter().notifyDataSetChanged();
        } else if (mFragment instanceof AudioPlayFragment) {
            // Same insertion as the VideoPlayFragment branch, reached through AudioPlayFragment's
            // comment fragment.
            ListIM<VideoDetailCmtRPM> commentData = (ListIM<VideoDetailCmtRPM>) ((VideoDetailCmtAdapter) ((AudioPlayFragment) mFragment).getDetailCmtFragment().getAdapter()).getData().get(1);
            commentData.getListData().add(0, response);
            ((AudioPlayFragment) mFragment).getDetailCmtFragment().getAdapter().notifyDataSetChanged();
        } else if (mFragment instanceof VideoPlayDetailFragment) {
            ((VideoPlayDetailFragment) mFragment).addComment(response);
        }
    }
}
