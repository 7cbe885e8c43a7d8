/*
 * Shows a dialog that asks for an email and password to deactivate a loyalty membership and hands
 * both values to a DeactivatePresenter, which reports back through the DeactivateView methods with
 * field errors, progress, error popups or success. The fragment cannot be cancelled and keeps its
 * instance, so the presenter created in onCreate survives configuration changes; it is rebound in
 * onStart and onResume and unbound in onDetach. The presenter reports an in-flight request through
 * notifyApiHit, and that state is saved, restored and passed back to the presenter on resume. On
 * success the target fragment receives RESULT_OK through onActivityResult and the dialog closes.
 */
package com.selravik.tortalio.ksa.loyalty.deactivateIkeaFriends;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import app.network2.ContextHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.garvatro.ui.MComErrorDialogFragment;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.util.StorePriceUtils;

import java.util.Locale;
import java.util.Objects;

import logging.Logger;

import loyalty4.DeactivatePresenter;
import loyalty4.DeactivatePresenterImpl;
import loyalty4.DeactivateView;

public class DeactivateDialogFragment extends DialogFragment implements DeactivateView {

    @BindView(R.id.edt_email)
    TextInputEditText mEmailEditText;

    @BindView(R.id.edt_password)
    TextInputEditText mPasswordEditText;

    @BindView(R.id.til_email)
    TextInputLayout mTilEmail;

    @BindView(R.id.til_password)
    TextInputLayout mTilPassword;

    @BindView(R.id.dialog_proress_bar)
    ProgressBar mProgressBar;

    private DeactivatePresenter presenter;
    private Unbinder unbinder;
    /**
     * Together with apiKeyInProgress this records the request the presenter last reported; -1
     * means no request is tracked.
     */
    private boolean isApiInProgress = false;
    private int apiKeyInProgress = -1;

    private void showErrorDialog(String title, String message) {
        MComErrorDialogFragment errorDialogFragment = MComErrorDialogFragment.newInstance(title, message);
        // Added as a child with commitAllowingStateLoss, so it does not throw when shown after the
        // state has been saved; the dialog is then not restored after recreation.
        getChildFragmentManager().beginTransaction().add(errorDialogFragment, MComErrorDialogFragment.class.getName())
                .commitAllowingStateLoss();
    }

    public static DeactivateDialogFragment newInstance() {
        DeactivateDialogFragment deactivateFragment = new DeactivateDialogFragment();
        deactivateFragment.setRetainInstance(true);
        deactivateFragment.setCancelable(false);
        return deactivateFragment;
    }

    /**
     * Handle session expires.
     */
    @Override
    public void handleSessionExpire() {
        // Logs the user out, opens the welcome screen and finishes the host activity;
        // requireNonNull throws if the fragment is no longer attached.
        KSAUtils.logoutUser(getContext());
        KSAUtils.launchWelcomeActivity(getActivity(), true);
        Objects.requireNonNull(getActivity()).finish();
    }

    @Override
    public void notifyApiHit(boolean isApiInProgress, int apiKey) {
        this.isApiInProgress = isApiInProgress;
        this.apiKeyInProgress = apiKey;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.d(" here my response");
        if (savedInstanceState != null){
            // Values are restored only when a request was saved as in progress; otherwise the
            // defaults or the retained field values stay as they are.
            if (savedInstanceState.containsKey("EXTRA_API_PROGRESS_STATUS")) {
                if (savedInstanceState.getBoolean("EXTRA_API_PROGRESS_STATUS", false)) {
                    isApiInProgress = savedInstanceState.getBoolean("EXTRA_API_PROGRESS_STATUS", false);
                    apiKeyInProgress = savedInstanceState.getInt("EXTRA_CODE_API_IN_PROGRESS");
                    Logger.d("loyalty value in OnSaveInstance: mIsApiInProgress: " + isApiInProgress + " mApiKeyInProgress:" + apiKeyInProgress);

                }
            }
        }

    }

