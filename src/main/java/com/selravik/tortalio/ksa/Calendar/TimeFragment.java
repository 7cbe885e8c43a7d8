package com.selravik.tortalio.ksa.Calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.Unbinder;

import com.selravik.checkout.ShippingTimeSlot;
import com.selravik.checkout.TimeSlot;
import com.selravik.checkout.UpdateOrder;
import com.selravik.checkout.UpdateOrderResponse;
import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.tortalio.ksa.utils.ErrorDialogs;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.garvatro.ui.MComErrorDialogFragment;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.NetworkUtil;
import com.selravik.network.util.ServiceCallback;
import com.mivenix.mcommerce.MCommManager;
import com.mivenix.mcommerce.service.MCommerceService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import logging.Logger;

/**
 * Fragment which will be displayed on selecting a date from CalendarFragment. Shows the time slots for the provided date.
 */
public class TimeFragment extends BaseCompactFragment implements View.OnClickListener {
    /**
     * Bundle key for deliveryType
     */
    private static final String KEY_DELIVERY_TYPE = "delivery_type";
    /**
     * Key for flow type.
     */
    public static final String KEY_FLOW_TYPE = "flow_type";
    /**
     * Bundle key for time slots
     */
    private static final String KEY_TIME_SLOTS = "time_slots";
    /**
     * bundle key for saving instance
     */
    private static final String KEY_SAVE_SELECTED_TIME_SLOT = "selected_time_slot";
    /**
     * bundle key for  update time slot API
     */
    private static final String KEY_SAVE_UPDATE_TIME_SLOT = "update_time_slot_api";
    /**
     * selected time slot
     */
    private TimeSlot selectedTimeSlot = null;

    /**
     * shows the selected date
     */
    private Calendar selectedDate;
    /**
     * time slots
     */
    private ArrayList<TimeSlot> timeSlots;
    /**
     * delivery type, 101 for collection, 102 (default) for delivery
     */
    private int deliveryType = 102;

    /**
     * to be used when parsing a date
     */
    private SimpleDateFormat timeFormat;
    /**
     * to be used when displaying the time
     */
    private SimpleDateFormat displayFormat;

    /**
     * flow type
     */
    private int flowType;

    /**
     * Bundle key for date of the fragment.
     */
    private static final String KEY_SELECTED_DATE = "selected_date";

    /**
     * Host for callbacks
     */
    private TimeSlotListener listener;
    /**
     * update pending variable
     */
    private boolean updatePending = false;
    /**
     * when Time slot is not available
     */
    @BindView(R.id.button_fragment_time_slot)
    Button mButtonNext;
    /**
     * progress bar view
     */
    @BindView(R.id.fl_checkout_progress)
    View mProgressBarView;
    /**
     * time slot array list labels
     */
    private ArrayList<String> timeSlotLabels;
    /**
     * unbinder
     */
    private Unbinder unbinder;

    /**
     * Converts dp into pixel.
     *
     * @param dpValue dp value
     * @return pixel value
     */
    private int scaleDp(int dpValue) {
        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        // This is integer division: 480 dpi gives a factor of 3, 240 dpi gives 1 and 120 dpi gives
        // 0.
        int scale = metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
        return dpValue * scale;
    }

    /**
     * formalise the time of the delivery
     *
     * @param startTime start timing
     * @param endTime   end timing
     */
    private String formatTimeRange(String startTime, String endTime) {
        StringBuilder timeSlotLabel = new StringBuilder();
        try {
            // Times are parsed as HH:mm:ss and shown as HH:mm. For example, "09:00:00" and
            // "12:30:00" give "09:00 - 12:30".
            timeSlotLabel.append(displayFormat.format(timeFormat.parse(startTime)));
            timeSlotLabel.append(" - ");
            timeSlotLabel.append(displayFormat.format(timeFormat.parse(endTime)));
        } catch (ParseException e) {
            Logger.e(e);
            // If parsing fails, the label is left empty rather than holding only the start time.
            timeSlotLabel.setLength(0);
        }
        return timeSlotLabel.toString();
    }

    /**
     * reselect delivery date dialog
     */
    private void showReselectDialog() {
        String reselectMsg = getString(R.string.msg_reselect_delivery_time);
        // The wording follows the delivery type, with 101 meaning collection.
        if (deliveryType == 101) {
            reselectMsg = getString(R.string.msg_reselect_collection_time);
        }
        MComErrorDialogFragment dialogFragment = MComErrorDialogFragment.newInstance(
                getString(R.string.title_delivery_not_available), reselectMsg);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
    }

    /**
     * update order call
     */
    private void sendUpdate(UpdateOrder updateOrder) {
        // show progress bar
        showProgressBar(true);
        // make update true
        updatePending = true;
        // get draft order id
        MCommManager mCommManager = MCommManager.getInstance();
        String orderId = mCommManager.getDraftOrderId();
        // updatePending is set before the request, so a pause followed by a resume can reattach
        // the callback to it.
        MCommerceService.getInstance().updateOrder(orderId, updateOrder, false, updateCallback);
    }

