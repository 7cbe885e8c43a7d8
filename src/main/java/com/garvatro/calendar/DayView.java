package com.garvatro.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatCheckedTextView;

/**
 * One day of a calendar page. Its look follows its state: a day that cannot be picked is grey and
 * plain; one that can shows the decorators' background, faint; the selected one shows it in full
 * with bold white text.
 */
@SuppressLint("ViewConstructor")
class DayView extends AppCompatCheckedTextView {

    private static final int PICKABLE_ALPHA = 90;

    private final CalendarDay date;
    private Drawable selectionDrawable;
    private boolean inRange = true;
    private boolean decoratedDisabled;

    DayView(Context context, CalendarDay day) {
        super(context);
        this.date = day;
        setGravity(Gravity.CENTER);
        setTextAlignment(TEXT_ALIGNMENT_CENTER);
        setText(String.valueOf(day.getDay()));
    }

    CalendarDay getDate() {
        return date;
    }

    /** Applies what the decorators set for this day (a fresh facade clears earlier decoration). */
    void applyFacade(DayViewFacade facade) {
        selectionDrawable = facade.getSelectionDrawable();
        decoratedDisabled = facade.areDaysDisabled();
        refresh();
    }

    void setInRange(boolean inRange) {
        this.inRange = inRange;
        refresh();
    }

    boolean isPickable() {
        return inRange && !decoratedDisabled;
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        refresh();
    }

    private void refresh() {
        boolean pickable = isPickable();
        setEnabled(pickable);
        Drawable background = null;
        if (pickable && selectionDrawable != null) {
            background = selectionDrawable.getConstantState() != null
                    ? selectionDrawable.getConstantState().newDrawable().mutate() : selectionDrawable;
            background.setAlpha(isChecked() ? 255 : PICKABLE_ALPHA);
        }
        setBackground(background);
        if (!pickable) {
            setTextColor(Color.LTGRAY);
            setTypeface(null, Typeface.NORMAL);
        } else if (isChecked()) {
            setTextColor(Color.WHITE);
            setTypeface(null, Typeface.BOLD);
        } else {
            setTextColor(Color.BLACK);
            setTypeface(null, Typeface.NORMAL);
        }
    }
}
