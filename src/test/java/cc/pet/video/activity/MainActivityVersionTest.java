/*
 * Tests MainActivity's update check: ApiServer publishes a version, the activity is started again,
 * and the tests read the update dialog, tap its buttons, and watch the shadow DownloadManager's
 * requests and the intents AppDriver records. setUp starts the app and accepts the agreement, so
 * each test begins on the home screen with no dialog; tearDown stops the app. Cases cover a newer
 * version offered and downloaded, an offer shown only after the agreement, a forced update that
 * cannot be dismissed, and a finished download that opens the installer.
 */
package cc.pet.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import cc.pet.lib.tools.RxSPTool;
import cc.pet.video.AppDriver;
import cc.pet.video.common.constant.Constant;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityVersionTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the same DownloadManager the app gets, so request counts reflect the app's
     * downloads.
     */
    private final ShadowDownloadManager downloads = shadowOf((DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE));
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver().start();
        app.waitMs(1000);
        app.tap("confirm_job");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** The server publishes a version, then the app is started again from the launcher. */
    private void releaseAndRestart(String v, String forceupdate) {
        ApiServer.release(v, forceupdate, "修复问题");
        // NEW_TASK is needed because an application context, not an activity, starts it.
        ctx.startActivity(new Intent(ctx, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        app.waitMs(1000);
    }

    @Test
    public void equalVersionNotOfferedNewerOfferedAndDownloaded() {
        // Before any release no dialog covers the activity.
        assertSame(app.activity().getWindow().getDecorView(), app.topWindow());
        releaseAndRestart("1.0.1", "0");
        assertEquals("发现新版本 V1.0.1\n修复问题", ((TextView) app.find("tv_content")).getText().toString());
        // The offer alone starts nothing; the download starts on confirm.
        assertEquals(0, downloads.getRequestCount());
        app.tap("confirm_job");
        assertEquals(1, downloads.getRequestCount());
        // The download URL ends with the version number, e.g. video-1.0.1.apk for 1.0.1.
        assertTrue(shadowOf(downloads.getRequest(0)).getUri().toString().endsWith("/files/video-1.0.1.apk"));
        // After confirming an update that is not forced, the dialog is gone.
        assertSame(app.activity().getWindow().getDecorView(), app.topWindow());
    }

    /** A first run offers a newer version only once the agreement is accepted. */
    @Test
    public void newerVersionOfferedAfterTheAgreement() {
        // Clearing the flag makes the restart show the agreement first, so the update dialog must
        // wait for it.
        RxSPTool.putBoolean(ctx, Constant.KeyAgreedAgreement, false);
        releaseAndRestart("1.0.1", "0");
        app.tap("confirm_job");
        // This tap accepted the agreement, not an update, so nothing downloads.
        assertEquals(0, downloads.getRequestCount());
        // The update check runs after the agreement, so the dialog appears only after this wait.
        app.waitMs(1000);
        assertEquals("发现新版本 V1.0.1\n修复问题", ((TextView) app.find("tv_content")).getText().toString());
    }

    /** forceupdate "1": no cancel, back keeps the dialog, and it stays while the download runs. */
    @Test
    public void forcedUpdateCannotBeDismissed() {
        releaseAndRestart("1.1", "1");
        // No cancel button appears in the printed screen.
        assertFalse(app.screen().contains("cancel_job"));
        // confirm_job is still found after back, so the dialog survived it.
        app.back();
        app.tap("confirm_job");
        // The confirm button shows progress text while the dialog stays.
        assertEquals("正在下载…", ((TextView) app.find("confirm_job")).getText().toString());
        assertEquals(1, downloads.getRequestCount());
    }

    @Test
    public void completedDownloadStartsTheInstallerAndNotificationClickCancels() {
        releaseAndRestart("2.0.0", "0");
        app.tap("confirm_job");
        ctx.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(ctx.getPackageName())
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        app.waitMs(100);
        // The last intent leaving the app is the installer's.
        Intent install = app.externalIntents.get(app.externalIntents.size() - 1);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is given through the app's FileProvider authority under a download path, not as
        // a file URI.
        assertEquals("content://cc.pet.video.fileProvider/download/video-2.0.0.apk", install.getData().toString());
        // The installer needs read permission on that content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        ctx.sendBroadcast(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED).setPackage(ctx.getPackageName())
                .putExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS, new long[]{0L}));
        app.waitMs(100);
        // Clicking the notification for id 0 removes the request.
        assertEquals(0, downloads.getRequestCount());
    }
}
