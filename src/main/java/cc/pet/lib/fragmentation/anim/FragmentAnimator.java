/*
 * Immutable holder of four anim resource ids. SupportActivity.start uses enter and exit, pop uses
 * popEnter and popExit, and SupportFragment reads enter to delay onEnterAnimationEnd.
 */
package cc.pet.lib.fragmentation.anim;

import cc.pet.lib.fragmentation.R;

/**
 * Fragment 转场动画：进入、被覆盖、返回时重新显示、返回时退出的 anim 资源（0 为无动画）。
 * 本类默认是水平滑动。
 */
public class FragmentAnimator {
    /**
     * Fixed at construction; subclasses choose their resources by calling the four-argument
     * constructor.
     */
    private final int enter, exit, popEnter, popExit;

    public FragmentAnimator() {
        this(R.anim.frag_h_enter, R.anim.frag_h_exit, R.anim.frag_h_pop_enter, R.anim.frag_h_pop_exit);
    }

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public int getEnter() {
        return enter;
    }

    public int getExit() {
        return exit;
    }

    public int getPopEnter() {
        return popEnter;
    }

    public int getPopExit() {
        return popExit;
    }
}
