/*
 * Lets a signed-in user edit their first name, surname and mobile number, then sends the change to
 * the profile-update service. populateFields loads the cached user into the fields, and
 * handleValidationForControls enables Save only while the fields differ from that user. A Save
 * click hides the keyboard, runs validateInputs and then saveProfile. The reply arrives in
 * updateCallback: on success it copies the field values into the cached user and persists it, a
 * 10010 error marks the matching field, and anything else shows an error dialog. Touching a field
 * clears its error.
 */
package com.selravik.tortalio.ksa.user.fragments;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.base.util.BaseAppUtil;
import com.selravik.tortalio.ksa.utils.ErrorDialogs;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.model.UserDetails;
import com.selravik.shared.user.service.UserService;

import java.net.HttpURLConnection;
import java.util.Objects;

import logging.Logger;
import app.loyalty.signup.ProfileUpdateManager;
import app.loyalty.signup.ProfileUpdateResponse;

public class EditPersonalDetailsFragment extends BaseEditProfileFragment {
    /**
     * The three wrappers show error messages, and the three EditText fields below hold the values
     * read through getViewValue.
     */
    @BindView(R.id.first_name_wrapper)
    TextInputLayout mFirstNameView;

    @BindView(R.id.sur_name_wrapper)
    TextInputLayout mSurnameView;

    @BindView(R.id.mobile_number_wrapper)
    TextInputLayout mMobileNumberView;

    @BindView(R.id.first_name)
    EditText mFirstName;

    @BindView(R.id.sur_name)
    EditText mSurname;

    @BindView(R.id.mobile_number)
    EditText mMobileNumber;

    /**
     * Comes from ButterKnife.bind in onCreateView and is released in onDestroyView; a second
     * unbind throws IllegalStateException.
     */
    private Unbinder unbinder;

    /**
     * Turns Save on only while hasChanges finds a difference from the stored user.
     */
    @Override
    protected void handleValidationForControls() {
        if (hasChanges()) {
            enableSaveButton(true);
        } else {
            enableSaveButton(false);
        }
    }

    private final View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only clicks whose view id equals this title id are acted on; clicks from any other
            // view are ignored.
            if (v.getId() == com.exponea.sdk.R.id.title) {
                // The keyboard is hidden before validation, and requireNonNull throws
                // NullPointerException if the fragment is no longer attached.
                if (Objects.requireNonNull(getActivity()).getCurrentFocus() != null) {
                    UiUtil.hideKeyBoard(getActivity(), getActivity().getCurrentFocus());
                }
                // saveProfile runs only when validation passes; otherwise validateInputs has
                // already set an error on the first failing field.
                if (validateInputs()) {
                    saveProfile();
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_personal_details, container, false);
        // Binding must come before populateFields, which writes into the bound EditText fields.
        unbinder = ButterKnife.bind(this, view);
        progressView = view.findViewById(R.id.login_progress);
        // setOnClickListener makes the view clickable even with a null listener, so the progress
        // overlay swallows taps meant for views beneath it.
        progressView.setOnClickListener(null);
        populateFields();
        // Restored values overwrite the ones from populateFields only on tablets, so on phones a
        // recreated view shows the stored user again. The save flag defaults to false when absent,
        // and onResume applies it.
        if (savedInstanceState != null) {
            if (UiUtil.isTablet(Objects.requireNonNull(getActivity()))) {
                mFirstName.setText(savedInstanceState.getString("firstName"));
                mSurname.setText(savedInstanceState.getString("lastName"));
                mMobileNumber.setText(savedInstanceState.getString("mobileNumber"));
                saveEnabled = savedInstanceState.getBoolean("save", false);
            }
        }
        return view;
    }

    @Override
    protected CharSequence getTitle() {
        final String title = getString(R.string.edit_person_info);
        // On phones, titles longer than 16 characters are cut: a 20-character title becomes its
        // first 16 characters plus "...", 19 characters in all.
        if (!UiUtil.isTablet(getContext()) && title.length() > 16) {
            return title.substring(0, 16) + "...";
        }
        return title;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity().getCurrentFocus() != null) {
            UiUtil.hideKeyBoard(getActivity(), getActivity().getCurrentFocus());
        }
        if (mFirstName != null) {
            mFirstName.removeTextChangedListener(null);
            mFirstName.setOnTouchListener(null);
        }
        if (mSurname != null) {
            mSurname.removeTextChangedListener(null);
            mSurname.setOnTouchListener(null);
        }
        if (mMobileNumber != null) {
            mMobileNumber.removeTextChangedListener(null);
            mMobileNumber.setOnTouchListener(null);
        }

