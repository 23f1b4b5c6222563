/*
 * Binds MainMineFragment's list, refresh layout, scroll view, tip row and title. tv_tobe_teacher
 * and iv_close each get their own debouncing listener. The two clickable views are also kept here
 * so unbind can remove their listeners after clearing the fragment fields.
 */
package cc.pet.video.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;

/**
 * The tip row's text and its close icon both go to onViewClicked.
 */
public class MainMineFragment_ViewBinding implements Unbinder {
  private MainMineFragment target;

  /**
   * Held only for unbind, which must detach the listener set in the constructor.
   */
  private View viewTobeTeacher;

  private View viewClose;

  public MainMineFragment_ViewBinding(final MainMineFragment target, View source) {
    this.target = target;

    // Reused local: first the tv_tobe_teacher view, then iv_close. Each is copied into its holding
    // field before the local is reassigned.
    View view;
    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_tobe_teacher, "field 'tvTobeTeacher' and method 'onViewClicked'");
    target.tvTobeTeacher = Utils.castView(view, R.id.tv_tobe_teacher, "field 'tvTobeTeacher'", TextView.class);
    viewTobeTeacher = view;
    // A separate listener object from iv_close's, but both call onViewClicked, which must branch
    // on p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.re_show_tip = Utils.findRequiredViewAsType(source, R.id.re_show_tip, "field 're_show_tip'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    // Only a click target; the fragment gets no field for iv_close.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listContent = null;
    target.refresh_layout = null;
    target.scrollView = null;
    target.tvTobeTeacher = null;
    target.re_show_tip = null;
    target.tv_title = null;

    // Without this, the anonymous listeners would keep target reachable from the views and still
    // call onViewClicked after unbind.
    viewTobeTeacher.setOnClickListener(null);
    viewTobeTeacher = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
