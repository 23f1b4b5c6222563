/*
 * Builds a TimePickerView through chained setters. The listener goes to the picker's constructor,
 * and a start date, if one was set, is applied before the picker is returned. getDate builds the
 * first-of-month Calendar that a caller can pass to setStartDate.
 */
package cc.pet.video.core.helper;

import android.content.Context;

import java.util.Calendar;
import java.util.GregorianCalendar;

import cc.pet.lib.views.picker.option.TimePickerView;

/**
 * 年月选择器：从开始日期到今天
 */
public class TimePickerHelper {
    private final Context mContext;
    private Calendar mStartDate;
    private TimePickerView.OnTimeSelectListener mListener;

    public TimePickerHelper(Context context) {
        mContext = context;
    }

    /**
     * month 从 1 开始，日期为当月 1 日
     */
    public static Calendar getDate(int year, int month) {
        // GregorianCalendar counts months from 0, so month - 1 converts. getDate(y, 1) gives
        // January 1 of year y, stored as month index 0.
        return new GregorianCalendar(year, month - 1, 1);
    }

    public TimePickerHelper setStartDate(Calendar startDate) {
        mStartDate = startDate;
        return this;
    }

    public TimePickerHelper setSelectListener(TimePickerView.OnTimeSelectListener listener) {
        mListener = listener;
        return this;
    }

    public TimePickerView create() {
        TimePickerView picker = new TimePickerView(mContext, mListener);
        // If no start date was set, the picker keeps its own default range.
        if (mStartDate != null) picker.setStartDate(mStartDate);
        return picker;
    }
}
