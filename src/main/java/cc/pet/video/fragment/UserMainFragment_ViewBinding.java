/*
 * Binding for UserMainFragment on the list-fragment binding. After the parent binds, this class
 * writes the list, the toolbar, its title and the refresh layout into the subclass's own fields.
 * unbind() nulls those four fields and then hands over to the parent.
 */
package cc.pet.video.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;

/**
 * The fragment's own listContent hides ListFragment's; both are bound to the one list_content.
 */
public class UserMainFragment_ViewBinding extends ListFragment_ViewBinding {
  private UserMainFragment target;

  public UserMainFragment_ViewBinding(UserMainFragment target, View source) {
    super(target, source);
    this.target = target;

    // This second lookup of list_content fills the subclass's field. Without it, code in
    // UserMainFragment that reads listContent would see null.
    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", CustomTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The subclass's listContent is cleared here, and the parent's copy is cleared by
    // super.unbind().
    target.listContent = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
