/*
 * Turns a date range into pager pages. The subclass's range index maps positions to days. Every
 * live page is kept in currentViews, so changes to the range, selection or decorators reach it at
 * once, and pages created later get the same state from setUp. getItemPosition lets a data change
 * keep, move or drop pages.
 */
package com.garvatro.calendar;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Pages of a MaterialCalendarView between its minimum and maximum dates. Every page on screen
 * gets the range, the selection and the decorators; subclasses say what one page is.
 */
public abstract class CalendarPagerAdapter<V extends BaseWeekView> extends PagerAdapter {

    protected final MaterialCalendarView calendarView;
    protected boolean showOtherDates = false;
    /**
     * Pages between instantiateItem and destroyItem; only these are updated in place.
     */
    private final Deque<V> currentViews = new ArrayDeque<>();
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private CalendarRangeIndex rangeIndex;
    private CalendarDay minDate;
    private CalendarDay maxDate;
    private CalendarDay selectedDate;

    CalendarPagerAdapter(MaterialCalendarView mcv) {
        this.calendarView = mcv;
        // Builds a range index here, so getCount has one before any page is asked for.
        setRangeDates(null, null);
    }

    protected abstract CalendarRangeIndex createRangeIndex(CalendarDay firstViewDay, CalendarDay lastViewDay);

    protected abstract boolean isInstanceOfView(Object object);

    protected abstract V createView(int position);

    protected abstract int indexOf(V view);

    CalendarRangeIndex getRangeIndex() {
        return rangeIndex;
    }

    public CalendarDay getItem(int position) {
        return rangeIndex.getItem(position);
    }

    public int getIndexForDay(CalendarDay day) {
        if (day == null) {
            // A null day maps to the middle page; for the unbounded range, centred on today, that
            // is near today.
            return getCount() / 2;
        }
        if (minDate != null && day.isBefore(minDate)) {
            return 0;
        }
        if (maxDate != null && day.isAfter(maxDate)) {
            return getCount() - 1;
        }
        return rangeIndex.indexOf(day);
    }

    /** Without bounds the calendar spans two hundred years around today. */
    void setRangeDates(CalendarDay min, CalendarDay max) {
        this.minDate = min;
        this.maxDate = max;
        CalendarDay today = CalendarDay.today();
        // The range index gets concrete ends, but minDate and maxDate stay null, so getIndexForDay
        // clamps nothing and pages see open bounds.
        CalendarDay first = min != null ? min : CalendarDay.from(today.getDate().minusYears(100));
        CalendarDay last = max != null ? max : CalendarDay.from(today.getDate().plusYears(100));
        rangeIndex = createRangeIndex(first, last);
        // A selection outside the new bounds is dropped before the pages are set up, so no page
        // checks it.
        if (selectedDate != null && !selectedDate.isInRange(minDate, maxDate)) {
            selectedDate = null;
        }
        // Makes the pager re-check its pages through getItemPosition; the loop then pushes the new
        // bounds to the pages still live.
        notifyDataSetChanged();
        for (V view : currentViews) {
            setUp(view);
        }
    }

    void setSelectedDate(CalendarDay day) {
        selectedDate = day;
        for (V view : currentViews) {
            view.setSelectedDate(day);
        }
    }

    CalendarDay getSelectedDate() {
        return selectedDate;
    }

    void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        // Appends, so the new decorator runs after the existing ones on each day.
        invalidateDecorators();
    }

    /**
     * Reruns every decorator on the live pages, for when their answers change without one being
     * added.
     */
    void invalidateDecorators() {
        for (V view : currentViews) {
            view.setDayViewDecorators(decorators);
        }
    }

    private void setUp(V view) {
        view.setMinimumDate(minDate);
        view.setMaximumDate(maxDate);
        view.setDayViewDecorators(decorators);
        view.setSelectedDate(selectedDate);
    }

    @Override
    public int getCount() {
        return rangeIndex.getCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        V view = createView(position);
        setUp(view);
        container.addView(view);
        currentViews.add(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        currentViews.remove(object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getItemPosition(@NonNull Object object) {
        if (!isInstanceOfView(object)) {
            return POSITION_NONE;
        }
        int index = indexOf((V) object);
        // An index outside 0 to getCount() - 1 drops the page. With 12 pages, an index of 500
        // returns POSITION_NONE and the pager removes that page.
        return index < 0 || index >= getCount() ? POSITION_NONE : index;
    }
}
