/*
 * Base for request callbacks: the error message is shown as a toast, and afterwards the page's
 * loading state is ended unless a subclass turns that off.
 */
package cc.pet.video.core.api;

import android.content.Context;

import cc.pet.lib.net.basic.http.callback.ACallback;
import cc.pet.lib.tools.RxToast;
import cc.pet.video.core.CustomApplication;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.presenter.FinallyRP;

/**
 * 一次请求的回调：成功交给 onSuccess，失败提示服务器的信息，之后 onFinally 结束页面上的加载状态
 */
public abstract class ABaseRP<T> extends ACallback<T> {
    protected BaseFragment mFragment;
    protected Context mContext;
    /**
     * 为 false 时 onFinally 不结束加载状态
     */
    protected boolean isExecuteFinally = true;

    /**
     * The first two constructors leave mFragment null, and onFinally still passes it to FinallyRP.
     */
    public ABaseRP() {
        mContext = CustomApplication.getContext();
    }

    public ABaseRP(Context context) {
        mContext = context;
    }

    /**
     * Reads the fragment's context now, so it is null if the fragment is not attached when the
     * callback is built.
     */
    public ABaseRP(BaseFragment fragment) {
        mFragment = fragment;
        mContext = fragment.getContext();
    }

    @Override
    public void onFail(int errCode, String errMsg) {
        RxToast.normal(errMsg);
    }

    @Override
    public void onFinally() {
        if (isExecuteFinally) {
            new FinallyRP(mFragment).finallyRefresh();
        }
    }
}
