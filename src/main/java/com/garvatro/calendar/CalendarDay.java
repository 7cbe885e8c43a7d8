package com.garvatro.calendar;

import java.util.Calendar;

import org.threeten.bp.LocalDate;

/**
 * One day of the calendar: a date without time or zone. Two days are equal when their dates are,
 * so they can be looked up in sets.
 */
public final class CalendarDay {

    private final LocalDate date;

    private CalendarDay(LocalDate date) {
        this.date = date;
    }

    /** month is 1-based (1 = January). */
    public static CalendarDay from(int year, int month, int day) {
        return new CalendarDay(LocalDate.of(year, month, day));
    }

    public static CalendarDay from(LocalDate date) {
        return date == null ? null : new CalendarDay(date);
    }

    /** Today on the device clock; read through java.util.Calendar so no zone rules are needed. */
    public static CalendarDay today() {
        Calendar calendar = Calendar.getInstance();
        return from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public LocalDate getDate() {
        return date;
    }

    public int getYear() {
        return date.getYear();
    }

    public int getMonth() {
        return date.getMonthValue();
    }

    public int getDay() {
        return date.getDayOfMonth();
    }

    public boolean isBefore(CalendarDay other) {
        return date.isBefore(other.date);
    }

    public boolean isAfter(CalendarDay other) {
        return date.isAfter(other.date);
    }

    /** Whether this day lies within [min, max]; a null bound is open. */
    public boolean isInRange(CalendarDay min, CalendarDay max) {
        return !(min != null && isBefore(min)) && !(max != null && isAfter(max));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && date.equals(((CalendarDay) o).date);
    }

    @Override
    public int hashCode() {
        return date.hashCode();
    }

    @Override
    public String toString() {
        return "CalendarDay{" + date + "}";
    }
}