    /**
     * Update order callback
     */
    private final ServiceCallback<UpdateOrderResponse> updateCallback = new ServiceCallback<UpdateOrderResponse>() {
        @Override
        public void done(UpdateOrderResponse t, AppError error, Exception exception) {
            // The pending flag and the progress bar are cleared whatever the outcome.
            updatePending = false;
            // hide progress
            showProgressBar(false);
            // A null response covers a failed call. The error dialog receives both the response
            // and the exception.
            if (t == null || !t.isSuccessful()) {
                if (t != null && t.getResponseCode() == 17004) {
                    // if delivery timeout has expired, reselect date
                    showReselectDialog();
                } else {
                    // show error if update fails
                    ErrorDialogs.showErrorDialog(getActivity(), t, exception);
                }
            } else {
                // call host when update call success
                listener.onTimeSlotSelectedListener(selectedTimeSlot, t);
            }
        }
    };

    /**
     * factory method for creating a new instance
     *
     * @param date         fragment instance
     * @param timeSlots    time slot list
     * @param deliveryType 101 for collection, 102 for delivery
     * @param flowType     int value indicating flow type
     * @return TImeFragement object
     */
    public static TimeFragment newInstance(String date, ArrayList<TimeSlot> timeSlots, int deliveryType, int flowType) {
        TimeFragment timeFragment = new TimeFragment();
        Bundle bundle = new Bundle();
        // The date is expected in yyyyMMdd form, as onCreate parses it.
        bundle.putString(KEY_SELECTED_DATE, date);
        bundle.putParcelableArrayList(KEY_TIME_SLOTS, timeSlots);
        bundle.putInt(KEY_DELIVERY_TYPE, deliveryType);
        bundle.putInt(KEY_FLOW_TYPE, flowType);
        timeFragment.setArguments(bundle);
        return timeFragment;
    }

    /**
     * Show progress bar
     *
     * @param isShow is visible
     */
    private void showProgressBar(boolean isShow) {
        if (isShow) {
            mProgressBarView.setVisibility(View.VISIBLE);
        } else {
            mProgressBarView.setVisibility(View.GONE);
        }
    }


