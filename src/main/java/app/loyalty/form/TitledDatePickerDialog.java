/*
 * A DatePickerDialog that keeps a caller-supplied title. It sets the title once in the constructor
 * and again after every date change, since the superclass's handling of a change may overwrite the
 * title.
 */
package app.loyalty.form;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

public class TitledDatePickerDialog extends DatePickerDialog {
    private final CharSequence title;
    public TitledDatePickerDialog(Context context,
                                  OnDateSetListener listener,
                                  int year, int monthOfYear, int dayOfMonth,
                                  CharSequence title) {
        super(context, listener, year, monthOfYear, dayOfMonth);
        this.title = title;
        this.setTitle(title);
    }
    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        super.onDateChanged(view, year, month, day);
        this.setTitle(title);
    }
}
