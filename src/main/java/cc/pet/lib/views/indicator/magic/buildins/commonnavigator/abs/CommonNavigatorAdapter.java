package cc.pet.lib.views.indicator.magic.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Gives CommonNavigator its tabs and the indicator; either may be null (not shown).
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
