/*
 * Drives a sign-up form. It reads the name, email, password and mobile fields, checks each visible
 * field locally, and sends a sign-up request through UserService with a callback. Which fields
 * show comes from AppConfigManager's sign-up field list, and only visible fields are validated.
 * The pending request id and an in-process flag are kept across pause and resume, so onResume
 * reattaches the callback to the same request instead of sending again. On success a user is built
 * from the form values and the response, saved, the cart sync starts and the activity leaves along
 * the path chosen by the launch flags. On failure, server error codes become field errors or alert
 * dialogs.
 */
package com.selravik.tortalio.ksa.user.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Optional;
import butterknife.Unbinder;

import events.session.SessionExpiredEvent;
import app.analytics.AnalyticsHelper;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.base.AppConfigManager;
import com.selravik.base.config.model.UserInputFields;
import com.selravik.base.util.BaseAppUtil;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.fragments.ContentFragment;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.ksa.utils.CrossButtonTouchListener;
import com.selravik.tortalio.ksa.utils.ClickCallback;
import com.selravik.tortalio.ksa.utils.SpanLinkMovementMethod;
import com.selravik.tortalio.shopping.CustomDialogFragment;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.util.CustomTabHelper;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.NetworkUtil;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.shopping.service.ShoppingCartService;
import com.selravik.shared.user.model.SignUpResponse;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.model.UserDetails;
import com.selravik.shared.user.service.UserService;
import com.mivenix.sqc.model.CrmProfile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import logging.Logger;

/**
 * Sign up form for creating a new user account.
 */
public class SignUpFormFragment extends ContentFragment {

    /**
     * Bound views are assigned when onCreateView calls ButterKnife.bind and set back to null by
     * unbind in onDestroyView, so they can be used only between those two calls.
     */
    @BindView(R.id.til_fname)
    TextInputLayout mFirstNameView;
    @BindView(R.id.til_lname)
    TextInputLayout mLastNameView;
    @BindView(R.id.til_email)
    TextInputLayout mEmailView;
    @BindView(R.id.til_password)
    TextInputLayout mPasswordView;
    @BindView(R.id.til_mobilenumber)
    TextInputLayout mMobileNumberView;
    @BindView(R.id.signup_scroll)
    ScrollView mScrollingView;

    /**
     * Overlay shown while a request is pending; the success path leaves it visible, and only
     * failures hide it again.
     */
    @BindView(R.id.progress_bar_container)
    View mProgressView;
    @BindView(R.id.txt_privacy_policy)
    TextView mTxtPrivacyPolicy;
    @BindView(R.id.txt_password_suggestion)
    TextView mTxtPasswordSuggestion;

    /**
     * validateFields walks the direct children of this layout, so only TextInputLayouts placed
     * directly inside it are checked.
     */
    @BindView(R.id.signup_form_outer_layout)
    LinearLayout mFormOuterLayout;

    private Unbinder unbinder;

    /**
     * Form values captured by readInputFields. With FROM_SUMMARY they are first filled from the
     * arguments in onAttach and used to prefill the fields.
     */
    private String firstName;
    private String lastName;
    private String email;
    private String password;
    /**
     * Hash map to store the configured Signup fields by field name.
     */
    private final HashMap<String, UserInputFields> userInputFieldsMap = new HashMap<>();
    private String mobileNumber;
    /**
     * Set in signUpAsync and read by saveUser as both name and user name.
     */
    private String fullName;

    /**
     * Flag to check whether Signup web service call is not completed, so the pending
     * request is reattached on resume instead of sending a new one.
     */
    private boolean signupInProcess = false;

    /**
     * Signup request reference to support retry functionality.
     */
    private int signupRequestId = 0;

    /**
     * Set only on a successful callback, just before saveUser reads its user id and cookies.
     */
    private SignUpResponse signUpResponse = null;

    /**
     * Attached to the cross button on tablets only.
     */
    private CrossButtonTouchListener touchListener;

    /**
     * Launch flags from the arguments: fromAccount and fromFte choose how finishSignUp leaves,
     * fromSummary turns on prefill, and fromFamily is only read here.
     */
    private boolean fromFte;
    private boolean fromSummary;
    private boolean fromAccount;
    private boolean fromFamily;


