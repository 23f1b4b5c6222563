/*
 * Delivers a page of video comments either into the comment screen's adapter or to the detail
 * screen through setCommentList.
 */
package cc.pet.video.presenter.request;

import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.response.VideoDetailCmtRPM;
import cc.pet.video.fragment.VideoPlayCmtFragment;
import cc.pet.video.fragment.VideoPlayDetailFragment;

public class GetVideoDetailCmtRP extends ABaseRP<ListIM<VideoDetailCmtRPM>> {

    public GetVideoDetailCmtRP(BaseFragment mFragment) {
        super(mFragment);
    }

    @Override
    public void onSuccess(ListIM<VideoDetailCmtRPM> videoDetailCmtRPMListIM) {
        if (mFragment instanceof VideoPlayCmtFragment) {
            // Comments live in the list held at adapter index 1. Request index 0 with an
            // attached context replaces them; later pages are added after them. An empty page
            // ends load-more.
            if (!videoDetailCmtRPMListIM.getListData().isEmpty()) {
                // Unchecked cast: assumes adapter index 1 already holds a ListIM of comments.
                ListIM<VideoDetailCmtRPM> adapterData = (ListIM<VideoDetailCmtRPM>) mFragment.getAdapter().getData().get(1);
                // Request index 0 without a context changes no data but still notifies the
                // adapter.
                if (((VideoPlayCmtFragment) mFragment).getRequestIndex() == 0 && mFragment.getContext() != null) {
                    adapterData.getListData().clear();
                    adapterData.getListData().addAll(videoDetailCmtRPMListIM.getListData());
                } else if (((VideoPlayCmtFragment) mFragment).getRequestIndex() > 0) {
                    adapterData.getListData().addAll(videoDetailCmtRPMListIM.getListData());
                }
                // A full notify is needed because the list was changed in place, not through
                // adapter methods.
                mFragment.getAdapter().notifyDataSetChanged();
            } else {
                // An empty page ends load-more even at request index 0, and the comments already
                // shown stay.
                mFragment.getAdapter().loadMoreEnd();
            }
        } else if (mFragment instanceof VideoPlayDetailFragment) {
            ((VideoPlayDetailFragment) mFragment).setCommentList(videoDetailCmtRPMListIM.getListData());
        }
    }
}
