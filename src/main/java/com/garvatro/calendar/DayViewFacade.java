package com.garvatro.calendar;

import android.graphics.drawable.Drawable;

/**
 * What decorators may set on a day; collected for each day and then applied to its DayView.
 */
public final class DayViewFacade {

    private Drawable selectionDrawable;
    private boolean daysDisabled;

    DayViewFacade() {
    }

    /** The background drawn behind the day. */
    public void setSelectionDrawable(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Cannot be null");
        }
        selectionDrawable = drawable;
    }

    /** Whether the decorated days can be picked. */
    public void setDaysDisabled(boolean daysDisabled) {
        this.daysDisabled = daysDisabled;
    }

    Drawable getSelectionDrawable() {
        return selectionDrawable;
    }

    boolean areDaysDisabled() {
        return daysDisabled;
    }
}
