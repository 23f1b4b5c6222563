/*
 * Binding for OrderListFragment with no parent binding. It writes the refresh layout and the list
 * into the fragment, and routes clicks on the llToolbar view to onViewClicked(View). That view is
 * not stored in the fragment; it is kept only here, so that unbind() can remove its listener after
 * nulling the two fields.
 */
package cc.pet.video.module.mine.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.pet.video.R;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  /**
   * This is the only reference to the clicked view, because the fragment has no field for it.
   */
  private View viewLlToolbar;

  public OrderListFragment_ViewBinding(final OrderListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listContent = Utils.findRequiredViewAsType(source, R.id.listContent, "field 'listContent'", RecyclerView.class);
    // The description names only the method, because the view is used only for the click and is
    // not assigned to a field.
    viewLlToolbar = Utils.findRequiredView(source, R.id.llToolbar, "method 'onViewClicked'");
    viewLlToolbar.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through to the fragment's handler.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listContent = null;

    // Removing the listener drops the captured fragment reference from the view.
    viewLlToolbar.setOnClickListener(null);
    viewLlToolbar = null;
  }
}
