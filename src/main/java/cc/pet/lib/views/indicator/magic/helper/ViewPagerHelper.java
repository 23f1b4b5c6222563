/*
 * Forwards a ViewPager's page-change callbacks unchanged to a MagicIndicator. PagerIndicatorHelper
 * uses it to keep each indicator in step with its pager.
 */
package cc.pet.lib.views.indicator.magic.helper;

import android.support.v4.view.ViewPager;

import cc.pet.lib.views.indicator.magic.MagicIndicator;

public class ViewPagerHelper {

    /** The indicator follows the pager's scrolling and selection from now on. */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // The listener is added and never removed here, so binding the same pager twice delivers
        // every event twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
