/*
 * Handles the course category list for three screens. The hot home page keeps only hot categories
 * and shows them as one CLASS item at adapter index 1. A plain list screen passes the page to
 * ListNormalRP.listRefresh for paging. The create-class screen receives the unfiltered list.
 */
package cc.pet.video.presenter.request;

import cc.pet.video.adapter.MainVideoHotAdapter;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.data.model.item.BaseMultiItemIM;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.response.VideoClassRPM;
import cc.pet.video.fragment.CreateClassFragment;
import cc.pet.video.fragment.ListFragment;
import cc.pet.video.fragment.MainVideoHotFragment;

import java.util.ArrayList;
import java.util.List;

public class GetVideoClassRP extends ABaseRP<ListIM<VideoClassRPM>> {

    public GetVideoClassRP(BaseFragment mFragment) {
        super(mFragment);
    }

    @Override
    public void onSuccess(ListIM<VideoClassRPM> videoClassRPMListIM) {
        if (mFragment instanceof MainVideoHotFragment) {
            List<VideoClassRPM> list = new ArrayList<>();
            for (VideoClassRPM item : videoClassRPMListIM.getListData()) {
                // Only categories flagged hot reach the home page; for example, five categories
                // with two hot ones give a two-entry block. The filtered list is set into the
                // response object itself before it is placed in the adapter.
                if (item.isIshot()) {
                    list.add(item);
                }
            }
            // A category block already in slot 1 is replaced rather than added again; most-played
            // records that came before it move after it.
            if (mFragment.getAdapter().getData().size() >= 2 && ((BaseMultiItemIM) mFragment.getAdapter().getData().get(1)).getItemType() == MainVideoHotAdapter.CLASS) {
                mFragment.getAdapter().setData(1, videoClassRPMListIM.setListData(list).setItemType(MainVideoHotAdapter.CLASS));
            } else {
                mFragment.getAdapter().addData(1, videoClassRPMListIM.setListData(list).setItemType(MainVideoHotAdapter.CLASS));
            }
        } else if (mFragment instanceof ListFragment) {
            // Whether to replace, append, show the empty view or end load-more is decided there
            // from the page index.
            ListNormalRP.listRefresh(mFragment.getAdapter(), videoClassRPMListIM, mFragment.getContext());
        } else if (mFragment instanceof CreateClassFragment) {
            ((CreateClassFragment) mFragment).setClassList(videoClassRPMListIM.getListData());
        }
    }
}
