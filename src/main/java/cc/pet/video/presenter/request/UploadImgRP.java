/*
 * Passes the data of a successful image upload to the hosting fragment when it implements
 * UCropHelper.OnResultCrop; for any other fragment the response is dropped.
 */
package cc.pet.video.presenter.request;

import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.UCropHelper;
import cc.pet.video.data.model.response.ResultRootRPM;

public class UploadImgRP extends ABaseRP<ResultRootRPM> {


    public UploadImgRP(BaseFragment mFragment) {
        super(mFragment);
    }

    @Override
    public void onSuccess(ResultRootRPM response) {
        if (mFragment instanceof UCropHelper.OnResultCrop) {
            ((UCropHelper.OnResultCrop) mFragment).cropUploadSuccess(response.getData());
        }
    }
}
