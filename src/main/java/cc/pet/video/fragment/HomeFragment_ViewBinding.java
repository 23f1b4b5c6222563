/*
 * Wires HomeFragment to its layout. iv_selType, tabLayout and viewpager become fields, and one
 * debouncing listener is set on fl_search, iv_bfjl and iv_selType. unbind nulls the fields and
 * detaches all three listeners, because each listener holds the fragment.
 */
package cc.pet.video.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.pet.video.R;

/**
 * Binds HomeFragment's views and sends the search box, the play record icon and the category
 * arrow to onViewClicked.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * The clicked views are held here only so unbind can remove their listeners. fl_search and
     * iv_bfjl have no field on the fragment.
     */
    private View view2131231037;
    private View view2131231038;
    private View view2131231039;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // One instance serves all three views, so onViewClicked must tell them apart by p0's id.
        // Being debouncing, it drops a click that follows another too closely.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        };
        // Found as a plain View and then cast, because the same view is both a fragment field and
        // a click source.
        view2131231039 = Utils.findRequiredView(source, R.id.iv_selType, "field 'iv_selType' and method 'onViewClicked'");
        target.iv_selType = Utils.castView(view2131231039, R.id.iv_selType, "field 'iv_selType'", ImageView.class);
        view2131231039.setOnClickListener(click);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        view2131231037 = Utils.findRequiredView(source, R.id.fl_search, "method 'onViewClicked'");
        view2131231037.setOnClickListener(click);
        view2131231038 = Utils.findRequiredView(source, R.id.iv_bfjl, "method 'onViewClicked'");
        view2131231038.setOnClickListener(click);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_selType = null;
        target.tabLayout = null;
        target.viewpager = null;

        // The listener captures target, so a view outliving this binding would otherwise keep the
        // fragment reachable and still forward clicks to it.
        view2131231037.setOnClickListener(null);
        view2131231037 = null;
        view2131231038.setOnClickListener(null);
        view2131231038 = null;
        view2131231039.setOnClickListener(null);
        view2131231039 = null;
    }
}