    /**
     * Performs Signup operation asynchronously as web service call is involved.
     * Sends signup request to server and Progress bar will be shown.
     */
    private void signUpAsync() {
        // The network check comes before validation, so when offline the user sees only the
        // network toast and no field errors.
        if (NetworkUtil.isConnectionAvailable(getActivity())) {
            // validateFields reads the values captured by readInputFields, so that must run first,
            // as submit and retrySignup do.
            if (!validateFields()) {
                return;
            }
            UserDetails userDetails = new UserDetails();
            userDetails.setFirstName(firstName);
            userDetails.setLastName(lastName);
            userDetails.setEmailid(email);
            userDetails.setPassword(password);
            userDetails.setMobileNumber(BaseAppUtil.convertNumberToServerFormat(mobileNumber));

            fullName = firstName + " " + lastName;
            showProgressBar(true);
            // Set before the call so that if the fragment pauses, onResume sees the flag and
            // reattaches by request id.
            signupInProcess = true;
            // The returned id is what retrySignup later attaches to; 0 is treated as no request.
            signupRequestId = UserService.getInstance().signupAsync(userDetails, signUpCallback,
                    AppConfigManager.getInstance().getLanguageCode(),
                    AppConfigManager.getInstance().getCountryCode());
        } else {
            UiUtil.showNetworkToast(getActivity(), false);
        }
    }

    /**
     * Shows or hides the progress bar.
     */
    private void showProgressBar(boolean show) {
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Finishes the sign up flow depending on where it was started from.
     */
    private void finishSignUp() {
        // fromAccount is checked before fromFte, so it wins when both are set. On phones the
        // account path posts SessionExpiredEvent on the bus and leaves the activity open, while
        // tablets finish with RESULT_OK.
        if (fromAccount) {
            if (UiUtil.isTablet(getActivity())) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else {
                BusHelper.post(new SessionExpiredEvent());
            }
        } else if (fromFte) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
            // The pop-up status and the welcome activity are handled after finish is requested,
            // using the same activity.
            UiUtil.setArabicPopUpSeenStatus(getActivity());
            KSAUtils.launchWelcomeActivity(getActivity(), false);
        } else {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();

        }
    }

