/*
 * Two Robolectric tests of the helper tools. The first checks that RxTool.init makes
 * RxActivityTool's stack follow activity creation and destruction, and that RxToast shows text
 * both from the main thread and from a worker thread. The second pins down the rules of
 * RxDataTool's string, collection and phone checks, RxTimeTool's relative hints and formats, the
 * RxTextTool span builder, and RxResTool's dp-sized drawables.
 */
package cc.pet.lib.tools;

import android.app.Activity;
import android.app.Application;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RxToolTest {

    @Test
    public void initTracksActivitiesAndLetsToastRunWithoutContext() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RxTool.init(app);
        // Only create() is run, which is enough for the new activity to join the stack.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        assertTrue(RxActivityTool.getActivityStack().contains(activity));
        // finishing inside the loop is safe: the activity leaves the stack only when destroyed
        for (Activity a : RxActivityTool.getActivityStack()) a.finish();
        // The activity leaves the stack only once it is destroyed, not when finish is called.
        controller.destroy();
        assertFalse(RxActivityTool.getActivityStack().contains(activity));

        RxToast.normal("主线程");
        assertEquals("主线程", ShadowToast.getTextOfLatestToast());
        Thread worker = new Thread(() -> RxToast.normal("视频上传失败", 1));
        worker.start();
        worker.join();
        // The worker's toast shows only after the main looper runs, so it is posted there rather
        // than shown on the worker thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("视频上传失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rulesOfDataTimeTextAndResources() {
        assertTrue(RxDataTool.isNullString(null));
        assertTrue(RxDataTool.isNullString("  "));
        assertFalse(RxDataTool.isNullString("猫"));
        assertTrue(RxDataTool.isEmpty(Collections.emptyList()));
        assertFalse(RxDataTool.isEmpty(Arrays.asList("a")));
        assertTrue(RxDataTool.isPhoneNum("13800138000"));
        // An eleven-digit number is rejected with a "12" prefix, as is a number of only ten
        // digits.
        assertFalse(RxDataTool.isPhoneNum("12800138000"));
        assertFalse(RxDataTool.isPhoneNum("1380013800"));

        // Seconds since the epoch, the unit convertTime2Hint takes.
        long now = System.currentTimeMillis() / 1000;
        assertEquals("30秒前", RxTimeTool.convertTime2Hint(now - 30));
        assertEquals("5分钟前", RxTimeTool.convertTime2Hint(now - 300));
        assertEquals("3小时前", RxTimeTool.convertTime2Hint(now - 3 * 3600));
        // Three days back the hint falls back to a plain yyyy-MM-dd date.
        assertEquals(RxTimeTool.milliseconds2String((now - 3 * 86400) * 1000, "yyyy-MM-dd"),
                RxTimeTool.convertTime2Hint(now - 3 * 86400));
        // The default pattern yields exactly fourteen digits.
        assertTrue(RxTimeTool.milliseconds2String(0).matches("\\d{14}"));
        // One day after the epoch in UTC is 86400 seconds, returned as a string.
        assertEquals("86400", RxTimeTool.string2Timestamp("yyyy-MM-dd HH:mm:ss Z", "1970-01-02 00:00:00 +0000"));

        // setBold styles the segment added last
        SpannableStringBuilder text = RxTextTool.getBuilder("裁剪区间：").append("00:01").setBold().append("-").create();
        StyleSpan[] spans = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals("裁剪区间：00:01-", text.toString());
        assertEquals(1, spans.length);
        // The prefix is five characters, so the bold "00:01" runs from 5 to 10 and "-" stays
        // plain.
        assertEquals(5, text.getSpanStart(spans[0]));
        assertEquals(10, text.getSpanEnd(spans[0]));

        // an int third argument is a size in dp, as for the float one
        Application app = RuntimeEnvironment.getApplication();
        int px = RxDensityTool.dp2px(app, 22);
        Drawable sized = RxResTool.getResDrawable(app, android.R.drawable.star_on, 22);
        // The int size is applied to both width and height.
        assertEquals(new Rect(0, 0, px, px), sized.getBounds());
        // The float form takes width 22 dp and height 11 dp plus a tint, giving bounds of px by
        // dp2px(11).
        Drawable tinted = RxResTool.getResDrawable(app, android.R.drawable.star_on, 22f, 11f, ColorStateList.valueOf(Color.RED));
        assertEquals(new Rect(0, 0, px, RxDensityTool.dp2px(app, 11)), tinted.getBounds());
    }
}
