/*
 * Connects a LivePushFragment to the views of its inflated layout and wires their taps to its
 * methods. The constructor looks up each required view in source and stores on the fragment those
 * it keeps as fields. For each tappable view it registers a debouncing click listener that calls
 * the matching fragment method, and it keeps that view in a field here. unbind reverses this: it
 * nulls the fragment's view fields and detaches every listener, and it may run only once, since a
 * second call finds target cleared and throws.
 */
package cc.pet.video.fragment;

import android.support.v4.view.ViewPager;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;

public class LivePushFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set in the constructor and cleared by unbind, which uses its null state
   * to detect a repeated call.
   */
  private LivePushFragment target;

  /**
   * Holds the cover view only so unbind can remove its click listener; the other View fields below
   * play the same role for their own tappable views.
   */
  private View view2131296607;

  private View view2131296638;

  private View view2131296613;

  private View view2131296617;

  private View view2131296618;

  private View view2131296639;

  private View view2131296624;

  private View view2131296589;

  private View view2131296370;

  public LivePushFragment_ViewBinding(final LivePushFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field and method that needed it; castView then checks that the view is an ImageView before
    // it is stored.
    view = Utils.findRequiredView(source, R.id.iv_live_cover, "field 'ivCover' and method 'uploadCover'");
    target.ivCover = Utils.castView(view, R.id.iv_live_cover, "field 'ivCover'", ImageView.class);
    view2131296607 = view;
    // DebouncingOnClickListener drops taps that come too soon after a previous one, so a quick
    // double tap does not run uploadCover twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadCover();
      }
    });
    // Views with no click handler are fetched and type-checked in one call and are not kept in
    // this class, since unbind has no listener to remove from them.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.sv_push, "field 'mSurfaceView'", SurfaceView.class);
    target.vpLive = Utils.findRequiredViewAsType(source, R.id.vp_live, "field 'vpLive'", ViewPager.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_live_title, "field 'etTitle'", EditText.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'tvShare'", CustomTextView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload_cover, "field 'tvUpload'", CustomTextView.class);
    target.tvLive = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLive'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'wechatShare'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_moment, "field 'ivMoment' and method 'momentShare'");
    target.ivMoment = Utils.castView(view, R.id.iv_moment, "field 'ivMoment'", ImageView.class);
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.momentShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'qqShare'");
    target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qzone, "field 'ivQzone' and method 'qzoneShare'");
    target.ivQzone = Utils.castView(view, R.id.iv_qzone, "field 'ivQzone'", ImageView.class);
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qzoneShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weibo, "field 'ivWeibo' and method 'weiboShare'");
    target.ivWeibo = Utils.castView(view, R.id.iv_weibo, "field 'ivWeibo'", ImageView.class);
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weiboShare();
      }
    });
    // The camera switch, close and start views are only listened to, so the fragment gets no field
    // for them, but each view is still kept here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_switch_cam, "method 'switchCam'");
    view2131296624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchCam();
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
    view = Utils.findRequiredView(source, R.id.btn_live_start, "method 'confirmLive'");
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmLive();
      }
    });
  }

  @Override
  public void unbind() {
    LivePushFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be released while the fragment
    // object lives on.
    target.ivCover = null;
    target.mSurfaceView = null;
    target.vpLive = null;
    target.etTitle = null;
    target.tvShare = null;
    target.tvUpload = null;
    target.tvLive = null;
    target.ivWechat = null;
    target.ivMoment = null;
    target.ivQq = null;
    target.ivQzone = null;
    target.ivWeibo = null;

    // Removing each listener drops the anonymous listener that captured target, so the view no
    // longer holds a path back to the fragment.
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
  }
}
