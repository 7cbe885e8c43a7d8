/*
 * Drives an email-and-password sign-in screen hosted in a fragment. onAttach reads the mode flags
 * from the arguments, onCreateView picks a compact or full layout, and onViewCreated wires the
 * validation, focus and text listeners. login() starts an asynchronous request through
 * UserService; authCallback builds and saves a User, then either finishes the login or, when
 * loyalty is supported, chains a profile load through MCommerceService whose callback ends in
 * onLoginDone. Request ids, pending flags, field contents and visible errors are written to the
 * saved state, and onResume reattaches both callbacks to requests still marked as pending. Backend
 * reason codes choose between an expired-password dialog, a reset dialog and a generic error
 * popup.
 */
package com.selravik.tortalio.user;

import app.analytics.AnalyticsHelper;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import values.BoolFlags;
import values.BoolValue;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.base.AppConfigManager;
import com.selravik.checkout.UserProfileResponse;
import com.selravik.checkout.loyalty.LoyaltyCustomerProfile;
import com.selravik.tortalio.AccountPhoneActivity;
import com.selravik.tortalio.AccountTabletActivity;
import com.selravik.tortalio.ksa.view.profile.view.signup.SignUpActivity;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.fragments.ContentFragment;
import com.selravik.tortalio.ksa.loyalty.LoyaltySignUpActivity;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.ksa.utils.MessageDialog;
import com.selravik.tortalio.ksa.utils.MessageDialog.DialogActionAdapter;
import com.selravik.tortalio.ksa.utils.MessageDialog.MessageDialogBuilder;
import com.selravik.tortalio.ksa.view.JoinIkeaFriendsView;
import com.selravik.tortalio.shopping.CustomDialogFragment;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.tortalio.util.AnimationUtil;
import com.selravik.tortalio.util.CustomTabHelper;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.NetworkUtil;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.model.AuthResponse;
import com.selravik.shared.user.model.FamilyCard;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.selravik.shared.util.IkeaLibTempStateCache;
import com.mivenix.mcommerce.service.MCommerceService;

import logging.Logger;

import app.values.FlagPair;

import java.io.IOException;
import java.util.Locale;

/**
 * Fragment which displays a login screen to the user, offering registration as well.
 */
public class LoginFragment extends ContentFragment {


    /**
     * Read as an int extra from the hosting activity's intent in onViewCreated, not from the
     * fragment arguments.
     */
    private static final String INTENT_DATA = "INTENT_DATA";
    /**
     * Argument keys: newInstance writes them and onAttach reads them back, so a renamed key must
     * change in both places.
     */
    private static final String LAUNCH_SIGN_UP = "LAUNCH_SIGN_UP";
    private static final String FROM_FAMILY = "FROM_FAMILY";
    private static final String IS_COMPACT_VIEW = "IS_COMPACT_VIEW";
    private static final String FROM_ACCOUNT = "FROM_ACCOUNT";
    private static final String FROM_SUMMARY = "FROM_SUMMARY";
    private static final String SHOW_IKEA_FRIENDS = "SHOW_IKEA_FRIENDS";
    private static final String FROM_SUMMARY_EMAIL_ID = "FROM_SUMMARY_EMAIL_ID";
    /**
     * Saved-state keys used by onSaveInstanceState and read back in onActivityCreated.
     */
    private static final String KEY_EMAIL_ERROR_VISIBLE = "KEY_EMAIL_ERROR_VISIBLE";
    private static final String KEY_PASSWORD_ERROR_VISIBLE = "KEY_PASSWORD_ERROR_VISIBLE";
    private static final String EXTRA_API_PROGRESS_STATUS = "EXTRA_API_PROGRESS_STATUS";
    private static final String EXTRA_CODE_API_IN_PROGRESS = "EXTRA_CODE_API_IN_PROGRESS";
    private static final String PASSWORD_EXPIRE_POPUP = "PASSWORD_EXPIRE_POPUP";

    /**
     * Assigned in onViewCreated after both text watchers are attached; the watchers enable it only
     * when both fields hold text.
     */
    private View loginButton;
    /**
     * These mode flags come from the arguments in onAttach; each stays false when no arguments
     * were set.
     */
    private boolean launchSignUp;
    private boolean fromFamily;
    private boolean isCompactView;
    /**
     * Prefill for the email field. It is taken from the arguments only when fromSummary is set, or
     * restored from saved state, and copied into the field in onViewCreated.
     */
    private String savedEmail;
    private boolean fromSummary;
    private boolean fromAccount;
    private boolean showIkeaFriends;
    private EditText emailEditText;
    private EditText passwordEditText;
    private TextInputLayout emailLayout;
    private TextInputLayout passwordLayout;
    /**
     * Set in onAttach and cleared in onDetach.
     */
    private Context appContext;
    private View rootView;

    /**
     * E-mail error
     */
    private String emailError;
    /**
     * Password error
     */
    private String passwordError;

    /**
     * True from the moment loginAsync returns until authCallback runs; together with a nonzero
     * loginRequestId it makes onResume reattach the callback.
     */
    private boolean loginInProcess = false;
    /**
     * Id returned by loginAsync. 0 means no request, which is also the default used when it is
     * restored from saved state.
     */
    private long loginRequestId = 0;
    /**
     * Copies of the field text, taken each time a login is started or retried.
     */
    private String email;
    private String password;

    /**
     * Mark a pending profile load. loadUserProfile2 sets the code to 2004, the only value onResume
     * acts on, and userProfileCallback resets it to -1.
     */
    private boolean apiInProgress = false;
    private long apiInProgressCode = 0;
    /**
     * Stays -1 unless the activity intent carries INTENT_DATA. The value 100 adds the
     * continue-as-guest block and blocks outside-tap closing while the spinner shows.
     */
    private int intentDataCode = -1;
    /**
     * Kept so onSaveInstanceState can record whether the dialog is showing and onActivityCreated
     * can show it again.
     */
    private MessageDialog passwordExpiredDialog;
    /**
     * Null until onViewCreated; showProgress checks for null before using it.
     */
    protected View loginProgress;
    /**
     * Held so that a second reset error returns early instead of stacking another dialog.
     */
    private CustomDialogFragment resetPasswordDialog;
    /**
     * Callback for load user profile: fetches the KSA user info when a loyalty profile exists and finishes the login.
     */
    private final ServiceCallback<UserProfileResponse> userProfileCallback = new ServiceCallback<UserProfileResponse>() {

        /**
         * Callback method called on completion of loadUserProfile method.
         * 
         * @param response
         *            load user profile response.
         * @param appError
         *            App error.
         * @param exception
         *            Exception.
         */
        @Override
        public void done(UserProfileResponse response, AppError appError, Exception exception) {
            // Runs for both a direct load and a reattached one. It clears the spinner and the
            // pending marker first, so a later onResume does not reattach a finished request.
            showProgress(false);
            apiInProgressCode = -1L;
            apiInProgress = false;
            // KSA user info is fetched only when the call succeeded and the stored loyalty profile
            // has a status above -1; for example, status 0 fetches and -1 skips. onLoginDone runs
            // in every case.
            if (response != null && response.isSuccessful()) {
                final LoyaltyCustomerProfile customerProfile = MCommerceService.getInstance().getLoyaltyProfileForUser();
                if (customerProfile != null && customerProfile.getLoyaltyStatus() > -1) {
                    KSAUtils.fetchKSAUserInfo(getActivity());
                }
            }

            // Loyalty Stuff
            onLoginDone();
        }
    };


