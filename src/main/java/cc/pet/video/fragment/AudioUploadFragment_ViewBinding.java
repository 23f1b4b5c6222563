/*
 * Connects AudioUploadFragment's toolbar, title and description editors, course label and course
 * row to its fields, and routes taps on the course row to selectClass through a debouncing
 * listener. unbind nulls those fields and detaches the listener, and it may run only once: a
 * second call throws IllegalStateException.
 */
package cc.pet.video.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.pet.lib.views.edittext.material.MaterialEditText;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;

public class AudioUploadFragment_ViewBinding implements Unbinder {
  private AudioUploadFragment target;

  /**
   * Kept so unbind can clear the row's listener, which captures the fragment.
   */
  private View rlClassClickView;

  public AudioUploadFragment_ViewBinding(final AudioUploadFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", CustomTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etAudioTitle = Utils.findRequiredViewAsType(source, R.id.et_audio_title, "field 'etAudioTitle'", MaterialEditText.class);
    target.etAudioDesc = Utils.findRequiredViewAsType(source, R.id.et_audio_desc, "field 'etAudioDesc'", MaterialEditText.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", CustomTextView.class);
    View view;
    // One lookup serves both as the rlClass field and as the click source for selectClass.
    view = Utils.findRequiredView(source, R.id.rl_class, "field 'rlClass' and method 'selectClass'");
    target.rlClass = Utils.castView(view, R.id.rl_class, "field 'rlClass'", RelativeLayout.class);
    rlClassClickView = view;
    rlClassClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectClass();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled.
    AudioUploadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.etAudioTitle = null;
    target.etAudioDesc = null;
    target.tvClassName = null;
    target.rlClass = null;

    // Removing the listener drops the row's reference to the fragment.
    rlClassClickView.setOnClickListener(null);
    rlClassClickView = null;
  }
}
