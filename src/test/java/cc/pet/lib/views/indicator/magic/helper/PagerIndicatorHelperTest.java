/*
 * Tests PagerIndicatorHelper under Robolectric with a real ViewPager and MagicIndicator stacked in
 * one vertical layout. setUp builds the activity and both views before each test. Each test adds
 * page models to a helper, wires an indicator, then calls layout() to measure, lay out and drain
 * the main looper before it asserts anything. The first test checks a strip of text tabs whose
 * colours follow the selected page. The second checks a row of dots that reports selections to a
 * monitor and moves the pager when a dot is tapped.
 */
package cc.pet.lib.views.indicator.magic.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.pet.lib.views.indicator.magic.FragmentContainerHelper;
import cc.pet.lib.views.indicator.magic.MagicIndicator;
import cc.pet.lib.views.indicator.magic.adapter.CustomPagerAdapter;
import cc.pet.lib.views.indicator.magic.buildins.UIUtil;
import cc.pet.lib.views.indicator.magic.buildins.circlenavigator.CircleNavigator;
import cc.pet.lib.views.indicator.magic.buildins.commonnavigator.CommonNavigator;
import cc.pet.lib.views.indicator.magic.buildins.commonnavigator.abs.IPagerIndicator;
import cc.pet.lib.views.indicator.magic.buildins.commonnavigator.abs.IPagerTitleView;
import cc.pet.lib.views.indicator.magic.buildins.commonnavigator.indicators.LinePagerIndicator;
import cc.pet.lib.views.indicator.magic.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import cc.pet.lib.views.indicator.magic.model.FragmentPGM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagerIndicatorHelperTest {

    private FragmentActivity activity;
    private MagicIndicator indicator;
    private ViewPager pager;
    private LinearLayout root;

    @Before
    public void setUp() {
        // setupActivity runs the activity up to resumed, so its support fragment manager can take
        // the fragments that initTabIndicator is handed.
        activity = Robolectric.setupActivity(FragmentActivity.class);
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        indicator = new MagicIndicator(activity, null);
        pager = new ViewPager(activity);
        // Gives the pager a distinct id, which fragments placed into it by a fragment manager
        // need.
        pager.setId(View.generateViewId());
        // The indicator gets 40 px and the pager 400 px, which fits inside the 470 px root that
        // layout() measures.
        root.addView(indicator, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 40));
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400));
        activity.setContentView(root);
    }

    private void layout() {
        // An exact 320 px width makes the indicator 320 px wide, so three equal tabs come out
        // about 106.7 px each.
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 470);
        // Idling the main looper runs work the views posted during layout, so titles and colours
        // are settled before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the current text colour of each title in child order, so one array comparison checks
     * which tab is selected.
     */
    private static int[] colours(LinearLayout tabs) {
        int[] colours = new int[tabs.getChildCount()];
        for (int i = 0; i < colours.length; i++) {
            colours[i] = ((TextView) tabs.getChildAt(i)).getCurrentTextColor();
        }
        return colours;
    }

    @Test
    public void tabsFollowThePagerAndSelectTheirPage() {
        PagerIndicatorHelper<FragmentPGM> helper = new PagerIndicatorHelper<>(activity, pager);
        helper.addPagerModel(new FragmentPGM(new Fragment(), "一"))
                .addPagerModel(new FragmentPGM(new Fragment(), "二"))
                .addPagerModel(new FragmentPGM(new Fragment(), "三"))
                .setIndicatorViewIns(new PagerIndicatorHelper.IIndicatorViewIns() {
                    @Override
                    public IPagerTitleView getTitleView(Context context, int index) {
                        ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
                        title.setNormalColor(Color.GRAY);
                        title.setSelectedColor(Color.RED);
                        title.setText(helper.getList().get(index).getTitle());
                        // A click only moves the pager; the title colours then change through the
                        // pager's page-change callbacks.
                        title.setOnClickListener(v -> helper.getViewPager().setCurrentItem(index));
                        return title;
                    }

                    @Override
                    public IPagerIndicator getIndicatorView(Context context) {
                        return new LinePagerIndicator(context);
                    }
                });
        helper.initTabIndicator(indicator, activity.getSupportFragmentManager(), true);
        layout();
        // The navigator is the indicator's only shown child, and its title container holds one
        // view per page in index order.
        LinearLayout tabs = ((CommonNavigator) indicator.getChildAt(0)).getTitleContainer();
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("二", ((TextView) tabs.getChildAt(1)).getText().toString());
        // 320 / 3 = 106.67, and a 1 px tolerance absorbs rounding, so this shows the tabs share
        // the width evenly.
        assertEquals(320 / 3f, tabs.getChildAt(2).getWidth(), 1);
        // Page 0 starts selected, so only the first title has the selected colour.
        assertEquals(Arrays.toString(new int[]{Color.RED, Color.GRAY, Color.GRAY}), Arrays.toString(colours(tabs)));

        // Tapping the third title should make page 2 current and move the selected colour to it.
        tabs.getChildAt(2).performClick();
        layout();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Arrays.toString(new int[]{Color.GRAY, Color.GRAY, Color.RED}), Arrays.toString(colours(tabs)));

        // tabs that no pager moves
        new FragmentContainerHelper(indicator).handlePageSelected(1);
        // Here a FragmentContainerHelper bound to the same indicator selects index 1 directly, and
        // the titles still recolour without the pager being involved.
        assertEquals(Arrays.toString(new int[]{Color.GRAY, Color.RED, Color.GRAY}), Arrays.toString(colours(tabs)));
    }

    @Test
    public void dotsFollowThePagerAndSelectThePageTapped() {
        PagerIndicatorHelper<String> helper = new PagerIndicatorHelper<>(activity, pager);
        helper.addPagerModels(Arrays.asList("a", "b", "c"));
        List<Integer> selected = new ArrayList<>();
        // Only selections matter to this test, so the monitor records onSelected positions and
        // ignores scroll callbacks.
        helper.initNormalIndicator(indicator, new CircleNavigator.OnPageChangeMonitor() {
            @Override
            public void onSelected(int position) {
                selected.add(position);
            }

            @Override
            public void onScrollStateChanged(int state) {
            }

            @Override
            public void onScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        }, new CustomPagerAdapter<>(helper.getList(), (container, position, model) -> {
            // Each page is a TextView showing its string model.
            TextView page = new TextView(container.getContext());
            page.setText(model);
            return page;
        }));
        layout();
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        layout();
        // The list holds only 1, so the initial page 0 was not reported as a selection.
        assertEquals(Arrays.asList(1), selected);

        // the last of three dots lies one dot step right of the middle
        View dots = indicator.getChildAt(0);
        float x = dots.getWidth() / 2f + UIUtil.dip2px(activity, 14);
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point and time make a tap rather than a drag.
        dots.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        dots.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
        layout();
        assertEquals(2, pager.getCurrentItem());
        // The tap selects page 2 and reports it after the earlier 1.
        assertEquals(Arrays.asList(1, 2), selected);
    }
}
