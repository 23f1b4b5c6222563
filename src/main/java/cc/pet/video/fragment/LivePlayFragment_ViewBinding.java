/*
 * Finds sv_push and vp_live in the source view and assigns them to LivePlayFragment's mSurfaceView
 * and vpLive. Butterknife's findRequiredViewAsType fails when either view is missing or has the
 * wrong type. unbind clears both fields and throws if the bindings were already cleared.
 */
package cc.pet.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.pet.video.R;

public class LivePlayFragment_ViewBinding implements Unbinder {
  private LivePlayFragment target;

  @UiThread
  public LivePlayFragment_ViewBinding(LivePlayFragment target, View source) {
    this.target = target;

    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.sv_push, "field 'mSurfaceView'", SurfaceView.class);
    target.vpLive = Utils.findRequiredViewAsType(source, R.id.vp_live, "field 'vpLive'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceView = null;
    target.vpLive = null;
  }
}
