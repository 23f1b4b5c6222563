/*
 * Connects RegisterFragment to its layout. The constructor looks up each view by id and writes it
 * into the fragment's package-visible fields, and attaches click listeners that call getSms,
 * goRegister and intentLogin. The listeners are DebouncingOnClickListener instances, which drop
 * rapid repeat clicks so a double tap does not run a handler twice. unbind is meant to run once
 * when the view is torn down; it clears the fields and listeners and throws if called again.
 */
package cc.pet.video.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.pet.lib.views.button.CustomButton;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null, which is how unbind detects a second call.
   */
  private RegisterFragment target;

  /**
   * The views that carry listeners are kept so unbind can remove those listeners after the
   * fragment's fields are cleared.
   */
  private View btSmsCodeView;
  private View btRegisterView;
  private View tvGoLoginView;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has another type; the
    // quoted text names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", EditText.class);
    View view;
    // The shared view variable is assigned inside the call, so one lookup serves both the field
    // and the listener below.
    target.btSmsCode = Utils.castView(view = Utils.findRequiredView(source, R.id.bt_sms_code, "field 'btSmsCode' and method 'getSms'"), R.id.bt_sms_code, "field 'btSmsCode'", CustomButton.class);
    btSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSms();
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.btRegister = Utils.castView(view = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'goRegister'"), R.id.bt_register, "field 'btRegister'", CustomButton.class);
    btRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRegister();
      }
    });
    target.tvGoLogin = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_go_login, "field 'tvGoLogin' and method 'intentLogin'"), R.id.tv_go_login, "field 'tvGoLogin'", CustomTextView.class);
    tvGoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentLogin();
      }
    });
    target.scrollBody = Utils.findRequiredViewAsType(source, R.id.scroll_body, "field 'scrollBody'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.btn_privacy_user = Utils.findRequiredViewAsType(source, R.id.btn_privacy_user, "field 'btn_privacy_user'", TextView.class);
    target.btn_privacy_yins = Utils.findRequiredViewAsType(source, R.id.btn_privacy_yins, "field 'btn_privacy_yins'", TextView.class);
    target.privacy_check = Utils.findRequiredViewAsType(source, R.id.privacy_check, "field 'privacy_check'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // A second call fails with an exception instead of clearing a fragment that is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.etPhone = null;
    target.etSms = null;
    target.btSmsCode = null;
    target.etPassword = null;
    target.btRegister = null;
    target.tvGoLogin = null;
    target.scrollBody = null;
    target.iv_back = null;
    target.btn_privacy_user = null;
    target.btn_privacy_yins = null;
    target.privacy_check = null;

    // Removing each listener drops the reference to the fragment that the anonymous class
    // captured.
    btSmsCodeView.setOnClickListener(null);
    btSmsCodeView = null;
    btRegisterView.setOnClickListener(null);
    btRegisterView = null;
    tvGoLoginView.setOnClickListener(null);
    tvGoLoginView = null;
  }
}
