/*
 * Base row item storing the type that the multi-type list adapter reads through getItemType to
 * choose a row layout.
 */
package cc.pet.video.data.model.item;

import cc.pet.lib.views.brvah.entity.MultiItemEntity;

/**
 * 列表条目项目基类
 */
public class BaseMultiItemIM implements MultiItemEntity {
    protected int itemType;

    /**
     * Leaves itemType at 0 until setItemType is called.
     */
    public BaseMultiItemIM() { }

    public BaseMultiItemIM(int itemType) {
        this.itemType = itemType;
    }

    public BaseMultiItemIM setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
