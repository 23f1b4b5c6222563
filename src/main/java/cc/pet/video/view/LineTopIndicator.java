/*
 * Wires a MagicIndicator to a ViewPager through PagerIndicatorHelper. init registers each model's
 * fragment as a page and builds the tab navigator, and the helper then calls back here for each
 * tab's title view and for the line indicator. Titles are read from models by index, so tab i
 * shows the title of the i-th page added.
 */
package cc.pet.video.view;

import android.content.Context;
import android.support.v4.view.ViewPager;

import cc.pet.lib.views.indicator.magic.MagicIndicator;
import cc.pet.lib.views.indicator.magic.buildins.commonnavigator.CommonNavigator;
import cc.pet.lib.views.indicator.magic.buildins.commonnavigator.abs.IPagerIndicator;
import cc.pet.lib.views.indicator.magic.buildins.commonnavigator.abs.IPagerTitleView;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.LineIndicatorHelper;

/**
 * 顶部文字页签加底部横线：页签取自各 PagerIndicatorModel 的标题，页面为其 Fragment
 */
public class LineTopIndicator implements PagerIndicatorHelper.IIndicatorViewIns {
    private final MagicIndicator indicator;
    private final ViewPager pager;
    private final BaseFragment fragment;
    private final PagerIndicatorModel[] models;

    public LineTopIndicator(MagicIndicator indicator, ViewPager pager, BaseFragment fragment, PagerIndicatorModel... models) {
        this.indicator = indicator;
        this.pager = pager;
        this.fragment = fragment;
        this.models = models;
    }

    /**
     * Call once after construction. Pages are added in model order, held by the host fragment's
     * child fragment manager, and the navigator built by the helper is returned.
     */
    public CommonNavigator init() {
        PagerIndicatorHelper helper = new PagerIndicatorHelper(fragment, pager).setIndicatorViewIns(this);
        for (PagerIndicatorModel model : models) helper.addPagerFragment(model);
        return helper.initTabIndicator(indicator, fragment.getChildFragmentManager(), true);
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // index is the tab position and has to lie within models.
        return LineIndicatorHelper.titleView(context, models[index].getTitle(), pager, index);
    }

    @Override
    public IPagerIndicator getIndicatorView(Context context) {
        return LineIndicatorHelper.lineIndicator(context);
    }
}
