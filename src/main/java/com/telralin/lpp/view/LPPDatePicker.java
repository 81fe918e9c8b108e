package com.telralin.lpp.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Year-and-month picker that InsFinalActivity shows in a popup for a child's birth month: a year
 * wheel and a month wheel (1-12), kept inside the range given by setMinDate/setMaxDate. It starts
 * at the current month.
 */
public class LPPDatePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {
    private NumberPicker mYear;
    private NumberPicker mMonth;
    /**
     * Both bounds start at now, so until they are set the only choice is the current month.
     */
    private Calendar mMin = Calendar.getInstance();
    private Calendar mMax = Calendar.getInstance();

    public LPPDatePicker(Context context) {
        super(context);
        mYear = new NumberPicker(context);
        mMonth = new NumberPicker(context);
        addView(mYear);
        addView(mMonth);
        // Only the year wheel is listened to: a new year can change which months are allowed, but
        // a new month changes nothing else.
        mYear.setOnValueChangedListener(this);
        updateRange();
    }

    public void setMaxDate(long maxDate) {
        mMax.setTimeInMillis(maxDate);
        updateRange();
    }

    public void setMinDate(long minDate) {
        mMin.setTimeInMillis(minDate);
        updateRange();
    }

    public int getYear() {
        return mYear.getValue();
    }

    /**
     * The month as people count it, 1-12.
     */
    public int getMonth() {
        return mMonth.getValue();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        updateRange();
    }

    // Years run from the min to the max year; in those two years only the months inside the
    // range can be picked. NumberPicker moves its value into a new range by itself.
    private void updateRange() {
        int minYear = mMin.get(Calendar.YEAR);
        int maxYear = mMax.get(Calendar.YEAR);
        mYear.setMaxValue(maxYear);
        mYear.setMinValue(minYear);
        // This is read after the year range is set, because NumberPicker has already moved the
        // value into that range.
        int year = mYear.getValue();
        // The full 1-12 is restored first, so the narrowing below starts from a whole year and not
        // from the previous year's limits.
        mMonth.setMinValue(1);
        mMonth.setMaxValue(12);
        // Calendar counts months from 0, hence the +1. A minimum of March 2015 makes the wheel
        // start at 3 in 2015.
        mMonth.setMinValue(year == minYear ? mMin.get(Calendar.MONTH) + 1 : 1);
        mMonth.setMaxValue(year == maxYear ? mMax.get(Calendar.MONTH) + 1 : 12);
    }
}
