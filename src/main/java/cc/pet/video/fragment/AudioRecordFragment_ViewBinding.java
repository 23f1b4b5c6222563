/*
 * Connects an AudioRecordFragment to its layout: the constructor looks up each required view by id
 * under source, casts it to the field's type and stores it in the fragment, and it routes taps on
 * four buttons to startRecord, hearAudio, cutAudio and recComplete. Clicks pass through
 * DebouncingOnClickListener, which drops rapid repeated taps. unbind reverses the constructor and
 * may run only once, because it nulls target and a second call throws IllegalStateException.
 */
package cc.pet.video.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.view.audio.WaveLineView;

public class AudioRecordFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null to mark the bindings as cleared.
   */
  private AudioRecordFragment target;

  /**
   * The click views are kept apart from the fragment's fields so unbind can still remove their
   * listeners after it has nulled those fields.
   */
  private View recordClickView;
  private View hearClickView;
  private View cutClickView;
  private View saveClickView;

  public AudioRecordFragment_ViewBinding(final AudioRecordFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", CustomTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTimeUp = Utils.findRequiredViewAsType(source, R.id.tv_time_up, "field 'tvTimeUp'", CustomTextView.class);
    View view;
    // findRequiredView and castView are used in place of findRequiredViewAsType because the same
    // View is both the typed field and the click source; the description string names both for the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.ibt_record, "field 'ibtRecord' and method 'startRecord'");
    target.ibtRecord = Utils.castView(view, R.id.ibt_record, "field 'ibtRecord'", ImageButton.class);
    recordClickView = view;
    recordClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startRecord();
      }
    });
    target.tvPlayHint = Utils.findRequiredViewAsType(source, R.id.tv_play_hint, "field 'tvPlayHint'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.ibt_hear, "field 'btnHear' and method 'hearAudio'");
    target.btnHear = Utils.castView(view, R.id.ibt_hear, "field 'btnHear'", ImageButton.class);
    hearClickView = view;
    hearClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hearAudio();
      }
    });
    target.svAudioWave = Utils.findRequiredViewAsType(source, R.id.sv_audio_wave, "field 'svAudioWave'", WaveLineView.class);
    view = Utils.findRequiredView(source, R.id.ibt_cut, "field 'btnCut' and method 'cutAudio'");
    // The cut view is cast to ImageView, so the btnCut field must stay assignable from ImageView.
    target.btnCut = Utils.castView(view, R.id.ibt_cut, "field 'btnCut'", ImageView.class);
    cutClickView = view;
    cutClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cutAudio();
      }
    });
    // The view with id ibt_right is bound as btnSave, and its click calls recComplete.
    view = Utils.findRequiredView(source, R.id.ibt_right, "field 'btnSave' and method 'recComplete'");
    target.btnSave = Utils.castView(view, R.id.ibt_right, "field 'btnSave'", ImageButton.class);
    saveClickView = view;
    saveClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recComplete();
      }
    });
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local before this.target is nulled so its fields can still be
    // cleared below.
    AudioRecordFragment target = this.target;
    // A second unbind fails at once instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvTimeUp = null;
    target.ibtRecord = null;
    target.tvPlayHint = null;
    target.btnHear = null;
    target.svAudioWave = null;
    target.btnCut = null;
    target.btnSave = null;

    // Each anonymous listener captures target, so it is removed here to stop the views from
    // keeping the fragment reachable.
    recordClickView.setOnClickListener(null);
    recordClickView = null;
    hearClickView.setOnClickListener(null);
    hearClickView = null;
    cutClickView.setOnClickListener(null);
    cutClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
