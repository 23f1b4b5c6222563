/*
 * Wires the views of the class-creation screen into the fields of a CreateClassFragment and routes
 * taps on the cover button and on the category row to its selectClassCover and selectClass
 * methods. The constructor does every lookup against the given root view, so it must run before
 * the fragment reads those fields. unbind reverses this by nulling each field and detaching both
 * click listeners, and it may run only once per binding.
 */
package cc.pet.video.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.pet.lib.views.edittext.material.MaterialEditText;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;

public class CreateClassFragment_ViewBinding implements Unbinder {
  private CreateClassFragment target;

  /**
   * Kept only so unbind can detach the cover button's click listener, since the typed field on the
   * target is nulled separately.
   */
  private View ibtClassCoverView;

  private View rlClassView;

  /**
   * Each required-view lookup fails with the quoted description if the id is absent, so a layout
   * missing any of these ids fails here rather than later through a null field.
   */
  public CreateClassFragment_ViewBinding(final CreateClassFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", CustomTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etVideoTitle = Utils.findRequiredViewAsType(source, R.id.et_class_title, "field 'etVideoTitle'", MaterialEditText.class);
    // The view is looked up untyped first because the same view serves both the field and the
    // click handler, and the cast only fills the field.
    view = Utils.findRequiredView(source, R.id.ibt_class_cover, "field 'ibtClassCover' and method 'selectClassCover'");
    target.ibtClassCover = Utils.castView(view, R.id.ibt_class_cover, "field 'ibtClassCover'", ImageButton.class);
    ibtClassCoverView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap calls
    // selectClassCover once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectClassCover();
      }
    });
    target.etClassDesc = Utils.findRequiredViewAsType(source, R.id.et_class_desc, "field 'etClassDesc'", MaterialEditText.class);
    target.tvClassLabel = Utils.findRequiredViewAsType(source, R.id.tv_class_label, "field 'tvClassLabel'", CustomTextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", CustomTextView.class);
    // No cast type is requested, so the field stays a plain View.
    target.vRightStamp = Utils.findRequiredView(source, R.id.v_rightStamp, "field 'vRightStamp'");
    view = Utils.findRequiredView(source, R.id.rl_classify, "field 'rlClass' and method 'selectClass'");
    target.rlClass = Utils.castView(view, R.id.rl_classify, "field 'rlClass'", RelativeLayout.class);
    rlClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectClass();
      }
    });
    target.tvClassCoverHint = Utils.findRequiredViewAsType(source, R.id.tv_class_cover_hint, "field 'tvClassCoverHint'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    CreateClassFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.etVideoTitle = null;
    target.ibtClassCover = null;
    target.etClassDesc = null;
    target.tvClassLabel = null;
    target.tvClassName = null;
    target.vRightStamp = null;
    target.rlClass = null;
    target.tvClassCoverHint = null;

    // The anonymous listeners capture target, so removing them cuts the link from views that may
    // outlive this binding back to the fragment.
    ibtClassCoverView.setOnClickListener(null);
    ibtClassCoverView = null;
    rlClassView.setOnClickListener(null);
    rlClassView = null;
  }
}
