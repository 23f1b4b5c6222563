/*
 * Builds the main video screen: a toolbar with a search action above three swipeable tabs tied to
 * a line indicator. The third tab depends on a stored flag, and the pager opens on the second tab.
 * Tapping the search menu item posts an event instead of starting the search page itself, so
 * whoever handles that event does the navigation.
 */
package cc.pet.video.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import cc.pet.lib.tools.RxSPTool;
import cc.pet.lib.views.indicator.magic.MagicIndicator;
import cc.pet.lib.views.indicator.magic.helper.PagerIndicatorHelper;
import cc.pet.lib.views.indicator.magic.model.FragmentPGM;
import cc.pet.video.R;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.LineIndicatorHelper;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.event.StartIntentEvent;

import org.greenrobot.eventbus.EventBus;

public class MainVideoFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.indicator_content)
    MagicIndicator indicatorContent;
    @BindView(R.id.pager_content)
    ViewPager pagerContent;

    @Override
    protected View initFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_main_video);
    }

    @Override
    protected void onFragmentCreate() {

        // With three tabs, a limit of 3 keeps every tab's page alive while swiping, so no tab is
        // rebuilt when the user comes back to it.
        pagerContent.setOffscreenPageLimit(3);
        // When the stored boolean "IsLiver" is true the third tab is the live list labelled "直播",
        // otherwise the "精品" list; a missing key counts as false.
        FragmentPGM pgm = RxSPTool.getBoolean(getContext(), "IsLiver", false) ?
                new FragmentPGM(MainVideoClassFragment.getInstance(MainLiveFragment.class), "直播") :
                new FragmentPGM(MainVideoClassFragment.getInstance(MainVideoDelicateFragment.class), "精品");
        PagerIndicatorHelper help = new PagerIndicatorHelper(this, pagerContent)
                .addPagerModel(new FragmentPGM(MainVideoClassFragment.getInstance(MainVideoClassFragment.class), "分类"))
                .addPagerModel(new FragmentPGM(MainVideoClassFragment.getInstance(MainVideoHotFragment.class), "热门"))
                .addPagerModel(pgm);
        help.setIndicatorViewIns(new LineIndicatorHelper.TopIndicator(help));
        help.initTabIndicator(indicatorContent, getChildFragmentManager(), true);
        // Index 1 is the "热门" tab, the second model added above; false skips the scroll animation
        // on first show.
        pagerContent.setCurrentItem(1, false);

        //设置toolbar
        ViewsInitHelper.initToolbarMenu(toolbar, R.menu.search_menu, item -> {
            EventBus.getDefault().post(new StartIntentEvent("MAIN", SearchFragment.getInstance(SearchFragment.class)));
            return false;
        });
    }

    @Override
    protected void onActivityActive() {
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected int isDoubleExit() {
        return 101;
    }
}
