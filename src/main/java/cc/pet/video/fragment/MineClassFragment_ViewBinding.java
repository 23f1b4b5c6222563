/*
 * Binds MineClassFragment's toolbar, title, indicator and pager, and wires the btn_creat_media
 * image so that a click calls the fragment's no-argument onClick(). The view that gets the
 * listener is also stored here, because unbind() must remove that listener after it nulls the
 * fragment's fields. Construction has to come before the fragment uses the views, and unbind() can
 * run only once.
 */
package cc.pet.video.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.pet.lib.views.indicator.magic.MagicIndicator;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;

public class MineClassFragment_ViewBinding implements Unbinder {
  private MineClassFragment target;

  /**
   * This holds the same view as target.btn_creat_media. It stays valid after that field is nulled,
   * so that the listener can still be detached.
   */
  private View viewbtn_creat_media;

  public MineClassFragment_ViewBinding(final MineClassFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", CustomTextView.class);
    View view;
    // One lookup serves both the field cast and the click listener. The message names both for the
    // error Butter Knife throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_creat_media, "field 'btn_creat_media' and method 'onClick'");
    target.btn_creat_media = Utils.castView(view, R.id.btn_creat_media, "field 'btn_creat_media'", ImageView.class);
    viewbtn_creat_media = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not forwarded, because the target method takes no arguments.
        target.onClick();
      }
    });
    target.indicatorContent = Utils.findRequiredViewAsType(source, R.id.indicator_content, "field 'indicatorContent'", MagicIndicator.class);
    target.pagerContent = Utils.findRequiredViewAsType(source, R.id.pager_content, "field 'pagerContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MineClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.btn_creat_media = null;
    target.indicatorContent = null;
    target.pagerContent = null;

    // Without this, the view would keep the anonymous listener and, through it, the fragment.
    viewbtn_creat_media.setOnClickListener(null);
    viewbtn_creat_media = null;
  }
}
