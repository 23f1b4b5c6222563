/*
 * Login screen for the app. Views are bound through annotations. onFragmentCreate wires the back
 * button, the two terms links and the phone-field listeners. The login button checks the terms
 * checkbox and both fields before sending an encrypted login request. The phone field is prefilled
 * from shared preferences, and a clear control beside it is shown or hidden by both focus and text
 * changes. Register and forgot-password both open RegisterFragment after a short progress pause,
 * and forgot-password also passes an "InType" argument.
 */
package cc.pet.video.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cc.pet.lib.fragmentation.anim.DefaultVerticalAnimator;
import cc.pet.lib.fragmentation.anim.FragmentAnimator;
import cc.pet.lib.tools.RxDataTool;
import cc.pet.lib.tools.RxSPTool;
import cc.pet.lib.tools.RxToast;
import cc.pet.lib.views.button.CustomButton;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.ReqParamHelper;
import cc.pet.video.data.model.request.LoginRQM;
import cc.pet.video.presenter.request.LoginRegisterRP;

public class LoginFragment extends BaseFragment {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.bt_login)
    CustomButton btLogin;
    @BindView(R.id.tv_forget_password)
    CustomTextView tvForgetPassword;
    @BindView(R.id.tv_go_register)
    CustomTextView tvGoRegister;
    @BindView(R.id.scroll_body)
    LinearLayout scrollBody;
    @BindView(R.id.iv_back)
    ImageView iv_back = null;
    @BindView(R.id.ll_clear)
    LinearLayout ll_clear = null;

    @BindView(R.id.btn_privacy_user)
    TextView btn_privacy_user;
    @BindView(R.id.btn_privacy_yins)
    TextView btn_privacy_yins;
    @BindView(R.id.privacy_check)
    CheckBox privacy_check;



    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_login);
    }

    @Override
    protected void onFragmentCreate() {
        // Back finishes the whole host activity instead of popping this fragment; the cast
        // requires getContext() to be an Activity.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
        btn_privacy_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each terms link hands a fixed web address to whatever app handles ACTION_VIEW,
                // started from the host activity.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://old.academy.example/college/m/Course/androidAgreement"));
                getActivity().startActivity(intent);
            }
        });
        btn_privacy_yins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://old.academy.example/college/m/course/privacypolicy"));
                getActivity().startActivity(intent);
            }
        });
        // Restores the phone number saved under "LOGIN_PONE". This runs before the text watcher is
        // added, so the prefilled number does not by itself make the clear control visible.
        etPhone.setText(RxSPTool.getString(getContext(),"LOGIN_PONE"));
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e("HTLOG","11 "+String.valueOf(hasFocus));
                // Focus gain shows the clear control and focus loss hides it, whether or not the
                // field has text.
                if (hasFocus) {
                    if (null != ll_clear) ll_clear.setVisibility(View.VISIBLE);
                } else {
                    if (null != ll_clear) ll_clear.setVisibility(View.GONE);
                }

            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit, including the setText("") in clearData. Clearing leaves
            // length 0 and hides the control; typing one digit gives length 1 and shows it again.
            @Override
            public void afterTextChanged(Editable s) {
                Log.e("HTLOG","22 "+s.length());
                if (s.length() <= 0) {
                    ll_clear.setVisibility(View.GONE);
                } else {
                    ll_clear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Vertical enter and exit animation for this fragment's transitions.
        return new DefaultVerticalAnimator();
    }

    //注册沉浸状态栏
    @Override
    protected void onActivityActive() {
        // Switches the status bar to dark font each time the host activity becomes active.
        mImmersionBar.statusBarDarkFont(true, 0.2f);
    }


    @OnClick(R.id.bt_login)
    protected void login() {
        // The keyboard is hidden before any toast or progress indicator appears.
        hideSoftInput();
        // The checkbox is tested before the fields, so with the box unticked even an empty form
        // only shows the agreement toast.
        if (!privacy_check.isChecked()) {
            RxToast.normal("请同意勾选用户协议和隐私政策");
            return;
        }
        String phone = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        // Both fields must pass RxDataTool.isNullString; otherwise a toast asks for phone and
        // password, and no request is sent.
        if (RxDataTool.isNullString(phone) || RxDataTool.isNullString(password)) {
            RxToast.normal("请填写手机号，或密码");
            return;
        }
        showProgress();
        // Phone and password each pass through encryptDataByPublicKey before going into LoginRQM,
        // together with the device code from ReqParamHelper. The plain phone goes to
        // LoginRegisterRP along with this fragment. Nothing in this method dismisses the progress
        // shown just above.
        networkManager.requestJsonServer("api/v1/vod/user/login", new LoginRQM(encryptDataByPublicKey(phone), encryptDataByPublicKey(password), ReqParamHelper.getMCode(getContext()), "2")).request(new LoginRegisterRP(this, phone));

    }

    @OnClick(R.id.tv_go_register)
    protected void intentRegister() {
        hideSoftInput();
        showProgress();
        // The Handler posts on the thread that handled the click. After 800 ms the progress
        // indicator is dismissed and RegisterFragment is pushed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDismiss();
                start(RegisterFragment.getInstance(RegisterFragment.class));
            }
        }, 800);
    }

    @OnClick(R.id.tv_forget_password)
    protected void intentForget() {
        hideSoftInput();
        showProgress();
        // Same 800 ms pause as intentRegister before pushing RegisterFragment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDismiss();
                // Forgot-password reuses RegisterFragment and differs from registration only by
                // "InType" FORGET.
                start(RegisterFragment.getInstance(RegisterFragment.class, new ArgumentTransmiter().addParameter("InType", RegisterFragment.FORGET)));
            }
        }, 800);
    }

    @OnClick(R.id.ll_clear)
    public void clearData() {
        // Emptying the field fires afterTextChanged with length 0, which hides ll_clear.
        etPhone.setText("");
    }
}
