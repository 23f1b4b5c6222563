/*
 * Builds the tab titles and underline for the magic indicator library. Titles are grey when
 * unselected and in the primary color when selected, and a tap moves the linked ViewPager to that
 * tab. TopIndicator feeds these parts to a PagerIndicatorHelper by tab index.
 */
package cc.pet.video.core.helper;

import android.content.Context;
import android.support.v4.view.ViewPager;

import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.views.indicator.magic.buildins.commonnavigator.abs.IPagerIndicator;
import cc.pet.lib.views.indicator.magic.buildins.commonnavigator.abs.IPagerTitleView;
import cc.pet.lib.views.indicator.magic.buildins.commonnavigator.indicators.LinePagerIndicator;
import cc.pet.lib.views.indicator.magic.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import cc.pet.lib.views.indicator.magic.helper.PagerIndicatorHelper;
import cc.pet.lib.views.indicator.magic.model.FragmentPGM;
import cc.pet.video.R;

/**
 * 页签指示器的样式
 */
public class LineIndicatorHelper {

    /**
     * 文字页签加底部横线：页签文字取自 FragmentPGM 的标题，点击切换到该页
     */
    public static class TopIndicator implements PagerIndicatorHelper.IIndicatorViewIns {
        private final PagerIndicatorHelper helper;

        public TopIndicator(PagerIndicatorHelper helper) {
            this.helper = helper;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            // Casts each list entry to FragmentPGM, so the helper's list must hold only
            // FragmentPGM entries; the title and pager come from the same helper.
            return titleView(context, ((FragmentPGM) helper.getList().get(index)).getTitle(), helper.getViewPager(), index);
        }

        @Override
        public IPagerIndicator getIndicatorView(Context context) {
            // Every TopIndicator gets a new line in the primary color.
            return lineIndicator(context);
        }
    }

    /**
     * 页签文字：未选灰色、选中主色，点击切换到 pager 的第 index 页
     */
    public static IPagerTitleView titleView(Context context, String text, ViewPager pager, int index) {
        ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
        title.setText(text);
        title.setNormalColor(RxResTool.getResColor(context, R.color.fontGrey));
        title.setSelectedColor(RxResTool.getResColor(context, R.color.colorPrimary));
        // The index is captured when the view is built, so each title always opens the page at its
        // own position.
        title.setOnClickListener(v -> pager.setCurrentItem(index));
        return title;
    }

    /**
     * 主色的底部横线
     */
    public static IPagerIndicator lineIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // A single color is passed, so the line keeps that color on every page.
        indicator.setColors(RxResTool.getResColor(context, R.color.colorPrimary));
        return indicator;
    }
}
