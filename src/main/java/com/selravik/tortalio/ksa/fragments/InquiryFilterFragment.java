/*
 * Shows a filter screen where the user picks a status and a timeframe, then passes the chosen keys
 * to the hosting activity. How the status options are loaded depends on filterType: 1 asks
 * SqcRequestHandler for inquiry statuses, while 2 and 3 share OrderCancelHandler's order status
 * fetch. Each success callback fills statusList and calls populateFilterOptions, which builds the
 * picker name arrays, turns the selected keys into indexes and refreshes the labels through
 * updateFilterValues. The pickers and the reset menu change only statusIndex and timeframeIndex.
 * The apply button turns those indexes back into keys for viewInquiries, and the indexes, the
 * status list and any open picker are saved and restored when the fragment is recreated.
 */
package com.selravik.tortalio.ksa.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cache.SqcRequestHandler;

import com.selravik.checkout.Status;
import com.selravik.tortalio.ksa.sqc.InquiryUtils;
import com.selravik.tortalio.ksa.utils.ErrorDialogs;
import com.selravik.tortalio.util.CustomPicker;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;
import com.mivenix.ots.model.OrderStatusUpdateResponse;
import com.mivenix.sqc.model.IncidentStatusListResponse;

import java.util.ArrayList;
import java.util.List;

import app.orders.cache.OrderCancelHandler;
import app.orders.cache.OtsCacheManager;

public class InquiryFilterFragment extends BaseCompactFragment {
    private static final String SELECTED_VALUE = "STATUS_SELECTED_VALUE";
    private static final String TIMEFRAME_SELECTED_VALUE = "TIMEFRAME_SELECTED_VALUE";
    private static final String FILTER_TYPE = "FILTER_TYPE";
    private static final String STATUS_FILTER_INDEX = "STATUS_FILTER_INDEX";
    private static final String TIMEFRAME_FILTER_INDEX = "TIMEFRAME_FILTER_INDEX";
    private static final String SHOW_STATUS_PICKER = "SHOW_STATUS_PICKER";
    private static final String SHOW_TIMEFRAME_PICKER = "SHOW_TIMEFRAME_PICKER";
    @BindView(R.id.status_filter)
    View mStatusFilter;
    @BindView(R.id.timeframe_filter)
    View mTimeframeFilter;
    /**
     * Parallel to statusList: statusNames[i] is the display name of statusList.get(i), so
     * statusIndex addresses both arrays.
     */
    private String[] statusNames;
    private String[] timeframeNames;
    private int statusIndex;
    private int timeframeIndex;
    private InquiryFilterListener listener;
    private CustomPicker statusPicker;
    private boolean statusChanged = false;
    private boolean timeframeChanged = false;
    /**
     * Holds a status key, not a position; populateFilterOptions converts it to statusIndex by
     * matching it against Status.getKey().
     */
    private int statusSelectedValue;
    private int timeframeSelectedValue;
    private int filterType;
    private TextView statusValueView;
    private TextView timeframeValueView;
    private ArrayList<Status> statusList;
    private List<Status> timeframeList;
    private CustomPicker timeframePicker;
    /**
     * Used for both order and return filters; on success it puts a synthetic "All" entry ahead of
     * the filtered server statuses.
     */
    final ServiceCallback<OrderStatusUpdateResponse> orderStatusCallback = new ServiceCallback<OrderStatusUpdateResponse>() {
        @Override
        public void done(OrderStatusUpdateResponse result, AppError error,
                         Exception exception) {
            if (result != null
                    && result.isSuccessful()) {
                // Map the filter type (2 = orders, 3 = returns) to the status type used for filtering
                int statusType = 2;
                if (filterType == 2) {
                    statusType = 0;
                } else if (filterType != 3) {
                    statusType = -1;
                }
                statusList = new ArrayList<Status>(OtsCacheManager.filterStatusList(result.getStatuses(), statusType));
                // The "All" entry has key 0 and sits at index 0, which is the index
                // resetFilterValues selects, so a reset picks it for orders and returns.
                Status temp = new Status();
                temp.setKey(0);
                temp.setValue("All");
                temp.setValueAr("الكل");
                statusList.add(0, temp);
                populateFilterOptions();
            } else {
                // On failure statusList keeps its previous value, so if it was null the status
                // picker stays unavailable and apply does nothing.
                ErrorDialogs.showErrorDialog(getActivity(), result);
            }
        }
    };
    private final ServiceCallback<IncidentStatusListResponse> inquiryStatusCallback = new ServiceCallback<IncidentStatusListResponse>() {
        @Override
        public void done(IncidentStatusListResponse result, AppError error,
                         Exception exception) {
            if (result != null
                    && result.isSuccessful()) {
                // Inquiry statuses are used exactly as returned, with no "All" entry added.
                statusList = new ArrayList<Status>(result.getStatuses());
                populateFilterOptions();
            } else {
                ErrorDialogs.showErrorDialog(getActivity(), result);
            }
        }
    };
    private Unbinder unbinder;

