/*
 * Tests the register screen, which also handles the forgotten-password flow. setUp starts a guest
 * app and moves it to login, and the helpers open the screen by a link, request an SMS code for a
 * phone, and submit a code with a password. Codes come from ApiServer.lastSmsCode, so each submit
 * must follow the smsCode call for the same phone.
 */
package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cc.pet.lib.tools.RxSPTool;
import cc.pet.video.AppDriver;
import cc.pet.video.activity.MainActivity;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver().start();
        // Each test starts on the login screen, because both the register link and the reset link
        // are reached from there.
        LoginFragmentTest.toLogin(app);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private void open(String link) {
        app.tap(link);
        app.waitMs(800);
        assertTrue(app.topFragment() instanceof RegisterFragment);
    }

    private void smsCode(String phone) {
        app.type("et_phone", phone);
        app.tap("bt_sms_code");
        app.waitMs(600);
    }

    private void submit(String code, String password) {
        app.type("et_sms", code);
        app.type("et_password", password);
        app.tap("bt_register");
        app.waitMs(600);
    }

    @Test
    public void registerWithSmsCodeLogsTheNewAccountIn() {
        open("tv_go_register");
        app.tap("privacy_check");
        smsCode("13900000009");
        assertEquals("验证码获取成功", app.toast());
        Button sms = app.find("bt_sms_code");
        assertFalse(sms.isEnabled());
        // The label is passed as the assert message, so a failure shows the countdown text that
        // was actually displayed.
        assertTrue(sms.getText().toString(), sms.getText().toString().endsWith("秒后重新获取"));
        submit(ApiServer.lastSmsCode("13900000009"), "abcdef");
        assertTrue(app.activity() instanceof MainActivity);
        assertEquals("13900000009", RxSPTool.getString(ctx, "LOGIN_PONE"));
        // UID must no longer be "12345", which the second test shows stays in place after a
        // refused register, so the new account's id was stored.
        assertFalse("12345".equals(RxSPTool.getString(ctx, "UID")));
        assertEquals(32, RxSPTool.getString(ctx, "TOKEN").length());
    }

    @Test
    public void takenPhoneShortPasswordAndWrongCodeAreRefused() {
        open("tv_go_register");
        app.tap("privacy_check");
        smsCode("13800000001");
        assertEquals("该手机号已注册", app.toast());
        assertTrue(((Button) app.find("bt_sms_code")).isEnabled());
        smsCode("13900000008");
        submit(ApiServer.lastSmsCode("13900000008"), "12345");
        assertEquals("密码最少6位", app.toast());
        // Picks a code that cannot match the one issued: "111111" if the server's code happens to
        // be "000000", and "000000" otherwise.
        submit("000000".equals(ApiServer.lastSmsCode("13900000008")) ? "111111" : "000000", "abcdef");
        assertEquals("验证码错误", app.toast());
        assertEquals("12345", RxSPTool.getString(ctx, "UID"));
        // Advancing the main looper by 61 seconds lets the resend countdown run out without a real
        // wait, after which the button must be enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Button sms = app.find("bt_sms_code");
        assertTrue(sms.isEnabled());
        assertEquals("重新获取", sms.getText().toString());
        app.tap("iv_back");
        app.waitMs(800);
        assertTrue(app.topFragment() instanceof LoginFragment);
    }

    @Test
    public void forgotPasswordSetsANewOneThatLogsIn() {
        open("tv_forget_password");
        // Opened from the forgot-password link, the same fragment shows a new-password hint and a
        // reset label on its submit button.
        assertEquals("请输入新密码", ((EditText) app.find("et_password")).getHint().toString());
        assertEquals("重置密码", ((Button) app.find("bt_register")).getText().toString());
        app.tap("privacy_check");
        smsCode("13800000002");
        submit(ApiServer.lastSmsCode("13800000002"), "newpass1");
        assertEquals("密码重置成功", app.toast());
        assertTrue(app.topFragment() instanceof LoginFragment);
        // Ticked again on the login screen before logging in with the new password.
        app.tap("privacy_check");
        LoginFragmentTest.login(app, "13800000002", "newpass1");
        assertEquals("10002", RxSPTool.getString(ctx, "UID"));
        assertTrue(app.activity() instanceof MainActivity);
    }
}
