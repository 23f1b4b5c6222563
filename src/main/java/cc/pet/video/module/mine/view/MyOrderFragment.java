/*
 * Hosts the order screen: a two-tab pager whose pages are OrderListFragment instances for paid and
 * unpaid orders, plus an EventBus subscriber that turns "OrderList" events posted by those pages
 * into navigation. onFragmentCreate registers with the bus before building the views, and
 * onDestroyView unregisters. A type "0" event opens a payment web page at the event's URL. A type
 * "1" event opens OrderDetailsFragment and passes the event's URL field on as the order JSON.
 */
package cc.pet.video.module.mine.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.event.IntentEvent;
import cc.pet.video.fragment.WebViewFragment;
import cc.pet.video.module.mine.adapter.Find_tab_Adapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    CustomTextView toolbarTitle;
    @BindView(R.id.llToolbar)
    LinearLayout llToolbar;

    /**
     * Pages and titles are index-aligned: both lists go to the adapter together, so entry i of
     * mFragmentList belongs under entry i of list_title, and the two lists must keep the same
     * length and order.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private Find_tab_Adapter adapter;
    private List<String> list_title = new ArrayList<>();
    private OrderListFragment orderListFragment1,orderListFragment2;//1已支款 0待付款

    @Override
    protected void onFragmentCreate() {
        // Registering before initView means the subscriber is live before the list pages exist and
        // can post item clicks.
        EventBus.getDefault().register(this);
        ViewsInitHelper.initToolbarBack(toolbar,this);
        initView();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.activity_my_order);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntentEvent event){
        if (event==null)return;
        // Only events whose id is "OrderList" are acted on; any other id, or a type other than "0"
        // or "1", falls through with no effect.
        if (event.getEventId().equals("OrderList")){
            switch (event.getType()) {
                // For type "0" the URL field holds a page address, which opens in a web view
                // titled with the payment caption.
                case "0":
                    start(WebViewFragment.getInstance(WebViewFragment.class,
                            new ArgumentTransmiter()
                                    .addParameter("Title", "支付")
                                    .addParameter("Url", event.getUrl())
                    ));
                    break;
                // For type "1" the URL field instead carries a whole order serialized as JSON, as
                // OrderListFragment posts it, and OrderDetailsFragment reads it back under the
                // "OrderInfo" key.
                case "1":
                    start(OrderDetailsFragment.getInstance(OrderDetailsFragment.class
                            ,new ArgumentTransmiter()
                    .addParameter("OrderInfo", event.getUrl())));
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onFragmentCreate; without it the bus would keep
        // delivering events to a fragment whose view is gone.
        EventBus.getDefault().unregister(this);
    }

    public void initView(){
        toolbarTitle.setFontBold();
        toolbarTitle.setText("我的订单");
        list_title.add("已付款");
        list_title.add("待付款");
        // The tabs are created by hand with the same titles, and setupWithViewPager below then
        // ties them to the pager pages.
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(1)));
        // Page 0 lists orders of type "1" under the first title and page 1 lists type "0" under
        // the second; the title order above must match.
        orderListFragment1=OrderListFragment.getInstance("1");
        orderListFragment2=OrderListFragment.getInstance("0");
        mFragmentList.add(orderListFragment1);
        mFragmentList.add(orderListFragment2);
        adapter=new Find_tab_Adapter(getChildFragmentManager(),mFragmentList,list_title);
        // With only two pages, a limit of 2 keeps both list pages alive, so switching tabs does
        // not destroy either page's view or trigger a reload of its list.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Besides restyling the titles, this listener moves the pager to the chosen tab. It is set
        // after setupWithViewPager.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
                // The casts assume the TabLayout's first child is a LinearLayout holding one
                // LinearLayout per tab, and that child 1 of each tab is its TextView. Any other
                // tab view structure breaks these casts.
                LinearLayout ll_tab = (LinearLayout) tabLayout.getChildAt(0);
                LinearLayout ll_tab_item = (LinearLayout) ll_tab.getChildAt(tab.getPosition());
                TextView textView= (TextView) ll_tab_item.getChildAt(1);
                // Selected and unselected tabs both set size 16, so only the text appearance style
                // tells them apart.
                textView.setTextSize(16);//设置选中后的字体大小
                textView.setTextAppearance(getActivity(),R.style.TabLayoutTextStyle);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout ll_tab = (LinearLayout) tabLayout.getChildAt(0);
                LinearLayout ll_tab_item = (LinearLayout) ll_tab.getChildAt(tab.getPosition());
                TextView textView= (TextView) ll_tab_item.getChildAt(1);
                textView.setTextSize(16);//没选中的时候的字体大小
                textView.setTextAppearance(getActivity(),R.style.UnSelectTabLayoutTextStyle);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
