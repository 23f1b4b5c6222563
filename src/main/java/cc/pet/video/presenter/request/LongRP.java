/*
 * Relays a boolean-style response to an ARefreshListener, passing on its numeric result and its
 * flag.
 */
package cc.pet.video.presenter.request;

import android.content.Context;

import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.data.model.response.BooleanRPM;

public class LongRP extends ABaseRP<BooleanRPM> {

    private ARefreshListener listener;

    public LongRP(BaseFragment mFragment, ARefreshListener listener) {
        super(mFragment);
        this.listener = listener;
    }

    public LongRP(Context mContext, ARefreshListener listener) {
        super(mContext);
        this.listener = listener;
    }

    @Override
    public void onSuccess(BooleanRPM response) {
        // The listener's answer is inverted: returning true clears the inherited isExecuteFinally
        // flag, and returning false sets it.
        isExecuteFinally = !listener.toFlag(response.getResult(), response.getFlag());
    }


    public interface ARefreshListener {

        boolean toFlag(long longFlag, boolean flag);
    }
}
