/*
 * Sets only the enter and pop-exit resources and leaves the other two at 0.
 */
package cc.pet.lib.fragmentation.anim;

import cc.pet.lib.fragmentation.R;

/**
 * 竖直转场：从底部进入，返回时向下退出，下面的页面不动
 */
public class DefaultVerticalAnimator extends FragmentAnimator {
    public DefaultVerticalAnimator() {
        super(R.anim.frag_v_enter, 0, 0, R.anim.frag_v_pop_exit);
    }
}
