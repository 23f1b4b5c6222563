/*
 * Binds a list of PagerIndicatorModel entries to a ViewPager and, if wanted, to a MagicIndicator
 * header. Callers add models with addPagerFragment and then call one init method, which installs
 * one of two adapters. FragmentTabAdapter pages each model's fragment, and NormalPagerAdapter
 * inflates an image page from each model's two drawables. Both adapters and the navigator counts
 * read the shared mList on every call instead of copying it, so the list should be filled before
 * an init method runs. Tab headers come from an IIndicatorViewIns passed in through
 * setIndicatorViewIns; the circle variant draws one dot per page instead.
 */
package cc.pet.video.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.pet.lib.views.indicator.magic.MagicIndicator;
import cc.pet.lib.views.indicator.magic.buildins.circlenavigator.CircleNavigator;
import cc.pet.lib.views.indicator.magic.buildins.commonnavigator.CommonNavigator;
import cc.pet.lib.views.indicator.magic.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import cc.pet.lib.views.indicator.magic.buildins.commonnavigator.abs.IPagerIndicator;
import cc.pet.lib.views.indicator.magic.buildins.commonnavigator.abs.IPagerTitleView;
import cc.pet.lib.views.indicator.magic.helper.ViewPagerHelper;
import cc.pet.video.R;

import java.util.ArrayList;
import java.util.List;

public class PagerIndicatorHelper {
    private Activity mActivity;
    private Fragment mFragment;
    private PagerAdapter pagerAdapter;
    private IIndicatorViewIns indicatorViewIns;
    private ViewPager mViewPager;
    /**
     * Shared by both inner adapters and both navigators; its order is the page order.
     */
    private List<PagerIndicatorModel> mList = new ArrayList<>();

    public PagerIndicatorHelper(Activity activity, ViewPager viewPager) {
        mActivity = activity;
        mViewPager = viewPager;
    }

    public PagerIndicatorHelper(Fragment fragment, ViewPager viewPager) {
        // mActivity comes from the fragment at construction time, so it is null if the fragment
        // has no activity yet. In that case the circle variant of initNormalIndicator returns
        // without setting anything up.
        this(fragment.getActivity(), viewPager);
        mFragment = fragment;
    }


    /**
     * 初始化添加Fragment
     *
     * @return
     */
    public PagerIndicatorHelper addPagerFragment(PagerIndicatorModel fmModel) {
        mList.add(fmModel);
        return this;
    }

    /**
     * 清空添加内容
     *
     * @return
     */
    public PagerIndicatorHelper clearIndicator() {
        mList.clear();
        return this;
    }

    /**
     * 加载不带指示器的Fragment页面
     */
    public void initNoneIndicator(FragmentManager fragmentManager) {
        // Pages are fragments only; no header is bound to the pager.
        pagerAdapter = new FragmentTabAdapter(fragmentManager);
        mViewPager.setAdapter(pagerAdapter);
    }


    /**
     * 加载带标题栏的MagicIndicator
     *
     * @param magicIndicator
     * @param fragmentManager
     */
    public CommonNavigator initTabIndicator(MagicIndicator magicIndicator, FragmentManager fragmentManager, boolean isAdjustMode) {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdjustMode(isAdjustMode);
        // This adapter reads indicatorViewIns on each call, so whichever instance is current at
        // that moment is used. While none is set, titles and the indicator come back null.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count always equals the page count because both read mList.
                return mList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                if (indicatorViewIns != null) {
                    return indicatorViewIns.getTitleView(context, index);
                }
                return null;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                if (indicatorViewIns != null) {
                    return indicatorViewIns.getIndicatorView(context);
                }
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        pagerAdapter = new FragmentTabAdapter(fragmentManager);
        mViewPager.setAdapter(pagerAdapter);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        return commonNavigator;
    }

    /**
     * 加载不带指示器的图片页面
     */
    public PagerIndicatorHelper initNormalIndicator(int type) {
        // Pages are image views built from the models' drawables, and no indicator is attached.
        pagerAdapter = new NormalPagerAdapter(type);
        mViewPager.setAdapter(pagerAdapter);
        return this;
    }

    /**
     * 加载小圆点的MagicIndicator
     */
    public PagerIndicatorHelper initNormalIndicator(MagicIndicator magicIndicator, CircleNavigator.OnPageChangeMonitor listener, int type) {
        // A helper built from a fragment that had no activity cannot create the navigator, so
        // neither the navigator nor the adapter is installed.
        if (mActivity == null) {
            return this;
        }
        CircleNavigator circleNavigator = new CircleNavigator(mActivity);
        // A single page gets no dots: 3 models give 3 circles, while 1 model or an empty list
        // gives 0.
        circleNavigator.setCircleCount(mList.size() > 1 ? mList.size() : 0);
        circleNavigator.setCircleColor(Color.WHITE);
        // Tapping dot i moves the pager to page i.
        circleNavigator.setCircleClickListener(i -> mViewPager.setCurrentItem(i));
        circleNavigator.setOnPageChangeMonitor(listener);
        // Without a MagicIndicator the navigator is built but not used, and the pager keeps
        // whatever adapter it already had.
        if (magicIndicator != null) {
            magicIndicator.setNavigator(circleNavigator);
            pagerAdapter = new NormalPagerAdapter(type);
            mViewPager.setAdapter(pagerAdapter);
            ViewPagerHelper.bind(magicIndicator, mViewPager);
        }
        return this;
    }

    public PagerIndicatorHelper setIndicatorViewIns(IIndicatorViewIns indicatorViewIns) {
        this.indicatorViewIns = indicatorViewIns;
        return this;
    }

    /**
     * 自定义的指示器页面展示View
     */
    public interface IIndicatorViewIns {
        /**
         * The index is the position in mList of the page whose tab is being labelled.
         */
        IPagerTitleView getTitleView(Context context, int index);

        /**
         * 自定义的指示器页面展示View指示器
         *
         * @param context
         * @return
         */
        IPagerIndicator getIndicatorView(Context context);
    }

    /**
     * Serves each model's fragment and title by position. A model built without a fragment yields
     * a null fragment and title here.
     */
    public class FragmentTabAdapter extends FragmentPagerAdapter {

        public FragmentTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mList.get(position).getFragment();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mList.get(position).getTitle();
        }
    }


    /**
     * Builds one page per model from the view_guid layout, with the selected drawable on top and
     * the normal drawable below.
     */
    public class NormalPagerAdapter extends PagerAdapter {
        public static final int GUIDE = 0;
        public static final int BANNER = 1;
        private int mType;

        public NormalPagerAdapter(int type) {
            mType = type;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(container.getContext(), R.layout.view_guid, null);
            ImageView imgTop = view.findViewById(R.id.img_top);
            imgTop.setImageResource(mList.get(position).getSelectDrawable());
            ImageView imgBottom = view.findViewById(R.id.img_bottom);
            imgBottom.setImageResource(mList.get(position).getNormalDrawable());
            // The inflated view is both added to the container and returned as the page key. That
            // is why destroyItem can cast the key back to View and isViewFromObject can compare by
            // identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


    }


    /**
     * Returns null until an init method has installed an adapter. The circle variant leaves it
     * unchanged when no MagicIndicator was passed.
     */
    public PagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }


}
