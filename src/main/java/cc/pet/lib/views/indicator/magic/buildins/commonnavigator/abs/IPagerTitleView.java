package cc.pet.lib.views.indicator.magic.buildins.commonnavigator.abs;

/**
 * A tab of CommonNavigator (a View); it is told when its page is selected and when not.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
