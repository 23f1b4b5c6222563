/*
 * All four animations are 0: transitions are instant and onEnterAnimationEnd is not delayed.
 */
package cc.pet.lib.fragmentation.anim;

/**
 * 无转场动画
 */
public class DefaultNoAnimator extends FragmentAnimator {
    public DefaultNoAnimator() {
        super(0, 0, 0, 0);
    }
}
