/*
 * Binding for OrderDetailsFragment with no parent binding. The constructor finds eleven views,
 * namely the video image, the title, price, order number, status, date and info texts, the confirm
 * text and the toolbar views, and writes each into the fragment. unbind() nulls all eleven fields.
 * No click listeners are attached here, so any taps on these views must be wired by the fragment.
 */
package cc.pet.video.module.mine.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;

public class OrderDetailsFragment_ViewBinding implements Unbinder {
  private OrderDetailsFragment target;

  public OrderDetailsFragment_ViewBinding(OrderDetailsFragment target, View source) {
    this.target = target;

    // The field ivVideo is bound to the id ic_video. Field names and ids do not always match, so
    // renames must be checked on both sides.
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ic_video, "field 'ivVideo'", ImageView.class);
    // Title, price and order info are CustomTextView, while the other texts are plain TextView. A
    // layout type mismatch throws here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CustomTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", CustomTextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", CustomTextView.class);
    // tv_confirm is only bound as a field, and no click handler is attached to it in this binding.
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", CustomTextView.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.llToolbar, "field 'llToolbar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailsFragment target = this.target;
    // Only the first unbind() passes. Any later call throws before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideo = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvOrderNum = null;
    target.tvOrderStatus = null;
    target.tvDate = null;
    target.tvOrderInfo = null;
    target.tv_confirm = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.llToolbar = null;
  }
}
