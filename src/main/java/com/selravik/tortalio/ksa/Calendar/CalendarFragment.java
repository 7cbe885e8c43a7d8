package com.selravik.tortalio.ksa.Calendar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selravik.checkout.TimeSlot;
import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.ksa.tortalio.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.SortedSet;
import java.util.TreeSet;

import logging.Logger;
import calendarview.CalendarMonth;
import calendarview.DateSelectionListener;

/**
 * Fragment displays calendar view for showing dates
 */
public class CalendarFragment extends BaseCompactFragment implements DateSelectionListener, View.OnClickListener {
    /**
     * Key for flow type.
     */
    public static final String KEY_FLOW_TYPE = "flow_type";
    /**
     * Key for delivery type
     */
    public static final String KEY_DELIVERY = "delivery_type";
    /**
     * time slots key
     */
    private static final String KEY_TIME_SLOTS = "time_slots";

    /**
     * available dates
     */
    private SortedSet<String> availableDates;
    /**
     * months array list
     */
    private ArrayList<CalendarMonth> months;
    /**
     * time slots hash map
     */
    private HashMap<String, ArrayList<TimeSlot>> timeSlotsByDate = new HashMap<>();
    /**
     * time slots array list
     */
    private ArrayList<TimeSlot> timeSlots = new ArrayList<>();
    /**
     * delivery type, 101 for collection, 102 (default) for delivery
     */
    private int deliveryType = 102;
    /**
     * current flow type
     */
    private int flowType;
    /**
     * earliest date
     */
    @BindView(R.id.text_earliest_available_date)
    TextView mTextViewEarliestDate;
    /**
     * select date
     */
    @BindView(R.id.select_delivery_date)
    TextView mTextViewSelectDate;

    /**
     * calendar host instance
     */
    private CalendarHost calendarHost;
    /**
     * selected date in calendar
     */
    private Calendar selectedDate;

    /**
     * start date
     */
    private Calendar startDate;
    /**
     * end date
     */
    private Calendar endDate;

    /**
     * unbinder
     */
    private Unbinder unbinder;

    /**
     * Required empty constructor
     */
    public CalendarFragment() {
    }

    /**
     * Format the date into the output pattern and origin pattern
     *
     * @param outputPattern string of output pattern
     * @param dateString    string of date in origin pattern
     * @param date          date
     * @return result
     */
    private String formatDate(String outputPattern, String dateString, Date date) {
        // The parameter named dateString holds the SimpleDateFormat pattern, not a date. Locale.US
        // keeps the digits ASCII.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateString, Locale.US);
        // outputPattern must take one string argument, such as %s. The formatted date, for example
        // "07/04/" followed by a four-digit year for the pattern dd/MM/yyyy, is inserted there.
        return String.format(outputPattern, simpleDateFormat.format(date));
    }

