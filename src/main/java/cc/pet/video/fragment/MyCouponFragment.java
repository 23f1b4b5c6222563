/*
 * Shows the coupon screen as a toolbar plus a three-tab pager, one CouponListFragment per tab. The
 * tabs are unused, used and expired coupons, with list types 1, 2 and 3. The fragment also acts as
 * an EventBus subscriber between initVariable and onFragmentDestroy. While subscribed, it pushes
 * the fragment carried by a matching StartIntentEvent onto its own stack.
 */
package cc.pet.video.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import cc.pet.lib.views.indicator.magic.MagicIndicator;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.event.StartIntentEvent;
import cc.pet.video.view.LineTopIndicator;
import cc.pet.video.view.PagerIndicatorModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyCouponFragment extends BaseFragment {

    @Override
    protected void initVariable() {
        // Must be paired with the unregister in onFragmentDestroy, otherwise the default bus keeps
        // a reference to this fragment and keeps delivering events to it.
        EventBus.getDefault().register(this);
    }

    @BindView(R.id.toolbarTitle)              CustomTextView toolbarTitle;
    @BindView(R.id.toolbar)                       Toolbar toolbar;
    @BindView(R.id.indicator_container)           MagicIndicator indicatorContainer;
    @BindView(R.id.pager_content)                 ViewPager pagerContent;

    @Override
    protected void onFragmentCreate() {
        ViewsInitHelper.initToolbarBack(toolbar, this);
        toolbarTitle.setText("优惠券");
        // The order of the models fixes the tab order. Each page receives its list type under the
        // key "type": 1 for unused, 2 for used and 3 for expired.
        new LineTopIndicator(indicatorContainer, pagerContent, this,
                new PagerIndicatorModel(CouponListFragment.getInstance(CouponListFragment.class,
                        new ArgumentTransmiter().addParameter("type", 1)), "未使用"),
                new PagerIndicatorModel(CouponListFragment.getInstance(CouponListFragment.class,
                        new ArgumentTransmiter().addParameter("type", 2)), "已使用"),
                new PagerIndicatorModel(CouponListFragment.getInstance(CouponListFragment.class,
                        new ArgumentTransmiter().addParameter("type", 3)), "已过期")
        ).init();

    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain all four bound ids, since the generated binding looks each one
        // up as required.
        return viewForLayoutId(R.layout.fm_indicator_page);
    }

    @Subscribe
    public void startIntent(StartIntentEvent event) {
        // Only events whose id is exactly "jobdetails" are acted on. TextUtils.equals tolerates a
        // null id, which simply does not match, and any other id is ignored here.
        if (TextUtils.equals(event.getId(), "jobdetails")) {
            start(event.getFragment());
        }
    }

    @Override
    protected void onFragmentDestroy() {
        EventBus.getDefault().unregister(this);
    }

}
