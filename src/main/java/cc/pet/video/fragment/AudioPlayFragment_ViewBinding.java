/*
 * Binds the fragment's views by id into its fields, casting each to the declared type, and sends
 * clicks on eight of them to the fragment's single onViewClicked handler. The constructor does
 * every lookup at once against the given root view. It also keeps the clickable views in its own
 * fields so that unbind can detach their listeners later. unbind then nulls the fragment's view
 * fields, drops those listeners and clears the target. It may run only once; a second call throws.
 */
package cc.pet.video.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.pet.lib.views.button.CustomButton;
import cc.pet.lib.views.imageview.CircleImageView;
import cc.pet.lib.views.indicator.magic.MagicIndicator;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;

public class AudioPlayFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; it becomes null there, and that null is how a second unbind call is
   * detected and rejected.
   */
  private AudioPlayFragment target;

  /**
   * These eight fields keep the views that received click listeners. unbind nulls the target's
   * fields first, so it needs its own references to reach those views afterwards.
   */
  private View linDiscountClick;
  private View ivMediaLastClick;
  private View ivMediaNextClick;
  private View llMediaPlayClick;
  private View inputCommentClick;
  private View tvVideoDetailCmtFollowClick;
  private View tvVideoDetailCmtGoodClick;
  private View linBuyClick;

  /**
   * Each required lookup throws if the id is absent from source or the view is not of the
   * requested class. The quoted field text only feeds that error message, so a layout mismatch
   * fails here at bind time rather than later as a null field.
   */
  public AudioPlayFragment_ViewBinding(final AudioPlayFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", CustomTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.indicatorContent = Utils.findRequiredViewAsType(source, R.id.indicator_content, "field 'indicatorContent'", MagicIndicator.class);
    target.pagerContent = Utils.findRequiredViewAsType(source, R.id.pager_content, "field 'pagerContent'", ViewPager.class);
    target.tvAudioTitle = Utils.findRequiredViewAsType(source, R.id.tv_audio_title, "field 'tvAudioTitle'", CustomTextView.class);
    target.ivClassCover = Utils.findRequiredViewAsType(source, R.id.iv_class_cover, "field 'ivClassCover'", CircleImageView.class);
    target.sbAudio = Utils.findRequiredViewAsType(source, R.id.sb_audio, "field 'sbAudio'", SeekBar.class);
    // Reused for every clickable view: found once, cast into the target field, saved in the
    // matching click field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.lin_discount, "field 'lin_discount' and method 'onViewClicked'");
    target.lin_discount = Utils.castView(view, R.id.lin_discount, "field 'lin_discount'", LinearLayout.class);
    linDiscountClick = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread's next pass,
    // and this holds across all such listeners, so a quick double tap or two buttons pressed
    // together reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method, so onViewClicked must tell the source apart
        // from the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.discount_pirce = Utils.findRequiredViewAsType(source, R.id.discount_pirce, "field 'discount_pirce'", TextView.class);
    target.old_pirce = Utils.findRequiredViewAsType(source, R.id.old_pirce, "field 'old_pirce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_media_last, "field 'ivMediaLast' and method 'onViewClicked'");
    target.ivMediaLast = Utils.castView(view, R.id.iv_media_last, "field 'ivMediaLast'", ImageView.class);
    ivMediaLastClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_media_next, "field 'ivMediaNext' and method 'onViewClicked'");
    target.ivMediaNext = Utils.castView(view, R.id.iv_media_next, "field 'ivMediaNext'", ImageView.class);
    ivMediaNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivMediaPlay gets no listener; play clicks are bound on ll_media_play just below instead.
    target.ivMediaPlay = Utils.findRequiredViewAsType(source, R.id.iv_media_play, "field 'ivMediaPlay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_media_play, "field 'll_media_play' and method 'onViewClicked'");
    target.ll_media_play = Utils.castView(view, R.id.ll_media_play, "field 'll_media_play'", LinearLayout.class);
    llMediaPlayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", CustomTextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.input_comment, "field 'input_comment' and method 'onViewClicked'");
    target.input_comment = Utils.castView(view, R.id.input_comment, "field 'input_comment'", TextView.class);
    inputCommentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btVideoDetailCmtSend = Utils.findRequiredViewAsType(source, R.id.bt_video_detail_cmt_send, "field 'btVideoDetailCmtSend'", CustomButton.class);
    view = Utils.findRequiredView(source, R.id.tv_video_detail_cmt_follow, "field 'tvVideoDetailCmtFollow' and method 'onViewClicked'");
    target.tvVideoDetailCmtFollow = Utils.castView(view, R.id.tv_video_detail_cmt_follow, "field 'tvVideoDetailCmtFollow'", CustomTextView.class);
    tvVideoDetailCmtFollowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_detail_cmt_good, "field 'tvVideoDetailCmtGood' and method 'onViewClicked'");
    target.tvVideoDetailCmtGood = Utils.castView(view, R.id.tv_video_detail_cmt_good, "field 'tvVideoDetailCmtGood'", CustomTextView.class);
    tvVideoDetailCmtGoodClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups like this one give the fragment a reference only, with no click handling.
    target.llVideoDetailCmt = Utils.findRequiredViewAsType(source, R.id.ll_video_detail_cmt, "field 'llVideoDetailCmt'", LinearLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", CustomTextView.class);
    target.time_day = Utils.findRequiredViewAsType(source, R.id.time_day, "field 'time_day'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_buy, "field 'linBuy' and method 'onViewClicked'");
    target.linBuy = Utils.castView(view, R.id.lin_buy, "field 'linBuy'", LinearLayout.class);
    linBuyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.time_hour = Utils.findRequiredViewAsType(source, R.id.time_hour, "field 'time_hour'", TextView.class);
    target.time_min = Utils.findRequiredViewAsType(source, R.id.time_min, "field 'time_min'", TextView.class);
    target.time_sec = Utils.findRequiredViewAsType(source, R.id.time_sec, "field 'time_sec'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so that the null check and all the field clearing below use the same
    // reference.
    AudioPlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any later unbind call hits the check above and
    // throws.
    this.target = null;

    // Nulling these stops the fragment from holding views that belong to a destroyed view tree.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.indicatorContent = null;
    target.pagerContent = null;
    target.tvAudioTitle = null;
    target.ivClassCover = null;
    target.sbAudio = null;
    target.lin_discount = null;
    target.discount_pirce = null;
    target.old_pirce = null;
    target.ivMediaLast = null;
    target.ivMediaNext = null;
    target.ivMediaPlay = null;
    target.ll_media_play = null;
    target.tvCurrentTime = null;
    target.tvTotalTime = null;
    target.input_comment = null;
    target.btVideoDetailCmtSend = null;
    target.tvVideoDetailCmtFollow = null;
    target.tvVideoDetailCmtGood = null;
    target.llVideoDetailCmt = null;
    target.tv_price = null;
    target.time_day = null;
    target.linBuy = null;
    target.time_hour = null;
    target.time_min = null;
    target.time_sec = null;

    // Each listener captures target, so leaving it on the view would keep the fragment reachable
    // from that view after unbinding.
    linDiscountClick.setOnClickListener(null);
    linDiscountClick = null;
    ivMediaLastClick.setOnClickListener(null);
    ivMediaLastClick = null;
    ivMediaNextClick.setOnClickListener(null);
    ivMediaNextClick = null;
    llMediaPlayClick.setOnClickListener(null);
    llMediaPlayClick = null;
    inputCommentClick.setOnClickListener(null);
    inputCommentClick = null;
    tvVideoDetailCmtFollowClick.setOnClickListener(null);
    tvVideoDetailCmtFollowClick = null;
    tvVideoDetailCmtGoodClick.setOnClickListener(null);
    tvVideoDetailCmtGoodClick = null;
    linBuyClick.setOnClickListener(null);
    linBuyClick = null;
  }
}
