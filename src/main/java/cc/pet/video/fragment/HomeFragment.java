/*
 * Shows the home screen's category tabs. initDatas fetches the category list, renames one entry
 * and stores the result in tabs. initTabs then builds one tab and one HomePageItemView page per
 * category, in the same order, and binds them to the ViewPager. The tab listener restyles the
 * chosen tab and starts that page's banner while pausing the previous one, tracked in nOldIndex
 * and nCurrentIndex. A tap on the type icon hands tabs and mHandler to HomeTypeFragment, which
 * sends back a what=1 message whose arg1 is the tab index to jump to.
 */
package cc.pet.video.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.pet.lib.tools.RxSPTool;
import cc.pet.video.R;
import cc.pet.video.activity.LoginRegisterActivity;
import cc.pet.video.adapter.MyViewPageAdapter;
import cc.pet.video.common.constant.CSTArgument;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.data.model.event.StartIntentEvent;
import cc.pet.video.data.model.request.UidTSignRQM;
import cc.pet.video.data.model.response.CategoryListItem;
import cc.pet.video.view.HomePageItemView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment {

    ImageView iv_selType;

    TabLayout tabLayout;

    ViewPager viewpager;

    /**
     * Filled once from the category response; index i of tabs matches index i of viewList and tab
     * position i.
     */
    private List<CategoryListItem.CategoryListBean> tabs = new ArrayList<>();
    private List<HomePageItemView> viewList = new ArrayList<>();

    /**
     * Position whose banner is running; it starts at 0, so the first selection of any other tab
     * pauses page 0.
     */
    int nOldIndex = 0;
    int nCurrentIndex = 0;
    MyViewPageAdapter adapter;

    TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            // Child 0 of the TabLayout is cast to the LinearLayout that holds the tab views, and
            // the tab view at this position is taken from it.
            LinearLayout child = (LinearLayout) tabLayout.getChildAt(0);
            LinearLayout grandChild = (LinearLayout) child.getChildAt(tab.getPosition());

            grandChild.setBackgroundResource(R.color.white);

            LinearLayout child1 = (LinearLayout) tabLayout.getChildAt(0);
            LinearLayout grandChild1 = (LinearLayout) child1.getChildAt(tab.getPosition());

            // Child index 1 of the tab view is cast to the TextView; the cast fails if the tab
            // view orders its children differently.
            TextView textView = (TextView) grandChild1.getChildAt(1);

            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setBackgroundResource(R.color.white);


            // Example: moving from tab 0 to tab 2 starts banner 2, pauses banner 0 and sets
            // nOldIndex to 2; selecting the same index again only restarts it.
            nCurrentIndex = tab.getPosition();
            viewList.get(nCurrentIndex).bannerStart();
            if (nOldIndex != nCurrentIndex) {
                viewList.get(nOldIndex).bannerPause();
                nOldIndex = nCurrentIndex;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            LinearLayout child1 = (LinearLayout) tabLayout.getChildAt(0);
            LinearLayout grandChild1 = (LinearLayout) child1.getChildAt(tab.getPosition());
            TextView textView = (TextView) grandChild1.getChildAt(1);
            // Applies text appearance resource 0 to the unselected tab's text, replacing the bold
            // face set on selection.
            textView.setTextAppearance(getActivity(), 0);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };


    @Override
    protected int isDoubleExit() {
        return 101;
    }

    @Override
    protected void onFragmentCreate() {
        initDatas();
    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_home);
    }

    private void initDatas() {
        // The response is used only in onSuccess; tabs stay empty and no pages exist until it
        // arrives.
        networkManager.requestJsonServer("api/v4/vod/course/category_list", new UidTSignRQM(getUid()))
                .request(new ABaseRP<CategoryListItem>(this) {
                    @Override
                    public void onSuccess(CategoryListItem data) {
                        // Every category named "推荐" is renamed to "最新" before the tabs are built,
                        // so the tab shows the new name.
                        for (int i = 0; i < data.getCategory_list().size(); i++) {
                            if (data.getCategory_list().get(i).getCat_name().equals("推荐")) {
                                data.getCategory_list().get(i).setCat_name("最新");
                            }
                        }
                        tabs.addAll(data.getCategory_list());
                        initTabs();
                    }
                });

    }

    private void initTabs() {
        // Tabs and pages are added in one loop so that a tab position indexes the same category in
        // viewList.
        for (CategoryListItem.CategoryListBean item : tabs) {
            tabLayout.addTab(tabLayout.newTab().setText(item.getCat_name()));
            HomePageItemView homePageItemView = new HomePageItemView(this, item);
            viewList.add(homePageItemView);
        }
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);

        // Called before the adapter is set, but its work is posted, so the widths are applied
        // after setupWithViewPager below has rebuilt the tab views.
        setTabLayoutItemWidth();

        adapter = new MyViewPageAdapter(tabs, viewList);
        tabLayout.setTabsFromPagerAdapter(adapter);

        viewpager.setAdapter(adapter);

        // With autoRefresh set to true, the tabs stay in step with the adapter's titles and with
        // the pager's selected page.
        tabLayout.setupWithViewPager(viewpager, true);

    }


    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.fl_search:
                EventBus.getDefault().post(new StartIntentEvent("MAIN", SearchFragment.getInstance(SearchFragment.class)));
                break;
            case R.id.iv_bfjl:
                // When the stored UID is the tourist id, the login screen opens and no play
                // record page is posted.
                if (CSTArgument.TOURIST_ID.equals(RxSPTool.getString(getContext(), "UID"))) {
                    startActivity(new Intent(getContext(), LoginRegisterActivity.class));
                    return;
                }

                EventBus.getDefault().post(new StartIntentEvent("MAIN", PlayRecordFragment.getInstance(PlayRecordFragment.class)));
                break;
            case R.id.iv_selType:

                // The map carries the live tabs list and mHandler, so the type screen lists the
                // same categories and can report a chosen index back.
                Map<String, Object> map = new HashMap<>();

                map.put("tabs", tabs);
                map.put("handler", mHandler);

                EventBus.getDefault().post(new StartIntentEvent("MAIN", HomeTypeFragment.getInstance(HomeTypeFragment.class, new ArgumentTransmiter().addParameter("map", map))));
                break;
        }
    }

    @Override
    protected void onFragmentActive() {
        super.onFragmentActive();
        // The status bar is white when MainFragment.currentPage is 0 and colorPrimary otherwise.
        if (MainFragment.currentPage == 0) {
            mImmersionBar.statusBarColor(R.color.white).init();
        } else {
            mImmersionBar.statusBarColor(R.color.colorPrimary).init();
        }
    }

    /**
     * 设置指示器的长度（设置成TextView的宽度）
     */
    private void setTabLayoutItemWidth() {
        // Posted so that it runs after the pending work on the UI thread, once the tab views
        // exist. TabLayout's private mTabStrip and each tab view's private mTextView are read by
        // reflection; if either field is missing, the exception is printed and the tabs keep their
        // default size.
        tabLayout.post(() -> {
            Class<?> aClass = tabLayout.getClass();
            Field tabStrip = null;
            try {
                tabStrip = aClass.getDeclaredField("mTabStrip");
                tabStrip.setAccessible(true);
                LinearLayout layout = (LinearLayout) tabStrip.get(tabLayout);

                int tabMargin = getResources().getDimensionPixelOffset(R.dimen.home_list_tab_item_w);
                for (int i = 0; i < layout.getChildCount(); i++) {
                    View child = layout.getChildAt(i);

                    Field textViewField = child.getClass().getDeclaredField("mTextView");
                    textViewField.setAccessible(true);

                    TextView textView = (TextView) textViewField.get(child);
                    child.setPadding(0, 0, 0, 0);
                    // Before the tab has been laid out its width is 0, so measure(0, 0) asks for
                    // the natural, unconstrained size instead.
                    int width = textView.getWidth();
                    if (width == 0) {
                        textView.measure(0, 0);
                        width = textView.getMeasuredWidth();
                    }

                    // Each tab view is made exactly as wide as its text, with zero padding and the
                    // home_list_tab_item_w dimension as its right margin, so the indicator under
                    // it spans only the text.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                    params.width = width;
                    params.rightMargin = tabMargin;
                    child.setLayoutParams(params);
                    child.invalidate();
                }


            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        });
    }

    public Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            // Only what == 1 is handled, with arg1 as a tab index; for example, 3 scrolls the tab
            // strip to tab 3 and moves the pager to page 3 with animation.
            if (msg.what == 1) {
                int index = msg.arg1;
                tabLayout.setScrollPosition(index, 0, true);
                viewpager.setCurrentItem(index, true);
            }
        }
    };


}
