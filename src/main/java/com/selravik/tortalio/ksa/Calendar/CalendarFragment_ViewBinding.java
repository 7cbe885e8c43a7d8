/*
 * Finds the CalendarFragment's earliest-date and select-date TextViews in its inflated layout and
 * stores them into its fields; unbind releases them when the fragment's view is destroyed.
 */
package com.selravik.tortalio.ksa.Calendar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

/**
 * View binding for CalendarFragment
 */
public class CalendarFragment_ViewBinding implements Unbinder {
    private CalendarFragment target;

    public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
        this.target = target;

        target.mTextViewEarliestDate = Utils.findRequiredViewAsType(source, R.id.text_earliest_available_date, "field 'mTextViewEarliestDate'", TextView.class);
        target.mTextViewSelectDate = Utils.findRequiredViewAsType(source, R.id.select_delivery_date, "field 'mTextViewSelectDate'", TextView.class);
    }

    @Override
    public void unbind() {
        CalendarFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target first means the fields are cleared once, and any repeat unbind call
        // throws.
        this.target = null;

        target.mTextViewEarliestDate = null;
        target.mTextViewSelectDate = null;
    }
}