    @Override
    public String getTitle() {
        // Any filterType other than 1 or 2 gets the returns title.
        if(filterType == 1){
            return getString(R.string.filter_inquiries);
        }else if(filterType == 2){
            return getString(R.string.filter_orders);
        }
        return getString(R.string.filter_returns);
    }

    private void loadStatusList(){
        // Other filterType values start no request; onCreate has already turned values of 0 or
        // less into 1.
        switch(filterType){
            case 1:
                SqcRequestHandler.getInstance().getTicketStatusList(inquiryStatusCallback);
                break;
            case 2:
            case 3:
                OrderCancelHandler.getInstance().fetchOderStatus(orderStatusCallback);
                break;
        }
    }

    /**
     * Populate the status and timeframe filter options and determine the selected values
     */
    private void populateFilterOptions() {
        // Worked example: keys [0, 3, 7] with statusSelectedValue 7 give statusIndex 2. If no key
        // matches, statusIndex keeps its earlier value (0 on a fresh instance). If two keys match,
        // the later one wins because the loop does not stop early.
        if (statusList != null) {
            // Create array of names to display in the status picker.
            statusNames = new String[statusList.size()];
            for (int i = 0; i < statusList.size(); i++) {
                statusNames[i] = statusList.get(i).getDisplayName();

                // Determine status index from the currently selected status.
                if (statusSelectedValue == statusList.get(i).getKey()) {
                    statusIndex = i;
                }
            }
        }

        // Rebuilt from InquiryUtils on every call. Unlike statusList it is never fetched from a
        // service or saved in the state bundle.
        timeframeList = InquiryUtils.getTimeFrameList(getActivity());
        if (timeframeList != null) {
            // Create array of names to display in the timeframe picker.
            timeframeNames = new String[timeframeList.size()];
            for (int i = 0; i < timeframeList.size(); i++) {
                timeframeNames[i] = timeframeList.get(i)
                        .getDisplayName();
                if (timeframeSelectedValue == timeframeList.get(i).getKey()) {
                    timeframeIndex = i;
                }
            }
        }

        //Update all filter values to reflect any changes
        updateFilterValues();
    }

    private void showStatusPicker(int selectedIndex) {
        // Tapping the status row before the status list has loaded does nothing.
        if (statusNames != null && statusNames.length > 0) {
            // A new picker is built on every tap; the field keeps the latest one so
            // onSaveInstanceState can record whether it is showing.
            statusPicker = new CustomPicker(getActivity(), CustomPicker.PickerModeEnum.NORMAL, true);
            statusPicker.setDisplayValue(statusNames);
            if(filterType == 1) {
                statusPicker.setTitle(getString(R.string.select_inquiry_status));
            }else if(filterType == 2){
                statusPicker.setTitle(getString(R.string.select_order_status));
            }else if(filterType == 3){
                statusPicker.setTitle(getString(R.string.select_return_status));
            }
            statusPicker.toggleCrossIcon(true);
            statusPicker
                    .showPicker(
                            selectedIndex,//
                            new CustomPicker.SelectionListener() {

                                @Override
                                public void onSelection(int position) {
                                    // The picker position is stored as the index; it becomes a key
                                    // only when apply is pressed.
                                    statusIndex = position;
                                    statusChanged = true;
                                    updateFilterValues();
                                }

                                @Override
                                public void onCancel() {
                                    // no-op
                                }
                            });
        }
    }

    private void showTimeframePicker(int selectedIndex) {
        if (timeframeNames != null && timeframeNames.length > 0) {
            // Built the same way as the status picker, but with a single title for every
            // filterType.
            timeframePicker = new CustomPicker(getActivity(), CustomPicker.PickerModeEnum.NORMAL, true);
            timeframePicker.setDisplayValue(timeframeNames);
            timeframePicker.setTitle(getString(R.string.select_timeframe_status));
            timeframePicker.toggleCrossIcon(true);
            timeframePicker
                    .showPicker(
                            selectedIndex,//
                            new CustomPicker.SelectionListener() {

                                @Override
                                public void onSelection(int position) {
                                    timeframeIndex = position;
                                    timeframeChanged = true;
                                    updateFilterValues();
                                }

                                @Override
                                public void onCancel() {
                                    // no-op
                                }
                            });
        }
    }

