/*
 * Binds LoginFragment to its inflated layout. The constructor finds each required view by id,
 * casts it to the field's type and stores it on the fragment. It also attaches click handlers that
 * call login, intentForget, intentRegister and clearData, keeping those four views so unbind can
 * detach their listeners. unbind may run only once; it nulls every field it set and removes the
 * four listeners.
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

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and doubles as the marker that bindings are still
   * live.
   */
  private LoginFragment target;

  /**
   * These four views are kept only so unbind can remove the listeners installed on them.
   */
  private View btLoginView;
  private View forgetPasswordView;
  private View goRegisterView;
  private View clearView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    View view;
    // A view that backs both a field and a click method is looked up once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'login'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", CustomButton.class);
    btLoginView = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread has run
    // again after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'intentForget'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", CustomTextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentForget();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_register, "field 'tvGoRegister' and method 'intentRegister'");
    target.tvGoRegister = Utils.castView(view, R.id.tv_go_register, "field 'tvGoRegister'", CustomTextView.class);
    goRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentRegister();
      }
    });
    target.scrollBody = Utils.findRequiredViewAsType(source, R.id.scroll_body, "field 'scrollBody'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_clear, "field 'll_clear' and method 'clearData'");
    target.ll_clear = Utils.castView(view, R.id.ll_clear, "field 'll_clear'", LinearLayout.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearData();
      }
    });
    // The back button, the terms links and the checkbox get no listener here; the fragment sets
    // those itself, so unbind leaves them in place.
    target.btn_privacy_user = Utils.findRequiredViewAsType(source, R.id.btn_privacy_user, "field 'btn_privacy_user'", TextView.class);
    target.btn_privacy_yins = Utils.findRequiredViewAsType(source, R.id.btn_privacy_yins, "field 'btn_privacy_yins'", TextView.class);
    target.privacy_check = Utils.findRequiredViewAsType(source, R.id.privacy_check, "field 'privacy_check'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws here instead of failing later on already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view references lets the view tree be released while the fragment
    // object lives on.
    target.etPhone = null;
    target.etPassword = null;
    target.btLogin = null;
    target.tvForgetPassword = null;
    target.tvGoRegister = null;
    target.scrollBody = null;
    target.iv_back = null;
    target.ll_clear = null;
    target.btn_privacy_user = null;
    target.btn_privacy_yins = null;
    target.privacy_check = null;

    // Removing the four listeners drops their references back to the fragment.
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    goRegisterView.setOnClickListener(null);
    goRegisterView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
