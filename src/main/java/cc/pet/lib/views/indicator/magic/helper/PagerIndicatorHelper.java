/*
 * Collects page models, then wires a ViewPager and a MagicIndicator in one of three ways. It can
 * add tabs built by the caller's IIndicatorViewIns over a fragment pager, set up a fragment pager
 * alone, or show white dots over an adapter the caller supplies. The fragment-backed setups cast
 * each model to FragmentPGM, so the list must hold only those when either setup is used. Each
 * setup that takes an indicator binds it to the pager, so the indicator follows scrolling and
 * selection.
 */
package cc.pet.lib.views.indicator.magic.helper;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import cc.pet.lib.views.indicator.magic.MagicIndicator;
import cc.pet.lib.views.indicator.magic.buildins.circlenavigator.CircleNavigator;
import cc.pet.lib.views.indicator.magic.buildins.commonnavigator.CommonNavigator;
import cc.pet.lib.views.indicator.magic.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import cc.pet.lib.views.indicator.magic.buildins.commonnavigator.abs.IPagerIndicator;
import cc.pet.lib.views.indicator.magic.buildins.commonnavigator.abs.IPagerTitleView;
import cc.pet.lib.views.indicator.magic.model.FragmentPGM;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up a ViewPager over a list of page models, with tabs (models are FragmentPGM), with no
 * indicator, or with dots over the caller's pages.
 */
public class PagerIndicatorHelper<T> {

    private final Context mContext;
    private final ViewPager mViewPager;
    private final List<T> mList = new ArrayList<>();
    private IIndicatorViewIns mIndicatorViewIns;

    public PagerIndicatorHelper(Fragment fragment, ViewPager viewPager) {
        // Uses the fragment's activity as context, so the fragment should already be attached.
        this(fragment.getActivity(), viewPager);
    }

    public PagerIndicatorHelper(Context context, ViewPager viewPager) {
        mContext = context;
        mViewPager = viewPager;
    }

    public PagerIndicatorHelper<T> addPagerModel(T model) {
        mList.add(model);
        return this;
    }

    public PagerIndicatorHelper<T> addPagerModels(List<T> models) {
        mList.addAll(models);
        return this;
    }

    public List<T> getList() {
        // Returns the live list, so later additions change the count that both adapters report.
        return mList;
    }

    /** For tabs that select their page when tapped. */
    public ViewPager getViewPager() {
        return mViewPager;
    }

    /** Makes the tabs and the indicator of initTabIndicator; set it before that. */
    public PagerIndicatorHelper<T> setIndicatorViewIns(IIndicatorViewIns indicatorViewIns) {
        mIndicatorViewIns = indicatorViewIns;
        return this;
    }

    public void initTabIndicator(MagicIndicator magicIndicator, FragmentManager fragmentManager, boolean isAdjustMode) {
        CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setAdjustMode(isAdjustMode);
        // The adapter and adjust mode are set before the navigator goes on the indicator, because
        // CommonNavigator reads both when it is attached. mIndicatorViewIns is read at that point
        // too; if it is still null, the strip gets neither tabs nor an indicator.
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                return mIndicatorViewIns == null ? null : mIndicatorViewIns.getTitleView(context, index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return mIndicatorViewIns == null ? null : mIndicatorViewIns.getIndicatorView(context);
            }
        });
        magicIndicator.setNavigator(navigator);
        initNoneIndicator(fragmentManager);
        // Each call adds another page-change listener to the pager; none is removed here.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    public void initNoneIndicator(FragmentManager fragmentManager) {
        mViewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                // Throws ClassCastException if the model at this position is not a FragmentPGM.
                return ((FragmentPGM) mList.get(position)).getFragment();
            }

            @Override
            public int getCount() {
                return mList.size();
            }
        });
    }

    /** White dots (none for a single page) that follow the pager and select the page tapped. */
    public void initNormalIndicator(MagicIndicator magicIndicator, CircleNavigator.OnPageChangeMonitor monitor, PagerAdapter adapter) {
        CircleNavigator navigator = new CircleNavigator(mContext);
        // A single page, or none, gets zero dots; two or more pages get one dot per model.
        navigator.setCircleCount(mList.size() > 1 ? mList.size() : 0);
        navigator.setCircleColor(Color.WHITE);
        // The index of a tapped dot goes straight to setCurrentItem.
        navigator.setCircleClickListener(mViewPager::setCurrentItem);
        navigator.setOnPageChangeMonitor(monitor);
        magicIndicator.setNavigator(navigator);
        // The dot count comes from the model list, not from this adapter, so the two counts agree
        // only when the caller keeps them equal.
        mViewPager.setAdapter(adapter);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    public interface IIndicatorViewIns {
        IPagerTitleView getTitleView(Context context, int index);

        IPagerIndicator getIndicatorView(Context context);
    }
}
