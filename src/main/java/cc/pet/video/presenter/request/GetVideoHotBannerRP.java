/*
 * Puts banners into adapter index 0 and then chains the category request, whose handler fills
 * index 1. isExecuteFinally is cleared here, leaving the finishing step to the chained request.
 */
package cc.pet.video.presenter.request;

import cc.pet.video.adapter.MainVideoHotAdapter;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.request.UidSignRQM;
import cc.pet.video.data.model.response.MainVideoHotBannerRPM;

public class GetVideoHotBannerRP extends ABaseRP<ListIM<MainVideoHotBannerRPM>> {

    public GetVideoHotBannerRP(BaseFragment mFragment) {
        super(mFragment);
    }

    @Override
    public void onSuccess(ListIM<MainVideoHotBannerRPM> mainVideoHotBannerRPMList) {
        isExecuteFinally = false;
        // Any first item is overwritten, whether or not it is a banner; an empty adapter gets the
        // banners appended.
        if (mFragment.getAdapter().getData().size() >= 1) {
            mFragment.getAdapter().setData(0, mainVideoHotBannerRPMList.setItemType(MainVideoHotAdapter.BANNER));
        } else {
            mFragment.getAdapter().addData(mainVideoHotBannerRPMList.setItemType(MainVideoHotAdapter.BANNER));
        }
        mFragment.getNetworkManager().requestJsonServer("api/v4/vod/course/category_list", new UidSignRQM(mFragment.getUid()))
                .request(new GetVideoClassRP(mFragment));
    }
}
