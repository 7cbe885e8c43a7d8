/*
 * Shows the signed-in user's service requests as one list, with an active section and a history
 * section, each non-empty section led by a title row. Incidents are requested through
 * SqcRequestHandler and then re-read from UserIncidentManager, either in full or filtered by the
 * status and time-frame positions chosen in InquiryFilterActivity. showIncidents regroups them
 * into the incidents list that the adapter displays. Ticket statuses are loaded in onCreate into a
 * map the adapter also holds. Views must be bound in onViewCreated before anything renders, and
 * filter choices and scroll position survive recreation through the saved Bundle.
 */
package com.selravik.tortalio.ksa.sqc.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selravik.base.AppConfigManager;
import com.selravik.checkout.Status;
import com.selravik.tortalio.AccountPhoneActivity;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.InquiryFilterActivity;
import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.tortalio.ksa.sqc.InquiryDetailActivity;
import com.selravik.tortalio.ksa.sqc.InquiryUtils;
import com.selravik.tortalio.ksa.sqc.adapter.InquiryHistoryAdapter;
import com.selravik.tortalio.ksa.utils.ErrorDialogs;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.user.LoginActivity;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.NetworkUtil;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.mivenix.sqc.model.IncidentData;
import com.mivenix.sqc.model.IncidentListResponse;
import com.mivenix.sqc.model.IncidentStatusListResponse;

import cache.SqcRequestHandler;
import cache.UserIncidentManager;

import account.CustomerServiceEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * This fragment class fetches and lists the user's service requests, split into active and history
 */

