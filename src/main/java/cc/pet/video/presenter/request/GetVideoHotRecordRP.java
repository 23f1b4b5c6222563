/*
 * Adds a page of most-played records to the hot home page, kept together as one ListIM at adapter
 * index 2.
 */
package cc.pet.video.presenter.request;

import cc.pet.video.adapter.MainVideoHotAdapter;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.response.MainVideoHotRecordRPM;

public class GetVideoHotRecordRP extends ABaseRP<ListIM<MainVideoHotRecordRPM>> {

    public GetVideoHotRecordRP(BaseFragment mFragment) {
        super(mFragment);
    }

    @Override
    public void onSuccess(ListIM<MainVideoHotRecordRPM> mainVideoHotRecordRPMList) {
        // An empty page ends load-more, and item 2 is redrawn.
        if (mainVideoHotRecordRPMList.getListData().isEmpty()) {
            mFragment.getAdapter().notifyItemChanged(2);
            mFragment.getAdapter().loadMoreEnd();
            return;
        }
        // Later pages are appended inside the existing index-2 list rather than added as adapter
        // items. With fewer than three items, for example banner and categories only, the page is
        // appended as the RECD item and lands at index 2.
        if (mFragment.getAdapter().getData().size() >= 3) {
            ListIM listIM = (ListIM) mFragment.getAdapter().getData().get(2);
            listIM.getListData().addAll(mainVideoHotRecordRPMList.getListData());
            mFragment.getAdapter().loadMoreComplete();
        } else {
            mFragment.getAdapter().addData(mainVideoHotRecordRPMList.setItemType(MainVideoHotAdapter.RECD));
        }
    }
}
