/*
 * Gives every page the same skeleton: instances are built by reflection from an
 * ArgumentTransmiter, framework lifecycle calls are turned into empty hooks for subclasses, and
 * each page gets its own NetworkManager. It also owns one loading dialog per page that can turn
 * into a short result prompt, and a main-thread handler whose pending work is dropped when the
 * page is destroyed. Pages whose isDoubleExit is 101 need two back presses to close the activity.
 */
package cc.pet.video.core.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cc.pet.lib.fragmentation.SupportFragment;
import cc.pet.lib.tools.RxEncryptTool;
import cc.pet.lib.tools.RxToast;
import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.video.R;
import cc.pet.video.common.utils.DelayUtils;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.CustomApplication;
import cc.pet.video.core.NetworkManager;
import cc.pet.video.core.helper.AutoLoginHelper;
import cc.pet.video.data.model.KeyValueAM;

import io.reactivex.functions.Consumer;

/**
 * 页面基类。生命周期钩子的顺序：initVariable（创建时一次）→ initFragmentView → 绑定控件 →
 * onFragmentCreate → onActivityActive → onFragmentEnterEnd（进入动画结束）→ onLazyCreate（第一次可见）；
 * onFragmentActive/onFragmentPause 随 onResume/onPause；onFragmentShow/onFragmentHide 在页面再次可见、
 * 不可见时；onFragmentDestroyView 在解绑控件前，onFragmentDestroy 随 onDestroy。
 */
public abstract class BaseFragment extends SupportFragment {
    /**
     * Static, so it is shared by all pages: a first press on one double-exit page and a second
     * press on another within two seconds also close the activity.
     */
    private static long lastBackPressed;

    protected NetworkManager networkManager;
    protected ImmersionBar mImmersionBar;
    private LayoutInflater mInflater;
    private ViewGroup mContainer;
    private View rootView;
    private Unbinder unbinder;
    /**
     * Lets the first visibility pass without calling onFragmentShow.
     */
    private boolean shownOnce;
    private Dialog progressDialog;
    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * While true, progressDismiss leaves the dialog open so the result prompt stays up for its
     * full time.
     */
    private boolean prompting;
    /**
     * Posts the delayed close of the prompt; onDestroy clears it so no pop runs on a destroyed
     * page.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static <T extends BaseFragment> T getInstance(Class<T> cls) {
        return getInstance(cls, new ArgumentTransmiter());
    }

    /**
     * The arguments Bundle is set before the fragment is returned, so the page can read it from
     * onCreate on.
     */
    public static <T extends BaseFragment> T getInstance(Class<T> cls, ArgumentTransmiter args) {
        try {
            T fragment = cls.newInstance();
            fragment.setArguments(args.toBundle());
            return fragment;
        } catch (ReflectiveOperationException e) {
            // Reflection failures, such as a missing public no-arg constructor, are rethrown
            // unchecked with the class name.
            throw new IllegalArgumentException(cls.getName() + " needs a public no-arg constructor", e);
        }
    }

