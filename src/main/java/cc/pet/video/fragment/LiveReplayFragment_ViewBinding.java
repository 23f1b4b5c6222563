/*
 * Connects a LiveReplayFragment to its replay layout. The surface, seek bar, time labels, avatar,
 * name and play view are stored on the fragment. The play, share and close views get debounced
 * listeners that call playOrPause, share and exit. unbind may run once: it nulls those fields and
 * detaches the three listeners, and a second call throws because target is already cleared.
 */
package cc.pet.video.fragment;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.pet.lib.views.imageview.CircleImageView;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;

public class LiveReplayFragment_ViewBinding implements Unbinder {
  private LiveReplayFragment target;

  /**
   * Kept only so unbind can detach the play view's listener; the two fields below do the same for
   * the share and close views.
   */
  private View view2131296373;

  private View view2131296622;

  private View view2131296589;

  public LiveReplayFragment_ViewBinding(final LiveReplayFragment target, View source) {
    this.target = target;

    View view;
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.sf_replay, "field 'mSurfaceView'", SurfaceView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'mSeekBar'", SeekBar.class);
    target.tvTimeAll = Utils.findRequiredViewAsType(source, R.id.tv_time_all, "field 'tvTimeAll'", CustomTextView.class);
    target.tvTimeNow = Utils.findRequiredViewAsType(source, R.id.tv_time_now, "field 'tvTimeNow'", CustomTextView.class);
    target.ivHd = Utils.findRequiredViewAsType(source, R.id.ib_teacher_hd, "field 'ivHd'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvName'", CustomTextView.class);
    // The play view is both stored as ivPlay and listened to, so the fragment can swap its icon
    // from code as playback changes.
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'ivPlay' and method 'playOrPause'");
    target.ivPlay = Utils.castView(view, R.id.btn_play, "field 'ivPlay'", ImageView.class);
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playOrPause();
      }
    });
    // Share and close get only a listener and no field on the fragment.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
    view2131296622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_live, "method 'exit'");
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
  }

  @Override
  public void unbind() {
    LiveReplayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceView = null;
    target.mSeekBar = null;
    target.tvTimeAll = null;
    target.tvTimeNow = null;
    target.ivHd = null;
    target.tvName = null;
    target.ivPlay = null;

    // Detaching listeners drops the anonymous listeners that capture target, so these views no
    // longer keep the fragment reachable.
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
  }
}
