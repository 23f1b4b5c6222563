package cc.pet.lib.views.indicator.magic.abs;

/**
 * What a MagicIndicator shows (a View): it builds itself when attached and follows the pager.
 */
public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
