/*
 * Tests the option and time picker dialogs under Robolectric by showing them, turning their
 * NumberPicker wheels and pressing submit or cancel. The helper turn() stands in for a finger: it
 * sets the value and then fires the wheel's change listener by hand, because a plain setValue does
 * not notify it. The assertions check what each wheel shows and what the submit callback receives.
 */
package cc.pet.lib.views.picker.option;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.NumberPicker;

import cc.pet.lib.views.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickerViewTest {

    /**
     * JUnit builds a new instance per test method, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /** What a finger turning the wheel does. */
    private static void turn(NumberPicker wheel, int value) {
        // The old value is read before setValue so the listener gets both the old and the new
        // values.
        int old = wheel.getValue();
        wheel.setValue(value);
        // A wheel without a listener only changes its value.
        if (shadowOf(wheel).getOnValueChangeListener() != null) {
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
        }
    }

    @Test
    public void optionsPickerReportsTheItemAndSubItemChosen() {
        // Slots 0 to 2 hold the reported indexes and slot 3 counts the callbacks, which lets the
        // test prove that cancel reports nothing.
        int[] chosen = new int[4];
        OptionsPickerView picker = new OptionsPickerView(activity, (options1, options2, options3, v) -> {
            chosen[0] = options1;
            chosen[1] = options2;
            chosen[2] = options3;
            chosen[3]++;
        });
        ArrayList<ArrayList<String>> subItems = new ArrayList<>();
        subItems.add(new ArrayList<>(Arrays.asList("a1", "a2")));
        subItems.add(new ArrayList<>(Arrays.asList("b1", "b2", "b3")));
        picker.setPicker(Arrays.asList("A", "B"), subItems);
        picker.show();
        NumberPicker first = picker.findViewById(R.id.options1);
        NumberPicker second = picker.findViewById(R.id.options2);
        assertArrayEquals(new String[]{"a1", "a2"}, second.getDisplayedValues());

        // Choosing "B" in the first wheel swaps the second wheel's values to B's three sub-items.
        turn(first, 1);
        assertArrayEquals(new String[]{"b1", "b2", "b3"}, second.getDisplayedValues());
        turn(second, 2);
        picker.findViewById(R.id.btnSubmit).performClick();
        // This means B and b3 were chosen, the unused third column reports 0, and the callback ran
        // exactly once.
        assertArrayEquals(new int[]{1, 2, 0, 1}, chosen);
        assertFalse(picker.isShowing());

        picker.show();
        picker.findViewById(R.id.btnCancel).performClick();
        // Cancel closes the dialog without calling back, so the count stays at 1.
        assertEquals(1, chosen[3]);
        assertFalse(picker.isShowing());
    }

    @Test
    public void timePickerReportsTheFirstDayOfTheMonthChosen() {
        Date[] chosen = new Date[1];
        TimePickerView picker = new TimePickerView(activity, (date, v) -> chosen[0] = date);
        picker.setStartDate(new GregorianCalendar(1970, Calendar.MARCH, 1));
        picker.show();
        NumberPicker year = picker.findViewById(R.id.year);
        NumberPicker month = picker.findViewById(R.id.month);
        Calendar today = Calendar.getInstance();
        // The wheels open on today's year and month; the month wheel is 1-based, so Calendar's
        // 0-based month needs +1.
        assertEquals(today.get(Calendar.YEAR), year.getValue());
        assertEquals(today.get(Calendar.MONTH) + 1, month.getValue());
        assertEquals(1970, year.getMinValue());

        turn(year, 1970);
        // In the start year 1970 the month wheel starts at the start date's month, March (3), and
        // still ends at 12.
        assertEquals(3, month.getMinValue());
        assertEquals(12, month.getMaxValue());
        turn(month, 5);
        picker.findViewById(R.id.btnSubmit).performClick();
        // The reported date is day 1 of the chosen month at midnight local time.
        assertEquals(new GregorianCalendar(1970, Calendar.MAY, 1).getTime(), chosen[0]);
    }
}
