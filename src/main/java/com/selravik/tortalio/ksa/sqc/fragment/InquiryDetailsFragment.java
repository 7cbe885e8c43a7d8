/*
 * Shows one support inquiry and lets the user withdraw, resolve or reopen it. The incident comes
 * either as a creation argument or through fetchIncident, and bindIncidentDetails fills the views
 * once the layout is bound. A separate status-list request fills statusMap, which turns numeric
 * statuses into display names. A button click opens a confirmation dialog whose primary button
 * runs performAction; a successful action records the new status and asks the host activity to
 * close this screen. Callbacks are marked invalid on pause and valid on resume, when any request
 * still flagged as running is re-attached by its key; the flags, key, dialog and loaded data are
 * also carried through saved instance state.
 */
package com.selravik.tortalio.ksa.sqc.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cache.SqcRequestHandler;
import cache.UserIncidentManager;

import com.mivenix.aws.model.NotificationStatusInfo;
import app.push.NotificationStatusManager;

import com.selravik.base.AppConfigManager;
import com.selravik.checkout.Status;
import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.tortalio.ksa.sqc.InquiryDetailListener;
import com.selravik.tortalio.ksa.sqc.InquiryUtils;
import com.selravik.tortalio.ksa.utils.ExpandableHeightGridView;
import com.selravik.tortalio.ksa.utils.MessageDialog;
import com.selravik.tortalio.ksa.utils.ErrorDialogs;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.util.ImageLoader;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.NetworkUtil;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.mivenix.sqc.model.IncidentByIdResponse;
import com.mivenix.sqc.model.SqcBaseResponse;
import com.mivenix.sqc.model.IncidentStatusListResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import logging.Logger;

@SuppressWarnings({"FieldCanBeLocal"})
public class InquiryDetailsFragment extends BaseCompactFragment {

    // Argument keys; only the two-argument newInstance sets ARG_INQUIRY_DATA.
    private static final String ARG_INQUIRY_ID = "ARG_INQUIRY_ID";
    private static final String ARG_INQUIRY_DATA = "ARG_INQUIRY_DATA";

    @BindView(R.id.withdraw_txt)
    TextView mWithdrawView;
    @BindView(R.id.resolved_txt)
    TextView mResolveView;

    @BindView(R.id.reopen_txt)
    TextView mReopenView;
    @BindView(R.id.inquiry_case_id)
    TextView mTvCaseId;
    @BindView(R.id.category)
    TextView mTvCategory;
    @BindView(R.id.submit_date)
    TextView mTvSubmitDate;
    @BindView(R.id.desc_text)
    TextView mTvDescription;
    @BindView(R.id.status)
    TextView mTvStatus;
    @BindView(R.id.status_info)
    TextView mTvStatusInfo;
    @BindView(R.id.image_grid)
    ExpandableHeightGridView mImageGrid;

    @BindView(R.id.ll_image_layout)
    LinearLayout mLlImageLayout;

    @BindView(R.id.ll_incident_detail)
    LinearLayout mLlIncidentDetail;

    @BindView(R.id.view_new_address)
    TextView mNewAddressTextView;

    @BindView(R.id.txt_new_address)
    TextView mNewAddressLabelView;

    // Maximum number of images the grid shows, parsed from config in onViewCreated; a non-numeric
    // config value makes parseInt throw there.
    private int imageLimit;
    private Unbinder unbinder;
    private Dialog progressDialog;
    private MessageDialog actionDialog;
    private InquiryDetailListener detailListener;
    // 0 means withdraw, 1 resolve and 2 reopen, as chosen by onClick. The value selects the
    // request in performAction and the stored code in getActionStatusCode, and it is saved so the
    // dialog can be rebuilt after recreation.
    private int actionType;

