/*
 * Looks up the month row's date container and month label by id in the row's root view, and stores
 * them into the CalendarAdapter ViewHolder; unbind later clears both fields and works only once
 * per binding.
 */
package com.selravik.tortalio.ksa.Calendar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

/**
 * ViewHolder Binding for Adapter class
 */
public class CalendarAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CalendarAdapter.ViewHolder target;

    public CalendarAdapter$ViewHolder_ViewBinding(CalendarAdapter.ViewHolder target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.container_date, "field 'container'", LinearLayout.class);
        target.monthTextView = Utils.findRequiredViewAsType(source, R.id.txt_mnth, "field 'monthTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        CalendarAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before nulling the fields makes any second unbind call fail with
        // the exception above.
        this.target = null;

        target.container = null;
        target.monthTextView = null;
    }
}
