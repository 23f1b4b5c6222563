/*
 * Connects MainFragment's five view fields to views in the inflated layout by id, and clears them
 * on unbind. The constructor looks up each view with findRequiredViewAsType, which fails when the
 * id is missing or the view has a different type.
 */
package cc.pet.video.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.pet.lib.views.button.CustomButton;
import cc.pet.lib.views.viewpager.NoScrollViewPager;
import cc.pet.video.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.pagerContent = Utils.findRequiredViewAsType(source, R.id.pager_content, "field 'pagerContent'", NoScrollViewPager.class);
    target.btMainVideo = Utils.findRequiredViewAsType(source, R.id.bt_main_video, "field 'btMainVideo'", RadioButton.class);
    target.btMainCamera = Utils.findRequiredViewAsType(source, R.id.bt_main_camera, "field 'btMainCamera'", ImageButton.class);
    target.btMainMine = Utils.findRequiredViewAsType(source, R.id.bt_main_mine, "field 'btMainMine'", RadioButton.class);
    target.fbtUpload = Utils.findRequiredViewAsType(source, R.id.fbt_upload, "field 'fbtUpload'", CustomButton.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // target is set to null on the first unbind, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view references so it no longer holds the destroyed view hierarchy.
    target.pagerContent = null;
    target.btMainVideo = null;
    target.btMainCamera = null;
    target.btMainMine = null;
    target.fbtUpload = null;
  }
}
