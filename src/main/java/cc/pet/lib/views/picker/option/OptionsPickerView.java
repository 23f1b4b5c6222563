/*
 * Shows one or two NumberPicker wheels whose values are list indexes. Moving the first wheel
 * refills the second from the sub-list at the chosen index. Submit reports both indexes, with 0 as
 * the third.
 */
package cc.pet.lib.views.picker.option;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.NumberPicker;

import cc.pet.lib.views.R;

import java.util.List;

/**
 * Picks one item of a list, or an item and one of its sub-items (two linked wheels).
 */
public class OptionsPickerView extends BasePickerView {

    private final OnOptionsSelectListener mListener;
    private final NumberPicker mWheel1;
    private NumberPicker mWheel2;
    private List<? extends List<String>> mOptions2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        mListener = listener;
        mWheel1 = showWheel(R.id.options1);
        mWheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fillSecond());
    }

    /** options2.get(i) holds the sub-items of options1.get(i); null gives one wheel. */
    public void setPicker(List<String> options1, @Nullable List<? extends List<String>> options2) {
        fill(mWheel1, options1);
        mOptions2 = options2;
        if (options2 != null) {
            mWheel2 = showWheel(R.id.options2);
            fillSecond();
        }
    }

    private void fillSecond() {
        if (mOptions2 != null) {
            // Expects options2 to hold one sub-list per item of the first wheel; the first wheel's
            // current index picks which sub-list is shown.
            fill(mWheel2, mOptions2.get(mWheel1.getValue()));
        }
    }

    private static void fill(NumberPicker wheel, List<String> items) {
        // The range is 0..size-1, so three items give 0..2. An empty list gets one blank label, so
        // the range 0..0 still has something to show.
        setValues(wheel, 0, Math.max(items.size() - 1, 0), items.isEmpty() ? new String[]{""} : items.toArray(new String[0]));
    }

    @Override
    void onSubmit(View v) {
        // With a single wheel, the second index is reported as 0.
        mListener.onOptionsSelect(mWheel1.getValue(), mWheel2 == null ? 0 : mWheel2.getValue(), 0, v);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }
}
