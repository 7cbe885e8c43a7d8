/*
 * Supplies one month per page to the calendar's pager. createRangeIndex builds a MonthRangeIndex
 * from the first and last day to show; page n is the nth month after the first. createView makes a
 * MonthView for that page's first day, and indexOf maps a view back to its page through the same
 * index.
 */
package com.garvatro.calendar;

import org.threeten.bp.temporal.ChronoUnit;

/**
 * Display one month per page
 */
class MonthPagerAdapter extends CalendarPagerAdapter<MonthView> {

    /** Index over the months of a range; page 0 is the month of its first day. */
    static class MonthRangeIndex implements CalendarRangeIndex {

        /**
         * Normalised to day 1, so every page item is the first of a month.
         */
        private final CalendarDay firstMonth;
        private final int count;

        MonthRangeIndex(CalendarDay first, CalendarDay last) {
            firstMonth = CalendarDay.from(first.getYear(), first.getMonth(), 1);
            // Counts months inclusively: a first day in January and a last day in March give
            // indexOf = 2, so count = 3.
            count = indexOf(last) + 1;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public int indexOf(CalendarDay day) {
            // Moving the day to the 1st makes any day of the first month give 0, and each later
            // month gives one more.
            return (int) ChronoUnit.MONTHS.between(firstMonth.getDate(), day.getDate().withDayOfMonth(1));
        }

        @Override
        public CalendarDay getItem(int position) {
            return CalendarDay.from(firstMonth.getDate().plusMonths(position));
        }
    }

    MonthPagerAdapter(MaterialCalendarView mcv) {
        super(mcv);
    }

    @Override
    protected CalendarRangeIndex createRangeIndex(CalendarDay firstViewDay, CalendarDay lastViewDay) {
        return new MonthRangeIndex(firstViewDay, lastViewDay);
    }

    @Override
    protected boolean isInstanceOfView(Object object) {
        return object instanceof MonthView;
    }

    @Override
    protected MonthView createView(int position) {
        return new MonthView(calendarView, getItem(position), calendarView.getFirstDayOfWeek(), showOtherDates);
    }

    @Override
    protected int indexOf(MonthView view) {
        return getRangeIndex().indexOf(view.getFirstViewDay());
    }
}