public class InquiryHistoryFragment extends BaseCompactFragment
        implements InquiryHistoryAdapter.OnItemClickListener,
        AccountPhoneActivity.BackPressHandler {

    /**
     * Request code for InquiryDetailActivity; onActivityResult checks its result for a
     * session-expired flag.
     */
    private static final int REQUEST_INFO_CODE = 12;
    /**
     * Request code for InquiryFilterActivity, whose result carries the new status and time-frame
     * positions.
     */
    private static final int REQUEST_FILTER_CODE = 1111;

    /**
     * Kept as a field so that every rebuild of the options menu applies the last value given to
     * setFilterMenuVisible, even if the menu did not exist when that value was set.
     */
    private boolean filterMenuVisible = false;
    private String title;
    private InquiryHistoryAdapter adapter;

    @BindView(R.id.rv_inquiry_history)
    RecyclerView mRecyclerView;

    @BindView(R.id.btn_customer_next)
    Button mCreateButton;

    @BindView(R.id.tv_no_inquiries)
    TextView mNoInquiry;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Scroll state of the layout manager, taken from the saved Bundle or captured in
     * onSaveInstanceState, and applied once the adapter is attached in onViewCreated.
     */
    private Parcelable listState;
    /**
     * The last menu passed to onCreateOptionsMenu; it stays null until the menu is first built,
     * which is how setFilterMenuVisible knows whether a rebuild is possible.
     */
    private Menu menu;
    private Dialog progressDialog;
    private Unbinder unbinder;
    /**
     * Rows shown by the adapter, title rows included. The same instance is handed to the adapter
     * in onViewCreated, and showIncidents clears and refills it in place rather than replacing it.
     */
    private final ArrayList<IncidentData> incidents = new ArrayList<>();
    /**
     * Positions picked on the filter screen; 0 for both means no filter, and any non-zero value
     * switches the menu to the selected-filter icon.
     */
    private int filterStatus = 0;
    private int filterTimeFrame = 0;
    /**
     * Decides whether updateIncidentList reads the filtered or the full incident list, and whether
     * the filter values are written to the saved Bundle.
     */
    private boolean filterApplied;
    /**
     * Ticket statuses keyed by the string form of Status.getKey(), so key 3 is stored under "3".
     * The map is filled asynchronously by loadTicketStatuses and the same map object is given to
     * the adapter.
     */
    private final HashMap<String, Status> statusesByKey = new HashMap<>();

    /**
     * Shared by the normal load and by pull-to-refresh; every reply first hides both the progress
     * dialog and the refresh spinner.
     */
    private final ServiceCallback<IncidentListResponse> incidentCallback =
            new ServiceCallback<IncidentListResponse>() {
                @Override
                public void done(IncidentListResponse result, AppError error, Exception exception) {
                    showProgressDialog(false);
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (result != null && result.isSuccessful()) {
                        // A successful reply is not read here; the list is rebuilt from
                        // UserIncidentManager and honours the current filter.
                        updateIncidentList();
                    } else {
                        // On failure the empty-state text and the create button are shown, so the
                        // user can still start a new request.
                        mCreateButton.setVisibility(View.VISIBLE);
                        mNoInquiry.setVisibility(View.VISIBLE);
                        // For response codes 18002 and 18006 the empty state is shown without an
                        // error dialog; a null result or any other code gets the dialog.
                        if (result != null && (result.getResponseCode() == 18002 ||
                                result.getResponseCode() == 18006)) {
                            // No error dialog for these response codes
                        } else {
                            ErrorDialogs.showErrorDialog(InquiryHistoryFragment.this.getActivity(), result);
                        }
                    }
                }
            };

    /**
     * Requests the full incident list with the current user's session key. When offline it shows a
     * network toast and hides the progress dialog instead, and the list stays as it was.
     */
    private void fetchIncidents() {
        // Fetch incident data
        if (NetworkUtil.isConnectionAvailable(getActivity())) {
            final User user = UserService.getInstance().getUser();
            final String sessionKey = user.getSessionKey();
            final SqcRequestHandler handler = SqcRequestHandler.getInstance();
            handler.getIncidentListAll(sessionKey, incidentCallback);
        } else {
            UiUtil.showNetworkToast(getActivity(), false);
            showProgressDialog(false);
        }
    }

    /**
     * Goes to the server only when UserIncidentManager reports its data as needing a refresh, and
     * shows the progress dialog while it does; otherwise it renders the cached incidents straight
     * away.
     */
    private void refreshIncidents() {
        if (UserIncidentManager.getInstance().needRefreshIncident()) {
            showProgressDialog(true);
            fetchIncidents();
        } else {
            updateIncidentList();
            showProgressDialog(false);
        }
    }

    /**
     * Loads the status list whatever the login state and fills statusesByKey. It starts in
     * onCreate, before the adapter exists, so the reply only notifies the adapter if one has been
     * created by then. A failed reply or a null status list leaves the map unchanged.
     */
    private void loadTicketStatuses() {
        final User user = UserService.getInstance().getUser();
        if (user.isLoggedIn()) {
            user.getSessionKey();
            user.getUserId();
        }

        SqcRequestHandler.getInstance().getTicketStatusList(new ServiceCallback<IncidentStatusListResponse>() {
            @Override
            public void done(IncidentStatusListResponse result, AppError error,
                             Exception exception) {
                if (result != null && result.isSuccessful()) {
                    final List<Status> statuses = result.getStatuses();
                    if (statuses != null) {
                        for (Status status : statuses) {
                            // A later status with the same key overwrites the earlier one.
                            statusesByKey.put(String.valueOf(status.getKey()), status);
                        }
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Picks the data source from filterApplied, then hands the result to showIncidents. For
     * example, filter status 2 with time frame 0 reads getFilterIncident(2, 0).
     */
    private void updateIncidentList() {

        final List<IncidentData> incidents;
        if (filterApplied) {
            incidents = UserIncidentManager.getInstance().getFilterIncident(filterStatus, filterTimeFrame);
        } else {
            incidents = UserIncidentManager.getInstance().getAllIncident();
        }

        showIncidents(incidents);
    }

    /**
     * With two items whose status is in the active id list and one whose status is in the history
     * id list, the result is five rows: the Active title, two items, the History title and one
     * item. Items whose status is in neither list are dropped. A null or empty input shows the
     * empty state instead.
     */
    private void showIncidents(List<IncidentData> incidentDataList) {

        if (incidentDataList != null && !incidentDataList.isEmpty()) {

            final List<IncidentData> active = new ArrayList<>();
            final List<IncidentData> history = new ArrayList<>();
            final List<Integer> queries = InquiryUtils.getActiveIncidentIdList();
            final List<Integer> answers = InquiryUtils.getHistoryIncidentIdList();
            // Cleared only once the input is known to be non-empty; the empty branch hides the
            // list rather than clearing it.
            incidents.clear();

            for (int i = 0; i < incidentDataList.size(); i++) {
                // A status found in both id lists goes into active only, because the active check
                // runs first.
                if (queries.contains(incidentDataList.get(i).getStatus())) {
                    active.add(incidentDataList.get(i));
                } else if (answers.contains(incidentDataList.get(i).getStatus())) {
                    history.add(incidentDataList.get(i));
                }
            }

            if (!active.isEmpty()) {
                // A title row is a plain IncidentData flagged with setIsTitle(true) that carries
                // the section heading.
                final IncidentData incidentData = new IncidentData();
                incidentData.setIsTitle(true);
                incidentData.setTitle(getString(R.string.status_filter_active));
                incidents.add(incidentData);
                incidents.addAll(active);
            }

            if (!history.isEmpty()) {
                final IncidentData incidentData = new IncidentData();
                incidentData.setIsTitle(true);
                incidentData.setTitle(getString(R.string.status_filter_history));
                incidents.add(incidentData);
                incidents.addAll(history);
            }

            // Relies on the adapter created in onViewCreated.
            adapter.notifyDataSetChanged();
            mNoInquiry.setVisibility(View.GONE);
            mCreateButton.setVisibility(View.VISIBLE);
            setFilterMenuVisible(true);
            mRecyclerView.setVisibility(View.VISIBLE);

        } else {
            mCreateButton.setVisibility(View.VISIBLE);
            mNoInquiry.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
            // When a filter is applied, the filter action stays visible even if nothing matches,
            // so the user can change or clear the filter; with no filter and no data it is hidden.
            if (filterApplied) {
                setFilterMenuVisible(true);
            } else {
                setFilterMenuVisible(false);
            }
        }
    }

    /**
     * Stores the flag and, once the menu exists, rebuilds it by calling onCreateOptionsMenu
     * directly with the activity's inflater.
     */
    private void setFilterMenuVisible(boolean visible) {
        filterMenuVisible = visible;
        if (menu != null) {
            onCreateOptionsMenu(menu, getActivity().getMenuInflater());
        }
    }

    public static InquiryHistoryFragment newInstance() {
        return new InquiryHistoryFragment();
    }

    /**
     * Filter state is restored only when the saved flag is true. The filter keys are written only
     * in that case, so a missing flag means no filter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            listState = savedInstanceState.getParcelable("LIST_STATE_KEY");
            if (savedInstanceState.getBoolean("IS_FILTER_APPLIED")) {
                filterApplied = true;
                filterStatus = savedInstanceState.getInt("FILTER_STATUS");
                filterTimeFrame = savedInstanceState.
                        getInt("FILTER_TIME_FRAME_STATUS");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned pair of zero positions clears the filter completely; any non-zero position
        // applies both values. The list is re-filtered from cached data without a new request.
        if (requestCode == REQUEST_FILTER_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                final int statusPos = data.getIntExtra("STATUS_SELECTED_VALUE", 0);
                final int timeFramePos = data.getIntExtra("TIME_FRAME_SELECTED_VALUE", 0);

                if (statusPos == 0 && timeFramePos == 0) {
                    filterStatus = 0;
                    filterTimeFrame = 0;
                    filterApplied = false;
                } else {
                    filterApplied = true;
                    filterStatus = statusPos;
                    filterTimeFrame = timeFramePos;
                }

                updateIncidentList();
            }
        } else if (requestCode == REQUEST_INFO_CODE && resultCode == Activity.RESULT_OK) {
            // The detail screen reports an expired session through this extra, so the key must
            // match the one that screen writes.
            final boolean isSessionExpired = data.getBooleanExtra("isSessonExpired", false);
            if (isSessionExpired) {

                final FragmentActivity activity = getActivity();
                // This runs only when login is enabled and the fragment is still attached. The
                // current screen is popped and the login screen is started with the user's e-mail
                // ID as an extra.
                if (AppConfigManager.getInstance().isLoginEnabled() && activity != null) {
                    // Session expired: go back and show the login screen
                    activity.onBackPressed();
                    final Intent intent = new Intent(activity,
                            LoginActivity.class);
                    intent.putExtra("LaunchedFromCatalogueuser",
                            UserService.getInstance().getUser().getEmailID());
                    startActivityForResult(intent, 1);

                    // Phones and tablets use different transition animations for the login screen.
                    if (!UiUtil.isTablet(getActivity())) {
                        activity.overridePendingTransition(R.anim.anim_right_to_left,
                                R.anim.anim_out_right_to_left);
                    } else {
                        activity.overridePendingTransition(R.anim.login_in_anim,
                                R.anim.login_out_anim);
                    }
                }

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starting the status load here lets statuses arrive before the list is first drawn.
        title = getString(R.string.customer_service);
        loadTicketStatuses();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first means repeated calls from setFilterMenuVisible rebuild the menu from
        // scratch instead of adding duplicate items. It also makes the filter icon fall back to
        // the menu resource's default whenever no filter is set.
        menu.clear();
        this.menu = menu;
        inflater.inflate(R.menu.filter_menu, this.menu);
        final MenuItem filter = this.menu.findItem(R.id.menu_filter);

        if (filterMenuVisible) {
            filter.setVisible(true);
        } else {
            filter.setVisible(false);
        }

        // Both positions are zero exactly when no filter is applied, so this matches
        // filterApplied.
        if (filterStatus != 0 || filterTimeFrame != 0) {
            filter.setIcon(R.drawable.ic_filter_selected_m_blue);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_inquiry_history, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onViewCreated, so onViewCreated must have run
        // first.
        unbinder.unbind();
    }

    @Override
    public void onItemClicked(IncidentData incidentData) {
        // Opens the detail screen for the ticket's CRM id. REQUEST_INFO_CODE lets onActivityResult
        // check for an expired session when that screen returns.
        final Intent intent = InquiryDetailActivity.
                getActivityIntent(getActivity(), incidentData.getTicketCRMId(), null);
        startActivityForResult(intent, REQUEST_INFO_CODE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.menu_filter) {
            // The current positions are passed so the filter screen opens with them preselected;
            // its result comes back under REQUEST_FILTER_CODE.
            startActivityForResult(InquiryFilterActivity.
                            getActivityIntent(getActivity(), filterStatus, filterTimeFrame,
                                    1),
                    REQUEST_FILTER_CODE);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with markValid in onResume, so the shared callback is marked valid only while the
        // fragment is resumed.
        incidentCallback.markInvalid();
    }

    @Override
    public void onResume() {
        super.onResume();
        final User user = UserService.getInstance().getUser();
        // A logged-out user is sent back out of this screen and a CustomerServiceEvent is posted;
        // no fetch is made.
        if (!user.isLoggedIn()) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
            BusHelper.post(new CustomerServiceEvent());
        } else {
            // Update incident List view
            incidentCallback.markValid();
            refreshIncidents();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The scroll position is read from the live layout manager, so it reflects where the user
        // currently is.
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() != null) {
            listState = mRecyclerView.getLayoutManager().onSaveInstanceState();
            outState.putParcelable("LIST_STATE_KEY", listState);
        }
        // Filter values are written only while a filter is in force, and onActivityCreated reads
        // them back under the same keys.
        if (filterApplied) {
            outState.putBoolean("IS_FILTER_APPLIED", filterApplied);
            outState.putInt("FILTER_STATUS", filterStatus);
            outState.putInt("FILTER_TIME_FRAME_STATUS", filterTimeFrame);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The adapter gets the fragment's own incidents list and status map, which are later
        // updated in place, and uses this fragment as its click listener.
        adapter = new InquiryHistoryAdapter(incidents, this, statusesByKey);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        // The Bundle is read here as well as in onActivityCreated because onViewCreated runs
        // first; without a Bundle the field keeps the last state captured.
        if (savedInstanceState != null) {
            listState = savedInstanceState.getParcelable("LIST_STATE_KEY");
        }
        if (listState != null) {
            linearLayoutManager.onRestoreInstanceState(listState);
        }

        //set refresh listener
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (NetworkUtil.isConnectionAvailable(getActivity())) {
                fetchIncidents();
            } else {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @OnClick(R.id.btn_customer_next)
    @SuppressWarnings("unused") // Required Method
    public void onClick() {
        // Throws if the fragment is no longer attached to an activity.
        KSAUtils.startSqcHomeActivity(Objects.requireNonNull(getActivity()));
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Creates the dialog once, on first use, and reuses it. Dismissing only when it is showing
     * makes repeated hide calls harmless.
     */
    private void showProgressDialog(boolean status) {
        if (progressDialog == null) {
            progressDialog = UiUtil.getCustomProgressDialog(getActivity());
        }

        if (status) {
            progressDialog.show();
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    protected boolean needLeftCrossFadeMenu() {
        return checkForAccountTabletFragment();
    }
}
