/*
 * Request callback for responses that carry a list of strings. A listener passed to either
 * constructor decides from that list whether the finishing step runs.
 */
package cc.pet.video.presenter.request;

import android.content.Context;

import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.data.model.response.EmptyRPM;

import java.util.List;

public class EmptyRP extends ABaseRP<EmptyRPM> {

    private ARefreshListener listener;

    public EmptyRP(BaseFragment mFragment, ARefreshListener listener) {
        super(mFragment);
        this.listener = listener;
    }

    public EmptyRP(Context mContext, ARefreshListener listener) {
        super(mContext);
        this.listener = listener;
    }

    @Override
    public void onSuccess(EmptyRPM emptyRPM) {
        // The listener must not be null. The flag is the inverse of toFlag: true clears
        // isExecuteFinally, and false leaves it set.
        isExecuteFinally = !listener.toFlag(emptyRPM.getResult());
    }

    public interface ARefreshListener {
        boolean toFlag(List<String> result);
    }
}
