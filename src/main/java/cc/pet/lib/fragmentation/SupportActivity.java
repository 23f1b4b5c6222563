/*
 * Keeps a stack of SupportFragment pages inside one container. loadRootFragment sets the container
 * and the first page. start pushes, replaces or reorders pages through the fragment manager. pop
 * removes the top page, shows the page below it and hands the removed page's result to its
 * requester. Back presses go to the top page first and fall back to pop, which finishes the
 * activity when fewer than two pages remain. Each method changes the list and the fragment manager
 * together, so the list order mirrors what is on screen.
 */
package cc.pet.lib.fragmentation;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

import cc.pet.lib.fragmentation.anim.FragmentAnimator;

/**
 * 承载 SupportFragment 栈的 Activity：所有页面叠放在 loadRootFragment 给出的同一个容器里，
 * 新页面加在栈顶并隐藏下面的页面；返回键先交给栈顶页面（及其可见的子页面），没有消费时出栈，
 * 只剩根页面时关闭 Activity。
 */
public class SupportActivity extends AppCompatActivity {
    /**
     * Page order with the bottom page first; the last element is the page currently shown.
     */
    private final ArrayList<SupportFragment> stack = new ArrayList<>();
    private int containerId;

    public void loadRootFragment(int containerId, SupportFragment root) {
        this.containerId = containerId;
        stack.add(root);
        getSupportFragmentManager().beginTransaction().add(containerId, root).commitAllowingStateLoss();
    }

    public SupportFragment getTopFragment() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    void start(SupportFragment to, int launchMode, boolean popTop) {
        SupportFragment top = getTopFragment();
        // SINGLETOP ignores the request when the current top page has the same class as the new
        // page.
        if (launchMode == SupportFragment.SINGLETOP && top != null && top.getClass() == to.getClass()) return;
        // SINGLETASK pops pages, delivering each popped page's result, until the earliest page of
        // that class is on top; the new page itself is then not added.
        if (launchMode == SupportFragment.SINGLETASK) {
            for (SupportFragment f : stack) {
                if (f.getClass() == to.getClass()) {
                    while (getTopFragment() != f) pop();
                    return;
                }
            }
        }
        FragmentAnimator animator = to.getFragmentAnimator();
        // Handed to the new page so its onActivityCreated can wait out this animation before
        // calling onEnterAnimationEnd.
        to.enterAnim = animator.getEnter();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(animator.getEnter(), animator.getExit());
        if (top != null && popTop) {
            stack.remove(top);
            ft.remove(top);
        } else if (top != null) {
            ft.hide(top);
        }
        stack.add(to);
        ft.add(containerId, to).commitAllowingStateLoss();
    }

    /**
     * 栈顶页面出栈并重新显示下面的页面，把它的结果交给 startForResult 的发起者
     */
    public void pop() {
        // With only the root page, or nothing, left, going back closes the activity instead of
        // emptying the stack.
        if (stack.size() < 2) {
            finish();
            return;
        }
        SupportFragment top = stack.remove(stack.size() - 1);
        FragmentAnimator animator = top.getFragmentAnimator();
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(animator.getPopEnter(), animator.getPopExit())
                .show(getTopFragment()).remove(top).commitAllowingStateLoss();
        // Runs right after commitAllowingStateLoss, which is asynchronous, so the requester's
        // onFragmentResult may be called before the removal is applied.
        top.deliverResult();
    }

    @Override
    public void onBackPressed() {
        SupportFragment top = getTopFragment();
        if (top == null || !top.dispatchBackPressed()) onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        pop();
    }
}