    /**
     * Callback for sign in of the user: saves the user and loads the loyalty profile or finishes the login; shows the
     * matching error otherwise.
     */
    private final ServiceCallback<AuthResponse> authCallback = new ServiceCallback<AuthResponse>() {

        /**
         * @param response
         *            authentication response.
         * @param appError
         *            App error.
         * @param exception
         *            Exception.
         */
        @Override
        public void done(AuthResponse response, AppError appError, Exception exception) {

            // If the fragment is detached, the result is dropped before any field changes,
            // including loginInProcess.
            if (getActivity() == null) {
                return;
            }
            // Cleared before branching so onResume will not reattach a request that already
            // finished.
            loginInProcess = false;
            if (response != null && response.isAuthSuccessful()) {
                // saveUserFromAuth runs first, so the getUser() call below happens after the new
                // User has been handed to saveUser.
                saveUserFromAuth(response, getActivity());
                // Set analytics user id property.
                AnalyticsHelper.setUserIdProperty(UserService.getInstance().getUser().getUserId());
                AnalyticsHelper.loginType("email"); // for successful login
                // With loyalty, the spinner stays up and onLoginDone is deferred to
                // userProfileCallback; without it, the login finishes right here.
                if (AppConfigManager.getInstance().isLoyaltySupported()) {
                    loadUserProfile2();
                } else {
                    KSAUtils.fetchKSAUserInfo(getActivity());
                    // Hide the progress and notify the observers of the change.
                    showProgress(false);
                    onLoginDone();
                }
            } else {
                // Failure path: the password is cleared and the spinner hidden. The backend reason
                // code then picks the message; a null response or missing reason passes an empty
                // code, which lands in the default branch of handleLoginError.
                clearPasswordField();
                showProgress(false);
                if (response != null && response.getAuthenticationResult() != null && response.getAuthenticationResult().getAuthReason() != null) {
                    final String code = response.getAuthenticationResult().getAuthReason().getReasonCode();
                    handleLoginError(code, exception);
                } else {
                    handleLoginError("", exception);
                }
            }
        }
    };

