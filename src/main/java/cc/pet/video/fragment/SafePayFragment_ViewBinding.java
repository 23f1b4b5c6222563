/*
 * Connects SafePayFragment to its layout. The constructor looks up every view by id, assigns the
 * fragment's package-visible fields and attaches click listeners. All five listeners call the
 * single onClick(View) and pass the clicked view, so the fragment branches on its id. unbind is
 * meant to run once per binding; it clears the fragment's fields, removes each listener and throws
 * on a second call.
 */
package cc.pet.video.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;

public class SafePayFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then rejects any later call.
   */
  private SafePayFragment target;

  /**
   * The five clickable views are kept so unbind can remove their listeners; lin_buy is held only
   * here, because the fragment has no field for it.
   */
  private View checkbox1View;
  private View checkbox2View;
  private View relPay1View;
  private View relPay2View;
  private View linBuyView;

  public SafePayFragment_ViewBinding(final SafePayFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another type, naming the field in the
    // message, so a layout mismatch fails at bind time and not at first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", CustomTextView.class);
    View view;
    // The view is first found as a plain View so the listener can be attached to it, then cast for
    // the field; the quoted text names both the field and the method in any error.
    target.checkbox1 = Utils.castView(view = Utils.findRequiredView(source, R.id.checkbox1, "field 'checkbox1' and method 'onClick'"), R.id.checkbox1, "field 'checkbox1'", CheckBox.class);
    checkbox1View = view;
    // Debouncing drops a second tap that arrives before clicks are enabled again, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; its id chooses the branch in the fragment's onClick.
        target.onClick(p0);
      }
    });
    target.checkbox2 = Utils.castView(view = Utils.findRequiredView(source, R.id.checkbox2, "field 'checkbox2' and method 'onClick'"), R.id.checkbox2, "field 'checkbox2'", CheckBox.class);
    checkbox2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.ivSafepay = Utils.findRequiredViewAsType(source, R.id.iv_safepay, "field 'ivSafepay'", ImageView.class);
    target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tvPayTitle'", CustomTextView.class);
    target.payNum = Utils.findRequiredViewAsType(source, R.id.pay_num, "field 'payNum'", TextView.class);
    target.ivPay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'ivPay'", ImageView.class);
    target.payWay = Utils.findRequiredViewAsType(source, R.id.pay_way, "field 'payWay'", TextView.class);
    // The pay rows share onClick with the checkboxes, so tapping anywhere on a row selects its
    // option.
    target.relPay1 = Utils.castView(view = Utils.findRequiredView(source, R.id.rel_pay1, "field 'relPay1' and method 'onClick'"), R.id.rel_pay1, "field 'relPay1'", RelativeLayout.class);
    relPay1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivWxPay = Utils.findRequiredViewAsType(source, R.id.iv_wx_pay, "field 'ivWxPay'", ImageView.class);
    target.wxPayWay = Utils.findRequiredViewAsType(source, R.id.wx_pay_way, "field 'wxPayWay'", TextView.class);
    target.relPay2 = Utils.castView(view = Utils.findRequiredView(source, R.id.rel_pay2, "field 'relPay2' and method 'onClick'"), R.id.rel_pay2, "field 'relPay2'", RelativeLayout.class);
    relPay2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", CustomTextView.class);
    // Listener-only binding: no fragment field is written for lin_buy.
    view = Utils.findRequiredView(source, R.id.lin_buy, "method 'onClick'");
    linBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SafePayFragment target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.checkbox1 = null;
    target.checkbox2 = null;
    target.llToolbar = null;
    target.ivSafepay = null;
    target.tvPayTitle = null;
    target.payNum = null;
    target.ivPay = null;
    target.payWay = null;
    target.relPay1 = null;
    target.ivWxPay = null;
    target.wxPayWay = null;
    target.relPay2 = null;
    target.tv_price = null;

    // Removing each listener drops the reference to the fragment that its anonymous class
    // captured, then the saved view is released.
    checkbox1View.setOnClickListener(null);
    checkbox1View = null;
    checkbox2View.setOnClickListener(null);
    checkbox2View = null;
    relPay1View.setOnClickListener(null);
    relPay1View = null;
    relPay2View.setOnClickListener(null);
    relPay2View = null;
    linBuyView.setOnClickListener(null);
    linBuyView = null;
  }
}