    /**
     * Reads the user input from the signup form and clears previous errors.
     */
    private void readInputFields() {
        // Names are trimmed here, but email, password and mobile are kept raw. validateFields
        // trims email and mobile itself and checks the password untrimmed, so leading or trailing
        // spaces can be reported.
        firstName = mFirstNameView.getEditText().getText().toString().trim();
        lastName = mLastNameView.getEditText().getText().toString().trim();
        email = mEmailView.getEditText().getText().toString();
        password = mPasswordView.getEditText().getText().toString();
        mobileNumber = mMobileNumberView.getEditText().getText().toString();

        // Reset all errors.
        mFirstNameView.setError(null);
        mLastNameView.setError(null);
        mEmailView.setError(null);
        mPasswordView.setError(null);
        mMobileNumberView.setError(null);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Arguments come from newInstance; without them every flag stays false. Prefill values are
        // read only when FROM_SUMMARY is set, and they are null if no profile was passed.
        Bundle args = getArguments();
        if (args != null) {
            fromAccount = args.getBoolean("FROM_ACCOUNT", false);
            fromFamily = args.getBoolean("FROM_FAMILY", false);
            fromFte = args.getBoolean("FROM_FTE", false);
            fromSummary = args.getBoolean("FROM_SUMMARY", false);
            if (fromSummary) {
                email = args.getString("email");
                firstName = args.getString("firstName");
                lastName = args.getString("lastName");
                mobileNumber = args.getString("mobileNumber");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.signup_form, container, false);
        // Keeps the soft keyboard hidden when the window first gets focus.
        getActivity().getWindow().
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with markValid in onResume; a request still pending at that point is reattached
        // by id.
        signUpCallback.markInvalid();
    }

    @Override
    public void onResume() {
        super.onResume();
        signUpCallback.markValid();
        // If signup is in process then retry with same signup request id
        if (signupInProcess && signupRequestId != 0) {
            retrySignup();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Field text is saved raw together with the request state; onViewCreated restores it only
        // on tablets.
        outState.putString("firstName", mFirstNameView.getEditText().getText().toString());
        outState.putString("lastName", mLastNameView.getEditText().getText().toString());
        outState.putString("email", mEmailView.getEditText().getText().toString());
        outState.putString("mobileNumber", mMobileNumberView.getEditText().getText().toString());
        outState.putString("password", mPasswordView.getEditText().getText().toString());
        outState.putBoolean("SIGNUP_IN_PROCESS", signupInProcess);
        outState.putInt("SIGNUP_REQUEST_ID", signupRequestId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Disabling progressbar from clicking on it and giving focus to progressbar.
        mProgressView.setOnClickListener(null);
        mProgressView.setFocusable(true);

        // Each field hides its second child when it loses focus.
        addFocusListener(mFirstNameView);
        addFocusListener(mLastNameView);
        addFocusListener(mEmailView);
        addFocusListener(mPasswordView);
        addFocusListener(mMobileNumberView);

        // Only non-empty prefill values are written, so an empty profile value leaves the field as
        // laid out.
        if (fromSummary) {
            if (firstName != null && !UiUtil.isEmpty(firstName)) {
                mFirstNameView.getEditText().setText(firstName);
            }
            if (email != null && !UiUtil.isEmpty(email)) {
                mEmailView.getEditText().setText(email);
            }
            if (lastName != null && !UiUtil.isEmpty(lastName)) {
                mLastNameView.getEditText().setText(lastName);
            }
            if (mobileNumber != null && !UiUtil.isEmpty(mobileNumber)) {
                mMobileNumberView.getEditText().setText(mobileNumber);
            }
        }

        touchListener = new CrossButtonTouchListener();
        // requireNonNull throws at once if the fragment has no activity here.
        Context context = Objects.requireNonNull(getActivity());
        if (UiUtil.isTablet(context)) {
            view.findViewById(R.id.cross_button)
                    .setOnTouchListener(touchListener);
        }
        // Restored text and request state are applied only on tablets. On phones a recreated
        // fragment keeps signupInProcess false and id 0, so onResume does not reattach.
        if (savedInstanceState != null && UiUtil.isTablet(getActivity())) {
            String fname = savedInstanceState.getString("firstName");
            String lname = savedInstanceState.getString("lastName");
            String email = savedInstanceState.getString("email");
            String password = savedInstanceState.getString("password");
            String mobileNo = savedInstanceState.getString("mobileNumber");
            mFirstNameView.getEditText().setText(fname);
            mLastNameView.getEditText().setText(lname);
            mEmailView.getEditText().setText(email);
            mPasswordView.getEditText().setText(password);
            mMobileNumberView.getEditText().setText(mobileNo);

            if (savedInstanceState.containsKey("SIGNUP_IN_PROCESS")) {
                signupInProcess = savedInstanceState.getBoolean("SIGNUP_IN_PROCESS");
            }
            // A missing key yields 0, which onResume treats as no pending request.
            signupRequestId = savedInstanceState.getInt("SIGNUP_REQUEST_ID", 0);
        }

        // setting up fields dynamically
        setupFields();
    }

    @OnClick
    public void submit() {
        // Hides the keyboard of whichever view holds focus, if any, before the form is read and
        // sent.
        if (getActivity().getCurrentFocus() != null) {
            UiUtil.hideKeyBoard(getActivity(), getActivity().getCurrentFocus());
        }
        readInputFields();
        signUpAsync();
    }

    @OnTouch
    public boolean touch(TextInputLayout layout) {
        layout.setError(null);
        // When the layout has exactly two children, the second is hidden and a redraw is posted.
        // Returning false leaves the touch unconsumed, so normal handling still runs.
        if (layout.getChildCount() == 2) {
            layout.getChildAt(1).setVisibility(View.GONE);
            layout.postInvalidate();
        }
        return false;
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.sign_up);
    }

    /**
     * Shows the sign up fields that the configuration marks as mandatory.
     */
    private void setupFields() {
        // A null list leaves every field as laid out and also skips the privacy policy text.
        ArrayList<UserInputFields> userInputFields =
                (ArrayList<UserInputFields>) AppConfigManager.getInstance().getSignUpFields();
        if (userInputFields == null) {
            return;
        }
        for (UserInputFields inputFields : userInputFields) {
            String filedName = inputFields.getFieldName();
            // Every entry is stored by name, including names not matched below. A later entry with
            // the same name replaces the earlier one, and its visibility is applied last.
            userInputFieldsMap.put(filedName, inputFields);
            // Names match case-insensitively. A field whose entry is not mandatory is hidden,
            // which also drops it from validateFields, since only visible fields are counted.
            if (filedName.equalsIgnoreCase("firstName")) {
                mFirstNameView.setVisibility(inputFields.isMandatory() ? View.VISIBLE : View.GONE);
            } else if (filedName.equalsIgnoreCase("lastName")) {
                mLastNameView.setVisibility(inputFields.isMandatory() ? View.VISIBLE : View.GONE);
            } else if (filedName.equalsIgnoreCase("email")) {
                mEmailView.setVisibility(inputFields.isMandatory() ? View.VISIBLE : View.GONE);
            } else if (filedName.equalsIgnoreCase("mobileNumber")) {
                mMobileNumberView.setVisibility(inputFields.isMandatory() ? View.VISIBLE : View.GONE);
            } else if (filedName.equalsIgnoreCase("password")) {
                // The password suggestion text follows the password field's visibility.
                mPasswordView.setVisibility(inputFields.isMandatory() ? View.VISIBLE : View.GONE);
                mTxtPasswordSuggestion.setVisibility(inputFields.isMandatory() ? View.VISIBLE : View.GONE);
                mTxtPasswordSuggestion.setText(getString(R.string.password_instruction));
            }
        }
        setupPrivacyPolicyText();
    }

    /**
     * Checks fields for input errors and shows appropriate error messages if needed.
     */
    private boolean validateFields() {
        // Every visible TextInputLayout child of the form counts, and it must
        // pass every check to be valid. For example, 5 fields with 4 valid gives false. A form
        // with none gives 0 == 0, which is true.
        int validFields = 0;
        int totalFields = 0;

        for (int i = 0; i < mFormOuterLayout.getChildCount(); i++) {
            if (mFormOuterLayout.getChildAt(i) instanceof TextInputLayout
                    && mFormOuterLayout.getChildAt(i).getVisibility() == View.VISIBLE) {
                totalFields++;
                TextInputLayout mTextInputLayout = (TextInputLayout) (mFormOuterLayout.getChildAt(i));
                // The blank check comes first, so an empty mobile, email or password field gets
                // the blank-field error rather than its format error. Whitespace-only input counts
                // as blank.
                if (TextUtils.isEmpty(mTextInputLayout.getEditText().getText().toString().trim())) {
                    mTextInputLayout.setError(getString(R.string.blank_field_error));
                    mTextInputLayout.setErrorEnabled(true);
                } else if ((mTextInputLayout.getId() == R.id.til_mobilenumber) &&
                        !KSAUtils.isMobileNumberValid(mobileNumber.trim())) {
                    mMobileNumberView.setError(getString(R.string.guest_mobile_number_empty));
                    mMobileNumberView.setErrorEnabled(true);
                } else if ((mTextInputLayout.getId() == R.id.til_email) && !(KSAUtils.isEmailIdValid(email.trim()))) {
                    mEmailView.setError(getString(R.string.invalid_email));
                    mEmailView.setErrorEnabled(true);
                } else if ((mTextInputLayout.getId() == R.id.til_password) &&
                        !(KSAUtils.isPasswordValid(password))) {
                    // Example: " abc" that fails isPasswordValid starts with a space, so the space
                    // error is shown. "   " never reaches this branch, because it trims to empty
                    // and fails the blank check.
                    if ((password.startsWith(" ")) || (password.endsWith(" "))) {
                        mPasswordView.setError(getString(R.string.space_in_password_error));
                    } else {
                        mPasswordView.setError(getString(R.string.invalid_password_msg));
                    }
                    mPasswordView.setErrorEnabled(true);
                } else {
                    validFields++;
                    // Valid fields have their error area turned off, which drops any earlier
                    // message.
                    mTextInputLayout.setErrorEnabled(false);
                }
            }
        }
        return validFields == totalFields;
    }

    /**
     * Opens the configured privacy policy url.
     */

    private void openPrivacyPolicy() {
        // A missing or empty URL makes the link tap do nothing.
        String privacyPolicyUrl = AppConfigManager.getInstance().getInformationUrl("PrivacyPolicy");
        if (!TextUtils.isEmpty(privacyPolicyUrl)) {
            CustomTabHelper.openUrl(getActivity(), privacyPolicyUrl);
        }
    }

    /**
     * New instance.
     *
     * @return the sign up form fragment
     */

    public static SignUpFormFragment newInstance(boolean isFTE, boolean fromAccount, boolean fromFamily, boolean fromSummary, CrmProfile crmProfile) {
        // Flags are always stored. Profile values are added only when fromSummary is true and
        // crmProfile is non-null, so onAttach reads nulls otherwise.
        SignUpFormFragment fragment = new SignUpFormFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_FTE", isFTE);
        bundle.putBoolean("FROM_SUMMARY", fromSummary);
        bundle.putBoolean("FROM_ACCOUNT", fromAccount);
        bundle.putBoolean("FROM_FAMILY", fromFamily);
        if (fromSummary && crmProfile != null) {
            bundle.putString("email", crmProfile.getEmail());
            bundle.putString("firstName", crmProfile.getFirstName());
            bundle.putString("lastName", crmProfile.getLastName());
            bundle.putString("mobileNumber", crmProfile.getMobile());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Adds focus change listener to text field for hiding the error view after focus is lost.
     */
    private static void addFocusListener(final TextInputLayout layout) {
        // Replaces any earlier focus listener on the EditText. Only on focus loss, and only when
        // the layout has exactly two children, is the second child hidden.
        layout.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus && layout.getChildCount() == 2) {
                    layout.getChildAt(1).setVisibility(View.GONE);
                    layout.invalidate();
                }
            }
        });
    }

