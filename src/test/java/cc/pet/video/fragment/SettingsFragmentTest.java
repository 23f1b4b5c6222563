/*
 * Drives the settings screen of a user logged in as 10002 through AppDriver. setUp opens the mine
 * tab and then the settings list, so every test starts from that list. One test compares the
 * switches at positions 0 to 3 with fixed values, flips two of them, then reopens the screen to
 * see both changes kept. The other test opens the about page and the cancellation form from rows 4
 * and 5.
 */
package cc.pet.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.Switch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cc.pet.lib.tools.RxSPTool;
import cc.pet.video.AppDriver;
import cc.pet.video.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver().startAs("10002");
        app.tap("bt_main_mine");
        openSettings();
    }

    /** Opens the settings and runs until the server's switches are listed. */
    private void openSettings() {
        app.tap("iv_setup");
        // Row 3 is the last switch the tests read, so waiting on it covers all four.
        app.until(() -> switchAt(3) != null);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private Switch switchAt(int position) {
        RecyclerView list = app.find("list_content");
        // Assumes the row is laid out: findViewHolderForAdapterPosition gives null for a row
        // without a view holder, and the following dereference would then throw.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.i_switch);
    }

    @Test
    public void switchesShowTheServersValuesAndAChangeIsSaved() {
        boolean[] expected = {true, true, false, false};
        // Positions 0 to 3 must read on, on, off, off before anything is touched.
        for (int i = 0; i < expected.length; i++) assertEquals(expected[i], switchAt(i).isChecked());
        switchAt(1).performClick();
        // Switch 1 is tied to the AutoPlay preference, which is asserted right after, so the test
        // first waits for it to turn false.
        app.until(() -> !RxSPTool.getBoolean(RuntimeEnvironment.getApplication(), "AutoPlay"));
        assertFalse(RxSPTool.getBoolean(RuntimeEnvironment.getApplication(), "AutoPlay"));
        switchAt(2).performClick();
        app.waitMs(500);
        // Switch 2 is not checked through preferences, so leaving and reopening the screen, which
        // rebuilds the list, is what shows that both changes were kept.
        app.back();
        openSettings();
        assertFalse(switchAt(1).isChecked());
        assertTrue(switchAt(2).isChecked());
    }

    @Test
    public void aboutShowsItsPageAndCancellationSendsItsReason() {
        app.item("list_content", 4);
        assertEquals("AboutFragment", app.topFragment().getClass().getSimpleName());
        // The shadow WebView records the last URL it was asked to load, so the privacy-policy
        // address can be compared without a page being loaded.
        assertEquals("https://old.sample-host.example/college/m/course/privacypolicy", shadowOf((WebView) app.find("webView")).getLastLoadedUrl());
        app.back();
        app.item("list_content", 5);
        app.tap("bt_submit");
        // A submit with no reason is refused with this toast; the second submit has a reason typed
        // in.
        assertEquals("注销原因不能为空", app.toast());
        app.type("et_feedback_content", "不再使用");
        app.tap("bt_submit");
        app.waitMs(500);
        assertEquals("提交成功", app.toast());
        // After the success toast the form is expected to close by itself within 1600 ms, leaving
        // SettingsFragment on top.
        app.waitMs(1600);
        assertEquals("SettingsFragment", app.topFragment().getClass().getSimpleName());
    }
}
