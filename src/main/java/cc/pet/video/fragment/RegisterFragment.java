/*
 * Runs one screen for both account registration and password reset, choosing the mode from the
 * "InType" argument read in initVariable. Clicks wired by the view binding enter getSms,
 * goRegister and intentLogin. getSms may first ask the server whether the phone can be used, then
 * reqSmsCode requests the code and starts countVaryHelper. That helper reports back through onDown
 * and onRetry, so the code button stays disabled until onRetry, and onFragmentDestroy stops the
 * helper. Phone and password go through encryptDataByPublicKey before every request, while the SMS
 * code is sent as typed.
 */
package cc.pet.video.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.pet.lib.fragmentation.anim.DefaultVerticalAnimator;
import cc.pet.lib.fragmentation.anim.FragmentAnimator;
import cc.pet.lib.tools.RxDataTool;
import cc.pet.lib.tools.RxResTool;
import cc.pet.lib.tools.RxToast;
import cc.pet.lib.views.button.CustomButton;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.CountVaryHelper;
import cc.pet.video.core.helper.ReqParamHelper;
import cc.pet.video.data.model.request.CheckPhoneRQM;
import cc.pet.video.data.model.request.ForgetPasswordRQM;
import cc.pet.video.data.model.request.GetSmsCodeRQM;
import cc.pet.video.data.model.request.RegisterRQM;
import cc.pet.video.presenter.request.LoginRegisterRP;
import cc.pet.video.presenter.request.LongRP;

/**
 * 注册
 */
public class RegisterFragment extends BaseFragment implements CountVaryHelper.OnCountDownListener {
    /**
     * Values for the "InType" argument; initVariable falls back to REGISTER when the key is
     * absent.
     */
    public static final int FORGET = 0x1;
    public static final int REGISTER = 0x2;

    EditText etPhone;
    EditText etSms;
    CustomButton btSmsCode;
    EditText etPassword;
    CustomButton btRegister;
    CustomTextView tvGoLogin;
    LinearLayout scrollBody;

    ImageView iv_back;
    TextView btn_privacy_user, btn_privacy_yins;
    CheckBox privacy_check;
    /**
     * Created in initVariable with this fragment as its listener, so onDown and onRetry are its
     * callbacks.
     */
    private CountVaryHelper countVaryHelper;
    /**
     * Read once from the arguments; the labels compare it with FORGET and the request paths
     * compare it with REGISTER.
     */
    private int inType;