    private IncidentByIdResponse incidentResponse;
    private String inquiryId;
    // Status of the last incident fetched successfully; getActionStatusCode falls back to it for
    // an unknown action type.
    private int lastStatus;
    // Display statuses keyed by the decimal string of their numeric key, e.g. key 4 is stored as
    // "4". The map can become null after restoring a state that held no incident, so readers check
    // for null.
    private HashMap<String, Status> statusMap = new HashMap<>();
    // Key of the last request started, which retryPendingRequest uses to re-attach the matching
    // callback; the initial 0 matches no branch there.
    private int apiKeyInProgress;
    private String languageCode;
    // True from the start of an incident or action request until its callback runs; onResume
    // re-attaches only while it is set.
    private boolean apiInProgress = false;
    private boolean statusApiInProgress = false;


    // Passing a response lets onViewCreated bind at once instead of requesting the incident by id.
    public static InquiryDetailsFragment newInstance(String inquiryId, IncidentByIdResponse response) {
        InquiryDetailsFragment f = new InquiryDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_INQUIRY_ID, inquiryId);
        args.putParcelable(ARG_INQUIRY_DATA, response);
        f.setArguments(args);
        return f;
    }

    public static InquiryDetailsFragment newInstance(String inquiryId) {
        InquiryDetailsFragment f = new InquiryDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_INQUIRY_ID, inquiryId);
        f.setArguments(args);
        return f;
    }

    // Re-attaches the request recorded in apiKeyInProgress and shows the progress dialog again:
    // 3004 goes to incidentCallback, and 3005, 3006 and 3007 go to actionCallback. Any other key
    // does nothing.
    private void retryPendingRequest() {
        if (apiKeyInProgress == 3004) {
            showProgressDialog(true);
            SqcRequestHandler.getInstance().attachRequest(apiKeyInProgress, incidentCallback);
        } else if (apiKeyInProgress == 3006 || apiKeyInProgress == 3005 || apiKeyInProgress == 3007) {
            showProgressDialog(true);
            SqcRequestHandler.getInstance().attachRequest(apiKeyInProgress, actionCallback);
        }
    }

    // Requests the incident with the current user's session key without checking whether the user
    // is logged in, and records key 3004 so the request can be re-attached after a pause.
    private void fetchIncident() {
        apiInProgress = true;
        showProgressDialog(true);
        String sessionKey = UserService.getInstance().getUser().getSessionKey();
        apiKeyInProgress = 3004;
        SqcRequestHandler.getInstance().getIncidentById(inquiryId, sessionKey, incidentCallback);
    }

    private void fetchStatusList() {
        // statusApiInProgress makes onResume re-attach this request under key 3008 until
        // statusListCallback clears the flag.
        statusListCallback.markValid();
        statusApiInProgress = true;
        SqcRequestHandler.getInstance().getTicketStatusList(statusListCallback);
    }

    // Sends the request chosen by actionType, passing a session key only for a logged-in user and
    // null otherwise. Each branch records its own key so onResume can re-attach actionCallback.
    // For an action type outside 0 to 2, no request is sent and the progress state is reset at
    // once.
    private void performAction() {
        actionCallback.markValid();
        showProgressDialog(true);
        apiInProgress = true;
        String sessionKey = null;
        User user = UserService.getInstance().getUser();
        if (user.isLoggedIn()) {
            sessionKey = user.getSessionKey();
        }
        switch (actionType) {
            case 0:
                apiKeyInProgress = 3006;
                SqcRequestHandler.getInstance().withdrawIncident(inquiryId, sessionKey, actionCallback);
                break;
            case 1:
                apiKeyInProgress = 3005;
                SqcRequestHandler.getInstance().resolveIncident(inquiryId, sessionKey, actionCallback);
                break;
            case 2:
                apiKeyInProgress = 3007;
                SqcRequestHandler.getInstance().reOpenIncident(inquiryId, sessionKey, actionCallback);
                break;
            default:
                showProgressDialog(false);
                apiInProgress = false;
                break;
        }
    }

    // Status code stored locally after a successful action: withdraw 9, resolve 8, reopen 7; any
    // other type keeps lastStatus.
    private int getActionStatusCode() {
        switch (actionType) {
            case 0:
                return 9;
            case 1:
                return 8;
            case 2:
                return 7;
            default:
                return lastStatus;
        }
    }

    // The dialog is created on first use from the current activity, so the first call needs the
    // fragment attached; hiding when nothing is showing does nothing.
    private void showProgressDialog(boolean show) {
        if (progressDialog == null) {
            progressDialog = UiUtil.getCustomProgressDialog(getActivity());
        }

        if (show) {
            progressDialog.show();
        } else if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    // Needs the views bound; with a null incidentResponse every view update is skipped and only
    // the notification clearing below runs.
    private void bindIncidentDetails() {
        if (incidentResponse != null) {
            updateActionButtons();
            mTvCaseId.setText(getString(R.string.case_id, incidentResponse.getTicketNumber()));
            mTvCategory.setText(incidentResponse.getDisplayCategory(languageCode));
            mTvSubmitDate.setText(InquiryUtils.getFormattedDateWithDay(incidentResponse.getTicketCreationDate()));
            String desc = incidentResponse.getDescription();
            if (!TextUtils.isEmpty(desc)) {
                // The description can carry extra data after a "|-|" marker. Pattern.quote makes
                // the pipes literal, since split takes a regex, and the text before the first
                // marker becomes the visible description.
                String[] splitDesc = desc.split(Pattern.quote("|-|"));
                if (splitDesc != null && splitDesc.length > 0) {
                    mTvDescription.setText(splitDesc[0]);
                    if (splitDesc.length > 1) {
                        desc = splitDesc[1];
                        if (!TextUtils.isEmpty(desc)) {
                            // The part after the marker is split on "-|-" into fields. Any
                            // non-empty trailing part makes both address views visible, but the
                            // address text is filled only when enough fields follow.
                            splitDesc = desc.split(Pattern.quote("-|-"));
                            mNewAddressTextView.setVisibility(View.VISIBLE);
                            mNewAddressLabelView.setVisibility(View.VISIBLE);
                            // Fields 6 and 7 each hold a prefix and a value joined by a hyphen,
                            // and only the text between the first and second hyphen is shown. For
                            // example, "Lid|-|a-|-b-|-c-|-d-|-e-|-f-|-k-Street 5-|-m-City" gives
                            // eight fields, the last two being "k-Street 5" and "m-City", so the
                            // address reads "Street 5" and "City" on two lines.
                            if (splitDesc.length > 7) {
                                String part1[] = splitDesc[6].split("-");
                                String part2[] = splitDesc[7].split("-");

                                if (part1.length > 1 && part2.length > 1) {
                                    String addr = part1[1] + "\n" + part2[1];
                                    mNewAddressTextView.setText(addr);
                                }
                            }
                        }
                    }
                }
            }
            // If the status list has not arrived yet, this shows the unknown text, and
            // statusListCallback refreshes it later.
            updateStatusText();
            mTvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(InquiryUtils.getStatusIcon(incidentResponse.getStatus()), 0, 0, 0);
            if (incidentResponse.getImages() != null && !incidentResponse.getImages().isEmpty()) {
                mLlImageLayout.setVisibility(View.VISIBLE);
                mImageGrid.setAdapter(new ImageGridAdapter(incidentResponse.getImages()));
                mImageGrid.setExpanded(true);
                // A transparent selector removes the grid's press highlight.
                mImageGrid.setSelector(new ColorDrawable(0));
            } else {
                mLlImageLayout.setVisibility(View.GONE);
            }
            // Only status 2 marks both status views as selected.
            if (incidentResponse.getStatus() == 2) {
                mTvStatus.setSelected(true);
                mTvStatusInfo.setSelected(true);
            }

            // The status info line appears only when there is a back-office comment to display.
            if (!TextUtils.isEmpty(incidentResponse.getDisplayBackOfficeComment())) {
                mTvStatusInfo.setText(incidentResponse.getDisplayBackOfficeComment());
                mTvStatusInfo.setVisibility(View.VISIBLE);
            } else {
                mTvStatusInfo.setVisibility(View.GONE);
            }
        }
        // clear all active push notification for this case
        if (AppConfigManager.getInstance().isAwsPushSupported()) {
            NotificationStatusManager.getInstance().removeUnreadNotification(NotificationStatusInfo.NOTIFICATION_TYPE_SQC, inquiryId);
        }
    }

    // Action buttons appear only when config allows CRM user actions: an active status shows
    // withdraw and resolve, and status 1 or 3 shows reopen. Buttons are never hidden here, so
    // otherwise they keep the layout's visibility. The detail container is shown in every case.
    private void updateActionButtons() {
        if (AppConfigManager.getInstance().isCrmUserActionAllow()) {
            List<Integer> inquiryCodes = InquiryUtils.getActiveIncidentIdList();
            if (inquiryCodes.contains(incidentResponse.getStatus())) {
                mWithdrawView.setVisibility(View.VISIBLE);
                mResolveView.setVisibility(View.VISIBLE);
            } else if (incidentResponse.getStatus() == 1 || incidentResponse.getStatus() == 3) {
                mReopenView.setVisibility(View.VISIBLE);
            }
        }
        mLlIncidentDetail.setVisibility(View.VISIBLE);
    }

    private void updateStatusText() {
        // Looks the status up by its decimal string, e.g. status 4 by "4"; a null map, a missing
        // incident or a missing key shows the unknown text.
        if (statusMap != null && incidentResponse != null && statusMap.get(String.valueOf(incidentResponse.getStatus())) != null) {
            mTvStatus.setText(statusMap.get(String.valueOf(incidentResponse.getStatus())).getDisplayName());

        } else {
            mTvStatus.setText(R.string.unknown);
        }
    }

    // Stores the action type first so performAction and state saving see it. It then builds a
    // non-cancellable confirmation dialog whose title and primary button both use the action name.
    private void showActionDialog(int actionType) {

        this.actionType = actionType;
        String actionText;
        String message = "";
        switch (actionType) {
            case 0:
                actionText = getString(R.string.withdraw);
                message = AppConfigManager.getInstance().getTextForWithdraw();
                break;
            case 1:
                actionText = getString(R.string.mark_resolve);
                message = AppConfigManager.getInstance().getTextForMarkAsResolved();
                break;
            case 2:
                actionText = getString(R.string.mark_reopen);
                message = AppConfigManager.getInstance().getTextForReopen();
                break;
            default:
                actionText = "";
                message = "";
                break;
        }

        // Turns each literal backslash-n pair in the configured text into a space and two
        // newlines, e.g. the two characters backslash and n in "Sure?\nUndo" become " \n\n".
        message = message.replaceAll("\\\\n", " \n\n");
        MessageDialog.DialogActionAdapter adapter = new MessageDialog.DialogActionAdapter() {

            @Override
            public void onPrimaryBtnClick() {
                // Only the primary button starts the request.
                super.onPrimaryBtnClick();
                performAction();
            }

        };
        actionDialog = new MessageDialog.MessageDialogBuilder(getActivity(), actionText, actionText)
                .setSubTitle(message)
                .setSecondaryButtonText(getString(R.string.cancel))
                .setListener(adapter).build();

        actionDialog.setCancelable(false);
        actionDialog.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement InquiryDetailListener; it receives closeMe after a
        // successful action.
        if (context instanceof InquiryDetailListener) {
            detailListener = (InquiryDetailListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement InquiryDetailListener");
        }
    }

    @OnClick({R.id.withdraw_txt, R.id.resolved_txt, R.id.reopen_txt})
    public void onClick(View view) {
        // View ids map to action types 0, 1 and 2, which showActionDialog and performAction share.
        switch (view.getId()) {
            case R.id.withdraw_txt:
                showActionDialog(0);
                break;
            case R.id.resolved_txt:
                showActionDialog(1);
                break;
            case R.id.reopen_txt:
                showActionDialog(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing data argument leaves incidentResponse null, which makes onViewCreated
            // fetch the incident.
            incidentResponse = arguments.getParcelable(ARG_INQUIRY_DATA);
            inquiryId = arguments.getString(ARG_INQUIRY_ID);
        }

        // The status list is requested once per fragment creation; when no connection exists it is
        // never requested, and statuses show as unknown.
        if (NetworkUtil.isConnectionAvailable(getActivity())) {
            fetchStatusList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setShowCrossBtn(true);
        return inflater.inflate(R.layout.fragment_inquiry_details, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dialogs are dismissed before unbinding so none outlives the view; unbind then nulls
        // every bound field.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (actionDialog != null && actionDialog.isShowing()) {
            actionDialog.dismiss();
        }
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        detailListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Responses that arrive while paused go to invalidated callbacks; the in-progress flags
        // stay set so onResume can re-attach the requests.
        incidentCallback.markInvalid();
        actionCallback.markInvalid();
        statusListCallback.markInvalid();
    }

    @Override
    public void onResume() {
        super.onResume();
        incidentCallback.markValid();
        actionCallback.markValid();
        statusListCallback.markValid();
        // Re-attachment uses the keys recorded when the requests started, so the callbacks reach
        // requests begun before the pause or before recreation.
        if (apiInProgress) {
            retryPendingRequest();
        }
        if (statusApiInProgress) {
            SqcRequestHandler.getInstance().attachRequest(3008, statusListCallback);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The progress flag and request key are saved only while a request runs, so a restored
        // fragment re-attaches only in that case.
        if (apiInProgress) {
            outState.putBoolean("isApiInProgress", apiInProgress);
            outState.putInt("ApiKeyInProgress", apiKeyInProgress);
        }
        if (actionDialog != null) {
            outState.putBoolean("CUSTOM_POPUP", actionDialog.isShowing());
        }
        outState.putInt("ACTION_TYPE", actionType);
        // Incident data, last status and status map are saved together, and only when an incident
        // is loaded; otherwise the restored fragment fetches again.
        if (incidentResponse != null) {
            outState.putParcelable("INCIDENT_DATA", incidentResponse);
            outState.putInt("LAST_STATUS", lastStatus);
            outState.putSerializable("TICKET_MAP", statusMap);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before bindIncidentDetails below touches them.
        unbinder = ButterKnife.bind(this, view);
        imageLimit = Integer.parseInt(AppConfigManager.getInstance().getImageUploadLimit());
        languageCode = AppConfigManager.getInstance().getLanguageCode();
        // Saved state overrides the creation arguments, and a dialog that was showing is rebuilt
        // for the saved action type.
        if (savedInstanceState != null) {
            actionType = savedInstanceState.getInt("ACTION_TYPE");
            incidentResponse = savedInstanceState.getParcelable("INCIDENT_DATA");
            lastStatus = savedInstanceState.getInt("LAST_STATUS");
            statusMap = (HashMap<String, Status>) savedInstanceState.getSerializable("TICKET_MAP");
            if (savedInstanceState.containsKey("CUSTOM_POPUP") && savedInstanceState.getBoolean("CUSTOM_POPUP")
                    && savedInstanceState.containsKey("ACTION_TYPE")) {
                showActionDialog(savedInstanceState.getInt("ACTION_TYPE"));
            }
            if (savedInstanceState.containsKey("isApiInProgress")) {
                apiInProgress = savedInstanceState.getBoolean("isApiInProgress", false);
                apiKeyInProgress = savedInstanceState.getInt("ApiKeyInProgress", apiKeyInProgress);
            }
            statusApiInProgress = savedInstanceState.getBoolean("isGetTicketStatusApiInProgress", statusApiInProgress);
        }
        // A loaded incident, from arguments or saved state, is shown without a network call;
        // otherwise it is requested by id.
        if (incidentResponse != null) {
            bindIncidentDetails();
        } else {
            fetchIncident();
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.inquiry_details);
    }

    // Shows up to imageLimit image URLs in the grid; items are only displayed, and every item id
    // is 0.
    private class ImageGridAdapter extends BaseAdapter {

        private final List<String> images;

        ImageGridAdapter(List<String> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            // Caps the count at imageLimit, e.g. 5 images with a limit of 3 shows the first 3.
            if (images.size() > imageLimit) {
                return imageLimit;
            } else {
                return images.size();

            }
        }

        @Override
        public String getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            // New cells get a fixed square size from the incident_image_size dimension; recycled
            // cells are reused as they are.
            if (convertView == null) {
                imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setLayoutParams(new ViewGroup.LayoutParams((int) getResources().getDimension(R.dimen.incident_image_size), (int) getResources().getDimension(R.dimen.incident_image_size)));
            } else {
                imageView = (ImageView) convertView;
            }
            // An empty URL loads the placeholder drawable instead.
            if (TextUtils.isEmpty(images.get(position))) {
                ImageLoader.loadImageAsync(imageView, R.drawable.no_image_med);
            } else {
                ImageLoader.loadImageAsync(imageView, images.get(position));
            }


            return imageView;
        }

    }

    // On success, stores the incident, remembers its status, refreshes the views and writes the
    // status to the local incident store under the ticket's CRM id; an IOException from the store
    // is only logged. Any failure shows an error dialog built from the response, which may be
    // null. Both paths end the request state.
    private final ServiceCallback<IncidentByIdResponse> incidentCallback = new ServiceCallback<IncidentByIdResponse>() {

        @Override
        public void done(IncidentByIdResponse response, AppError error, Exception exception) {
            if (response != null && response.isSuccessful()) {
                incidentResponse = response;
                lastStatus = incidentResponse.getStatus();
                bindIncidentDetails();
                try {
                    UserIncidentManager.getInstance().updateStatus(response.getTicketCRMId(), response.getStatus());
                } catch (IOException e) {
                    Logger.e(e);
                }
            } else {
                ErrorDialogs.showErrorDialog(getActivity(), response);
            }
            apiInProgress = false;
            showProgressDialog(false);
        }
    };

    // Merges each returned status into statusMap, recreating the map if restoring state left it
    // null, then refreshes the status text. A failed or empty response leaves the map unchanged,
    // and the in-progress flag is cleared in every case.
    private final ServiceCallback<IncidentStatusListResponse> statusListCallback = new ServiceCallback<IncidentStatusListResponse>() {

        @Override
        public void done(IncidentStatusListResponse response, AppError error, Exception exception) {
            if (response != null && response.isSuccessful()) {
                List<Status> statuses = response.getStatuses();
                if (statuses != null) {
                    for (Status status : statuses) {
                        if (statusMap == null) {
                            statusMap = new HashMap<>();
                        }
                        statusMap.put(String.valueOf(status.getKey()), status);
                    }
                    updateStatusText();

                }
            }
            statusApiInProgress = false;

        }
    };

    // On success, records the status code for the chosen action under inquiryId and asks the host
    // to close this screen if it is still attached; a failure shows an error dialog. The progress
    // state is reset either way.
    private final ServiceCallback<SqcBaseResponse> actionCallback = new ServiceCallback<SqcBaseResponse>() {

        @Override
        public void done(SqcBaseResponse response, AppError error, Exception exception) {
            if (response != null && response.isSuccessful()) {
                try {
                    UserIncidentManager.getInstance().updateStatus(inquiryId, getActionStatusCode());
                } catch (IOException e) {
                    Logger.e(e);
                }
                if (detailListener != null) {
                    detailListener.closeMe();
                }
            } else {
                ErrorDialogs.showErrorDialog(getActivity(), response);
            }
            showProgressDialog(false);
            apiInProgress = false;
        }
    };

}
