/*
 * Checks the login screen reached the way a guest reaches it: setUp starts the app with no user
 * and calls toLogin, which confirms the start-up dialog and taps the members-only camera. The
 * tests cover a successful login and everything it stores, the refusals for an unticked agreement,
 * a blank password and a wrong password, and the clear button, agreement links and back
 * navigation. toLogin and login are static and take the driver as an argument, so they hold no
 * state of their own.
 */
package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cc.pet.lib.tools.RxSPTool;
import cc.pet.video.AppDriver;
import cc.pet.video.activity.LoginRegisterActivity;
import cc.pet.video.activity.MainActivity;
import cc.pet.video.core.CustomApplication;
import cc.pet.video.data.db.UserInfoDBMDao;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private AppDriver app;
    /**
     * The MainActivity behind the login screen, kept so the login test can check it is replaced
     * and finishing.
     */
    private Activity main;

    /** A guest agrees, then taps the camera (members only) and lands on the login screen; answers the MainActivity. */
    static Activity toLogin(AppDriver app) {
        // Gives the start-up agreement dialog time to appear before it is confirmed.
        app.waitMs(1000);
        app.tap("confirm_job");
        // Captured before the camera tap, while the main screen is still the current activity.
        Activity main = app.activity();
        app.tap("bt_main_camera");
        assertTrue(app.topFragment() instanceof LoginFragment);
        return main;
    }

    static void login(AppDriver app, String phone, String password) {
        app.type("et_phone", phone);
        app.type("et_password", password);
        app.tap("bt_login");
        // Login is a network round trip; 800 ms lets the reply and any screen change settle before
        // the caller asserts.
        app.waitMs(800);
    }

    @Before
    public void setUp() throws Exception {
        app = new AppDriver().start();
        main = toLogin(app);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void loginSavesTheSessionAndRestartsMain() {
        // The privacy box must be ticked first, or login stops at a toast, as the next test shows.
        app.tap("privacy_check");
        login(app, "13800000001", "123456");
        assertEquals("10001", RxSPTool.getString(ctx, "UID"));
        // The token is checked only by its length of 32 characters.
        assertEquals(32, RxSPTool.getString(ctx, "TOKEN").length());
        assertEquals("13800000001", RxSPTool.getString(ctx, "LOGIN_PONE"));
        assertTrue(RxSPTool.getBoolean(ctx, "AutoPlay"));
        assertTrue(RxSPTool.getBoolean(ctx, "IsLiver"));
        // The logged-in user is also written to the local database, found here by uid.
        assertEquals("13800000001", CustomApplication.getDaoSession().getUserInfoDBMDao().queryBuilder()
                .where(UserInfoDBMDao.Properties.Uid.eq("10001")).unique().getUsername());
        assertTrue(app.activity() instanceof MainActivity);
        // A fresh MainActivity replaces the one captured in setUp, and the old one is finishing.
        assertNotEquals(main, app.activity());
        assertTrue(main.isFinishing());
    }

    @Test
    public void untickedEmptyOrWrongPasswordLogsNoOneIn() {
        login(app, "13800000002", "123456");
        // The unticked agreement is checked before the fields are.
        assertEquals("请同意勾选用户协议和隐私政策", app.toast());
        app.tap("privacy_check");
        login(app, "13800000002", "");
        assertEquals("请填写手机号，或密码", app.toast());
        login(app, "13800000002", "654321");
        assertEquals("手机号或密码错误", app.toast());
        // After all three failures the stored uid is still the guest value 12345 and the token
        // stays empty.
        assertEquals("12345", RxSPTool.getString(ctx, "UID"));
        assertEquals("", RxSPTool.getString(ctx, "TOKEN"));
        assertTrue(app.activity() instanceof LoginRegisterActivity);
    }

    @Test
    public void clearAgreementLinksAndBack() {
        app.type("et_phone", "138");
        app.tap("ll_clear");
        // ll_clear empties the phone field.
        assertEquals("", ((EditText) app.find("et_phone")).getText().toString());
        app.tap("btn_privacy_user");
        app.tap("btn_privacy_yins");
        // Both agreement links leave the app as ACTION_VIEW intents, recorded in the order they
        // were tapped.
        assertEquals(2, app.externalIntents.size());
        Intent user = app.externalIntents.get(0), privacy = app.externalIntents.get(1);
        assertEquals(Intent.ACTION_VIEW, user.getAction());
        assertEquals("http://old.academy.example/college/m/Course/androidAgreement", user.getDataString());
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://old.academy.example/college/m/course/privacypolicy", privacy.getDataString());
        // Back from login returns to the main screen with its camera button present.
        app.tap("iv_back");
        assertTrue(app.activity() instanceof MainActivity);
        assertNotNull(app.find("bt_main_camera"));
    }
}
