/*
 * Binds LiveFinishFragment's cover image and title with ButterKnife. Taps on btn_more_video reach
 * exit through a debouncing listener, which ignores taps that come in quick succession. unbind
 * clears the fields and the click listener and may run only once.
 */
package cc.pet.video.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;

public class LiveFinishFragment_ViewBinding implements Unbinder {
  private LiveFinishFragment target;

  private View btnMoreVideo;

  public LiveFinishFragment_ViewBinding(final LiveFinishFragment target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_live_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_finish_title, "field 'tvTitle'", CustomTextView.class);
    // Kept in a field so that unbind can remove the listener it sets.
    btnMoreVideo = Utils.findRequiredView(source, R.id.btn_more_video, "method 'exit'");
    btnMoreVideo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
  }

  @Override
  public void unbind() {
    LiveFinishFragment target = this.target;
    // Throws on a second call, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;

    btnMoreVideo.setOnClickListener(null);
    btnMoreVideo = null;
  }
}