    /**
     * setup calendar view for showing all dates
     */
    private void setupCalendar() {
        // get the current calendar
        Calendar calendar = Calendar.getInstance();
        // prepare earliest date view
        String earliestDateAvailableTxt = getString(R.string.no_date_available_for_delivery);
        // if type is collection
        if (deliveryType == 101) {
            // This is the fallback text when no date can be shown. It stays in place if there are
            // no slots or parsing fails.
            earliestDateAvailableTxt = getString(R.string.tms_unavailable_msg_for_collection);
        }

        if (timeSlots != null) {
            // group time slots by key date
            timeSlotsByDate = groupByDate(timeSlots);
            availableDates = new TreeSet<>();
            availableDates.addAll(timeSlotsByDate.keySet());
            // if available dates exist then show calendar
            if (availableDates != null && !availableDates.isEmpty()) {
                // If parsing fails, calendar stays at the current date and the fallback text
                // stays. The month range is then built around the current date.
                try {
                    // move calendar to the earliest available date
                    calendar.setTime(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(availableDates.first()));
                    // get the delivery string from xml
                    String earliestDeliveryDate = getString(R.string.earliest_available_delivery_date);
                    // if collection is selected then show earliest available for collection date
                    if (deliveryType == 101) {
                        earliestDeliveryDate = getString(R.string.earliest_available_collection_date);
                    }
                    // show earliest date available
                    earliestDateAvailableTxt = formatDate(earliestDeliveryDate, "dd/MM/yyyy", calendar.getTime());
                } catch (ParseException e) {
                    Logger.e(e);
                }

            }
        }
        // if selected date is null then initialise it create clone of the current calendar
        if (selectedDate == null) {
            // A date chosen earlier is kept. The clone keeps later moves of calendar from changing
            // the selection.
            selectedDate = (Calendar) calendar.clone();
        }
        // set top view text
        mTextViewEarliestDate.setText(earliestDateAvailableTxt);

        // clone calendar to get start date
        startDate = (Calendar) calendar.clone();
        int currentDayOfWeek = startDate.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so % 7 maps Saturday to 0. This moves
        // back to the Saturday on or before the date. For example, a Wednesday (4) moves back 4
        // days and a Saturday stays put.
        startDate.add(Calendar.DATE, -(currentDayOfWeek % 7));
        // if the start date moved to the previous month, start at the first day of the current month
        if (startDate.get(Calendar.MONTH) != calendar.get(Calendar.MONTH)) {
            // If that Saturday falls in the previous month, the range starts on day 1 of the
            // calendar's own month instead.
            startDate = (Calendar) calendar.clone();
            startDate.set(Calendar.DAY_OF_MONTH, 1);
        }

        // clone calendar to get last date, a month days plus few days
        Calendar lastDay = (Calendar) calendar.clone();
        // Twenty-seven days ahead gives a window of 28 days, counting the start day.
        lastDay.add(Calendar.DATE, 27);
        endDate = (Calendar) lastDay.clone();
        currentDayOfWeek = endDate.get(Calendar.DAY_OF_WEEK);
        // This moves forward to the Friday on or after lastDay, which closes the
        // Saturday-to-Friday week. Sunday (1) gets +5, Friday (6) gets 0 and Saturday (7 % 7 = 0)
        // gets +6.
        endDate.add(Calendar.DATE, 6 - (currentDayOfWeek % 7));
        // again adjust dates, IF they outweighs the month
        if (lastDay.get(Calendar.MONTH) != endDate.get(Calendar.MONTH)) {
            // If that Friday crosses into the next month, it is clamped to the last day of
            // lastDay's month. Setting day 1 and then stepping back one day lands there.
            endDate.set(Calendar.DAY_OF_MONTH, 1);
            endDate.add(Calendar.DAY_OF_MONTH, -1);
        }
        // build months for calendar to show
        buildMonths();
    }

    /**
     * Build months for calendar to show
     */
    private void buildMonths() {
        // This builds one CalendarMonth per calendar month touched by startDate..endDate, each
        // holding its first and last shown day. For example, a start on the 28th and an end on the
        // 10th of the next month give two entries: 28th to month end, then 1st to 10th.
        months = new ArrayList<>();
        Calendar iCalendar = (Calendar) startDate.clone();
        Calendar nextCalendar;
        do {
            // clone dates
            nextCalendar = (Calendar) iCalendar.clone();
            // move to month end
            moveToMonthEnd(nextCalendar);
            // if nextCalendar is greater than end date then use end date instead of calculated date
            if (nextCalendar.compareTo(endDate) >= 0) {
                // The last month is cut off at endDate.
                nextCalendar = (Calendar) endDate.clone();
            }
            // create month object
            CalendarMonth month = new CalendarMonth(iCalendar.get(Calendar.MONTH),
                    iCalendar.get(Calendar.YEAR), (Calendar) iCalendar.clone(), (Calendar) nextCalendar.clone());

            months.add(month);
            // iterate to next month
            iCalendar = (Calendar) nextCalendar.clone();
            // The next month starts the day after the previous end, which is always day 1.
            iCalendar.add(Calendar.DATE, 1);
        } while (nextCalendar.compareTo(endDate) < 0);
    }