    /**
     * Shortcut for a page that takes a single key and value.
     */
    @SuppressWarnings("unchecked")
    public static <T extends BaseFragment> T getInstanceEasy(Class<T> cls, KeyValueAM kv) {
        return getInstance(cls, new ArgumentTransmiter().addParameter(kv.getKey(), kv.getValue()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initVariable so subclasses can already send requests there.
        networkManager = new NetworkManager(getContext());
        initVariable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for viewForLayoutId, which therefore works only from initFragmentView on.
        mInflater = inflater;
        mContainer = container;
        rootView = initFragmentView(inflater, container, savedInstanceState);
        // Binding runs after the layout exists and before onFragmentCreate, so bound fields are
        // ready in that hook.
        unbinder = ButterKnife.bind(this, rootView);
        onFragmentCreate();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bar is created, subclasses set it up in onActivityActive, and only then does init
        // apply it.
        mImmersionBar = ImmersionBar.with(this);
        onActivityActive();
        mImmersionBar.init();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        onFragmentEnterEnd();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        onLazyCreate();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Example: the first visible call only sets the flag; coming back from a page above calls
        // onFragmentShow.
        if (shownOnce) onFragmentShow();
        shownOnce = true;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        onFragmentHide();
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentActive();
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentPause();
    }

    @Override
    public void onDestroyView() {
        // The hook runs while bound views are still valid; the unbind after it clears them.
        onFragmentDestroyView();
        if (unbinder != null) unbinder.unbind();
        unbinder = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        onFragmentDestroy();
        // Drops the pending 1500 ms prompt close, so pop is not called on a destroyed page.
        handler.removeCallbacksAndMessages(null);
        // Closes a dialog left open, so its window does not outlive the page.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * 返回键：isDoubleExit 为 101 的页面第一次提示，两秒内再按退出
     */
    @Override
    public boolean onBackPressedSupport() {
        // Any other return value keeps the normal back behaviour.
        if (isDoubleExit() != 101) return super.onBackPressedSupport();
        long now = System.currentTimeMillis();
        // Example: a press at 0 ms shows the toast and stores 0; a press at 1500 ms finishes the
        // activity; a second press at 2500 ms instead shows the toast again and stores 2500.
        if (now - lastBackPressed < 2000) {
            _mActivity.finish();
        } else {
            lastBackPressed = now;
            RxToast.normal("再按一次退出程序");
        }
        // The press is consumed in both branches, so the page is never popped here.
        return true;
    }

    protected void initVariable() {
    }

    protected abstract View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void onFragmentCreate() {
    }

    protected void onActivityActive() {
    }

    protected void onLazyCreate() {
    }

    protected void onFragmentEnterEnd() {
    }

    protected void onFragmentActive() {
    }

    protected void onFragmentPause() {
    }

    protected void onFragmentShow() {
    }

    protected void onFragmentHide() {
    }

    protected void onFragmentDestroyView() {
    }

    protected void onFragmentDestroy() {
    }

    /**
     * Default 0 keeps normal back handling; only 101 turns on double exit.
     */
    protected int isDoubleExit() {
        return 0;
    }

    /**
     * Default null; list pages override these to return their adapter and refresh layout.
     */
    public BaseQuickAdapter getAdapter() {
        return null;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return null;
    }

    /**
     * Inflates with the container as parent for layout params but does not attach the view.
     */
    protected View viewForLayoutId(@LayoutRes int layoutId) {
        return mInflater.inflate(layoutId, mContainer, false);
    }

    public View getFmView() {
        return rootView;
    }

    /**
     * Looks only inside this page's root view and returns null before it is created.
     */
    public View findViewById(@IdRes int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public NetworkManager getNetworkManager() {
        return networkManager;
    }

    /**
     * Falls back to the application context when the page is detached, so a uid is still returned.
     */
    public String getUid() {
        return AutoLoginHelper.getUid(getContext() != null ? getContext() : CustomApplication.getContext());
    }

    /**
     * 用服务器公钥（设置 server_public_key）加密手机号、密码
     */
    protected String encryptDataByPublicKey(String data) {
        return RxEncryptTool.encryptByPublicKey(data, CustomApplication.getContext().getString(R.string.server_public_key));
    }

    /**
     * Runs action after 300 ms through DelayUtils.
     */
    protected void delayedUp(Consumer<Long> action) {
        DelayUtils.delayToDo(300, action);
    }

    public void showProgress() {
        showProgress("");
    }

    public void showProgress(String msg) {
        showProgress(msg, true);
    }

    /**
     * 加载框；progressToPrompt 把它变成一条提示
     */
    public void showProgress(String msg, boolean cancelable) {
        // Does nothing while detached, so the dialog is never built without a context.
        if (getContext() == null) return;
        // Built once and reused; later calls only change the text and the cancelable flag. The
        // padding is 40 pixels, not dp.
        if (progressDialog == null) {
            progressDialog = new Dialog(getContext());
            LinearLayout content = new LinearLayout(getContext());
            content.setGravity(Gravity.CENTER);
            content.setPadding(40, 40, 40, 40);
            progressBar = new ProgressBar(getContext());
            progressText = new TextView(getContext());
            content.addView(progressBar);
            content.addView(progressText);
            progressDialog.setContentView(content);
        }
        // A new loading call ends any prompt and shows the spinner again.
        prompting = false;
        progressBar.setVisibility(View.VISIBLE);
        progressText.setText(msg);
        progressDialog.setCancelable(cancelable);
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    /**
     * 加载框还在时关掉；已变成提示的不关
     */
    public void progressDismiss() {
        if (progressDialog != null && progressDialog.isShowing() && !prompting) progressDialog.dismiss();
    }

    protected void progressToPrompt(String msg, int type) {
        progressToPrompt(msg, type, false);
    }

    /**
     * 把加载框变成提示（type 2 成功，1 失败），片刻后关闭；isPop 时随后关闭本页面
     */
    protected void progressToPrompt(String msg, int type, boolean isPop) {
        // The message is shown both as a toast and in the dialog.
        RxToast.normal(msg);
        // Type 2 gets the "✓ " prefix; every other type gets "✗ ".
        showProgress((type == 2 ? "✓ " : "✗ ") + msg);
        if (progressDialog != null) {
            // Set after showProgress, which resets the flag, so progressDismiss calls from request
            // callbacks leave the prompt open.
            prompting = true;
            progressBar.setVisibility(View.GONE);
        }
        // After 1500 ms the flag is cleared first, so progressDismiss can close the dialog; then
        // the page pops if isPop is set.
        handler.postDelayed(() -> {
            prompting = false;
            progressDismiss();
            if (isPop) pop();
        }, 1500);
    }
}
