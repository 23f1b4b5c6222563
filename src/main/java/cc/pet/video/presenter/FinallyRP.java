/*
 * Closes a fragment's pending load states after a request: it ends a running load-more, stops a
 * spinning pull-to-refresh and dismisses progress. A null fragment makes finallyRefresh do
 * nothing.
 */
package cc.pet.video.presenter;

import cc.pet.video.core.base.BaseFragment;

public class FinallyRP {

    private BaseFragment mFragment;

    public FinallyRP(BaseFragment mFragment) {
        this.mFragment = mFragment;
    }

    public void finallyRefresh() {
        if (mFragment == null) {
            return;
        }
        if (mFragment.getAdapter() != null && mFragment.getAdapter().isLoading()) {
            mFragment.getAdapter().loadMoreComplete();
        }
        if (mFragment.getRefreshLayout() != null && mFragment.getRefreshLayout().isRefreshing()) {
            mFragment.getRefreshLayout().setRefreshing(false);
        }
        mFragment.progressDismiss();
    }
}
