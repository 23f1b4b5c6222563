package cc.pet.lib.views.brvah.entity;

/**
 * A list item whose type picks its layout in a BaseMultiItemQuickAdapter.
 */
public interface MultiItemEntity {
    int getItemType();
}
