/*
 * Connects UserInfoFragment's annotated view fields to the views under a given root and sends
 * clicks on four views to onViewClicked. The constructor looks up each view, failing when a
 * required id is missing or has the wrong type. unbind clears the fields and listeners and may run
 * only once.
 */
package cc.pet.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.pet.lib.views.edittext.material.MaterialEditText;
import cc.pet.lib.views.imageview.CircleImageView;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and checked there, so it marks whether the bindings are still live.
   */
  private UserInfoFragment target;

  /**
   * The four clicked views are kept here only so unbind can remove their listeners.
   */
  private View view2131296838;

  private View view2131296705;

  private View view2131296677;

  private View view2131296712;

  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", CustomTextView.class);
    // rl_head is both a field and a click target, so it is found as a plain view first and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'rl_head' and method 'onViewClicked'");
    target.rl_head = Utils.castView(view, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    view2131296838 = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a double tap
    // does not open two image choosers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", CustomTextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", CustomTextView.class);
    target.tv_work = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tv_work'", CustomTextView.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", MaterialEditText.class);
    target.et_body = Utils.findRequiredViewAsType(source, R.id.et_body, "field 'et_body'", MaterialEditText.class);
    // The sex, birthday and work rows have no fields; they are only looked up to attach listeners.
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onViewClicked'");
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'onViewClicked'");
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_work, "method 'onViewClicked'");
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.rl_head = null;
    target.tv_sex = null;
    target.tv_birthday = null;
    target.tv_work = null;
    target.civ_head = null;
    target.et_name = null;
    target.et_body = null;

    // The listeners are removed so these views no longer call into the fragment after unbinding.
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
  }
}