    @Override
    protected void onFragmentCreate() {
        // The back arrow and intentLogin share this sequence: hide the keyboard, show the progress
        // dialog for 800 ms, then dismiss it and pop this fragment off the stack.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                showProgress();
                // Handler() binds to the looper of the calling thread, here the main thread
                // running the click, so the delayed run may touch views.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDismiss();
                        pop();
                    }
                }, 800);
            }
        });
        // Both agreement links fire an ACTION_VIEW intent, so the system opens the page in an
        // outside app such as a browser, not inside this screen.
        btn_privacy_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://vodcourse.example/college/m/Course/androidAgreement");
                intent.setData(content_url);
                getActivity().startActivity(intent);
            }
        });
        btn_privacy_yins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://vodcourse.example/college/m/course/privacypolicy");
                intent.setData(content_url);
                getActivity().startActivity(intent);
            }
        });
        // Reset mode reuses the register layout and only changes the password hint and the submit
        // button text.
        if (inType == FORGET) {
            etPassword.setHint("请输入新密码");
            btRegister.setText("重置密码");
        } else {
            btRegister.setText("注册");
        }
    }

    @Override
    protected void onFragmentDestroy() {
        // Stops the countdown so it no longer calls onDown or onRetry once the fragment is being
        // destroyed.
        countVaryHelper.stopCountVary();
    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return viewForLayoutId(R.layout.fm_register);
    }

    @Override
    protected void initVariable() {
        // A missing "InType" key gives REGISTER.
        inType = getArguments().getInt("InType", REGISTER);
        countVaryHelper = new CountVaryHelper(this);
    }

    @Override
    protected void onActivityActive() {
        mImmersionBar.statusBarDarkFont(true, 0.2f);
    }

    /**
     * Undoes reqSmsCode's disabling of the code button and swaps its label for the get-again text.
     */
    @Override
    public void onRetry() {
        btSmsCode.setEnabled(true);
        btSmsCode.setText(R.string.s_get_sms_again);
    }

    @Override
    public void onDown(int cTime) {
        // Checked for null because unbind clears btSmsCode while a tick may still arrive; cTime
        // fills the countdown string's placeholder, so 42 puts 42 into the button text.
        if (btSmsCode != null) {
            btSmsCode.setText(RxResTool.getResString(getContext(), R.string.s_sms_count_down, cTime));
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultVerticalAnimator();
    }

    protected void getSms() {
        hideSoftInput();
        String phone = etPhone.getText().toString();
        // An unfilled phone stops here with a toast and no request or progress dialog.
        if (RxDataTool.isNullString(phone)) {
            RxToast.normal("手机号未填写！");
            return;
        }


        // In register mode the phone is first sent to the checkphone endpoint, and a code is
        // requested only if that call succeeds; reset mode requests the code right away.
        showProgress();
        if (inType == REGISTER) {
            networkManager
                    .requestJsonServer("api/v1/vod/user/checkphone", new CheckPhoneRQM(encryptDataByPublicKey(phone)))
                    .request(new LongRP(this, (data, success) -> {
                        if (success) {
                            reqSmsCode(phone);
                        }
                        return false;
                    }));
        } else {
            reqSmsCode(phone);
        }
    }

    /**
     * Bound to the go-to-login text; it starts no new screen but pops this one after the same 800
     * ms delay as the back arrow.
     */
    protected void intentLogin() {
        hideSoftInput();
        showProgress();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDismiss();
                pop();
            }
        }, 800);
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: phone, SMS code and
     * password filled in, password at least 6 characters, then the agreement box ticked, which
     * reset mode also requires.
     */
    protected void goRegister() {
        hideSoftInput();
        String phone = etPhone.getText().toString();
        String sms = etSms.getText().toString();
        String password = etPassword.getText().toString();
        if (RxDataTool.isNullString(phone)) {
            RxToast.normal("手机号未填写");
            return;
        }
        if (RxDataTool.isNullString(sms)) {
            RxToast.normal("验证码未填写");
            return;
        }
        if (RxDataTool.isNullString(password)) {
            RxToast.normal("密码未填写");
            return;
        }

        // Counts characters: "12345" is rejected at length 5, "123456" passes.
        if (password.length() < 6) {
            RxToast.normal("密码最少6位");
            return;
        }

        if (!privacy_check.isChecked()) {
            RxToast.normal("请同意勾选用户协议和隐私政策");
            return;
        }

        showProgress();
        // Register also sends a device code from ReqParamHelper.getMCode and hands the result,
        // with the unencrypted phone, to LoginRegisterRP; reset sends no device code and on
        // success shows a toast and pops back.
        if (inType == REGISTER) {
            networkManager
                    .requestJsonServer("api/v1/vod/user/reg", new RegisterRQM(encryptDataByPublicKey(phone), sms, ReqParamHelper.getMCode(getContext()), encryptDataByPublicKey(password)))
                    .request(new LoginRegisterRP(this, phone));
        } else {
            networkManager
                    .requestJsonServer("api/v1/vod/user/forgetpassword", new ForgetPasswordRQM(encryptDataByPublicKey(phone), sms, encryptDataByPublicKey(password)))
                    .request(new LongRP(this, (data, success) -> {
                        if (success) {
                            RxToast.normal("密码重置成功");
                            pop();
                        }
                        return false;
                    }));
        }
    }

    /**
     * The last argument picks the purpose string from the mode, "vodappreg" for registration and
     * "vodfpwd" for reset; the token comes from ReqParamHelper for this phone.
     */
    private void reqSmsCode(String phone) {
        networkManager
                .requestJsonServer("api/v1/sms", new GetSmsCodeRQM(encryptDataByPublicKey(phone), ReqParamHelper.getToken(phone), 1, inType == REGISTER ? "vodappreg" : "vodfpwd"))
                .request(new LongRP(this, (data, success) -> {
                    if (success) {
                        RxToast.normal("验证码获取成功");

                        // The button is disabled only after a successful send, so a failed request
                        // leaves it clickable for another try.
                        btSmsCode.setEnabled(false);
                        countVaryHelper.startCountDown();
                    }
                    return false;
                }));
    }
}
