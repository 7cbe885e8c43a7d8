/*
 * Lets a guest look up an existing support case by case id, email and mobile number. Pressing
 * continue validates the three fields in order and, when a connection exists, searchIncident sends
 * the query through SqcRequestHandler. incidentCallback passes a successful response to the host's
 * GuestContinueListener. It shows a not-found dialog for three listed response codes and a general
 * error dialog for other failures. A pending-request flag and key survive recreation, so onResume
 * can reattach the callback to a request that is still running.
 */
package com.selravik.tortalio.ksa.sqc.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cache.SqcRequestHandler;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.base.util.BaseAppUtil;
import com.selravik.tortalio.fragments.ContentFragment;
import com.selravik.tortalio.ksa.utils.ErrorDialogs;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.ksa.utils.MessageDialog;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.NetworkUtil;
import com.selravik.network.util.ServiceCallback;
import com.mivenix.sqc.model.IncidentByIdResponse;

import java.util.Objects;

public class GuestInquiryFragment extends ContentFragment implements
        View.OnClickListener {


    /**
     * Set in onAttach and cleared in onDetach, so the callback skips the hand-off when no host is
     * attached.
     */
    private GuestContinueListener continueListener;

    @BindView(R.id.tilInsertCaseId) TextInputLayout mTilCaseId;
    @BindView(R.id.tilEmailGuest) TextInputLayout mTilEmail;
    @BindView(R.id.tilInsertMobileGuest) TextInputLayout mTilPhoneNumber;
    @BindView(R.id.etInsertCaseId) EditText mEtCaseId;
    @BindView(R.id.etEmailGuest) EditText mEtEmail;
    @BindView(R.id.etInsertMobileGuest) EditText mEtPhoneNumber;

    /**
     * With apiKeyInProgress, marks a pending incident request. Both are set by searchIncident,
     * cleared in incidentCallback, saved in onSaveInstanceState and checked in onResume.
     */
    private boolean isApiInProgress;
    private int apiKeyInProgress = -1;
    private Unbinder unbinder;
    private Dialog progressDialog;
    /**
     * Filled by validateInputs from the trimmed fields and read by searchIncident; phoneNumber is
     * converted to server format just before sending.
     */
    private String phoneNumber;
    private String caseId;
    private String email;

    /**
     * Clears the pending-request state first, so a later onResume does not reattach to a request
     * that has finished.
     */
    private final ServiceCallback<IncidentByIdResponse> incidentCallback = new ServiceCallback<IncidentByIdResponse>() {
        @Override
        public void done(IncidentByIdResponse result, AppError appError, Exception e) {

            isApiInProgress = false;
            apiKeyInProgress = -1;

            if (result != null && result.isSuccessful()) {
                if (continueListener != null) {
                    continueListener.onContinueButtonClicked(result);
                }
            } else {
                // These response codes get the case-not-found message instead of the generic error
                // dialog.
                if (result != null && (result.getResponseCode() == 18002
                        || result.getResponseCode() == 18006 || result.getResponseCode()==18016)) {
                    showIncidentNotFound(getActivity());
                } else {
                    ErrorDialogs.showErrorDialog(getActivity(), result);
                }
            }
            showProgressDialog(false);
        }
    };

    /**
     * Records the request as pending under key 3003, the same key onResume passes to
     * attachRequest. It expects validateInputs to have filled caseId, email and phoneNumber.
     */
    private void searchIncident() {
        incidentCallback.markValid();
        isApiInProgress = true;
        apiKeyInProgress = 3003;
        showProgressDialog(true);
        phoneNumber = BaseAppUtil.convertNumberToServerFormat(phoneNumber);
        SqcRequestHandler.getInstance().getIncidentByCaseId(caseId, phoneNumber, email, incidentCallback);
    }

    /**
     * Does nothing when the context is null; otherwise shows a dialog that is built as not
     * cancelable.
     */
    private void showIncidentNotFound(Context context) {
        if (context != null) {

            Context c = Objects.requireNonNull(GuestInquiryFragment.this.getActivity());
            String okButtonText = context.getString(R.string.ok);
            String title = context.getString(R.string.error);
            MessageDialog messageDialog = new MessageDialog.MessageDialogBuilder(c, okButtonText,
                    title)
                    .setSubTitle(context.getString(R.string.guest_incident_not_found))
                    .setCancelable(false)
                    .build();

            messageDialog.show();
        }

    }


    /**
     * Reads and trims the three fields and clears old errors. It then checks the case id, the
     * email and the mobile number in that order, and stops at the first failure with an error on
     * its layout and focus on its field. Example: an empty case id and a bad email show only the
     * case-id error.
     */
    private boolean validateInputs() {

        caseId = mEtCaseId.getText().toString().trim();
        email = mEtEmail.getText().toString().trim();
        phoneNumber = mEtPhoneNumber.getText().toString().trim();

        mTilCaseId.setError(null);
        mTilEmail.setError(null);
        mTilPhoneNumber.setError(null);

        if (TextUtils.isEmpty(caseId)) {
            mTilCaseId.setError(getString(R.string.empty_case_id));
            mEtCaseId.requestFocus();
            return false;
        }

        // Check for a valid email address.
        else if (!KSAUtils.isEmailIdValid(email)) {
            mTilEmail.setError(getString(R.string.signup_email_error));
            mEtEmail.requestFocus();
            return false;
        }

        // Check if mobile number is valid
        else if (!KSAUtils.isMobileNumberValid(phoneNumber)) {
            mTilPhoneNumber.setError(getString(R.string.guest_mobile_number_empty));
            mEtPhoneNumber.requestFocus();
            return false;
        } else {
            return true;
        }

    }

    /**
     * Creates the dialog from the current activity on first use and reuses it afterwards; hiding
     * it when it is not showing does nothing.
     */
    private void showProgressDialog(boolean isShow) {

        if (progressDialog == null) {
            progressDialog = UiUtil.getCustomProgressDialog(getActivity());
        }

        if (isShow) {
            progressDialog.show();
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement GuestContinueListener fails right away with a
        // RuntimeException.
        if (context instanceof GuestContinueListener) {
            continueListener = (GuestContinueListener) context;
        } else {
            throw new RuntimeException(
                    context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    @OnClick({R.id.btn_guest_continue, R.id.btn_customer_service})
    public void onClick(View v) {
        // Continue searches only when the inputs are valid and a connection exists. The
        // customer-service button opens the SQC home screen and throws if no activity is attached.
        switch (v.getId()) {

            case R.id.btn_guest_continue:
                if (validateInputs()) {
                    if(NetworkUtil.isConnectionAvailable(getActivity())){
                        searchIncident();
                    }else {
                        UiUtil.showNetworkToast(getActivity(), false);
                    }
                }
                break;

            case R.id.btn_customer_service:
                KSAUtils.startSqcHomeActivity(Objects.requireNonNull(getActivity()));
                break;

            default:

                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the pending-request state before onResume runs. A missing int key reads as 0,
        // which onResume does not reattach because it is not 3003.
        if (savedInstanceState != null) {
            isApiInProgress = savedInstanceState.getBoolean("IS_API_IN_PROGRESS", false);
            apiKeyInProgress = savedInstanceState.getInt("API_KEY_IN_PROGRESS");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_guest_inquiry, container, false);
        // Views are bound here and unbound in onDestroyView, so they can be used only between
        // those callbacks.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismissed here so the dialog does not stay on screen after the fragment is destroyed.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        continueListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        incidentCallback.markInvalid();
    }

    @Override
    public void onResume() {
        super.onResume();
        incidentCallback.markValid();
        // If a request was pending across a pause or recreation, shows the progress dialog again
        // and asks the handler to deliver the result of request 3003 to incidentCallback.
        if (isApiInProgress && apiKeyInProgress != -1) {
            if (apiKeyInProgress == 3003) {
                showProgressDialog(true);
                SqcRequestHandler.getInstance()
                        .attachRequest(3003, incidentCallback);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can restore them and onResume can reattach after recreation.
        outState.putBoolean("IS_API_IN_PROGRESS", isApiInProgress);
        outState.putInt("API_KEY_IN_PROGRESS", apiKeyInProgress);
    }


    @Override
    public String getTitle() {
        return getString(R.string.customer_service);
    }

    public static GuestInquiryFragment newInstance() {
        return new GuestInquiryFragment();
    }

    public interface GuestContinueListener {

        void onContinueButtonClicked(IncidentByIdResponse response);
    }

    @Override
    protected boolean needLeftCrossFadeMenu() {
        return checkForAccountTabletFragment();
    }
}
