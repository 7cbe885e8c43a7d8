package com.garvatro.calendar;

/**
 * Maps the pages of a calendar to the days they start with, over the range it may show.
 */
interface CalendarRangeIndex {

    /** The number of pages. */
    int getCount();

    /** The page that holds the day. */
    int indexOf(CalendarDay day);

    /** The first day of the page. */
    CalendarDay getItem(int position);
}
