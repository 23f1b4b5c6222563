/*
 * Tests RangeSeekBar under Robolectric by laying out a bar 220 px wide, feeding it synthetic drags
 * and recording each range its listener reports. drag() sends a down, a single move and an up, all
 * at y = 5.
 */
package cc.pet.lib.views.progress;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RangeSeekBarTest {

    /**
     * The single move makes the thumb jump straight to toX.
     */
    public static void drag(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, 5, 0));
    }

    /** The thumbs mark the part of a clip to keep, in percent; dragging one reports the range. */
    @Test
    public void draggingAThumbReportsTheRange() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        RangeSeekBar bar = new RangeSeekBar(activity, null);
        root.addView(bar);
        activity.setContentView(root);
        // with 10 px thumbs a 220 px bar runs its 0..100 over x = 10..210
        bar.measure(View.MeasureSpec.makeMeasureSpec(220, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 220, 20);
        List<String> reports = new ArrayList<>();
        bar.setIstEnable(true);
        // The range is set before the listener is attached, so it is not reported.
        bar.setValue(3, 97);
        bar.setOnRangeChangedListener((view, min, max, isFromUser) -> reports.add(min + "-" + max + " " + isFromUser));

        // The drag starts at x = 16 (3% lies at 10 + 6) and ends at x = 110, which maps to (110 −
        // 10) / 200 × 100 = 50.
        drag(bar, 16, 110);
        // The drag starts on the max thumb at x = 204 (97%) and goes to x = 0, and the max thumb
        // stops at the min value of 50.
        drag(bar, 204, 0);
        assertEquals(Arrays.asList("50.0-97.0 true", "50.0-50.0 true"), reports);

        bar.setIstEnable(false);
        drag(bar, 110, 210);
        // After setIstEnable(false) the drag is not reported.
        assertEquals(2, reports.size());
    }
}
