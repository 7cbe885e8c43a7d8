/*
 * Builds a paging calendar as a vertical stack: a top bar with two arrows and a title, seven
 * week-day labels, and a ViewPager of day pages whose height onMeasure sets. Settings pass through
 * State and StateBuilder: state().edit() copies the current settings, and the builder's commit()
 * stores a new State and then runs the private commit. That commit creates the adapter when the
 * mode changes, applies the range, keeps the selection only if it is still in range, and moves the
 * pager. Every public call that reads the adapter relies on the commit the constructor makes. Each
 * page change calls updateUi to refresh the title and the arrows.
 */
package com.garvatro.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.Locale;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.WeekFields;

/**
 * A calendar that pages through months (or weeks) between a minimum and a maximum date: a title
 * with the shown month and arrows to the previous and next page, the week-day labels, and the
 * pages of days. One day at a time can be selected; decorators choose which days can be picked
 * and how they look.
 */
public class MaterialCalendarView extends LinearLayout {

    /** Told when the user picks a day. */
    public interface OnDateSelectedListener {
        void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected);
    }

    /**
     * Built once with the default locale at class load: the full standalone month name, then the
     * year.
     */
    private static final DateTimeFormatter TITLE_FORMAT = DateTimeFormatter.ofPattern("LLLL yyyy", Locale.getDefault());

    private final TextView title;
    private final TextView buttonPast;
    private final TextView buttonFuture;
    private final LinearLayout weekDayLabels;
    private final ViewPager pager;
    private final DayOfWeek firstDayOfWeek;
    private CalendarPagerAdapter<?> adapter;
    private CalendarMode calendarMode;
    private CalendarDay minDate;
    private CalendarDay maxDate;
    private OnDateSelectedListener listener;
    private State state;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Read once from the default locale and kept for the view's lifetime; week-day labels and
        // month pages both start from it.
        firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();

        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        buttonPast = arrow(context, "\u2039");
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTypeface(null, Typeface.BOLD);
        buttonFuture = arrow(context, "\u203A");
        topBar.addView(buttonPast, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        topBar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        topBar.addView(buttonFuture, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        weekDayLabels = new LinearLayout(context);
        // Seven labels from the first day of the week; DayOfWeek.plus wraps, so a Monday start
        // ends on Sunday and a Sunday start ends on Saturday.
        DayOfWeek day = firstDayOfWeek;
        for (int i = 0; i < 7; i++) {
            weekDayLabels.addView(new DayOfWeekTextView(context, day), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            day = day.plus(1);
        }
        addView(weekDayLabels, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        pager = new ViewPager(context);
        // The pager is made in code, not inflated, so it is given a generated unique id here.
        pager.setId(generateViewId());
        // Height 0 is a placeholder; onMeasure replaces it before each layout pass.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateUi();
            }
        });
        // Each arrow moves one page with smooth scrolling; updateUi disables the arrow at either
        // end of the range.
        buttonPast.setOnClickListener(v -> pager.setCurrentItem(pager.getCurrentItem() - 1, true));
        buttonFuture.setOnClickListener(v -> pager.setCurrentItem(pager.getCurrentItem() + 1, true));

        // Committing the default state here creates the adapter, which getSelectedDate,
        // addDecorator and the other calls dereference without a null check.
        state().edit().setCalendarDisplayMode(CalendarMode.MONTHS).commit();
    }

    private static TextView arrow(Context context, String text) {
        TextView arrow = new TextView(context);
        arrow.setText(text);
        arrow.setTextSize(24);
        arrow.setGravity(Gravity.CENTER);
        return arrow;
    }

    public DayOfWeek getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    /**
     * Created lazily from a default builder (MONTHS, no dates).
     */
    public State state() {
        if (state == null) {
            state = new State(new StateBuilder());
        }
        return state;
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void addDecorator(DayViewDecorator decorator) {
        if (decorator != null) {
            adapter.addDecorator(decorator);
        }
    }

    @Nullable
    public CalendarDay getSelectedDate() {
        return adapter.getSelectedDate();
    }

    /** Selects the day (or clears the selection for null) without telling the listener. */
    public void setSelectedDate(@Nullable CalendarDay date) {
        // A date outside [minDate, maxDate] clears the selection. The pager still moves to the
        // page of any non-null date.
        adapter.setSelectedDate(date != null && date.isInRange(minDate, maxDate) ? date : null);
        if (date != null) {
            pager.setCurrentItem(adapter.getIndexForDay(date), true);
        }
    }

    public void clearSelection() {
        adapter.setSelectedDate(null);
    }

    public CalendarDay getCurrentDate() {
        return adapter.getItem(pager.getCurrentItem());
    }

    /** A day view was tapped: select it and tell the listener. */
    void onDateClicked(CalendarDay date) {
        // Taps skip the range check; the listener always receives selected = true.
        adapter.setSelectedDate(date);
        if (listener != null) {
            listener.onDateSelected(this, date, true);
        }
    }

    private void updateUi() {
        int current = pager.getCurrentItem();
        // With no pages the title is empty; otherwise it shows the month of the current page's
        // first day.
        title.setText(adapter.getCount() == 0 ? "" : TITLE_FORMAT.format(adapter.getItem(current).getDate()));
        buttonPast.setEnabled(current > 0);
        buttonPast.setTextColor(current > 0 ? Color.BLACK : Color.LTGRAY);
        // With 12 pages, page 11 disables the forward arrow. With 0 pages, current is 0, so both
        // arrows are disabled.
        boolean canGoForward = current < adapter.getCount() - 1;
        buttonFuture.setEnabled(canGoForward);
        buttonFuture.setTextColor(canGoForward ? Color.BLACK : Color.LTGRAY);
    }

    private void commit(StateBuilder builder) {
        // Read before the adapter may be replaced, so a selection can survive a change of mode.
        CalendarDay selected = adapter != null ? adapter.getSelectedDate() : null;
        // A new adapter is made only on the first commit or a mode change; a change of dates alone
        // reuses the current one.
        if (adapter == null || builder.calendarMode != calendarMode) {
            calendarMode = builder.calendarMode;
            adapter = calendarMode == CalendarMode.WEEKS ? new WeekPagerAdapter(this) : new MonthPagerAdapter(this);
            pager.setAdapter(adapter);
        }
        minDate = builder.minDate;
        maxDate = builder.maxDate;
        adapter.setRangeDates(minDate, maxDate);
        adapter.setSelectedDate(selected != null && selected.isInRange(minDate, maxDate) ? selected : null);
        // Picks the page to show: the selection, or else today; a day outside the range that
        // passes isInRange(null, maxDate) counts as lying before the minimum and shows minDate's
        // page, any other shows maxDate's.
        CalendarDay shown = selected != null ? selected : CalendarDay.today();
        pager.setCurrentItem(adapter.getIndexForDay(shown.isInRange(minDate, maxDate) ? shown
                : shown.isInRange(null, maxDate) ? minDate : maxDate), false);
        // Called directly because the page index may stay the same while the adapter or range
        // behind it has changed.
        updateUi();
        // A mode change can change the row count, so onMeasure has to recompute the pager height.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ViewPager does not measure its pages, so it is given the height of the page's rows.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Falls back to month rows while no mode is set.
        int rows = calendarMode == null ? CalendarMode.MONTHS.visibleWeeksCount : calendarMode.visibleWeeksCount;
        LayoutParams params = (LayoutParams) pager.getLayoutParams();
        // Divides before multiplying, so each row is one square cell high: a width of 705 with 6
        // rows gives 100 × 6 = 600, and the 5 leftover pixels are dropped. A negative width from
        // padding is clamped to 0.
        params.height = Math.max(width, 0) / 7 * rows;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** The calendar's settings: display mode and date range, changed together through edit(). */
    public class State {
        /**
         * A fixed snapshot; changes go through edit() into a new builder.
         */
        private final CalendarMode calendarMode;
        private final CalendarDay minDate;
        private final CalendarDay maxDate;

        private State(StateBuilder builder) {
            calendarMode = builder.calendarMode;
            minDate = builder.minDate;
            maxDate = builder.maxDate;
        }

        public StateBuilder edit() {
            return new StateBuilder(this);
        }
    }

    public class StateBuilder {
        private CalendarMode calendarMode = CalendarMode.MONTHS;
        private CalendarDay minDate;
        private CalendarDay maxDate;

        StateBuilder() {
        }

        private StateBuilder(State state) {
            calendarMode = state.calendarMode;
            minDate = state.minDate;
            maxDate = state.maxDate;
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode mode) {
            calendarMode = mode;
            return this;
        }

        public StateBuilder setMinimumDate(@Nullable CalendarDay calendar) {
            minDate = calendar;
            return this;
        }

        public StateBuilder setMaximumDate(@Nullable CalendarDay calendar) {
            maxDate = calendar;
            return this;
        }

        /**
         * The new State is stored before it is applied, so state() already returns it while the
         * view updates.
         */
        public void commit() {
            state = new State(this);
            MaterialCalendarView.this.commit(this);
        }
    }
}
