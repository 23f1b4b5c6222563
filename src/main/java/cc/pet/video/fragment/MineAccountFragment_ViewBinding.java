/*
 * Binds MineAccountFragment's toolbar, balance text, refresh layout and list, and routes clicks on
 * the cash_extract view to the fragment's onClick(View). The constructor writes the views into the
 * fragment and keeps one view here so that unbind() can detach its click listener after nulling
 * the fields. unbind() may run only once.
 */
package cc.pet.video.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;

public class MineAccountFragment_ViewBinding implements Unbinder {
  private MineAccountFragment target;

  /**
   * Kept only for unbind(). The fragment's cashExtract field is nulled there, but the listener
   * still has to be removed from the view.
   */
  private View viewCashExtract;

  public MineAccountFragment_ViewBinding(final MineAccountFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", CustomTextView.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.tvBanlance = Utils.findRequiredViewAsType(source, R.id.tv_banlance, "field 'tvBanlance'", TextView.class);
    // The view is fetched once as a plain View because it is used twice: it is cast into the field
    // and it gets the listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.cash_extract, "field 'cashExtract' and method 'onClick'");
    target.cashExtract = Utils.castView(view, R.id.cash_extract, "field 'cashExtract'", TextView.class);
    viewCashExtract = view;
    // The anonymous listener captures the final target parameter, so the view holds a reference to
    // the fragment until unbind() clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onClick can tell which view fired if it is
        // shared.
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineAccountFragment target = this.target;
    // Throws on a second unbind(), before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.llToolbar = null;
    target.tvBanlance = null;
    target.cashExtract = null;
    target.refreshLayout = null;
    target.list_content = null;

    // This runs after the fields are nulled and uses the saved view, because target.cashExtract is
    // already null at this point.
    viewCashExtract.setOnClickListener(null);
    viewCashExtract = null;
  }
}