    /**
     * One listener serves the login, sign-up, join and forgot-password buttons and dispatches on
     * the view id; unknown ids do nothing.
     */
    private final OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.email_sign_in_button:
                    login();
                    break;
                // Sign-up and join share a path, and refreshLogin empties the form first. Loyalty
                // without launchSignUp opens the loyalty sign-up for request 8201, which
                // onActivityResult handles. A tablet account host goes to handleSignUpTab. Every
                // other case posts a BoolFlags event carrying four argument flags for the host to
                // act on.
                case R.id.sign_up_button:
                case R.id.btn_join_ikea_friends:
                    refreshLogin();
                    if (AppConfigManager.getInstance().isLoyaltySupported() && !launchSignUp) {
                        // Open the loyalty sign up screen.
                        Intent intent = new Intent(getActivity(), LoyaltySignUpActivity.class);
                        intent.setAction("ACTION_LAUNCH_SIGNUP");
                        startActivityForResult(intent, 8201);
                    } else if (UiUtil.isTablet(getActivity()) && getActivity() instanceof AccountTabletActivity) {
                        handleSignUpTab();
                    } else {
                        BusHelper.post(new BoolFlags(fromAccount, launchSignUp, fromFamily, isCompactView));
                    }
                    break;
                // The form is emptied before the recovery page opens in a custom tab.
                case R.id.forgot_password:
                    refreshLogin();
                    openPasswordRecovery(false);
                    break;
                default:
                    // Nothing
            }
        }
    };

    /**
     * Called from onResume when a login was still running as the fragment paused. Instead of
     * starting a new request, it reattaches authCallback to the one stored under loginRequestId,
     * so the result reaches this instance.
     */
    private void retryPendingLogin() {
        clearLayoutError(emailLayout);
        email = emailEditText.getText().toString();
        password = passwordLayout.getEditText().getText().toString();

        // Same gate as login(): the request is reattached only when isKillSwitchLogout() returns
        // true; otherwise a toast is shown and the password is cleared.
        if (!(AppConfigManager.getInstance().isKillSwitchLogout())) {
            UiUtil.showCustomToast(getString(R.string.login_disabled_message), getActivity());
            clearPasswordField();
        } else {
            showProgress(true);
            loginInProcess = true;
            // markValid undoes the markInvalid done in onPause or onStop before the callback is
            // reattached.
            authCallback.markValid();
            UserService.getInstance().attacheRequest(loginRequestId, authCallback);
        }
    }

    /**
     * Reattaches userProfileCallback to the request numbered 2004, the same number
     * loadUserProfile2 records in apiInProgressCode.
     */
    private void retryProfileRequest() {

        showProgress(true);
        apiInProgress = true;
        userProfileCallback.markValid();
        MCommerceService.getInstance().attachRequest(2004, userProfileCallback);
    }

    /**
     * validateInputs runs first and also shows any field errors; a missing connection shows a
     * network toast and sends nothing.
     */
    private void login() {
        // Validate the inputs first.
        if (validateInputs()) {
            if (NetworkUtil.isConnectionAvailable(getActivity())) {
                // Hide keyboard
                UiUtil.hideKeyBoard(passwordEditText.getContext(), passwordEditText);
                // Show a progress spinner, and kick off a background task to perform the user login attempt.

                email = emailEditText.getText().toString();
                password = passwordLayout.getEditText().getText().toString();

                // The request is sent only when isKillSwitchLogout() returns true; otherwise a
                // toast is shown and the password is emptied.
                if (!(AppConfigManager.getInstance().isKillSwitchLogout())) {
                    // killswitch on Logout Should not continue login process
                    UiUtil.showCustomToast(getString(R.string.login_disabled_message), getActivity());
                    passwordLayout.getEditText().setText("");

                } else {
                    showProgress(true);
                    authCallback.markValid();
                    // The returned id is stored so that retryPendingLogin can reattach after a
                    // pause; loginInProcess is set only after the id exists.
                    loginRequestId = UserService.getInstance().loginAsync(email, password, authCallback);
                    loginInProcess = true;
                }
            } else {
                UiUtil.showNetworkToast(getActivity(), false);
            }
        }
    }

    /**
     * Validate password
     * 
     * @param checkEmpty
     *            indicates whether an empty value counts as invalid
     * @return {@code true} if password is valid
     */
    private boolean validatePassword(boolean checkEmpty) {
        // With checkEmpty false, an empty field passes and no error is set; the focus-loss
        // listener relies on that. With true, an empty field stores and shows passwordError. Any
        // non-empty text counts as valid, with no length or content rule. The method never clears
        // an existing error; its callers do.
        boolean result = false;
        String pwd = passwordEditText.getText().toString();
        boolean res = !TextUtils.isEmpty(pwd);

        if (!checkEmpty && !res) {
            // empty value is accepted when not checked
            return true;
        }
        if (!res) {
            passwordError = null;
            if (!res) {
                passwordError = getString(R.string.invalid_password_msg);
                passwordLayout.setError(passwordError);
            }

        }
        result = res;
        return result;
    }

    /**
     * Hides the spinner, resets both layout errors and empties both fields. It runs before sign-up
     * and password recovery and again in onLoginDone.
     */
    public void refreshLogin() {
        loginProgress.setVisibility(View.GONE);
        // Reset errors.
        clearLayoutError(passwordLayout);

        clearLayoutError(emailLayout);

        emailEditText.setText("");
        passwordEditText.setText("");
    }

    /**
     * The keyboard is hidden only when an input method reports it is accepting text; the host
     * activity is then finished.
     */
    private void closeScreen() {
        if (isKeyboardOpen()) {
            UiUtil.hideKeyBoard(getActivity(), getActivity().getCurrentFocus());
        }
        getActivity().finish();
    }

    /**
     * Closes the screen unless the guest flow is shown while the progress is visible.
     */
    protected void closeScreenOnOutSideClick() {
        // The first test is implied by the second. For example, code 100 with the spinner visible
        // ignores the tap, while code 200 or a hidden spinner closes the screen.
        if (intentDataCode != -1 && intentDataCode == 100
                && loginProgress.getVisibility() == View.VISIBLE) {
            return;
        }
        closeScreen();
    }

    /**
     * Load user profile 2
     */
    private void loadUserProfile2() {
        // The pending marker is set before the call, so state saved while the request runs lets
        // onResume reattach through retryProfileRequest. The session key comes from the user saved
        // by saveUserFromAuth.
        apiInProgressCode = 2004L;
        apiInProgress = true;
        MCommerceService.getInstance().loadUserProfile(UserService.getInstance().getUser().getSessionKey(), true, userProfileCallback);
    }

    @Override
    protected CharSequence getTitle() {
        // Loyalty support takes priority over login state; a logged-in user without loyalty gets
        // an empty title.
        if (AppConfigManager.getInstance().isLoyaltySupported()) {
            return getString(R.string.ikea_friends);
        } else if (UserService.getInstance().getUser().isLoggedIn()) {
            return "";
        } else {
            return getString(R.string.screen_3_cta_1);
        }
    }

    /**
     * Opens the sign up screen from the tablet account screen.
     */
    protected void handleSignUpTab() {
        // The first two branches use request code 11001 and the third expects no result. The
        // second branch starts from the activity, so its result goes to the activity rather than
        // to this fragment's onActivityResult, which handles only 8201 anyway.
        if (AppConfigManager.getInstance().isMemberFull()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("OPEN_SIGN_UP", true);
            startActivityForResult(intent, 11001);
        } else if (AppConfigManager.getInstance().isNativeSignUpSupported()) {
            getActivity().startActivityForResult(new Intent(getActivity(), SignUpActivity.class), 11001);
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("OPEN_SIGN_UP", true);
            startActivity(intent);
        }
    }

    @Override
    protected boolean needTransparentActionBar() {
        return true;
    }

    @Override
    protected boolean needLeftCrossFadeMenu() {
        return false;
    }

    /**
     * Open password expired page
     */
    private void openPasswordExpiredPage() {
        // isNwpSupported chooses the full-site or the mobile login URL; an empty URL opens
        // nothing.
        String unsignedUri = "";
        if (AppConfigManager.getInstance().isNwpSupported()) {
            unsignedUri = AppConfigManager.getInstance().getFullsiteLoginUrl();
        } else {
            unsignedUri = AppConfigManager.getInstance().getMobileLoginUrl();
        }
        Logger.i("Password expire Uri :: %s", unsignedUri);
        if (!TextUtils.isEmpty(unsignedUri)) {
            CustomTabHelper.openUrl(getActivity(), unsignedUri);
        }
    }

    /**
     * Open the password recovery page
     *
     * @param fromResetPopup
     *            boolean to indicate if call invoked from the password reset popup.
     */
    private void openPasswordRecovery(boolean fromResetPopup) {
        // Opens the configured recovery URI in a custom tab; unlike openPasswordExpiredPage, there
        // is no empty check before opening.
        String passwordRecoveryUri = "";
        passwordRecoveryUri = AppConfigManager.getInstance().getPasswordRecoveryUri();
        Logger.i("Password recovery Uri :: %s", passwordRecoveryUri);
        CustomTabHelper.openUrl(getActivity(), passwordRecoveryUri);
    }

    /**
     * Checks whether member is of full type.
     * 
     * @return true if member type is full.
     */
    private static boolean isFullMember() {
        // Returns false until the configuration is loaded, so hints and error texts fall back to
        // the non-family versions.
        return AppConfigManager.getInstance().hasConfig() && AppConfigManager.getInstance().isMemberFull() ? true : false;
    }

    /**
     * checks whether soft keyboard is opened or not
     * 
     */
    private boolean isKeyboardOpen() {
        // Relies on InputMethodManager.isAcceptingText. Any exception, such as one from a detached
        // activity, leaves the result false.
        boolean isOpen = false;
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            isOpen = imm.isAcceptingText();
        } catch (Exception ex) {
            // Nothing
        }
        return isOpen;
    }

    /**
     * Validate email.
     * 
     * @return the true if email is valid
     */
    private boolean validateEmail() {

        // Three outcomes: empty, invalid or valid. Each error case stores emailError, which is
        // saved with the state. A valid address returns true without clearing an earlier error;
        // the focus listener clears it.
        boolean result = false;

        String email = emailLayout.getEditText().getText().toString();

        if (TextUtils.isEmpty(email)) {
            // Show error
            emailError = getString(R.string.non_family_invalid_email_error_new);
            emailLayout.setError(emailError);
        } else if (!isValidEmail(email)) {
            // Show error
            if (isFullMember()) {
                // For a full member the error text depends on the card pattern. Input that matches
                // it but still failed isValidEmail, for instance because its length is not 19 or
                // because light-card mode accepts addresses only, gets the family message.
                boolean matchesCardPattern = AnimationUtil.EmailPatterns.pattern.matcher(emailLayout.getEditText().getText().toString()).matches();
                String error = matchesCardPattern ? getString(R.string.family_invalid_email_error_new) : getString(R.string.non_family_invalid_email_error_new);
                emailLayout.setError(error);
                emailError = error;
            } else {
                emailError = getString(R.string.non_family_invalid_email_error_new);
                emailLayout.setError(emailError);
            }
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Handle the continue on guest button clicked.
     * 
     */
    private void onGuestContinueClicked(View v) {
        // Needs a connection; it then finishes with RESULT_OK, otherwise it shows the network
        // toast.
        if (NetworkUtil.isConnectionAvailable(getActivity())) {
            finishWithResult();
        } else {
            UiUtil.showNetworkToast(getActivity(), false);
        }
    }

    /**
     * Handle the result of the login process
     */
    private void finishWithResult() {
            // Notify the caller we are shutting down
            getActivity().setResult(Activity.RESULT_OK);
            // setResult is called before finish, which is required for the caller to receive
            // RESULT_OK.
            getActivity().finish();
    }

    /**
     * Check whether the provided e-mail is valid or not from the current locationID configuration
     * Valid patterns: FamilyCard, Email-id
     * 
     * @param email
     *            the e-mail to check
     * @return {@code true} if the entered e-mail is valid, {@code false} otherwise
     */
    private static boolean isValidEmail(String email) {

        // In light-card mode only an email address passes. Otherwise && binds tighter than ||, so
        // the test is address OR (card pattern AND exactly 19 characters). For example, an
        // 18-character pattern match fails while a 19-character one passes.
        boolean result = false;
        if (isMemberCardLight2()) {
            result = KSAUtils.isEmailIdValid(email);
        } else {
            // Default email validation for full & light member
            result = KSAUtils.isEmailIdValid(email) || AnimationUtil.EmailPatterns.pattern.matcher(email).matches() && email.length() == 19;
        }
        return result;
    }

    /**
     * Clear the layout error and remove and reset the view from it
     * 
     * @param inputLayout
     *            {@link TextInputLayout} to reset the error
     */
    private static void clearLayoutError(TextInputLayout inputLayout) {

        // setError(null) drops the message, and disabling the error state removes its reserved
        // space.
        inputLayout.setError(null);
        inputLayout.setErrorEnabled(false);

        // When the layout has exactly two children, the second is hidden and a redraw is posted;
        // with any other count only the error state is reset.
        if (inputLayout.getChildCount() == 2) {

            View child = inputLayout.getChildAt(1);
            child.setVisibility(View.GONE);
            inputLayout.postInvalidate();
        }
    }

    /**
     * Restore the password field
     * 
     * @param isEyesOpen
     *            flag to indicate eyes custom view is visible or not
     * @param isFocused
     *            flag to indicate focus state on password field
     * @param content
     *            the content in password field
     */
    private void restorePasswordField(boolean isEyesOpen, boolean isFocused, String content) {

        // Empty saved content leaves the field untouched. Focus restore moves the caret to the end
        // of the text.
        if (!TextUtils.isEmpty(content)) {
            passwordEditText.setText(content);
        }
        if (isFocused) {
            passwordLayout.requestFocus();
            passwordEditText.setSelection(passwordEditText.getText().length());
        }

    }

    /**
     * Checks whether member is of Light member Type 2.
     * 
     * @return true if member card Type is light.
     */
    private static boolean isMemberCardLight2() {
        return AppConfigManager.getInstance().isMemberCardLight();
    }

    /**
     * Builds the user from a successful authentication response and saves it.
     *
     * @param authResponse
     *            authentication response
     * @param context
     *            context, nothing is saved when {@code null}
     */
    private static void saveUserFromAuth(AuthResponse authResponse, Context context) {
        // Builds a fresh User on every successful login and stores nothing for a failed response
        // or a null context.
        if (authResponse.isAuthSuccessful() && context != null) {

            User user = new User();

            // The session context supplies both the stored context and the user's email address.
            if(authResponse.getProfile() != null && authResponse.getProfile().getSessionContext() != null) {
                //update user object
                user.setSessionContext(authResponse.getProfile().getSessionContext());
                // Store the e-mail address of the session
                user.setEmailID(authResponse.getProfile().getSessionContext().getEmailAddress());
            }

            if (authResponse.getProfile() != null && authResponse.getProfile().getCustomer() != null) {
                user.setCustomer(authResponse.getProfile().getCustomer());
            }

            // Use the response cookies as session key.
            user.setSessionKey(authResponse.getResponseHeaders().getCookies());

            // Only full members get the family card attached, but the family-account check below
            // uses the card whatever the member type.
            if (isFullMember()) {
                // Set the familycard details.
                user.setFamilyCard(authResponse.getFamilyCard());
            }
            FamilyCard familyCard = authResponse.getFamilyCard();
            if (familyCard != null) {
                // Each level of the card list is null-checked and the list must be non-empty; a
                // non-empty id on the first entry alone marks the account as a family account.
                if (familyCard.getCustomerLoyaltyCardList() != null
                        && familyCard.getCustomerLoyaltyCardList().getLoyaltyCardList() != null
                        && familyCard.getCustomerLoyaltyCardList().getLoyaltyCardList().getLoyaltyCardEntry() != null
                        && !familyCard.getCustomerLoyaltyCardList().getLoyaltyCardList().getLoyaltyCardEntry().isEmpty()) {
                    // Mark as family account when the first loyalty card has an id.
                    if (!TextUtils.isEmpty(familyCard.getCustomerLoyaltyCardList().getLoyaltyCardList().getLoyaltyCardEntry().get(0).getLoyaltyCardId())) {
                        user.setFamilyAccount(true);
                    }
                }
            }

            // Keep the locally stored family number.
            if (null != UserService.getInstance().getUser() && null != UserService.getInstance().getUser().getLocalIkeaFamilyNumber()
                    && !UserService.getInstance().getUser().getLocalIkeaFamilyNumber().isEmpty()) {
                // The new User would otherwise lose the locally stored family number, so it is
                // copied from the user currently held by UserService.
                user.setLocalIkeaFamilyNumber(UserService.getInstance().getUser().getLocalIkeaFamilyNumber());
            }

            try {
                // Save user.
                UserService.getInstance().saveUser(user);
            } catch (IOException e) {
                // A failed save is only logged; authCallback continues the login whatever happens
                // here.
                Logger.e(e, "Saving user data during login failed");
            }
        }
    }

    private void clearPasswordField() {
        passwordLayout.getEditText().setText("");
    }

    /**
     *
     * Show dialog indicating that user password is expired.
     */
    private void showPasswordExpiredDialog() {
        // Not cancelable, so the user must choose. The primary button opens the expired-password
        // page and the secondary cancels. The field is kept so the state save can record that the
        // dialog is showing.
        passwordExpiredDialog = new MessageDialogBuilder(getActivity(),
                getString(R.string.ikea_com),
                getString(R.string.password_expired_error_msg))
                .setSecondaryButtonText(getString(R.string.cancel))
                .setCancelable(false)//  set the cancelable property to false
                .setListener(new DialogActionAdapter() {
                    @Override
                    public void onPrimaryBtnClick() {
                        openPasswordExpiredPage();
                    }
                })
                .build();
        passwordExpiredDialog.show();
    }

    /**
     * Display a popup with the login error message unless it is already shown.
     */
    private void showLoginErrorPopup(String errorMsgHeader) {
        // A popup already registered under this tag, for example one restored after recreation,
        // prevents a second one from being shown. A new popup shows the message in its body and a
        // title upper-cased in the default locale.
        if (getChildFragmentManager().findFragmentByTag("PASSWORD_ERROR_POPUP") != null) {
            final CustomDialogFragment passwordError = (CustomDialogFragment) getChildFragmentManager().findFragmentByTag("PASSWORD_ERROR_POPUP");
        } else {
            String title = getString(R.string.ok);

            final CustomDialogFragment passwordError = CustomDialogFragment.newInstance(title, "", getString(R.string.login_failed).toUpperCase(Locale.getDefault()), errorMsgHeader);
            passwordError.showAlert(getChildFragmentManager(), "PASSWORD_ERROR_POPUP");
            passwordError.setCancelable(false);//  set the cancelable property to false
        }
    }


    /**
     * The spinner is hidden first, and the method returns early while the held dialog is still
     * showing.
     */
    private void showPasswordResetDialog(final String code) {
        showProgress(false);
        if (resetPasswordDialog != null && resetPasswordDialog.isShowing()) {
            //already in show state
            return;
        }
        CustomDialogFragment.NoOpButtonListener mPasswordResetListener = new CustomDialogFragment.NoOpButtonListener() {
            @Override
            public void onPrimaryBtnClick(Activity mActivity) {
                openPasswordRecovery(true);
            }
        };
        // A dialog restored under the tag is adopted, and its listener is set again so primary
        // clicks reach this fragment instance.
        if (getChildFragmentManager().findFragmentByTag("PASSWORD_RESET_POPUP") != null) {
            resetPasswordDialog = (CustomDialogFragment) getChildFragmentManager().findFragmentByTag("PASSWORD_RESET_POPUP");
            resetPasswordDialog.setListener(mPasswordResetListener);
        } else {
            String errorMsg = null;
            // The message depends on the code: 7001 and 5005 each have their own text; any other
            // code leaves it null. Only these two codes reach this method from handleLoginError.
            if("7001".equals(code)) {
                errorMsg = getString(R.string.new_password_description);
            } else if("5005".equals(code)) {
                errorMsg = getString(R.string.password_rule_error_message);
            }
            resetPasswordDialog = CustomDialogFragment.newInstance(getString(R.string.create_new_password), getString(R.string.cancel),
                    getString(R.string.new_password_required), errorMsg);
            resetPasswordDialog.setCancelable(false);//  set the cancelable property to false

            resetPasswordDialog.showAlert(getChildFragmentManager(), "PASSWORD_RESET_POPUP");
            resetPasswordDialog.setListener(mPasswordResetListener);

        }
    }

    /**
     * Defines the action to be done depending on the login errors received from the backend
     * 
     * @param code
     *            Error code
     */
    private void handleLoginError(String code, final Exception exception) {

        // A switch on a String throws on null, so callers pass an empty string when no reason code
        // exists. For example, "5001" shows the expired dialog, "5005" or "7001" the reset dialog,
        // and "" or any other code a popup with UiUtil's message.
        if (getActivity() == null) {
            return;
        }

        Logger.i("Login error Code : %s", code);

        switch (code) {
            case "5001":
                // Show dialog for changing password expiration
                showPasswordExpiredDialog();
                break;
            case "5005":
            case "7001":
                showPasswordResetDialog(code);
            break;
            default: {
                final String message = UiUtil.getErrorMsg(code, exception,getActivity());
                showLoginErrorPopup(message);
            }
                break;
        }
    }

    /**
     * Clears the focus and validates the inputs.
     * 
     * @return {@code true} if e-mail and password are valid
     */
    private boolean validateInputs() {
        // Clearing focus first fires the focus listeners' checks. Both validations are stored
        // before the && so that both fields show their errors at once instead of the password
        // check being skipped.
        boolean result = false;
        emailLayout.clearFocus();
        passwordLayout.clearFocus();

        // Validate require inputs
        boolean isEmailValid = validateEmail();
        boolean isPasswordOk = validatePassword(true);

        result = isEmailValid && isPasswordOk;
        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A failure while setting up the header is logged and does not stop the state restore
        // below.
        try {
            // Initialize the "Activity title" part of the header.
            setUpHeader();
        } catch (Exception exception) {
            Logger.e(exception, "Setting up header failed");
        }
        if (savedInstanceState != null) {
            // Visible errors are restored first, then request state, popup, field contents, focus
            // and the expired dialog.
            emailError = savedInstanceState.getString(KEY_EMAIL_ERROR_VISIBLE, null);
            if (!TextUtils.isEmpty(emailError)) {
                emailLayout.setError(emailError);
            }
            // Password error
            passwordError = savedInstanceState.getString(KEY_PASSWORD_ERROR_VISIBLE, null);
            if (!TextUtils.isEmpty(passwordError)) {
                passwordLayout.setError(passwordError);
            }
            // Restore login in progress
            loginInProcess = savedInstanceState.getBoolean("LOGIN_IN_PROCESS", false);
            loginRequestId = savedInstanceState.getLong("LOGIN_REQUEST_ID", 0);
            // Api session in progress or no
            apiInProgress = savedInstanceState.getBoolean(EXTRA_API_PROGRESS_STATUS, false);
            // Defaults to -1, the value userProfileCallback leaves, so a missing key never looks
            // like a pending profile load.
            apiInProgressCode = savedInstanceState.getLong(EXTRA_CODE_API_IN_PROGRESS, -1);

            Logger.i("isLoginProcess :: %s", loginInProcess);

            String loginErrorPopupMsg = savedInstanceState.getString("LOGIN_ERROR_POPUP_MSG", "");
            if (savedInstanceState.getBoolean("LOGIN_ERROR_POPUP", false)) {
                showLoginErrorPopup(loginErrorPopupMsg);
            }
            // Restore e-mail content and focus state
            if (savedInstanceState.containsKey("KEY_EMAIL_CONTENT")) {
                // Presence of the key is checked because onSaveInstanceState writes it only for a
                // non-empty field.
                savedEmail = savedInstanceState.getString("KEY_EMAIL_CONTENT");
                emailEditText.setText(savedEmail);
            }

            if (savedInstanceState.getBoolean("EMAIL_HAS_FOCUS", false)) {
                emailLayout.requestFocus();
                emailEditText.setSelection(emailEditText.getText().length());
            }
            // Restore password state
            restorePasswordField(savedInstanceState.getBoolean("KEY_EYES_OPEN0", false),
                    savedInstanceState.getBoolean("PASSWORD_HAS_FOCUS", false), savedInstanceState.getString("KEY_PASS_CONTENT"));
            // Restore password expire popup show or not
            if (savedInstanceState.getBoolean(PASSWORD_EXPIRE_POPUP, false)) {
                showPasswordExpiredDialog();
            }
        }
    }

    /**
     * Notifies a completed loyalty sign up.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful loyalty sign-up, request 8201, posts an event; every other result is
        // just logged.
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("here   resultCode ::  " + resultCode + " requestCode :: " + requestCode);
        if (requestCode == 8201 && resultCode == Activity.RESULT_OK) {
            BusHelper.post(new FlagPair(true, false));
        }

    }

    @Override
    public void onAttach(Context context) {
        // Arguments are read here, before onCreateView, so isCompactView is already known when the
        // layout is chosen.
        super.onAttach(context);
        appContext = context;

        Bundle bundle = getArguments();
        if (bundle != null) {
            launchSignUp = bundle.getBoolean(LAUNCH_SIGN_UP, false);
            fromFamily = bundle.getBoolean(FROM_FAMILY, false);
            isCompactView = bundle.getBoolean(IS_COMPACT_VIEW, false);
            fromSummary = bundle.getBoolean(FROM_SUMMARY, false);
            fromAccount = bundle.getBoolean(FROM_ACCOUNT, false);
            showIkeaFriends = bundle.getBoolean(SHOW_IKEA_FRIENDS, false);
            if (fromSummary) {
                savedEmail = bundle.getString(FROM_SUMMARY_EMAIL_ID, null);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The compact flag selects the popup layout. rootView is stored for later lookups in
        // onViewCreated and setUpHeader.
        if (isCompactView) {
            rootView = inflater.inflate(R.layout.loginpopup, container, false);
        } else {
            rootView = inflater.inflate(R.layout.activity_login, container, false);
        }

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        appContext = null;

    }

    /**
     * Finishes the login and notifies the listeners.
     */
    protected void onLoginDone() {
        // Both caches are flagged for a refresh and the form is emptied. launchSignUp is checked
        // before fromSummary, so with both set an event is posted and the activity is not
        // finished. Only fromSummary alone finishes with RESULT_OK.
        IkeaLibTempStateCache.getInstance().setProductModified(true);
        RetailItemCache.i().setNewCampaignNeeded(true);
        refreshLogin();
        if (launchSignUp) {
            BusHelper.post(new BoolValue(fromFamily));
        } else if (fromSummary) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            BusHelper.post(new BoolValue(fromFamily));
        }
    }

    @Override
    public void onPause() {
        // Both callbacks are marked invalid while paused. onResume marks them valid again and
        // reattaches any request still recorded as pending.
        authCallback.markInvalid();

        userProfileCallback.markInvalid();

        super.onPause();
        UiUtil.hideKeyBoard(getActivity(), emailLayout);
        UiUtil.hideKeyBoard(getActivity(), passwordLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
            changeToolBarBGColor(R.color.light_grey);
        // Callbacks are revalidated before the retries below reattach them.
        authCallback.markValid();
        userProfileCallback.markValid();

        // 0 means no request id was ever issued.
        if (loginInProcess && 0l != loginRequestId) {
            retryPendingLogin();
        }

        if (apiInProgress && 2004L == apiInProgressCode) {
            retryProfileRequest();
        }

        // An IS_FROM_CALLMEBACK launch on a phone sets the login title in both the action bar's
        // title view and its switcher, provided a custom view exists.
        Intent intent = getActivity().getIntent();
        if (intent != null && intent.getBooleanExtra("IS_FROM_CALLMEBACK", false)) {
            String emailTitle = getString(R.string.title_activity_login);
            // update title in header
            if (!UiUtil.isTablet(getActivity())) {
                if (getActivity().getActionBar() != null && getActivity().getActionBar().getCustomView() != null) {
                    TextView titleView = (TextView) getActivity().getActionBar().getCustomView().findViewById(R.id.activity_title);
                    titleView.setText(emailTitle);

                    TextSwitcher activityTitleSwitcher = (TextSwitcher) getActivity().getActionBar().getCustomView()
                            .findViewById(R.id.activity_title_switcher);
                    activityTitleSwitcher.setCurrentText(emailTitle);
                }
            }

        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Empty fields are not written, so restore finds no key: the email restore checks
        // containsKey and the password restore receives null, which it skips.
        super.onSaveInstanceState(outState);

        if (emailEditText != null) {

            if (!TextUtils.isEmpty(emailEditText.getText())) {
                outState.putString("KEY_EMAIL_CONTENT", emailEditText.getText().toString());
            }
            outState.putBoolean("EMAIL_HAS_FOCUS", emailEditText.hasFocus());
        }

        if (passwordEditText != null) {
            if (!TextUtils.isEmpty(passwordEditText.getText())) {
                outState.putString("KEY_PASS_CONTENT", passwordEditText.getText().toString());
            }
            outState.putBoolean("PASSWORD_HAS_FOCUS", passwordEditText.hasFocus());
            // The selected state of the password field is saved under the eye key.
            outState.putBoolean("KEY_EYES_OPEN0", passwordEditText.isSelected());
        }

        outState.putBoolean("LOGIN_IN_PROCESS", loginInProcess);
        outState.putLong("LOGIN_REQUEST_ID", loginRequestId);
        outState.putBoolean(EXTRA_API_PROGRESS_STATUS, apiInProgress);
        outState.putLong(EXTRA_CODE_API_IN_PROGRESS, apiInProgressCode);
        // The flag is written only while the dialog is showing, so a missing key means no dialog.
        if (passwordExpiredDialog != null && passwordExpiredDialog.isShowing()) {
            outState.putBoolean(PASSWORD_EXPIRE_POPUP, passwordExpiredDialog.isShowing());
        }

        // Error strings are written even when null, which restores as no error.
        outState.putString(KEY_EMAIL_ERROR_VISIBLE, emailError);
        outState.putString(KEY_PASSWORD_ERROR_VISIBLE, passwordError);
    }

    @Override
    public void onStop() {
        super.onStop();
        KeyguardManager km = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);

        // The keyboard is not hidden while the lock screen restricts input. The callbacks are
        // invalidated again because onStop can follow without a later onResume.
        if (getActivity().getCurrentFocus() != null && !km.inKeyguardRestrictedInputMode()) {
            UiUtil.hideKeyBoard(getActivity(), getActivity().getCurrentFocus());
        }
        authCallback.markInvalid();
        userProfileCallback.markInvalid();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only a compact tablet layout treats a tap on the root as an outside tap, routed through
        // closeScreenOnOutSideClick.
        if (UiUtil.isTablet(getActivity()) && isCompactView) {
            // For compact tablet layout, add onClick event for the container to close the screen
            rootView.findViewById(R.id.activity_root).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Added to reset the flag for showing the offline mode network toast.
                    RetailItemCache.i().setOfflineToastNeedToShow(false);
                    // call handler for closing the screen on outside click
                    closeScreenOnOutSideClick();
                }
            });
        }

        emailLayout = (TextInputLayout) rootView.findViewById(R.id.til_email);
        passwordLayout = (TextInputLayout) rootView.findViewById(R.id.til_password);
        emailEditText = emailLayout.getEditText();
        passwordEditText = passwordLayout.getEditText();
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables the button only when both fields have text. The password is trimmed for
                // this check; the email length is taken as typed.
                if (s.length() > 0 && passwordEditText.getText().toString().trim().length() > 0) {

                    loginButton.setEnabled(true);

                } else {
                    loginButton.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any password text turns the visibility toggle on, and nothing turns it off.
                // Example: email "  " with password "a" leaves the button as it was, because the
                // trimmed email is empty.
                if (s.length() > 0) {

                    passwordLayout.setPasswordVisibilityToggleEnabled(true);

                    if (emailEditText.getText().toString().trim().length() > 0) {
                        loginButton.setEnabled(true);
                    }

                } else {
                    loginButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}

        });

        // Full members get the email hint that also allows a card number; others get the plain
        // email hint.
        if (isFullMember()) {
            emailLayout.setHint(getString(R.string.prompt_email_new));
        } else {
            emailLayout.setHint(getString(R.string.prompt_non_family_email_new));
        }
        // Must stay before the prefill below, because setText fires the email watcher, which uses
        // loginButton.
        loginButton = rootView.findViewById(R.id.email_sign_in_button);
        if (!TextUtils.isEmpty(savedEmail)) {
            emailEditText.setText(savedEmail);
        }
        loginButton.setOnClickListener(clickListener);
        rootView.findViewById(R.id.sign_up_button).setOnClickListener(clickListener);
        rootView.findViewById(R.id.forgot_password).setOnClickListener(clickListener);

        // Set the progress bar
        loginProgress = rootView.findViewById(R.id.login_progress);
        // Setting a click listener makes the spinner view clickable even with null, so it absorbs
        // taps meant for the form underneath.
        loginProgress.setOnClickListener(null);

        // Text alignment and layout direction follow the app's RTL setting for both fields.
        if (UiUtil.isLanguageRTLSupported()) {
            passwordEditText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            passwordLayout.getEditText().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            emailLayout.getEditText().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            passwordEditText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            passwordLayout.getEditText().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            emailLayout.getEditText().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // listen keyboard password submit from IME
        passwordEditText.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int id, KeyEvent event) {
                // The custom login action, a plain enter key (IME_NULL) and DONE all submit.
                // Returning false lets default editor handling continue.
                if (id == R.id.login || id == EditorInfo.IME_NULL || id == EditorInfo.IME_ACTION_DONE) {
                    login();
                }
                return false;
            }
        });

        emailEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Any touch clears the email error, both stored and shown; returning false keeps normal
        // touch handling.
        emailEditText.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                emailError = null;
                // Reset error.
                clearLayoutError(emailLayout);
                return false;
            }
        });

        // The header shows sign-up text decorated with a link built from the configured URL.
        if(showIkeaFriends){

            String ikealFamilyText = getString(R.string.ikea_friends);
            String urlFriends = AppConfigManager.getInstance().getIkeaFriendsUrl();
            TextView headerText = ((TextView) rootView.findViewById(R.id.family_login_header_info));
            headerText.setText(LoyaltyUtils.getDecoratedText(getActivity(),
                    getString(R.string.signup_ikea_friends), ikealFamilyText, getResources().getColor(R.color.black_secondary), urlFriends));
            headerText.setVisibility(View.VISIBLE);
        }

        // Family mode shows the benefits block, with a different text for light members, and also
        // reveals the header info.
        if (fromFamily) {
            TextView ikeaBenefitsText =
                    ((TextView) rootView.findViewById(R.id.ikea_card_info));
            rootView.findViewById(R.id.benefits).setVisibility(View.VISIBLE);
            ikeaBenefitsText.setVisibility(View.VISIBLE);

            if (isLightMember()) {
                // Show message for light member type as different.
                ikeaBenefitsText.setText(getString(R.string.ikea_account_benefits_light_family));
            }
            //Also show in case of From Family.
            ((TextView) rootView.findViewById(R.id.family_login_header_info)).setVisibility(View.VISIBLE);
        } else {
            // Outside family mode only the sign-up wording changes with the member type.
            TextView signUpTextView = ((TextView) rootView.findViewById(R.id.sign_up_info));
            //Member Type inforamtion has to be checked only when from family is false.
            if (isFullMember()) {
                signUpTextView.setText(getString(R.string.dont_have_ikea_account));
            } else {
                signUpTextView.setText(getString(R.string.dont_have_ikea_account_for_non_family));
            }
        }

        // Validate the fields on focus change
        setupEmailFocusListener();
        setupPasswordFocusListener();

        // Loyalty mode shows the join view with its message and removes the padding of its
        // container. Both branches set the same button background.
        if(AppConfigManager.getInstance().isLoyaltySupported()){
            JoinIkeaFriendsView joinIkeaFriendsViewInLogin = view.findViewById(R.id.joinIkeaFriendsLayInLogin);
            joinIkeaFriendsViewInLogin.setVisibility(View.VISIBLE);
            LinearLayout llIkeaFriend = view.findViewById(R.id.ll_ikea_friend);
            llIkeaFriend.setPadding(0,0,0,0);
            joinIkeaFriendsViewInLogin.setText(getString(R.string.login_message_new));
            loginButton.setBackground(loginButton.getContext().getDrawable(R.drawable.canvas_primary_button_bg));
        }else{
            loginButton.setBackground(loginButton.getContext().getDrawable(R.drawable.canvas_primary_button_bg));
        }

        Intent activityIntent = getActivity().getIntent();
        if (activityIntent != null && activityIntent.hasExtra(INTENT_DATA)) {
            intentDataCode = activityIntent.getIntExtra(INTENT_DATA, 200);
        }

        // Code 100 inflates the continue-as-guest layout into its container and wires its button
        // to onGuestContinueClicked.
        if (intentDataCode != -1 && intentDataCode == 100) {

            LinearLayout container = (LinearLayout) view.findViewById(R.id.container_continueasguest);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View v = inflater.inflate(R.layout.layout_continue_as_guest, null);
            container.addView(v);
            container.setVisibility(View.VISIBLE);

            v.findViewById(R.id.continue_as_guest_button).setOnClickListener((View result) -> onGuestContinueClicked(result));
        }
    }

    /**
     * setup focus listener on email field
     */
    private void setupEmailFocusListener() {

        emailEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus clears the error. On focus loss an empty field is left alone,
                // keeping any earlier error; otherwise validateEmail either shows an error or the
                // error is cleared.
                if (hasFocus) {
                    clearLayoutError(emailLayout);
                } else {

                    if (TextUtils.isEmpty(emailEditText.getText().toString())) { return; }

                    if (validateEmail()) {
                        clearLayoutError(emailLayout);
                    }
                }
            }
        });
    }

    /**
     * setup focus listener on password field
     */
    private void setupPasswordFocusListener() {

        passwordEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    clearLayoutError(passwordLayout);
                    passwordError = null;
                } else {
                    // Passing false lets an empty password leave the field without an error; only
                    // non-empty text is accepted here.
                    if (validatePassword(false)) {
                        clearLayoutError(passwordLayout);
                        passwordError = null;
                    }
                }
            }
        });
    }

    /**
     * configures & return header on LoginActivity Screen
     */
    public String setUpHeader() {

        final String headerTitle;
        // Loyalty mode and plain mode use different title strings.
        if (AppConfigManager.getInstance().isLoyaltySupported()){
             //IKEA LOGIN for loyalty
            headerTitle = getString(R.string.screen_3_cta_1);
        } else{
            headerTitle = getString(R.string.login_or_sign_up);
        }


        // On a compact tablet the title and the close button live in the fragment's own layout,
        // and the close button resets the offline-toast flag before closing.
        if (isCompactView && UiUtil.isTablet(getActivity())) {

            final View tabletHeader = rootView.findViewById(R.id.cross_button);
            tabletHeader.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Added to reset the flag for showing the offline mode network toast.
                    RetailItemCache.i().setOfflineToastNeedToShow(false);
                    closeScreen();
                }
            });
            ((TextView) rootView.findViewById(R.id.activity_title)).setText(headerTitle);
        } else {
            // Otherwise the action-bar title is updated unless a phone opened the screen from the
            // account page with neither family nor sign-up mode. For example, fromAccount alone on
            // a phone leaves the title untouched. The title is returned either way.
            if ((!fromAccount || fromFamily || launchSignUp || UiUtil.isTablet(getActivity()))) {
                // update title in header
                if (getActivity() != null && getActivity().getActionBar() != null && getActivity().getActionBar().getCustomView() != null) {
                    TextView titleView = (TextView) getActivity().getActionBar().getCustomView().findViewById(R.id.activity_title);
                    titleView.setText(headerTitle);
                }
            }
        }
        return headerTitle;
    }

    /**
     * Shows the progress UI and hides the login form.
     */
    public void showProgress(boolean show) {
        // Inside the account activities a ShowFlag bus event lets the host show its progress;
        // elsewhere the local spinner is toggled once its view exists.
        if (this.getActivity() instanceof AccountTabletActivity || this.getActivity() instanceof AccountPhoneActivity) {
            // Let the account activity show its progress bar.
            BusHelper.post(new config.model.ShowFlag(show));
        } else {
            if (loginProgress != null) {
                loginProgress.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }

    }


    /**
     * Factory method for class instance
     */
    public static LoginFragment newInstance(boolean launchSignUp, boolean fromFamily, boolean isCompactView, boolean fromAccount,
                                            boolean fromSummary, String fromSummaryEmail, boolean showIkeaFriends) {
        // The summary email is stored only when it is non-empty, so onAttach then leaves
        // savedEmail null.
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putBoolean(LAUNCH_SIGN_UP, launchSignUp);
        args.putBoolean(FROM_FAMILY, fromFamily);
        args.putBoolean(FROM_SUMMARY, fromSummary);
        args.putBoolean(IS_COMPACT_VIEW, isCompactView);
        args.putBoolean(FROM_ACCOUNT, fromAccount);
        args.putBoolean(SHOW_IKEA_FRIENDS, showIkeaFriends);
        if (!TextUtils.isEmpty(fromSummaryEmail)) {
            args.putString(FROM_SUMMARY_EMAIL_ID, fromSummaryEmail);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * fromSummary is not written, so onAttach treats it as false. Note that the parameter order
     * differs from the other factory: showIkeaFriends comes before fromAccount.
     */
    public static LoginFragment newInstance(boolean launchSignUp, boolean fromFamily, boolean isCompactView, boolean showIkeaFriends, boolean fromAccount) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putBoolean(LAUNCH_SIGN_UP, launchSignUp);
        args.putBoolean(FROM_FAMILY, fromFamily);
        args.putBoolean(IS_COMPACT_VIEW, isCompactView);
        args.putBoolean(FROM_ACCOUNT, fromAccount);
        args.putBoolean(SHOW_IKEA_FRIENDS, showIkeaFriends);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Checks whether member is of Light member Type.
     * 
     * @return true if member card Type is light.
     */
    private static boolean isLightMember() {
        // Used only to pick the light-member benefits text in family mode.
        return AppConfigManager.getInstance().isMemberLight();
    }
}
