/*
 * Base page for SupportActivity's stack: the start methods and pop forward to the host activity,
 * which also sets enterAnim and calls deliverResult. Visibility is recomputed on every resume,
 * pause, hidden change and user-visible-hint change. A change then propagates down to child
 * SupportFragments, and this drives the lazy-init, visible and invisible callbacks. Back presses
 * enter through dispatchBackPressed, which tries visible children before this page's own
 * onBackPressedSupport.
 */
package cc.pet.lib.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import cc.pet.lib.fragmentation.anim.FragmentAnimator;

/**
 * 放在 SupportActivity 页面栈里的 Fragment。start 系列方法总是把新页面压到宿主 Activity 的栈顶，
 * 子 Fragment 调用也一样。
 * 回调：onEnterAnimationEnd 在视图建好且进入动画结束后调用一次；onSupportVisible/onSupportInvisible
 * 在页面对用户可见性改变时调用（已恢复、未隐藏、ViewPager 中为当前页且父页面可见），
 * onLazyInitView 在第一次可见时调用一次。
 */
public class SupportFragment extends Fragment {
    /**
     * Launch modes read by SupportActivity.start; STANDARD always adds the page, while the other
     * two compare classes against the current stack.
     */
    public static final int STANDARD = 0, SINGLETOP = 1, SINGLETASK = 2;

    protected SupportActivity _mActivity;
    private FragmentAnimator fragmentAnimator;
    /**
     * Enter animation resource set by SupportActivity.start just before this page is added; 0
     * means no delay before onEnterAnimationEnd.
     */
    int enterAnim;
    /**
     * The page that called startForResult on this one; it is null for pages started normally, so
     * deliverResult does nothing for them.
     */
    private SupportFragment requester;
    private int requestCode, resultCode;
    private Bundle resultData;
    private boolean supportVisible, lazyInitDone;
    private Bundle savedState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host activity is a SupportActivity.
        _mActivity = (SupportActivity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        savedState = savedInstanceState;
        // Waits for the enter animation's duration hint, so a 300 ms slide posts
        // onEnterAnimationEnd 300 ms later. The value is then reset, so a later view re-creation
        // runs the callback without delay.
        long delay = enterAnim == 0 ? 0 : AnimationUtils.loadAnimation(_mActivity, enterAnim).computeDurationHint();
        enterAnim = 0;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // Skipped if the view was destroyed while the callback was waiting.
            if (getView() != null) onEnterAnimationEnd(savedInstanceState);
        }, delay);
    }

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisible();
    }

    private void updateVisible() {
        Fragment parent = getParentFragment();
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint()
                && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).isSupportVisible());
        // Callbacks fire only on a real change, so repeated lifecycle events don't call
        // onSupportVisible again.
        if (visible == supportVisible) return;
        supportVisible = visible;
        if (visible) {
            // Lazy init runs once, on the first visible transition, with the state saved in
            // onActivityCreated.
            if (!lazyInitDone) {
                lazyInitDone = true;
                onLazyInitView(savedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        // Child visibility depends on this page's visibility, so the children are recomputed after
        // it changes.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) ((SupportFragment) child).updateVisible();
        }
    }

    /**
     * 本页面的转场动画，默认水平滑动
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        // Created once and cached, so onCreateFragmentAnimator is consulted only on the first
        // transition.
        if (fragmentAnimator == null) fragmentAnimator = onCreateFragmentAnimator();
        return fragmentAnimator;
    }

    public void start(SupportFragment to) {
        start(to, STANDARD);
    }

    public void start(SupportFragment to, int launchMode) {
        _mActivity.start(to, launchMode, false);
    }

    /**
     * 启动 to，它出栈时本页面的 onFragmentResult 收到 requestCode 和它设置的结果
     */
    public void startForResult(SupportFragment to, int requestCode) {
        // The result routing is stored on the target; SupportActivity.pop calls the target's
        // deliverResult when it leaves the stack.
        to.requester = this;
        to.requestCode = requestCode;
        start(to);
    }

    /**
     * 启动 to 并把当前栈顶页面（本页面）移出栈
     */
    public void startWithPop(SupportFragment to) {
        _mActivity.start(to, STANDARD, true);
    }

    public void pop() {
        _mActivity.pop();
    }

    public void setFragmentResult(int resultCode, Bundle data) {
        this.resultCode = resultCode;
        this.resultData = data;
    }

    /**
     * 由 startForResult 启动的页面出栈时调用；没有设置结果时 resultCode 为 0、data 为 null
     */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    void deliverResult() {
        if (requester != null) requester.onFragmentResult(requestCode, resultCode, resultData);
    }

    /**
     * 返回键：返回 true 表示已处理；默认 false，由宿主 Activity 出栈
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    boolean dispatchBackPressed() {
        // Searches depth first: a visible child that handles back stops the search, otherwise this
        // page's onBackPressedSupport decides.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment && ((SupportFragment) child).isSupportVisible()
                    && ((SupportFragment) child).dispatchBackPressed()) return true;
        }
        return onBackPressedSupport();
    }

    @SuppressWarnings("unchecked")
    public <T extends Fragment> T findChildFragment(Class<T> cls) {
        for (Fragment child : getChildFragmentManager().getFragments()) {
            // Matches the exact class, not subclasses; returns the first such child, or null when
            // there is none.
            if (child.getClass() == cls) return (T) child;
        }
        return null;
    }

    public void hideSoftInput() {
        // Prefers the focused view's window token and falls back to this page's root view; with
        // neither, nothing is hidden.
        View view = _mActivity.getCurrentFocus() != null ? _mActivity.getCurrentFocus() : getView();
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
