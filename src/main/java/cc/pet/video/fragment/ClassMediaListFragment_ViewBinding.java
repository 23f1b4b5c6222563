/*
 * Extends the list binding and adds btn_creat_media, the toolbar title and the toolbar to
 * ClassMediaListFragment after super has bound its own views. btn_creat_media becomes only a
 * field, with no click listener set here. unbind clears the three fields and then delegates to
 * super.
 */
package cc.pet.video.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;

public class ClassMediaListFragment_ViewBinding extends ListFragment_ViewBinding {
  private ClassMediaListFragment target;

  public ClassMediaListFragment_ViewBinding(ClassMediaListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.btn_creat_media = Utils.findRequiredViewAsType(source, R.id.btn_creat_media, "field 'btn_creat_media'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", CustomTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ClassMediaListFragment target = this.target;
    // Nulling target before the fields makes any second unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_creat_media = null;
    target.toolbarTitle = null;
    target.toolbar = null;

    // Called last, so the parent clears its bindings only after this level's fields are gone.
    super.unbind();
  }
}
