/*
 * Lays out one calendar week as seven consecutive day cells, starting from the given date. Every
 * day is treated as enabled, and the row count depends only on showOtherDates.
 */
package com.garvatro.calendar;

import java.util.Collection;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;

class WeekView extends BaseWeekView {

    public WeekView(MaterialCalendarView view, CalendarDay firstDay, DayOfWeek firstDayOfWeek, boolean showOtherDays) {
        super(view, firstDay, firstDayOfWeek, showOtherDays);
    }

    @Override
    protected boolean isDayEnabled(CalendarDay day){
        return true;
    }

    @Override
    protected void buildDayViews(Collection<DayView> dayViews, LocalDate calendar) {

        //Add week days
        for (int i = 0; i < 7; i++) {
            // Each pass adds the cell for the current date before moving to the next day, so the
            // cells run in date order from the start date.
            addDayView(dayViews, calendar);
            calendar = calendar.plusDays(1);
        }

    }

    @Override
    protected int getRows() {
        // Returns 2 rows when showOtherDates is set and 1 otherwise.
        return showOtherDates ? 2 : 1;
    }
}
