package com.garvatro.calendar;

/**
 * Changes how chosen days look or whether they can be picked. Decorators run in the order they
 * were added; a later one overrides what an earlier one set on the same day.
 */
public interface DayViewDecorator {

    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
