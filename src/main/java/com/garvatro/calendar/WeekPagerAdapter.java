/*
 * Pages a calendar one week at a time. WeekRangeIndex turns the visible date range into a sequence
 * of week starts. Each page position maps to the date that starts its week, and any day maps back
 * to its week's position. The adapter builds a WeekView for each position from that start date and
 * the calendar's first day of the week.
 */
package com.garvatro.calendar;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.WeekFields;

/**
 * Display one week per page
 */
public class WeekPagerAdapter extends CalendarPagerAdapter<WeekView> {

    /**
     * Index over a range of weeks
     */
    public static class WeekRangeIndex implements CalendarRangeIndex {

        private final CalendarDay weekStart;
        private final int dayCount;
        private final DayOfWeek firstDayOfWeek;

        /**
         * The order matters: firstDayOfWeek must be set before startOfWeek and indexOf read it,
         * and weekStart must be set before indexOf measures from it. For weeks starting Monday, a
         * Wednesday firstDay gives a weekStart two days earlier. A lastDay on the Sunday of the
         * following week maps to index 1, so the count is 2.
         */
        public WeekRangeIndex(CalendarDay firstDay, CalendarDay lastDay, DayOfWeek firstDayOfWeek){
            this.firstDayOfWeek = firstDayOfWeek;
            this.weekStart = startOfWeek(firstDay);
            // Despite its name, dayCount holds the number of weeks (pages), not days.
            this.dayCount = indexOf(lastDay) + 1;
        }

        private CalendarDay startOfWeek(CalendarDay day) {
            // Setting the localized day-of-week field to 1 moves the date back to the first day of
            // its week, as defined by firstDayOfWeek.
            return CalendarDay.from(day.getDate().with(WeekFields.of(firstDayOfWeek, 1).dayOfWeek(), 1L));
        }

        @Override
        public int indexOf(CalendarDay calendarDay) {
            final WeekFields weekFields = WeekFields.of(firstDayOfWeek, 1);
            // Both dates are moved to the start of their week, so the whole-week difference is
            // exact. A day before weekStart yields a negative index.
            LocalDate date = calendarDay.getDate().with(weekFields.dayOfWeek(), 1L);
            return (int) ChronoUnit.WEEKS.between(weekStart.getDate(), date);
        }

        @Override
        public int getCount() {
            return dayCount;
        }

        @Override
        public CalendarDay getItem(int position) {
            // Position n is the week start n weeks after weekStart, which is the inverse of
            // indexOf.
            return CalendarDay.from(weekStart.getDate().plusWeeks(position));
        }
    }

    public WeekPagerAdapter(MaterialCalendarView mcv) {
        super(mcv);
    }

    @Override
    protected CalendarRangeIndex createRangeIndex(CalendarDay firstViewDay, CalendarDay lastViewDay) {
        return new WeekRangeIndex(firstViewDay, lastViewDay, calendarView.getFirstDayOfWeek());
    }

    @Override
    protected boolean isInstanceOfView(Object object) {
        return object instanceof WeekView;
    }

    @Override
    protected WeekView createView(int position) {
        return new WeekView(calendarView, getItem(position), calendarView.getFirstDayOfWeek(), showOtherDates);
    }

    @Override
    protected int indexOf(WeekView view) {
        // A view is located by its first view day, which indexOf rounds back to its week start.
        CalendarDay day = view.getFirstViewDay();
        return getRangeIndex().indexOf(day);
    }
}
