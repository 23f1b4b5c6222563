/*
 * Picks each row's layout from its item's type: subclasses register type-to-layout pairs with
 * addItemType, getDefItemViewType reports the item's getItemType, and getLayoutId looks the layout
 * up.
 */
package cc.pet.lib.views.brvah;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;

import cc.pet.lib.views.brvah.entity.MultiItemEntity;

import java.util.List;

/**
 * An adapter whose rows take the layout registered for their item's type.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        // The layout 0 passed up is never inflated, because getLayoutId is overridden.
        super(0, data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        // An unregistered type reads as 0, SparseIntArray's default, so every type the items
        // report must be registered before rows are created.
        return layouts.get(viewType);
    }
}
