/*
 * Holds one gap size, passed through RxDensityTool.dp2px when built, and the adapter position it
 * applies to.
 */
package cc.pet.lib.views.recyclerview.decoration;

import cc.pet.lib.tools.RxDensityTool;

public class ItemDecorationModel {

    /**
     * -1 when no index is given, which IntervalDecoration treats as matching any position.
     */
    private int mIndex = -1;
    private float mMargin;

    public ItemDecorationModel(float margin) {
        this.mMargin = RxDensityTool.dp2px(margin);
    }

    public ItemDecorationModel(float margin, int index) {
        this.mIndex = index;
        this.mMargin = RxDensityTool.dp2px(margin);
    }

    public int getIndex() {
        return mIndex;
    }

    public float getMargin() {
        return mMargin;
    }
}
