/*
 * Offers a year wheel and a month wheel bounded by a start date and the moment the picker was
 * built. The month range is refilled whenever the year changes, so months outside the bounds
 * cannot be picked. Submit turns the chosen year and month into a Date.
 */
package cc.pet.lib.views.picker.option;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import cc.pet.lib.views.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Picks a year and a month between a start date and today; the choice is reported as the first
 * day of that month, 00:00 local time. It opens on today.
 */
public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener mListener;
    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    /**
     * Taken once when the picker is built and never updated afterwards.
     */
    private final Calendar mEnd = Calendar.getInstance();
    private Calendar mStart;

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        super(context);
        mListener = listener;
        mYear = showWheel(R.id.year);
        mMonth = showWheel(R.id.month);
        mYear.setOnValueChangedListener((picker, oldVal, newVal) -> fillMonths());
        setStartDate(new GregorianCalendar(1900, Calendar.JANUARY, 1));
    }

    public void setStartDate(Calendar start) {
        mStart = start;
        setValues(mYear, start.get(Calendar.YEAR), mEnd.get(Calendar.YEAR), null);
        mYear.setValue(mEnd.get(Calendar.YEAR));
        fillMonths();
        // Calendar months run from 0 and the wheel from 1, hence the +1.
        mMonth.setValue(mEnd.get(Calendar.MONTH) + 1);
    }

    private void fillMonths() {
        int year = mYear.getValue();
        // Widens to 1..12 first, so the narrowed minimum set next is never above the old maximum.
        // A start in March and a current month of June in the same year leave 3..6.
        setValues(mMonth, 1, 12, null);
        setValues(mMonth, year == mStart.get(Calendar.YEAR) ? mStart.get(Calendar.MONTH) + 1 : 1,
                year == mEnd.get(Calendar.YEAR) ? mEnd.get(Calendar.MONTH) + 1 : 12, null);
    }

    @Override
    void onSubmit(View v) {
        // Subtracts 1 to return to Calendar's 0-based month.
        mListener.onTimeSelect(new GregorianCalendar(mYear.getValue(), mMonth.getValue() - 1, 1).getTime(), v);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }
}
