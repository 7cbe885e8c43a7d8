package com.garvatro.calendar;

/**
 * What one page of the calendar shows.
 */
public enum CalendarMode {
    /** A month per page, six week rows. */
    MONTHS(6),
    /** A week per page, one row. */
    WEEKS(1);

    final int visibleWeeksCount;

    CalendarMode(int visibleWeeksCount) {
        this.visibleWeeksCount = visibleWeeksCount;
    }
}
