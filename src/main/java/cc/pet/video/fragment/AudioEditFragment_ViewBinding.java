/*
 * Wires AudioEditFragment to its layout through ButterKnife. The constructor looks up each view by
 * id and stores it in the fragment's fields. It also gives the play, cut and stop buttons
 * debounced click listeners that call playAudio, cutAudio and ibtStopClick. Those three views are
 * kept here so that unbind can detach their listeners after it clears every field, and a second
 * unbind is rejected.
 */
package cc.pet.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.pet.lib.views.progress.RangeSeekBar;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.view.audio.WaveformView;

public class AudioEditFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which clears it and uses null to detect repeat calls.
   */
  private AudioEditFragment target;

  /**
   * The play button, kept so unbind can remove its listener.
   */
  private View view7f090125;

  /**
   * The cut button, kept so unbind can remove its listener.
   */
  private View view7f090122;

  /**
   * The stop button, kept so unbind can remove its listener.
   */
  private View view7f090129;

  @UiThread
  public AudioEditFragment_ViewBinding(final AudioEditFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the layout lacks the id or
    // the view has a different type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", CustomTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.wvAudio = Utils.findRequiredViewAsType(source, R.id.wv_audio, "field 'wvAudio'", WaveformView.class);
    target.sbAudio = Utils.findRequiredViewAsType(source, R.id.sb_audio, "field 'sbAudio'", RangeSeekBar.class);
    View view = Utils.findRequiredView(source, R.id.ibt_play, "field 'ibtPlay' and method 'playAudio'");
    target.ibtPlay = Utils.castView(view, R.id.ibt_play, "field 'ibtPlay'", ImageButton.class);
    view7f090125 = view;
    // DebouncingOnClickListener ignores further taps until the current click has been handled, so
    // a quick double tap cannot toggle playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playAudio();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_cut, "field 'ibtCut' and method 'cutAudio'");
    target.ibtCut = Utils.castView(view, R.id.ibt_cut, "field 'ibtCut'", ImageButton.class);
    view7f090122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cutAudio();
      }
    });
    target.tvPlayHint = Utils.findRequiredViewAsType(source, R.id.tv_play_hint, "field 'tvPlayHint'", CustomTextView.class);
    target.tvCutTime = Utils.findRequiredViewAsType(source, R.id.tv_cut_time, "field 'tvCutTime'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.ibt_stop, "field 'ibtStop' and method 'ibtStopClick'");
    target.ibtStop = Utils.castView(view, R.id.ibt_stop, "field 'ibtStop'", ImageButton.class);
    view7f090129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ibtStopClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioEditFragment target = this.target;
    // Unbinding twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the fragment drop its references to the destroyed view
    // hierarchy.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.wvAudio = null;
    target.sbAudio = null;
    target.ibtPlay = null;
    target.ibtCut = null;
    target.tvPlayHint = null;
    target.tvCutTime = null;
    target.ibtStop = null;

    // Detaching the listeners removes their references back to the fragment.
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
    view7f090122.setOnClickListener(null);
    view7f090122 = null;
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
  }
}