    /**
     * Create a new instance of this fragment.
     *
     * @param statusSelectedValue    The currently selected status
     * @param timeframeSelectedValue The currently selected timeframe
     * @param filterType             The type of items being filtered
     * @return An instance of this fragment
     */
    public static InquiryFilterFragment newInstance(int statusSelectedValue,
                                                    int timeframeSelectedValue, int filterType) {

        // The arguments carry keys, not list positions; they are matched against the loaded lists
        // later.
        Bundle args = new Bundle();
        args.putInt(SELECTED_VALUE, statusSelectedValue);
        args.putInt(TIMEFRAME_SELECTED_VALUE, timeframeSelectedValue);
        args.putInt(FILTER_TYPE, filterType);

        InquiryFilterFragment inquiryFilterFragment = new InquiryFilterFragment();
        inquiryFilterFragment.setArguments(args);

        return inquiryFilterFragment;
    }

    /**
     * Reset the status and timeframe values to the defaults
     */
    private void resetFilterValues() {
        // Reset the status and timeframe values
        statusIndex = 0;
        timeframeIndex = 0;

        // Update views to reflect the default filter values
        updateFilterValues();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement InquiryFilterListener, otherwise attaching fails at
        // once with a RuntimeException.
        if (context instanceof InquiryFilterListener) {
            listener = (InquiryFilterListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement InquiryFilterListener");
        }
    }

    @OnClick({
            R.id.status_filter,
            R.id.timeframe_filter,
            R.id.apply_filter_btn})
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.status_filter) {
            showStatusPicker(statusIndex);
        } else if (viewId == R.id.timeframe_filter) {
            showTimeframePicker(timeframeIndex);
        } else if (viewId == R.id.apply_filter_btn && statusList != null && timeframeList != null) {
            // Apply selected filter values
            int statusId = statusList.get(statusIndex).getKey();
            int timeframeId = timeframeList.get(timeframeIndex).getKey();

            // Notify the listener if one is attached
            if (listener != null ) {
                listener.viewInquiries(statusId, timeframeId);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments all three values stay 0, and filterType then falls back to 1.
        if (getArguments() != null) {
            statusSelectedValue = getArguments().getInt(SELECTED_VALUE);
            timeframeSelectedValue = getArguments().getInt(TIMEFRAME_SELECTED_VALUE);
            filterType = getArguments().getInt(FILTER_TYPE);
        }

        if(filterType <= 0){ //by default filter is done for Inquiries
            filterType = 1;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the items already in the menu so that only the reset item from reset_menu
        // appears.
        menu.clear();
        inflater.inflate(R.menu.reset_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Options menu callbacks, including the reset handling, run only because
        // setHasOptionsMenu(true) is set here.
        setShowCrossBtn(true);
        // Inflate the layout for this fragment
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_filter_inquiry, container,
                false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the ButterKnife binding made in onViewCreated; the binding throws if it is
        // unbound twice.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that an apply click after detach skips the listener call.
        listener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_reset) {
            // Reset filter values when reset button selected
            resetFilterValues();
        }
        // The reset item is handled here but still passed on to super, and super's result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves positions rather than keys; onViewCreated writes them back over the indexes worked
        // out from the keys.
        outState.putInt(STATUS_FILTER_INDEX, statusIndex);
        outState.putInt(TIMEFRAME_FILTER_INDEX, timeframeIndex);
        // If status picker was visible, save the dialog state and its currently selected position.
        if (statusPicker != null) {
            outState.putBoolean(SHOW_STATUS_PICKER, statusPicker.isPickerVisible());
            // This reuses the SELECTED_VALUE key name, but in the state bundle rather than the
            // arguments. onViewCreated reads it back only when SHOW_STATUS_PICKER is true and uses
            // it as the picker's starting index.
            outState.putInt(SELECTED_VALUE, statusPicker.getCurrentSelectedValue());
        }
        if (timeframePicker != null) {
            outState.putBoolean(SHOW_TIMEFRAME_PICKER, timeframePicker.isPickerVisible());
            outState.putInt(TIMEFRAME_SELECTED_VALUE, timeframePicker.getCurrentSelectedValue());
        }
        //persist status list data
        if(statusList != null && !statusList.isEmpty()){
            // Saving the loaded statuses lets onViewCreated rebuild the options without a new
            // service call.
            outState.putParcelableArrayList("statusListData", statusList);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the next lines, because mStatusFilter and mTimeframeFilter are null
        // until ButterKnife binds them.
        unbinder = ButterKnife.bind(this, view);

        TextView statusTitleView = (TextView) mStatusFilter
                .findViewById(R.id.filter_label);
        TextView timeframeTitleView = (TextView) mTimeframeFilter
                .findViewById(R.id.filter_label);
        TextView applyView = (Button) view.findViewById(R.id.apply_filter_btn);
        statusValueView = (TextView) mStatusFilter
                .findViewById(R.id.filter_value);
        timeframeValueView = (TextView) mTimeframeFilter
                .findViewById(R.id.filter_value);

        // Both filter rows share one row layout, so only their labels are set per filterType; any
        // type other than 1 or 2 gets the return labels.
        if(filterType == 1) {
            statusTitleView.setText(R.string.inquiry_status);
            applyView.setText(R.string.filter_inquiry_button);
        }else if(filterType == 2){
            statusTitleView.setText(R.string.orders_status);
            applyView.setText(R.string.filter_orders_button);
        }else {
            statusTitleView.setText(R.string.return_status);
            applyView.setText(R.string.filter_return_button);
        }
        timeframeTitleView.setText(R.string.timeframe);

        // A value of -1 and false mean nothing was restored.
        boolean showStatusPicker = false;
        int statusDialogValue = -1;
        boolean showTimeframePicker = false;
        int timeframeDialogValue = -1;

        int statusIndexRestore = -1;
        int timeframeIndexRestore = -1;

        //Check for restored instance data
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(STATUS_FILTER_INDEX)) {
                statusIndexRestore = savedInstanceState.getInt(STATUS_FILTER_INDEX);
            }
            if(savedInstanceState.containsKey(TIMEFRAME_FILTER_INDEX)) {
                timeframeIndexRestore = savedInstanceState.getInt(TIMEFRAME_FILTER_INDEX);
            }
            if(savedInstanceState.containsKey("statusListData")) {
                statusList = savedInstanceState.getParcelableArrayList("statusListData");
            }
            if(savedInstanceState.containsKey(SHOW_STATUS_PICKER)) {
                showStatusPicker = savedInstanceState.getBoolean(SHOW_STATUS_PICKER);
                if (showStatusPicker && savedInstanceState.containsKey(SELECTED_VALUE)) {
                    statusDialogValue = savedInstanceState.getInt(SELECTED_VALUE);
                }
            }
            if(savedInstanceState.containsKey(SHOW_TIMEFRAME_PICKER)) {
                showTimeframePicker = savedInstanceState.getBoolean(SHOW_TIMEFRAME_PICKER);
                if (showTimeframePicker && savedInstanceState.containsKey(TIMEFRAME_SELECTED_VALUE)) {
                    timeframeDialogValue = savedInstanceState.getInt(TIMEFRAME_SELECTED_VALUE);
                }
            }
        }

        //populate data
        if(statusList != null && !statusList.isEmpty()){
            populateFilterOptions();
            updateFilterValues();
        }else {
            loadStatusList();
        }

        // Use restored index values if available
        if (-1 != statusIndexRestore) {
            statusIndex = statusIndexRestore;
        }
        if (-1 != timeframeIndexRestore) {
            timeframeIndex = timeframeIndexRestore;
        }

        // Update views to reflect any restored state values
        updateFilterValues();
        // Show restored dialogs
        if (showStatusPicker) {
            // showStatusPicker does nothing while statusNames is still empty, so a saved open
            // picker reappears only when the status list was restored too.
            showStatusPicker(statusDialogValue);
        }
        if (showTimeframePicker) {
            showTimeframePicker(timeframeDialogValue);
        }
    }

    /**
     * Update the filter views to reflect the current values
     */
    public void updateFilterValues() {
        // Depends on the value views assigned in onViewCreated, and each index must lie inside its
        // name array.
        if (timeframeNames != null && timeframeNames.length > 0) {
            timeframeValueView.setText(timeframeNames[timeframeIndex]);
        }
        if (statusNames != null && statusNames.length > 0) {
            statusValueView.setText(statusNames[statusIndex]);
        }
    }

    /**
     * Implemented by the host activity; it receives keys, not picker positions.
     */
    public interface InquiryFilterListener {
        void viewInquiries(int statusId, int timeFrameId);
    }
}
