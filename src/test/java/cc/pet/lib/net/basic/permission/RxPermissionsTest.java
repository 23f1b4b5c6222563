/*
 * Tests that RxPermissions.request emits a single value telling whether every requested permission
 * was granted. While the system prompt is open, an explanation dialog lists what the permissions
 * are for. The answer helper starts a request, checks the request and the dialog, then feeds back
 * a fake system result. That result arrives as the activity result of the permission-request
 * intent, and the dialog must close once it is handled. Permissions already granted produce the
 * value without any prompt.
 */
package cc.pet.lib.net.basic.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cc.pet.lib.net.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RxPermissionsTest {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    /** Requests, checks the explanation shown meanwhile, answers with the given results */
    private static List<Boolean> answer(FragmentActivity activity, int... results) {
        List<Boolean> emitted = new ArrayList<>();
        new RxPermissions(activity).request(PERMISSIONS).subscribe(emitted::add);
        // Lets the request start, which records the permission request and shows the explanation
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView list = dialog.findViewById(R.id.list_content);
        // Measuring and laying out the RecyclerView makes it create its rows, so getChildAt(0)
        // exists.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // The three permissions yield two rows, and the first row is the microphone explanation.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("麦克风权限使用说明", ((TextView) list.getChildAt(0).findViewById(R.id.tv_permission_title)).getText().toString());
        // the system's answer, as the permission screen returns it
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", PERMISSIONS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // The results array lines up with PERMISSIONS by index and is delivered as the result of
        // the intent the request started.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return emitted;
    }

    @Test
    public void emitsWhetherAllWereGranted() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int granted = PackageManager.PERMISSION_GRANTED, denied = PackageManager.PERMISSION_DENIED;
        // One denial among three is enough to emit false.
        assertEquals("[false]", answer(activity, granted, denied, granted).toString());
        assertEquals("[true]", answer(activity, granted, granted, granted).toString());

        // With everything granted up front, the value is emitted at subscribe time, without idling
        // the looper or showing a dialog.
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        List<Boolean> emitted = new ArrayList<>();
        new RxPermissions(activity).request(PERMISSIONS).subscribe(emitted::add);
        assertEquals("[true]", emitted.toString());
    }
}
