/*
 * Binds the views of a VideoPlayFragment layout into the fragment's fields and sends clicks on
 * eight of them to the fragment's single onViewClicked method, passing the clicked view. The
 * constructor does every lookup against the source view at once, and unbind undoes that work. Each
 * clickable view is also kept in its own field here, because unbind needs those references to
 * detach its listener. unbind may run once per binding; a second call throws IllegalStateException
 * because target has already been cleared.
 */
package cc.pet.video.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.pet.lib.views.button.CustomButton;
import cc.pet.lib.views.indicator.magic.MagicIndicator;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

public class VideoPlayFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bound views. unbind sets it to null, and that null is the only
   * marker that the binding has already been released.
   */
  private VideoPlayFragment target;

  /**
   * This field and the seven below each hold one clickable view. They exist only so that unbind
   * can remove the listener set on that view in the constructor.
   */
  private View view2131296691;

  private View view2131296845;

  private View view2131296365;

  private View view2131297182;

  private View view2131297183;

  private View view2131297127;

  private View view2131296655;

  private View view2131297000;

  /**
   * All lookups are required ones: Utils raises an error if a view is missing or has the wrong
   * type, and the text passed with each lookup names the field or method in that message.
   */
  public VideoPlayFragment_ViewBinding(final VideoPlayFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.avpVideoDetail = Utils.findRequiredViewAsType(source, R.id.avp_video_detail, "field 'avpVideoDetail'", AliyunVodPlayerView.class);
    View view;
    // The view is looked up untyped first so that one reference can be cast into the fragment
    // field and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.ll_islogin, "field 'll_islogin' and method 'onViewClicked'");
    target.ll_islogin = Utils.castView(view, R.id.ll_islogin, "field 'll_islogin'", LinearLayout.class);
    view2131296691 = view;
    // DebouncingOnClickListener suppresses a rapid repeat click, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this one handler, so the fragment has to branch on the id of
        // p0 to know which control was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rl_video' and method 'onViewClicked'");
    target.rl_video = Utils.castView(view, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    target.indicatorContent = Utils.findRequiredViewAsType(source, R.id.indicator_content, "field 'indicatorContent'", MagicIndicator.class);
    target.pagerContent = Utils.findRequiredViewAsType(source, R.id.pager_content, "field 'pagerContent'", ViewPager.class);
    target.etVideoDetailCmt = Utils.findRequiredViewAsType(source, R.id.et_video_detail_cmt, "field 'etVideoDetailCmt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_video_detail_cmt_send, "field 'btVideoDetailCmtSend' and method 'onViewClicked'");
    target.btVideoDetailCmtSend = Utils.castView(view, R.id.bt_video_detail_cmt_send, "field 'btVideoDetailCmtSend'", CustomButton.class);
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_detail_cmt_follow, "field 'tvVideoDetailCmtFollow' and method 'onViewClicked'");
    target.tvVideoDetailCmtFollow = Utils.castView(view, R.id.tv_video_detail_cmt_follow, "field 'tvVideoDetailCmtFollow'", CustomTextView.class);
    view2131297182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_detail_cmt_good, "field 'tvVideoDetailCmtGood' and method 'onViewClicked'");
    target.tvVideoDetailCmtGood = Utils.castView(view, R.id.tv_video_detail_cmt_good, "field 'tvVideoDetailCmtGood'", CustomTextView.class);
    view2131297183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tv_refresh' and method 'onViewClicked'");
    target.tv_refresh = Utils.castView(view, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    view2131297127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_buy, "field 'linBuy' and method 'onViewClicked'");
    target.linBuy = Utils.castView(view, R.id.lin_buy, "field 'linBuy'", LinearLayout.class);
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llVideoDetailCmt = Utils.findRequiredViewAsType(source, R.id.ll_video_detail_cmt, "field 'llVideoDetailCmt'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", CustomTextView.class);
    // tv_buy is bound only for its click. The fragment has no field for it, so unbind only removes
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayFragment target = this.target;
    // This guard stops a second unbind, which would otherwise fail on the view fields that were
    // already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets it drop its view references after the view hierarchy is
    // gone.
    target.toolbar = null;
    target.avpVideoDetail = null;
    target.ll_islogin = null;
    target.rl_video = null;
    target.iv_video = null;
    target.indicatorContent = null;
    target.pagerContent = null;
    target.etVideoDetailCmt = null;
    target.btVideoDetailCmtSend = null;
    target.tvVideoDetailCmtFollow = null;
    target.tvVideoDetailCmtGood = null;
    target.tv_refresh = null;
    target.linBuy = null;
    target.llVideoDetailCmt = null;
    target.tvPrice = null;

    // Listener removal uses the binding's own saved references, so it works even though the
    // fragment's fields are already null. It also releases each listener's hold on the fragment.
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
    view2131297183.setOnClickListener(null);
    view2131297183 = null;
    view2131297127.setOnClickListener(null);
    view2131297127 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
  }
}
