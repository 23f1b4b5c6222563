/*
 * Checks that refusing storage access on the upload screen leads to the app's page in system
 * settings. The test answers the permission request itself with the first permission denied, then
 * confirms the dialog and reads the intent the app sends out.
 */
package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import cc.pet.video.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class UploadVideoFragmentPermissionTest {
    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    /** A refused storage permission offers the app's settings page (AppUtil.permissionSetDialog). */
    @Test
    public void deniedPermissionOffersTheSettingsPage() throws Exception {
        app = new AppDriver().startAs("10002");
        app.tap("bt_main_camera");
        app.tap("ibt_select_video");
        ShadowActivity activity = shadowOf(app.activity());
        // Robolectric records the permission request as an activity started for result; its
        // requested names are echoed back in the answer.
        String[] asked = activity.getLastRequestedPermission().requestedPermissions;
        // The extras mirror what Android's permission result intent carries: the first asked
        // permission is denied and the second granted, so the request as a whole fails.
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_OK, answer);
        app.waitMs(300);
        // The dialog text only appears after the result has been handled, hence the 300 ms wait.
        assertEquals("无存储空间权限！", ((TextView) app.find("tv_content")).getText().toString());
        app.tap("confirm_job");
        // The last intent sent outside the app must be the settings one, with data naming the
        // app's own package.
        Intent settings = app.externalIntents.get(app.externalIntents.size() - 1);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:cc.pet.video", settings.getDataString());
    }
}
