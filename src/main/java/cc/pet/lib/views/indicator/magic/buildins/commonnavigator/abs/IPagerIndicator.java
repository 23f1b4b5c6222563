package cc.pet.lib.views.indicator.magic.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * The mark under CommonNavigator's tabs (a View): it gets the tabs' bounds and follows the scroll.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /** The bounds of each tab, in the navigator's content coordinates. */
    void onPositionDataProvide(List<Rect> positions);
}