    /**
     * Groups time slot by date for better usage
     *
     * @param timeSlots array list of TimeSlot
     * @return key value map for date & time slots
     */
    private HashMap<String, ArrayList<TimeSlot>> groupByDate(List<TimeSlot> timeSlots) {
        // Slots keep their input order within each date. An empty input gives an empty map.
        HashMap<String, ArrayList<TimeSlot>> timeSlotsForDate = new HashMap<>();
        // iterate through timeSlots for collecting them into their date into which they belongs to
        for (TimeSlot timeSlot : timeSlots) {
            // A new list is created the first time a date is seen.
            if (timeSlotsForDate.get(timeSlot.getDate()) == null) {
                timeSlotsForDate.put(timeSlot.getDate(), new ArrayList<TimeSlot>());
            }
            timeSlotsForDate.get(timeSlot.getDate()).add(timeSlot);
        }
        return timeSlotsForDate;
    }

    /**
     * move to month end and fix the calendar
     *
     * @param calendar current instance
     */
    private void moveToMonthEnd(Calendar calendar) {
        // The order matters. Adding a month first and then going to day 1 and back one day gives
        // the last day of the original month, including on the 31st. For example, the 31st of
        // January gives February, then February 1st, then January 31st.
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DATE, -1);
    }

    /**
     * factory method, return a CalendarFragment instance
     *
     * @param timeSlots    arraylist of time slots
     * @param deliveryType 101 for collection, 102 for delivery
     * @param flowType     int value indicating flow type
     * @return the created instance of CalendarFragment
     */
    public static CalendarFragment newInstance(ArrayList<TimeSlot> timeSlots, int deliveryType, int flowType) {
        CalendarFragment calendarFragment = new CalendarFragment();
        Bundle bundle = new Bundle();
        // A null or empty list is not stored. The fragment then keeps its empty default list and
        // shows the no-slot view.
        if (timeSlots != null && !timeSlots.isEmpty()) {
            bundle.putParcelableArrayList(KEY_TIME_SLOTS, timeSlots);
        }
        bundle.putInt(KEY_DELIVERY, deliveryType);
        bundle.putInt(KEY_FLOW_TYPE, flowType);
        calendarFragment.setArguments(bundle);
        return calendarFragment;
    }

    /**
     * Attach host when fragment is attached to activity
     *
     * @param context context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement CalendarHost. Attaching to anything else throws.
        if (context instanceof CalendarHost) {
            calendarHost = (CalendarHost) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement CalendarFragmentDateClickListener");
        }
    }

    /**
     * click for tms not available button
     *
     * @param view view object
     */
    @Override
    public void onClick(View view) {
        // button clicked !!
        if (view.getId() == R.id.button_tms_unavailable) {
            // invoke listeners method, host take care
            calendarHost.onTimeSlotNotAvailable();
        }
    }

    /**
     * calld on create
     *
     * @param savedInstanceState saved instance state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get arguments
        if (getArguments() != null) {
            // check if time slots are available
            if (getArguments().containsKey(KEY_TIME_SLOTS)) {
                // The default empty list is replaced only when slots were passed.
                timeSlots = getArguments().getParcelableArrayList(KEY_TIME_SLOTS);
            }
            // A missing delivery type falls back to 102, the delivery case.
            deliveryType = getArguments().getInt(KEY_DELIVERY, 102);
            flowType = getArguments().getInt(KEY_FLOW_TYPE);
        }

        setShowCrossBtn(true);
    }

    /**
     * date is selected by the customer
     *
     * @param date date to consider
     */
    @Override
    public void onDateSelected(String date) {
        // Dates without time slots are ignored, so the header and host are left unchanged.
        if (timeSlotsByDate != null && timeSlotsByDate.containsKey(date)) {
            try {
                if (selectedDate == null) {
                    selectedDate = Calendar.getInstance();
                }
                // The object is updated in place because the adapter holds this same instance.
                selectedDate.setTime(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(date));
                String earliestDeliveryDate = getString(R.string.earliest_available_delivery_date);
                if (deliveryType == 101) {
                    earliestDeliveryDate = getString(R.string.earliest_available_collection_date);
                }
                // The header now shows the chosen date, using the "earliest available" wording.
                mTextViewEarliestDate.setText(formatDate(earliestDeliveryDate, "dd/MM/yyyy", selectedDate.getTime()));
                // The host receives the yyyyMMdd key and the slots grouped under it.
                calendarHost.onDateSelected(date, timeSlotsByDate.get(date));
            } catch (ParseException e) {
                Logger.e(e);
            }
        }
    }

    /**
     * inflate the view when attaching
     *
     * @param inflater           the layout inflater which helps to inflate the views
     * @param container          the parent view group
     * @param savedInstanceState savedInstanceState
     * @return the inflated view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.calendar_fragment, container, false);
    }

    /**
     * call back when view is destroyed
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onViewCreated, so this relies on that having run for this view.
        unbinder.unbind();
    }

    /**
     * prepare the view for displaying
     *
     * @param view               inflated size
     * @param savedInstanceState saved instance values
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bind views with ButterKnife annotations
        unbinder = ButterKnife.bind(this, view);
        // The host is told to drop any time slot chosen earlier each time the calendar view is
        // built.
        calendarHost.clearTimeSlot();
        // An empty list means newInstance received no slots. In that case the empty view is shown
        // with a button that reports to the host.
        if (!timeSlots.isEmpty()) {
            // find recycler view
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.calender_recycler_view);
            // set the heading text according to flow and delivery type

            if (flowType == 103) {
                // Other flow types keep the heading text from the layout.
                if (deliveryType == 102) {
                    mTextViewSelectDate.setText(getString(R.string.select_delivery_date));
                } else {
                    mTextViewSelectDate.setText(getString(R.string.select_collection_date));
                }
            } else if (flowType == 104) {
                mTextViewSelectDate.setText(getString(R.string.select_delivery_date));
            }

            // setup calendar
            setupCalendar();
            // initialise recycler view
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(mLayoutManager);
            // setupCalendar must run before this line, because it fills months, availableDates and
            // selectedDate.
            recyclerView.setAdapter(new CalendarAdapter(months, availableDates, selectedDate, this));
        } else {
            // no time slot is available
            TextView msgTextView = (TextView) view.findViewById(R.id.txt_tms_unavailable_msg);
            if (deliveryType == 102) {
                msgTextView.setText(getString(R.string.tms_unavailable_msg));
            } else {
                msgTextView.setText(getString(R.string.tms_unavailable_msg_for_collection));
            }
            view.findViewById(R.id.empty_view_tms).setVisibility(View.VISIBLE);
            view.findViewById(R.id.button_tms_unavailable).setOnClickListener(this);
            // This hides the calendar container so only the empty-state view is visible.
            view.findViewById(R.id.activity_main).setVisibility(View.GONE);
        }
    }

    /**
     * returns the title which should show to the user
     *
     * @return return string title
     */
    @Override
    public String getTitle() {
        return getString(R.string.date_time);
    }

    /**
     * Interface - host
     */
    public interface CalendarHost {
        /**
         * when date is selected
         *
         * @param date      selected date
         * @param timeSlots time slots
         */
        void onDateSelected(String date, ArrayList<TimeSlot> timeSlots);

        /**
         * when time slot not available
         */
        void onTimeSlotNotAvailable();

        /**
         * if calendar is shown clear the time slot
         */
        void clearTimeSlot();
    }
}