    @OnClick({R.id.txv_cancel, R.id.txv_deactivate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txv_cancel:
                presenter.onCancelClick();
                break;
            case R.id.txv_deactivate:
                // The keyboard is hidden before the presenter gets the raw field texts, so any
                // progress or error feedback is not covered by the keyboard.
                UiUtil.hideKeyBoard(mPasswordEditText.getContext(),mPasswordEditText);
                presenter.onDeactivateClick(mEmailEditText.getText().toString(), mPasswordEditText.getText().toString());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeping the instance means onCreate does not run again on rotation, so the presenter and
        // its pending request survive. The network helper gets the application context rather than
        // the activity.
        setRetainInstance(true);
        presenter = new DeactivatePresenterImpl();
        presenter.bind(this);
        presenter.attachNetworkHelper(new ContextHolder(Objects.requireNonNull(getActivity()).getApplicationContext()));

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Removes the window title so only the inflated layout is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.deactivate_ikea_friends_dialog_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The progress bar starts hidden until the presenter calls showProgress(true).
        mProgressBar.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onDeactivateSuccessful() {
        showToast(R.string.msg_deactivate_ikea_friend_request_submitted);
        // The host activity's own intent is passed as the result data. The target must have been
        // set by whoever showed this dialog.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, Objects.requireNonNull(getActivity()).getIntent());
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // Clearing the dismiss message keeps a retained dialog from being dismissed when its view
        // is destroyed during a configuration change.
        if(getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
        // Unbinding after super releases the bound views so the retained fragment does not hold
        // the old view tree.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.unbind();
    }

    @OnFocusChange({R.id.edt_email, R.id.edt_password})
    public void onFocusChange(View v, boolean hasFocus) {
        // Focusing a field clears its error, so an error stays visible only until the user returns
        // to that field.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.edt_email:
                    mTilEmail.setError(null);
                    break;
                case R.id.edt_password:
                    mTilPassword.setError(null);
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        // The presenter is bound before applyAttachCallbacks so that any result replayed for the
        // saved request reaches this view.
        presenter.bind(this);
        presenter.onResume();
        presenter.applyAttachCallbacks(isApiInProgress, apiKeyInProgress);
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.d("here onSaveInstanceState -> mIsApiInProgress : "+isApiInProgress +" mApiKeyInProgress : "+apiKeyInProgress);
        outState.putBoolean("EXTRA_API_PROGRESS_STATUS", isApiInProgress);
        outState.putInt("EXTRA_CODE_API_IN_PROGRESS", apiKeyInProgress);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.bind(this);
    }

    @Override
    public void setBackPressState(boolean backEnabled) {

    }

    @Override
    public void showInvalidEmailError() {
        // Focus is cleared first so that refocusing the field later triggers onFocusChange and
        // removes the error.
        mEmailEditText.clearFocus();
        mTilEmail.setError(getString(R.string.non_family_invalid_email_error_new));
    }

    @Override
    public void showInvalidPasswordError() {
        mPasswordEditText.clearFocus();
        mTilPassword.setError(getString(R.string.invalid_password_msg));
    }

    @Override
    public void showLoginFailPopUp(String errCode, Exception error) {
        String errMessage = UiUtil.getErrorMsg(errCode, error, getContext());
        // The title is upper-cased using the device's default locale.
        showErrorDialog(getString(R.string.login_failed).toUpperCase(Locale.getDefault()), errMessage);
    }

    @Override
    public void showProgress(boolean isLoading) {
        if (isLoading) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private void showToast(int stringResId) {
        StorePriceUtils.showToast(getString(stringResId), getContext());
    }

    @Override
    public void cancelDialog() {
        dismissAllowingStateLoss();
    }

    @Override
    public void noInternetConnectivity() {
        UiUtil.showNetworkToast(getContext(), false);
    }

    @Override
    public void showErrorMessage(int titleId, int contentId) {
        showErrorDialog(getString(titleId), getString(contentId));
    }
}
