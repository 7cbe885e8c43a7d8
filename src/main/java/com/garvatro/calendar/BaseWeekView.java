package com.garvatro.calendar;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.WeekFields;

/**
 * One page of the calendar: rows of seven DayViews, starting on the first day of the week that
 * holds the page's first day. Subclasses say which days they add and how many rows they take.
 */
@SuppressLint("ViewConstructor")
abstract class BaseWeekView extends ViewGroup implements View.OnClickListener {

    protected final MaterialCalendarView mcv;
    protected final boolean showOtherDates;
    private final CalendarDay firstViewDay;
    private final DayOfWeek firstDayOfWeek;
    private final List<DayView> dayViews = new ArrayList<>();
    private CalendarDay minDate;
    private CalendarDay maxDate;

    BaseWeekView(MaterialCalendarView view, CalendarDay firstViewDay, DayOfWeek firstDayOfWeek,
            boolean showOtherDates) {
        super(view.getContext());
        this.mcv = view;
        this.firstViewDay = firstViewDay;
        this.firstDayOfWeek = firstDayOfWeek;
        this.showOtherDates = showOtherDates;
        setClipChildren(false);
        setClipToPadding(false);
        buildDayViews(dayViews, firstViewDay.getDate().with(WeekFields.of(firstDayOfWeek, 1).dayOfWeek(), 1L));
    }

    /** Whether the day belongs to this page (a day of the shown month, say); others are hidden. */
    protected abstract boolean isDayEnabled(CalendarDay day);

    /** Adds the page's days, from the given first day of the first week. */
    protected abstract void buildDayViews(Collection<DayView> dayViews, LocalDate calendar);

    /** The number of week rows the page takes. */
    protected abstract int getRows();

    protected void addDayView(Collection<DayView> dayViews, LocalDate temp) {
        CalendarDay day = CalendarDay.from(temp);
        DayView dayView = new DayView(getContext(), day);
        dayView.setOnClickListener(this);
        dayView.setVisibility(showOtherDates || isDayEnabled(day) ? VISIBLE : INVISIBLE);
        dayViews.add(dayView);
        addView(dayView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    CalendarDay getFirstViewDay() {
        return firstViewDay;
    }

    DayOfWeek getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    void setMinimumDate(CalendarDay minDate) {
        this.minDate = minDate;
        updateUi();
    }

    void setMaximumDate(CalendarDay maxDate) {
        this.maxDate = maxDate;
        updateUi();
    }

    void setSelectedDate(CalendarDay selected) {
        for (DayView dayView : dayViews) {
            dayView.setChecked(dayView.getDate().equals(selected));
        }
    }

    /** Runs the decorators over every day of the page, in the order they were added. */
    void setDayViewDecorators(List<DayViewDecorator> decorators) {
        for (DayView dayView : dayViews) {
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(dayView.getDate())) {
                    decorator.decorate(facade);
                }
            }
            dayView.applyFacade(facade);
        }
    }

    private void updateUi() {
        for (DayView dayView : dayViews) {
            dayView.setInRange(dayView.getDate().isInRange(minDate, maxDate));
        }
    }

    @Override
    public void onClick(View v) {
        if (v instanceof DayView && ((DayView) v).isPickable()) {
            mcv.onDateClicked(((DayView) v).getDate());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int tile = width / 7;
        int childSpec = MeasureSpec.makeMeasureSpec(tile, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        setMeasuredDimension(width, tile * Math.max(getRows(), (getChildCount() + 6) / 7));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int tile = (r - l) / 7;
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        for (int i = 0; i < getChildCount(); i++) {
            int column = rtl ? 6 - i % 7 : i % 7;
            int row = i / 7;
            getChildAt(i).layout(column * tile, row * tile, (column + 1) * tile, (row + 1) * tile);
        }
    }
}