    /**
     * Shows Network error.
     */
    private void showErrorDialog(final AppError error, Exception cause) {
        // Does nothing once the fragment has no activity.
        if (getActivity() != null) {
            // With no AppError the code falls back to 500. For example, an IOException from
            // saveUser is turned into a message through getErrorMsg with "500".
            String strError = "" + (error != null ? error.getErrorCode() : 500);
            String errorMessage = UiUtil.getErrorMsg(strError, cause, getActivity());
            showAlert2(errorMessage);
        }
    }

    /**
     * Setup spannable clickable texts.
     */
    private void setupPrivacyPolicyText() {
        // The second string is the clickable part of the first; tapping it calls
        // openPrivacyPolicy.
        SpannableString spanText = KSAUtils.makeSpannableString(getActivity(), getString(R.string.agree_to_privacy_policy),
                getString(R.string.ikea_privacy_policy), new ClickCallback() {
                    @Override
                    public void onClick() {
                            openPrivacyPolicy();

                    }
                });

        mTxtPrivacyPolicy.setVisibility(View.VISIBLE);
        mTxtPrivacyPolicy.setText(spanText);
        // SpanLinkMovementMethod lets the clickable span receive taps.
        mTxtPrivacyPolicy.setMovementMethod(new SpanLinkMovementMethod());
    }

