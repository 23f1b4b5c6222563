/*
 * Binds MainLiveFragment's view fields to views in the inflated layout by id and connects four
 * clickable views to fragment methods through debouncing click listeners. unbind undoes this by
 * clearing the fragment fields and the listeners. A second unbind throws IllegalStateException.
 */
package cc.pet.video.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;

public class MainLiveFragment_ViewBinding implements Unbinder {
  private MainLiveFragment target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View tvMoreLiveView;
  private View tvMoreHotView;
  private View llLiveChangeView;
  private View llHotChangeView;

  public MainLiveFragment_ViewBinding(final MainLiveFragment target, View source) {
    this.target = target;

    // The findRequired calls throw if the id is missing from the layout, and the message string
    // names the field or method for that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_more_live, "field 'tvMoreLive' and method 'gotoMoreLive'");
    target.tvMoreLive = Utils.castView(view, R.id.tv_more_live, "field 'tvMoreLive'", CustomTextView.class);
    tvMoreLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMoreLive();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_hot, "field 'tvMoreHot' and method 'gotMoreHot'");
    target.tvMoreHot = Utils.castView(view, R.id.tv_more_hot, "field 'tvMoreHot'", CustomTextView.class);
    tvMoreHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotMoreHot();
      }
    });
    // rl_live_change is bound only as the field that onRefresh shows or hides, while the separate
    // ll_live_change view is the one that receives the click.
    target.rlRefreshLive = Utils.findRequiredViewAsType(source, R.id.rl_live_change, "field 'rlRefreshLive'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_live_change, "method 'changeLiveItem'");
    llLiveChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLiveItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hot_change, "method 'changeHotItem'");
    llHotChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeHotItem();
      }
    });
  }

  @Override
  public void unbind() {
    MainLiveFragment target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails instead of
    // clearing things again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.tvMoreLive = null;
    target.tvMoreHot = null;
    target.rlRefreshLive = null;

    tvMoreLiveView.setOnClickListener(null);
    tvMoreLiveView = null;
    tvMoreHotView.setOnClickListener(null);
    tvMoreHotView = null;
    llLiveChangeView.setOnClickListener(null);
    llLiveChangeView = null;
    llHotChangeView.setOnClickListener(null);
    llHotChangeView = null;
  }
}
