/*
 * Lets a logged-in user change their email. The new email and password fields are validated on
 * every edit to enable the save button, then validated again when save is tapped. The request
 * copies the user's current details, adds the new values, and goes to ProfileUpdateManager. The
 * callback hides progress and reads the response. On success with error code 204, it stores the
 * new email on the shared User and saves it, which closes the screen. Recognised error codes set
 * inline field errors, and anything else opens an error dialog.
 */
package com.selravik.tortalio.ksa.user.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.tortalio.ksa.utils.ErrorDialogs;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.model.UserDetails;
import com.selravik.shared.user.service.UserService;

import java.util.Objects;

import app.loyalty.signup.ProfileUpdateManager;
import app.loyalty.signup.ProfileUpdateResponse;
import logging.Logger;

public class EditEmailFragment extends BaseEditProfileFragment {

    /**
     * Created in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    @BindView(R.id.pass_word)
    EditText mPassword;

    @BindView(R.id.e_mail)
    EditText mNewEmail;

    @BindView(R.id.new_email_wrapper)
    TextInputLayout mEmailView;

    @BindView(R.id.pass_word_wrapper)
    TextInputLayout mPasswordView;

    @Override
    protected CharSequence getTitle() {
        String email = getString(R.string.title_change_email);
        // Tablets show the full title. Other devices cut it to 20 characters plus "...", so a
        // 25-character title becomes 23 characters.
        return (UiUtil.isTablet((Context) Objects.requireNonNull(getActivity()))) ? email :
                (email.length() > 20 ? email.substring(0, 20) + "..." : email);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_email, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Assigned for the base showProgress. Setting even a null click listener makes the view
        // clickable, so it absorbs taps while it is visible.
        progressView = view.findViewById(R.id.login_progress);
        progressView.setOnClickListener(null);

        // resetForm attaches textWatcher before any restored text is set, so that text also runs
        // validation.
        resetForm();
        // Field text and save state are restored only on tablets. The restored saveEnabled takes
        // effect in onResume.
        if (savedInstanceState != null && UiUtil.isTablet((Context) Objects.requireNonNull(getActivity()))) {
            if (mEmailView.getVisibility() == View.VISIBLE) {
                mNewEmail.setText(savedInstanceState.getString("email"));
            }
            if (mPasswordView.getVisibility() == View.VISIBLE) {
                mPassword.setText(savedInstanceState.getString("password"));
            }
            saveEnabled = savedInstanceState.getBoolean("save", false);
        }
        return view;
    }

    @OnTouch
    public boolean onTouch(View view, MotionEvent event) {
        // On finger lift, clears the error on the touched field. Returning false lets the field
        // still handle the touch normally, for focus and cursor.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (view.getId()) {
                case R.id.e_mail:
                    mEmailView.setError(null);
                    break;
                case R.id.pass_word:
                    mPasswordView.setError(null);
                    break;
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the keyboard from the focused view before the views are torn down.
        if (Objects.requireNonNull(getActivity()).getCurrentFocus() != null) {
            UiUtil.hideKeyBoard(getActivity(), getActivity().getCurrentFocus());
        }

        if (mNewEmail != null) {
            mNewEmail.removeTextChangedListener(null);
            mNewEmail.setOnTouchListener(null);
        }

        if (mPassword != null) {
            mPassword.removeTextChangedListener(null);
            mPassword.setOnTouchListener(null);
        }

        // Unbinding sets the bound fields to null, so later code must not use them.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        hostActivity.hideSL();
        hostActivity.hideBackButton();
        // Applies saveEnabled, which stays false unless a tablet restore set it.
        enableSaveButton(saveEnabled);

        if (!UiUtil.isTablet((Context) Objects.requireNonNull(getActivity()))) {
            hostActivity.showLeftCross(false);
        }
    }

    @OnClick
    public void onClick() {
        if (Objects.requireNonNull(getActivity()).getCurrentFocus() != null) {
            UiUtil.hideKeyBoard(getActivity(), getActivity().getCurrentFocus());
        }

        if (!validateInput()) {
            return;
        }
        submitEmailChange();
    }

    private void submitEmailChange() {
        UserDetails userDetails = new UserDetails();
        // Copies the current user's details, so only the email and, when entered, the password
        // differ from what is stored.
        userDetails.setUserId(user.getUserId());
        userDetails.setIrwCookie(user.getSessionKey());
        userDetails.setFirstName(user.getFirstName());
        userDetails.setLastName(user.getLastName());
        userDetails.setMobileNumber(user.getMobileNumber());
        // After validateInput passes, the email value is non-empty.
        if (getViewValue(mNewEmail) != null) {
            userDetails.setEmailid(getViewValue(mNewEmail));
        }
        if (mPassword != null && !TextUtils.isEmpty(getViewValue(mPassword))) {
            userDetails.setPassword(getViewValue(mPassword));
        }
        ProfileUpdateManager.getInstance().updateUserProfile(userDetails, 1001,
                "true", updateCallback, false);
        // Progress is shown after the request is issued, and the callback hides it again.
        showProgress(true);
    }

    /**
     * Checks the email first and reports one error at a time. For example, an empty email with an
     * empty password sets only the email error; the password is checked only once the email is
     * valid.
     */
    private boolean validateInput() {
        String newEmail = getViewValue(mNewEmail);
        String password = getViewValue(mPassword);
        boolean valid = false;
        if (TextUtils.isEmpty(newEmail) || !KSAUtils.isEmailIdValid(newEmail)) {
            KSAUtils.setErrorLabel(mEmailView, getString(R.string.err_incorrect_email));
        } else {
            if (TextUtils.isEmpty(password)) {
                KSAUtils.setErrorLabel(mPasswordView, String.format(getString(R.string.field_not_empty), getString(R.string.password)));
            } else {
                valid = true;
            }
        }
        return valid;
    }