    /**
     * Attach host when fragment is attached to activity
     *
     * @param context context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement TimeSlotListener. Attaching to anything else throws.
        if (context instanceof TimeSlotListener) {
            listener = (TimeSlotListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement CalendarFragmentDateClickListener");
        }
    }

    /**
     * button click listener event used for Next button
     *
     * @param v view
     */
    @OnClick({R.id.button_fragment_time_slot, R.id.text_selected_date})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_fragment_time_slot:
                if (NetworkUtil.isConnectionAvailable(getActivity())) {
                    // Next is visible only after a real slot (position > 0) is picked, which sets
                    // selectedTimeSlot. For flow type 105 nothing is sent.
                    if (flowType == 104) {
                        // invoke listener for time slot selection without updating the order
                        listener.onTimeSlotSelectedListener(selectedTimeSlot, null);
                    } else if (flowType != 105) {
                        // Only the id, date, start and end are copied into the update payload.
                        ShippingTimeSlot timeSlot = new ShippingTimeSlot();
                        timeSlot.setId(selectedTimeSlot.getId());
                        timeSlot.setDate(selectedTimeSlot.getDate());
                        timeSlot.setStartTime(selectedTimeSlot.getStartTime());
                        timeSlot.setEndTime(selectedTimeSlot.getEndTime());
                        // set shipping time slot
                        UpdateOrder updateOrder = new UpdateOrder();
                        updateOrder.setShippingTimeSlot(timeSlot);
                        sendUpdate(updateOrder);
                    }
                } else {
                    // When offline, only a toast is shown and no request is sent.
                    UiUtil.showNetworkToast(getActivity(), false);
                }
                break;
            case R.id.text_selected_date:
                // Tapping the date text returns to the calendar.
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * receive the list of time slots along with the date
     *
     * @param savedInstanceState bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            String dateString = getArguments().getString(KEY_SELECTED_DATE);
            // If the string is missing or unparsable, the date stays at the current day.
            selectedDate = Calendar.getInstance(Locale.US);
            if (dateString != null) {
                try {
                    selectedDate.setTime(new SimpleDateFormat("yyyyMMdd", Locale.US).parse(dateString));
                } catch (ParseException e) {
                    Logger.e(e);
                }
            }
            // A missing delivery type falls back to 102, the delivery case.
            deliveryType = getArguments().getInt(KEY_DELIVERY_TYPE, 102);
            flowType = getArguments().getInt(KEY_FLOW_TYPE);
        }
        timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
        displayFormat = new SimpleDateFormat("HH:mm", Locale.US);

        // get arguments
        timeSlots = getArguments().getParcelableArrayList(KEY_TIME_SLOTS);

        timeSlotLabels = new ArrayList<>();

        // Index 0 of timeSlotLabels is the prompt, so label i belongs to timeSlots[i - 1]. With no
        // slots the list stays empty and has no prompt.
        if (timeSlots != null) {
            // add instruction at top
            timeSlotLabels.add(getString(R.string.select_available_time_slot));

            for (TimeSlot timeSlot : timeSlots) {
                // add timings separated by '-' in one string
                timeSlotLabels.add(formatTimeRange(timeSlot.getStartTime(), timeSlot.getEndTime()));
            }
        }
        setShowCrossBtn(true);
    }

    /**
     * inflate the fragment
     *
     * @param inflater           the passed object
     * @param container          parent views
     * @param savedInstanceState saved instance state
     * @return inflated view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_time, container, false);
    }

    /**
     * called when view is destroyed
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * on activity detached
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * prepare the view for exhibiting
     *
     * @param v                  inflated view
     * @param savedInstanceState saved instance state
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // bind the views with ButterKnife annotations
        unbinder = ButterKnife.bind(this, v);

        // initialise spinner
        Spinner spinnerTimeSlotSelector = (Spinner) v.findViewById(R.id.time_slot_spinner);
        // show selected date
        TextView textViewSelectedDate = (TextView) v.findViewById(R.id.text_selected_date);

        // selectedDate is null only when no arguments were passed.
        if (selectedDate != null) {
            String selectedDateString = KSAUtils.getUSFormattedDate(
                    selectedDate);
            textViewSelectedDate.setText(String.format(getString(R.string.date_title),
                    selectedDateString));
        }
        spinnerTimeSlotSelector.setAdapter(new TimeSlotsSpinnerAdapter(getActivity(), timeSlotLabels));

        // A slot restored from saved state takes precedence. The automatic selection below then
        // does not run.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SAVE_SELECTED_TIME_SLOT)) {
            // if savedInstanceState contain time slot which was saved earlier
            selectedTimeSlot = savedInstanceState.getParcelable(KEY_SAVE_SELECTED_TIME_SLOT);
        } else {
            // Size 2 means the prompt plus a single slot, so that slot is preselected. Otherwise
            // the dropdown is opened so the user picks one.
            if (timeSlotLabels != null && !timeSlotLabels.isEmpty()
                    && timeSlotLabels.size() == 2) {
                spinnerTimeSlotSelector.setSelection(1);
            } else {
                spinnerTimeSlotSelector.performClick();
            }
        }

        // onViewCreated runs before onResume, so the restored flag is already set when onResume
        // reattaches the callback.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SAVE_UPDATE_TIME_SLOT)) {
            // restore the pending update state
            updatePending = savedInstanceState.getBoolean(KEY_SAVE_UPDATE_TIME_SLOT,
                    false);
        }
    }

    /**
     * selection of time slot
     *
     * @param v        view inflated
     * @param position selected position
     */
    @OnItemSelected(R.id.time_slot_spinner)
    public void onItemSelected(View v, int position) {
        // Nothing happens when no item view is passed.
        if (v != null) {
            TextView tv = (TextView) v.findViewById(R.id.tv_spinner_text);
            // apply vertical margins to the spinner text
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(scaleDp(0),
                    (int) getResources().getDimension(R.dimen.margin_8),
                    scaleDp(0),
                    (int) getResources().getDimension(R.dimen.margin_8));

            tv.setLayoutParams(layoutParams);

            // Position 0 is the prompt, so Next stays hidden until a real slot is chosen.
            if (position > 0) {
                // This rewrites the shown label of the selected view through the time_title
                // format.
                tv.setText(String.format(getString(R.string.time_title), tv.getText().toString()));
                tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.mid_dark_gray));
                tv.setTypeface(Typeface.DEFAULT);
                mButtonNext.setVisibility(View.VISIBLE);

                // The prompt at label index 0 shifts positions by one against timeSlots.
                selectedTimeSlot = timeSlots.get(position - 1);
            } else {
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                mButtonNext.setVisibility(View.GONE);
            }
        }
    }

    /**
     * lifecycle pause
     */
    @Override
    public void onPause() {
        super.onPause();
        // This is paired with markValid in onResume.
        updateCallback.markInvalid();
    }

    /**
     * lifecycle resume
     */
    @Override
    public void onResume() {
        super.onResume();
        updateCallback.markValid();
        // A request still in flight from before the pause gets the callback attached again.
        if (updatePending) {
            MCommerceService.getInstance().attachRequest(1006, updateCallback);
        }
    }

    /**
     * host callback interface
     */
    public interface TimeSlotListener {
        /**
         * call held when time slot is selected
         *
         * @param selectedTimeSlot selected time slot
         * @param updateOrder      update order
         */
        void onTimeSlotSelectedListener(TimeSlot selectedTimeSlot, UpdateOrderResponse updateOrder);
    }

    /**
     * when state is being saved
     *
     * @param outState bundle to save the state into
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // put selected timeSlot in bundle
        outState.putParcelable(KEY_SAVE_SELECTED_TIME_SLOT, selectedTimeSlot);
        // The flag is stored only when true. An absent key reads back as false on restore.
        if (updatePending) {
            outState.putBoolean(KEY_SAVE_UPDATE_TIME_SLOT, updatePending);
        }
    }

    /**
     * retuens the title which should show to the user
     *
     * @return return string title
     */
    @Override
    public String getTitle() {
        return getString(R.string.date_time);
    }

}