        // Must run after the field checks above, because unbinding sets the bound fields to null;
        // calling it twice throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        hostActivity.hideSL();
        // The Save state is applied and its click listener is attached again on every resume; on
        // phones the host's left cross is hidden.
        enableSaveButton(saveEnabled);
        saveButton.setOnClickListener(saveClickListener);
        if (!UiUtil.isTablet(Objects.requireNonNull(getActivity()))) {
            hostActivity.showLeftCross(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current text under the same keys that onCreateView reads back.
        outState.putString("firstName", getViewValue(mFirstName));
        outState.putString("lastName", getViewValue(mSurname));
        outState.putString("mobileNumber", getViewValue(mMobileNumber));
    }

    /**
     * Attaches one shared watcher to all three fields; populateFields calls this before setting
     * text, so the initial setText calls also reach the watcher.
     */
    private void addTextWatchers() {
        mFirstName.addTextChangedListener(textWatcher);
        mSurname.addTextChangedListener(textWatcher);
        mMobileNumber.addTextChangedListener(textWatcher);
    }

    /**
     * True when any field differs from the stored user, ignoring case, so a stored "Ana" and a
     * typed "ANA" count as unchanged. A null from a user getter would throw NullPointerException
     * here.
     */
    private boolean hasChanges() {
        return !user.getFirstName().equalsIgnoreCase(getViewValue(mFirstName))
                || !user.getLastName().equalsIgnoreCase(getViewValue(mSurname))
                || !user.getMobileNumber().equalsIgnoreCase(getViewValue(mMobileNumber));
    }

    /**
     * The mobile number is optional: empty text passes and clears the error. Non-empty text must
     * satisfy KSAUtils.isMobileNumberValid, or the field gets focus and a format error and the
     * method returns false.
     */
    private boolean validateMobileNumber() {
        // Check not required field is empty
        if (TextUtils.isEmpty(getViewValue(mMobileNumberView.getEditText()))) {
            mMobileNumberView.setErrorEnabled(false);
        } else if (!KSAUtils.isMobileNumberValid(getViewValue(mMobileNumberView.getEditText()))) {
            mMobileNumberView.requestFocus();
            mMobileNumberView.setError(getString(R.string.invalid_mobile_number_format_message));
            mMobileNumberView.setErrorEnabled(true);
            return false;
        } else {
            mMobileNumberView.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Loads the current user from UserService into the fields. The number is converted from server
     * format for display, and its length is capped by the mobile_number_length integer resource.
     * An IllegalStateException is only logged, and any field not yet set keeps its text.
     */
    private void populateFields() {
        addTextWatchers();
        try {
            user = UserService.getInstance().getUser();
            mFirstName.setText(user.getFirstName());
            mSurname.setText(user.getLastName());
            mMobileNumber.setText(BaseAppUtil.convertServerFormatNoToNumber(user.getMobileNumber()));
            mMobileNumber.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(mMobileNumber.getContext().getResources()
                            .getInteger(R.integer.mobile_number_length))});
        } catch (IllegalStateException ex) {
            Logger.e(ex);
        }
    }

    /**
     * Builds the request from the stored user's id and session key plus the field values,
     * converting the number back to server format. The progress view is shown after the request
     * starts, and updateCallback hides it whatever the outcome.
     */
    private void saveProfile() {
        UserDetails userDetails = new UserDetails();
        userDetails.setUserId(user.getUserId());
        userDetails.setIrwCookie(user.getSessionKey());
        userDetails.setFirstName(getViewValue(mFirstName));
        userDetails.setLastName(getViewValue(mSurname));
        if (getViewValue(mMobileNumber) != null && getViewValue(mMobileNumber) != null) {
            userDetails.setMobileNumber(
                    BaseAppUtil.convertNumberToServerFormat(getViewValue(mMobileNumber)));
        }
        ProfileUpdateManager.getInstance()
                .updateUserProfile(userDetails, 1001, "true", updateCallback, false);

        showProgress(true);
    }

    /**
     * Checks fields in order and stops at the first failure: an empty first name, then an empty
     * surname, then the mobile number. Only that one wrapper gets an error, so a form with both
     * names empty marks just the first name.
     */
    private boolean validateInputs() {
        boolean status = false;
        String firstName = getViewValue(mFirstName);
        String lastName = getViewValue(mSurname);

        if (TextUtils.isEmpty(firstName)) {
            mFirstNameView.setError(getString(R.string.blank_field_error));
            mFirstNameView.setErrorEnabled(true);
        } else if (TextUtils.isEmpty(lastName)) {
            mSurnameView.setError(getString(R.string.blank_field_error));
            mSurnameView.setErrorEnabled(true);
        } else {
            if (validateMobileNumber()) {
                status = true;
            }
        }

        return status;
    }

    /**
     * Callback for profile update operation.
     */
    private final ServiceCallback<ProfileUpdateResponse> updateCallback = new ServiceCallback<ProfileUpdateResponse>() {
        @Override
        public void done(ProfileUpdateResponse profileUpdateResponse, AppError appError,
                Exception e) {
            // Progress is hidden first, on every path.
            showProgress(false);
            // Success needs a successful sign-up response with error code 204 or response code
            // 200. getActivity must be non-null so that getString and the toast have a context.
            if (getActivity() != null && profileUpdateResponse != null
                    && profileUpdateResponse.getSignUpResponse() != null
                    && profileUpdateResponse.getSignUpResponse().isSuccessful() && (profileUpdateResponse.getSignUpResponse().getErrorCode() == 204
                            || profileUpdateResponse.getSignUpResponse().getResponseCode() == HttpURLConnection.HTTP_OK)) {
                Logger.i("User Edit Personal Details Successfully  %s", profileUpdateResponse);
                UiUtil.showCustomToast(getString(R.string.update_personal_info), getActivity());
                // Copies the submitted values into the cached user. The user name is the first and
                // last name joined by a space, so "Ana" and "Reyes" give "Ana Reyes"; saveUser
                // then stores that user.
                user.setFirstName(getViewValue(mFirstName));
                user.setLastName(getViewValue(mSurname));
                user.setMobileNumber(BaseAppUtil.convertNumberToServerFormat(getViewValue(mMobileNumber)));
                user.setUserName(getViewValue(mFirstName)+" "+getViewValue(mSurname));
                saveUser();

            } else if (getActivity() != null && profileUpdateResponse != null
                    && profileUpdateResponse.getSignUpResponse() != null
                    && profileUpdateResponse.getSignUpResponse().getError() != null
                    && !profileUpdateResponse.getSignUpResponse().getError().isEmpty()
                    && profileUpdateResponse.getSignUpResponse().getError().get(0) != null) {
                // Only the first error in the service's list is examined.
                com.selravik.base.browse.model.Error error =
                        profileUpdateResponse.getSignUpResponse().getError().get(0);
                // Only code 10010 is mapped to a field, by matching part of its message; other
                // codes and unmatched messages leave the form without any error shown.
                if ("10010".equalsIgnoreCase(error.getErrorCode())) {
                    if (error.getErrorMessage().contains("firstName.error.maxLength")) {
                        mFirstNameView.setError(getString(R.string.signup_error_firstname_length));
                    } else if (error.getErrorMessage().contains("lastName.error.maxLength")) {
                        mSurnameView.setError(getString(R.string.signup_error_surname_length));
                    } else if (error.getErrorMessage().contains("Phone number is 20 numeric")) {
                        mMobileNumberView.setError(
                                getString(R.string.signup_error_phone_number_length));
                    } else if (error.getErrorMessage().contains("Phone number is not")) {
                        mMobileNumberView.setError("Phone number is not correct formatted");
                    }
                }
            } else {
                // Reached when the activity is gone, the response or its sign-up part is null, or
                // the error list is empty; the dialog receives the response and exception as they
                // arrived.
                ErrorDialogs.showErrorDialog(getActivity(), profileUpdateResponse, e);
            }
        }
    };

    @OnTouch(
            value = {R.id.first_name, R.id.sur_name, R.id.mobile_number}
    )
    public boolean onTouch(View view, MotionEvent event) {
        // Clears the touched field's error when the finger lifts. Returning false leaves the event
        // unconsumed, so the EditText still takes focus and places the cursor.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (view.getId()) {
                case R.id.first_name:
                    mFirstNameView.setError(null);
                    break;
                case R.id.sur_name:
                    mSurnameView.setError(null);
                    break;
                case R.id.mobile_number:
                    mMobileNumberView.setError(null);
                    break;
                default:
                    break;
            }
        }
        return false;
    }
}