    private void showAlert2(String errorMessage) {
        // Every error alert uses the sign-up error title, which also serves as the dialog tag.
        CustomDialogFragment dialogFragment = CustomDialogFragment.newInstance(getString(R.string.ok),
                "", getString(R.string.signup_error_title), errorMessage);
        dialogFragment.showAlert(getFragmentManager(), getString(R.string.signup_error_title));
    }

    @OnClick
    @Optional
    public void onCrossClicked(View view) {
        // Bound only when the layout has a cross button; it finishes without setting a result.
        Objects.requireNonNull(getActivity()).finish();
    }

    /*
    Handle Signup response and Sign up errors
     */
    private final ServiceCallback<SignUpResponse> signUpCallback = new ServiceCallback<SignUpResponse>() {

        @Override
        public void done(SignUpResponse signUpResponse, AppError error, Exception e) {

            // Cleared first on every outcome, so onResume will not reattach a request that has
            // already answered.
            signupInProcess = false;
            // Success needs an attached activity, a response and error code 201; every other
            // combination goes to the error path.
            if (getActivity() != null && signUpResponse != null && signUpResponse.getErrorCode() == 201) {
                Logger.w("User Signup Successfully  %s", signUpResponse);
                SignUpFormFragment.this.signUpResponse = signUpResponse;
                // The progress bar is left visible here; saveUser hides it only if saving fails.
                saveUser();
                AnalyticsHelper.signupType("email");
            } else {
                handleSignupErrors(signUpResponse, error, e);
                showProgressBar(false);
                String resultDesc = TextUtils.isEmpty(signUpResponse != null ?
                        (signUpResponse.getError() != null && !signUpResponse.getError().isEmpty() &&
                                signUpResponse.getError().get(0) != null && signUpResponse.getError().get(0).getErrorCode() != null ?
                                signUpResponse.getError().get(0).getErrorCode() : "") : "")
                        ? (signUpResponse != null ? String.valueOf(signUpResponse.getErrorCode()) : "") :
                        (signUpResponse.getError() != null && signUpResponse.getError().get(0) != null && signUpResponse.getError().get(0).getErrorCode() != null ?
                                signUpResponse.getError().get(0).getErrorCode() : "");
            }
        }
    };