    private final ServiceCallback<ProfileUpdateResponse> updateCallback = new ServiceCallback<ProfileUpdateResponse>() {
        @Override
        public void done(ProfileUpdateResponse updateResponse, AppError appEx, Exception ex) {
            // Progress is hidden whatever the outcome.
            showProgress(false);
            if (appEx == null && ex == null) {
                // The activity check avoids touching UI or resources when the fragment is no
                // longer attached.
                if (getActivity() != null && updateResponse != null && updateResponse.getSignUpResponse() != null
                        && updateResponse.getSignUpResponse().isSuccessful() && updateResponse.getSignUpResponse().getErrorCode() == 204) {
                    UiUtil.showCustomToast(getString(R.string.update_email), getActivity());
                    // Updates the shared user with the entered email. saveUser then stores it and
                    // closes the screen.
                    user.setEmailID(getViewValue(mNewEmail));
                    saveUser();
                } else if(getActivity() != null && updateResponse != null && updateResponse.getSignUpResponse() != null && updateResponse.getSignUpResponse().getError() != null && !updateResponse.getSignUpResponse().getError().isEmpty() && updateResponse.getSignUpResponse().getError().get(0) != null){
            				// Only the first error in the list is examined.
            				com.selravik.base.browse.model.Error error = updateResponse.getSignUpResponse().getError().get(0);
            				// Code "10030" marks the email as taken. Code "10010" sets an email
            				// error only when the message contains the email key; a message with
            				// the password max-length key shows nothing. Any other code opens the
            				// dialog.
            				if("10030".equalsIgnoreCase(error.getErrorCode())){
										 mEmailView.setError("Email Id Already Taken");
							}else if("10010".equalsIgnoreCase(error.getErrorCode())){
										 if(error.getErrorMessage().contains("email1.error.email")){
												 mEmailView.setError("The entered email address is not valid");
										 }else if(error.getErrorMessage().contains("logonPassword.error.maxLength")){

										 }
							}else{
										 ErrorDialogs.showErrorDialog(getActivity(), updateResponse, ex);
							}
								}
								else {
                    // A response without a usable first error falls back to the generic error
                    // dialog.
                    ErrorDialogs.showErrorDialog(getActivity(), updateResponse, ex);
                }
            } else {
                // A transport or application error is shown with the update-failed text as
                // context.
                KSAUtils.showError(getActivity(), appEx, ex, getString(R.string.txt_update_email_failed));
            }
        }
    };

    private void resetForm() {
        try {
            // If getUser throws IllegalStateException, the error is logged, user and the fields
            // keep their previous values, and the text watchers are still attached below.
            user = UserService.getInstance().getUser();
            mNewEmail.setText("");
            mPassword.setText("");
        } catch (IllegalStateException e) {
            Logger.e(e);
        }

        mNewEmail.addTextChangedListener(textWatcher);
        mPassword.addTextChangedListener(textWatcher);
    }

    private boolean isEmailUnchanged() {
        return TextUtils.isEmpty(getViewValue(mNewEmail)) || user.getEmailID().equalsIgnoreCase(getViewValue(mNewEmail));
    }

    private boolean isFormValid() {
        String newEmail = getViewValue(mNewEmail);
        String password = getViewValue(mPassword);
        String emailPattern = "[^\\s@]+@[^\\s@]+\\.[^\\s@]+";
        boolean isValid = KSAUtils.isValid(newEmail, R.string.email, "email", emailPattern, getContext());
        // The password is checked even when the email has already failed.
        if (!KSAUtils.isValid(password, R.string.password, "password", null, getContext())) {
            isValid = false;
        }
        return isValid;
    }

    @Override
    protected void handleValidationForControls() {
        // Save is enabled only when both fields pass and the email actually differs from the
        // stored one.
        if (isFormValid() && !isEmailUnchanged()) {
            enableSaveButton(true);
        } else {
            enableSaveButton(false);
        }
    }
}
