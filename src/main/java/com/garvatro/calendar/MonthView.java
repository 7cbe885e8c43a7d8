/*
 * A one-month page: buildDayViews adds visibleWeeksCount × 7 day views on consecutive days from
 * the given start date, and only days of the page's own month and year count as enabled.
 */
package com.garvatro.calendar;

import android.annotation.SuppressLint;

import java.util.Collection;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;

/**
 * A month page: six weeks from the week of the 1st, days of other months hidden unless shown.
 */
@SuppressLint("ViewConstructor")
class MonthView extends BaseWeekView {

    MonthView(MaterialCalendarView view, CalendarDay month, DayOfWeek firstDayOfWeek, boolean showOtherDays) {
        super(view, month, firstDayOfWeek, showOtherDays);
    }

    @Override
    protected boolean isDayEnabled(CalendarDay day) {
        // Matching both month and year means only days of the page's own calendar month count as
        // enabled.
        return day.getMonth() == getFirstViewDay().getMonth() && day.getYear() == getFirstViewDay().getYear();
    }

    @Override
    protected void buildDayViews(Collection<DayView> dayViews, LocalDate calendar) {
        // With 6 rows this adds 42 views; plusDays rolls over month and year ends.
        for (int i = 0; i < CalendarMode.MONTHS.visibleWeeksCount * 7; i++) {
            addDayView(dayViews, calendar);
            calendar = calendar.plusDays(1);
        }
    }

    @Override
    protected int getRows() {
        return CalendarMode.MONTHS.visibleWeeksCount;
    }
}