    private void retrySignup() {
        // Re-reads the form so saveUser has current values if the reattached request succeeds. It
        // then shows progress and attaches the callback to the stored id instead of sending a new
        // request.
        readInputFields();
        showProgressBar(true);
        signupInProcess = true;
        UserService.getInstance().attacheSignupRequest(signupRequestId, signUpCallback);
    }

    private void handleSignupErrors(SignUpResponse response, AppError error, Exception e) {
        // Without an error list, or once the fragment has no activity, a generic dialog is built
        // from the AppError or the exception.
        if (getActivity() != null && response != null && response.getError() != null) {
            // Each error in the list is handled in turn, so several errors can raise several
            // alerts or field errors.
            for (com.selravik.base.browse.model.Error err : response.getError()) {
                if (err != null) {
                    if ("10020".equals(err.getErrorCode())) {
                        showAlert2(getString(R.string.signup_useralreadyloggedin_error));
                    } else if ("10090".equals(err.getErrorCode())) {
                        showAlert2(getString(R.string.signup_all_mandatory_fields_error));
                    } else if ("10030".equals(err.getErrorCode())) {
                        mEmailView.setError(getString(R.string.signup_email_exist_error));
                    } else if ("10010".equals(err.getErrorCode())) {
                        // For 10010 the message picks the field; for example,
                        // "ws_createNormalUser.email1.error.x" sets the email field error. A
                        // message matching none of the four patterns shows nothing.
                        if (err.getErrorMessage().matches("ws_createNormalUser\\.firstName\\.error\\..*$")) {
                            mFirstNameView.setError(getString(R.string.signup_firstname_error));
                        } else if (err.getErrorMessage().matches("ws_createNormalUser\\.lastName\\.error\\..*$")) {
                            mLastNameView.setError(getString(R.string.signup_lastname_error));
                        } else if (err.getErrorMessage().matches("ws_createNormalUser\\.email1\\.error\\..*$")) {
                            mEmailView.setError(getString(R.string.signup_email_error));
                        } else if (err.getErrorMessage().matches("ws_createNormalUser\\.logonPassword\\.error\\..*$")) {
                            mPasswordView.setError(getString(R.string.signup_password_error));
                        }
                    } else if (err.getErrorCode().matches("100.*$")) {
                        showAlert2(getString(R.string.service_unavailable));
                    } else {
                        showErrorDialog(error, e);
                    }
                }
            }
        } else {
            showErrorDialog(error, e);
        }

    }

    private void saveUser() {
        User user = new User();
        // The family number is carried over from the user UserService currently holds.
        user.setLocalIkeaFamilyNumber(UserService.getInstance().getUser().getLocalIkeaFamilyNumber());
        user.setName(fullName);
        user.setEmailID(email);
        user.setFirstName(firstName);
        user.setLastName(lastName);
        user.setUserName(fullName);
        user.setUserId(signUpResponse.getUserId());
        // The session key is taken from the sign-up response cookies.
        user.setSessionKey(signUpResponse.getResponseHeaders().getCookies());
        // The mobile number is stored in the same server format that was sent in the request.
        user.setMobileNumber(BaseAppUtil.convertNumberToServerFormat(mobileNumber));

        // On IOException the failure is logged and shown; the cart sync and finishing are skipped.
        try {
            UserService.getInstance().saveUser(user);
            AnalyticsHelper.setUserIdProperty(user.getUserId());

            // Cart sync starts only after the user is saved, and finishing follows it.
            ShoppingCartService.getInstance().startLoginSyncService();
            finishWithUserInfo();
        } catch (IOException e) {
            Logger.e(e, "Save user data failed");
            showProgressBar(false);
            showErrorDialog(null, e);
        }
    }

    private void finishWithUserInfo() {
        // The user info fetch is started before finishSignUp, which may finish the activity.
        KSAUtils.fetchKSAUserInfo(getContext());
        finishSignUp();
    }

}
