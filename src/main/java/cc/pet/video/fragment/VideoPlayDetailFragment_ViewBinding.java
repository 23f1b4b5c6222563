/*
 * Binds the views of a VideoPlayDetailFragment's layout into that fragment's fields, then releases
 * them. The constructor resolves forty-five views from source by resource id and casts each to the
 * type its field expects: toolbars, a player view, layouts, text and image views, a list and an
 * indicator. It writes them straight into the fragment, so those fields must be visible to this
 * package. unbind() reverses the work by nulling the same fields and may succeed only once per
 * binder. Construction must come after the layout is inflated, since every lookup is required.
 */
package cc.pet.video.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.pet.video.R;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

import cc.pet.lib.views.indicator.magic.MagicIndicator;

public class VideoPlayDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind() sets it to null before anything else, so a repeated call
   * can be detected.
   */
  private VideoPlayDetailFragment target;

  /**
   * source is the root whose subtree must hold every id below. If an id is absent, or its view is
   * not of the requested class, the lookup throws IllegalStateException naming the field from the
   * quoted text, so layout ids and field types must stay in step.
   */
  public VideoPlayDetailFragment_ViewBinding(VideoPlayDetailFragment target, View source) {
    this.target = target;

    // Both toolbar_title and toolbar are bound as Toolbar, from two different ids.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", Toolbar.class);
    target.avpVideoDetail = Utils.findRequiredViewAsType(source, R.id.avp_video_detail, "field 'avpVideoDetail'", AliyunVodPlayerView.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    target.lin_play = Utils.findRequiredViewAsType(source, R.id.lin_play, "field 'lin_play'", RelativeLayout.class);
    target.lin_top = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'lin_top'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.lin_title = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'lin_title'", LinearLayout.class);
    target.lin_heigh = Utils.findRequiredViewAsType(source, R.id.lin_heigh, "field 'lin_heigh'", LinearLayout.class);
    target.ll_islogin = Utils.findRequiredViewAsType(source, R.id.ll_islogin, "field 'll_islogin'", LinearLayout.class);
    target.ll_islogin_video = Utils.findRequiredViewAsType(source, R.id.ll_islogin_video, "field 'll_islogin_video'", LinearLayout.class);
    target.lin_comment = Utils.findRequiredViewAsType(source, R.id.lin_comment, "field 'lin_comment'", LinearLayout.class);
    target.lin_buy = Utils.findRequiredViewAsType(source, R.id.lin_buy, "field 'lin_buy'", LinearLayout.class);
    target.lin_discount = Utils.findRequiredViewAsType(source, R.id.lin_discount, "field 'lin_discount'", LinearLayout.class);
    target.video_title = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'video_title'", TextView.class);
    target.teacher = Utils.findRequiredViewAsType(source, R.id.teacher, "field 'teacher'", TextView.class);
    target.buy_num = Utils.findRequiredViewAsType(source, R.id.buy_num, "field 'buy_num'", TextView.class);
    target.tv_xxx = Utils.findRequiredViewAsType(source, R.id.tv_xxx, "field 'tv_xxx'", TextView.class);
    target.buy_price = Utils.findRequiredViewAsType(source, R.id.buy_price, "field 'buy_price'", TextView.class);
    // Field names do not always match their ids: recyclerView comes from mian_recy, and
    // magicIndicator further down from magic_indicator4. Renaming either id means editing these
    // lookups as well.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mian_recy, "field 'recyclerView'", RecyclerView.class);
    target.lin_free_tip = Utils.findRequiredViewAsType(source, R.id.lin_free_tip, "field 'lin_free_tip'", LinearLayout.class);
    target.free_time = Utils.findRequiredViewAsType(source, R.id.free_time, "field 'free_time'", TextView.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    target.iv_video_bg = Utils.findRequiredViewAsType(source, R.id.iv_video_bg, "field 'iv_video_bg'", ImageView.class);
    target.collect_icon = Utils.findRequiredViewAsType(source, R.id.collect_icon, "field 'collect_icon'", ImageView.class);
    target.like_icon = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'like_icon'", ImageView.class);
    target.video_start = Utils.findRequiredViewAsType(source, R.id.video_start, "field 'video_start'", ImageView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    target.video_buy = Utils.findRequiredViewAsType(source, R.id.video_buy, "field 'video_buy'", TextView.class);
    target.ll_play = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'll_play'", LinearLayout.class);
    // input_comment is requested as TextView, so the cast also succeeds for any TextView subclass
    // placed at that id, such as an EditText.
    target.input_comment = Utils.findRequiredViewAsType(source, R.id.input_comment, "field 'input_comment'", TextView.class);
    target.collect_num = Utils.findRequiredViewAsType(source, R.id.collect_num, "field 'collect_num'", TextView.class);
    target.like_num = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'like_num'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", RelativeLayout.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", RelativeLayout.class);
    target.tv_refresh_video = Utils.findRequiredViewAsType(source, R.id.tv_refresh_video, "field 'tv_refresh_video'", TextView.class);
    target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", TextView.class);
    target.discount_pirce = Utils.findRequiredViewAsType(source, R.id.discount_pirce, "field 'discount_pirce'", TextView.class);
    target.old_pirce = Utils.findRequiredViewAsType(source, R.id.old_pirce, "field 'old_pirce'", TextView.class);
    target.time_day = Utils.findRequiredViewAsType(source, R.id.time_day, "field 'time_day'", TextView.class);
    target.time_hour = Utils.findRequiredViewAsType(source, R.id.time_hour, "field 'time_hour'", TextView.class);
    target.time_min = Utils.findRequiredViewAsType(source, R.id.time_min, "field 'time_min'", TextView.class);
    target.time_sec = Utils.findRequiredViewAsType(source, R.id.time_sec, "field 'time_sec'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator4, "field 'magicIndicator'", MagicIndicator.class);
  }

  /**
   * Call this when the fragment's view tree is discarded, so the fragment's fields stop keeping
   * those views alive. Calling it on a binder that is already unbound throws.
   */
  @Override
  public void unbind() {
    VideoPlayDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later unbind() on this binder hits
    // the check above.
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order. A field added to the
    // constructor needs a matching line in this list, or it keeps referencing the old views after
    // unbind().
    target.toolbar_title = null;
    target.avpVideoDetail = null;
    target.rl_video = null;
    target.lin_play = null;
    target.lin_top = null;
    target.toolbar = null;
    target.appbar = null;
    target.lin_title = null;
    target.lin_heigh = null;
    target.ll_islogin = null;
    target.ll_islogin_video = null;
    target.lin_comment = null;
    target.lin_buy = null;
    target.lin_discount = null;
    target.video_title = null;
    target.teacher = null;
    target.buy_num = null;
    target.tv_xxx = null;
    target.buy_price = null;
    target.recyclerView = null;
    target.lin_free_tip = null;
    target.free_time = null;
    target.iv_video = null;
    target.iv_video_bg = null;
    target.collect_icon = null;
    target.like_icon = null;
    target.video_start = null;
    target.tv_refresh = null;
    target.tv_buy = null;
    target.video_buy = null;
    target.ll_play = null;
    target.input_comment = null;
    target.collect_num = null;
    target.like_num = null;
    target.like = null;
    target.collect = null;
    target.tv_refresh_video = null;
    target.buy = null;
    target.discount_pirce = null;
    target.old_pirce = null;
    target.time_day = null;
    target.time_hour = null;
    target.time_min = null;
    target.time_sec = null;
    target.magicIndicator = null;
  }
}
