/*
 * Tests the automatic login at start. startAs marks the agreement accepted and stores a UID before
 * starting the app, so startup goes straight to checking the stored login. A known user keeps its
 * UID and gets a 32-character token and its flags, and still keeps its UID when a later check
 * cannot reach ApiServer. A refused UID is replaced by the guest's.
 */
package cc.pet.video.core.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cc.pet.lib.tools.RxSPTool;
import cc.pet.video.AppDriver;
import cc.pet.video.common.constant.Constant;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AutoLoginHelperTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    private void startAs(String uid) throws Exception {
        // Skipping the agreement dialog lets startup go straight to the login check.
        RxSPTool.putBoolean(ctx, Constant.KeyAgreedAgreement, true);
        RxSPTool.putString(ctx, "UID", uid);
        app = new AppDriver().start();
        // 800 ms lets the login request return.
        app.waitMs(800);
    }

    @Test
    public void storedLoginIsCheckedAtStartAndKeptWhileTheServerIsUnreachable() throws Exception {
        startAs("10002");
        assertEquals("10002", RxSPTool.getString(ctx, "UID"));
        assertEquals(32, RxSPTool.getString(ctx, "TOKEN").length());
        assertTrue(RxSPTool.getBoolean(ctx, "AutoPlay"));
        assertFalse(RxSPTool.getBoolean(ctx, "IsLiver"));
        // With the server stopped, autoLogin fails and must not clear the stored UID.
        ApiServer.stop();
        AutoLoginHelper.autoLogin(ctx);
        app.waitMs(800);
        assertEquals("10002", RxSPTool.getString(ctx, "UID"));
    }

    @Test
    public void refusedStoredLoginFallsBackToTheGuest() throws Exception {
        startAs("99999");
        // 99999 is refused, so the app falls back to the guest UID 12345.
        assertEquals("12345", RxSPTool.getString(ctx, "UID"));
    }
}
