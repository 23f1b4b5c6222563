/*
 * Binding for MineClassLiveFragment on top of the list-fragment binding. The parent binds first,
 * then this class writes refreshLayout and listContent. unbind() nulls these two fields and then
 * hands over to the parent.
 */
package cc.pet.video.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.pet.video.R;

public class MineClassLiveFragment_ViewBinding extends ListFragment_ViewBinding {
  private MineClassLiveFragment target;

  public MineClassLiveFragment_ViewBinding(MineClassLiveFragment target, View source) {
    super(target, source);

    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The list_content view is written into this fragment's own listContent field, as a
    // RecyclerView.
    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineClassLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listContent = null;

    // The parent's unbind() runs last, after this class's fields are cleared.
    super.unbind();
  }
}
