/*
 * Lets the user change their password. It validates the old and new password fields as they
 * change, builds a UserDetails from them when save is clicked, and submits it through
 * ProfileUpdateManager. The returned requestId and the opInProcess flag track an outstanding
 * request. Both are saved in onSaveInstanceState and restored in onActivityCreated, and onResume
 * reattaches updateCallback to that request through resubscribe. onPause marks the callback
 * invalid and onResume marks it valid again. When the callback runs, it clears the progress state
 * and shows success, logs out on session expiry, or shows an error.
 */
package com.selravik.tortalio.ksa.user.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.base.AppConfigManager;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.ksa.utils.MessageDialog;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.model.UserDetails;
import com.selravik.shared.user.service.UserService;

import java.util.Locale;
import java.util.Objects;

import logging.Logger;
import app.loyalty.signup.ProfileUpdateManager;
import app.loyalty.signup.ProfileUpdateResponse;

public class EditPasswordFragment extends BaseEditProfileFragment {

    @BindView(R.id.old_password)
    EditText mOldPassword;
    @BindView(R.id.new_password)
    EditText mNewPassword;
    @BindView(R.id.old_password_wrapper)
    TextInputLayout mOldPasswordView;
    @BindView(R.id.new_password_wrapper)
    TextInputLayout mNewPasswordView;

    @BindView(R.id.txt_password_suggestion)
    TextView mTxtPasswordSuggestion;

    private Unbinder unbinder;

    /**
     * Zero means no request has been submitted; onResume resubscribes only when this is non-zero.
     */
    private int requestId = 0;

    /**
     * Becomes true once a request is submitted and false when updateCallback runs. It is persisted
     * so a recreated fragment can resume waiting.
     */
    private boolean opInProcess = false;

    /**
     * Installed on saveButton in onResume. It acts only when the clicked view has the title id.
     */
    private final View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
          if (com.exponea.sdk.R.id.title == v.getId()) {
            // Hide Soft Keyboard
            if (getActivity().getCurrentFocus() != null) {
              UiUtil.hideKeyBoard(getActivity(), getActivity().getCurrentFocus());
            }
            // Built from the stored user's id and session key. Empty fields yield null through
            // getViewValue.
            final UserDetails userDetails = new UserDetails();
            userDetails.setUserId(user.getUserId());
            userDetails.setIrwCookie(user.getSessionKey());
            userDetails.setNewPassword(getViewValue(mNewPassword));
            userDetails.setPassword(getViewValue(mOldPassword));
            // Validation is not repeated here; it depends on the save button state set in
            // handleValidationForControls.
            submitPasswordChange(userDetails);
          }
        }
    };

    private final ServiceCallback<ProfileUpdateResponse> updateCallback = new ServiceCallback<ProfileUpdateResponse>() {
        @Override
        public void done(final ProfileUpdateResponse updateResponse, final AppError tortalioError,
                         final Exception e) {
            // Progress and the in-process flag are reset before any branch runs, so every outcome,
            // including errors, ends the pending state.
            showProgress(false);
            opInProcess = false;
            if (getActivity() != null && updateResponse != null && updateResponse.getSignUpResponse() != null && updateResponse.getSignUpResponse().isSuccessful()) {
                Logger.w("User Edit Password Successfully  %s", updateResponse);
                UiUtil.showCustomToast(EditPasswordFragment.this.getString(R.string.update_password),
                    getActivity());
                saveUser();
            } else if (getActivity() != null && updateResponse != null && updateResponse.getSignUpResponse() !=
                null && !updateResponse.getSignUpResponse().isSuccessful() && updateResponse.getSignUpResponse().getErrorCode()
                == 420){
                  // Under error code 420, response code 12047 leads to logout. Any other response
                  // code shows a non-cancelable dialog whose subtitle comes from getErrorMessage.
                  if(updateResponse.getSignUpResponse().getResponseCode() == 12047) {
                    handleSessionExpire();
                  } else {
                    // Show the error message matching the response code
                    final Dialog dialog = new MessageDialog.MessageDialogBuilder(getActivity(),getString(R.string.ok),
                            getString(R.string.txt_update_password_failed).toUpperCase(Locale.US)).setSubTitle(getErrorMessage(updateResponse.getSignUpResponse().getResponseCode())).build();
                    dialog.setCancelable(false);
                    dialog.show();
                  }
            } else if (tortalioError != null || e  != null){
                KSAUtils.showError(getActivity(), tortalioError, e, EditPasswordFragment.this.getString(R.string.txt_update_password_failed));
            } else if (getActivity() != null && updateResponse != null && updateResponse.getSignUpResponse() != null) {
                UiUtil.showCustomToast(EditPasswordFragment.this.getString(R.string.txt_update_password_failed),
                    getActivity());
            }
        }
    };

    /**
     * Restores the waiting state for a request that outlived the previous view. The callback is
     * marked valid before it is attached to requestId.
     */
    private void resubscribe() {
        showProgress(true);
        opInProcess = true;
        updateCallback.markValid();
        ProfileUpdateManager.getInstance().attachRequest(requestId, updateCallback);
    }

    private boolean isFormValid(){
        // getViewValue returns null for an empty field, and TextUtils.isEmpty(null) is true. The
        // short-circuit therefore skips length() on null.
        boolean result = !TextUtils.isEmpty(getViewValue(mOldPassword))
                && getViewValue(mOldPassword).length()>= 7;

        // Only the new-password wrapper ever gets an error label. A short old password, for
        // example 6 characters, makes the result false without showing any label.
        if (TextUtils.isEmpty(getViewValue(mNewPassword))) {
            KSAUtils.setErrorLabel(mNewPasswordView, null);
            result = false;
        }else if (!TextUtils.isEmpty(getViewValue(mNewPassword))
                && !KSAUtils.isPasswordValid(getViewValue(mNewPassword))) {
            KSAUtils.setErrorLabel(mNewPasswordView, getString(KSAUtils.getInvalidAuthMessageId(getViewValue
                    (mNewPassword))));
            result = false;
        } else if (!TextUtils.isEmpty(getViewValue(mOldPassword))
                && getViewValue(mOldPassword).equals(getViewValue(mNewPassword))) {
            result = false;
            KSAUtils.setErrorLabel(mNewPasswordView, getString(R.string
                    .both_password_same_error));
        } else{
          KSAUtils.setErrorLabel(mNewPasswordView, null);
        }

        return result;
    }

    @Override
    protected CharSequence getTitle() {
        String txtTitle = getString(R.string.title_change_password);
        // Phones shorten titles longer than 20 characters. A 25-character title becomes its first
        // 20 characters plus "...", 23 in all; tablets keep the full text.
        if(!UiUtil.isTablet(Objects.requireNonNull(getContext())) && txtTitle.length() > 20){
            txtTitle = txtTitle .substring(0, 20) + "...";
        }
        return txtTitle;
    }

    /**
     * Maps a server response code to a message string. Unlisted codes fall back to the generic
     * network error.
     */
    private String getErrorMessage(int errorCode) {
        String errorMsg;
        switch (errorCode) {
            case 12093:
                errorMsg = getActivity().getString(R.string.invalid_current_password);
                break;
            case 12094:
                errorMsg = getActivity().getString(R.string.invalid_new_password);
                break;
            case 12092:
                errorMsg = getActivity().getString(R.string.both_password_same_error);
                break;
            default:
                errorMsg = getActivity().getString(R.string.network_error_generic);
                break;
        }
        return errorMsg;
    }

    private void setupFields() {
        try {
            user = UserService.getInstance().getUser();
            //Reset EditText once reloaded
            mOldPassword.setText("");
            mNewPassword.setText("");
            // The config hint replaces the layout text only when it is non-empty. The suggestion
            // view is made visible either way.
            if(!TextUtils.isEmpty(AppConfigManager.getInstance().getAuthInstructionHintMessage())) {
                mTxtPasswordSuggestion.setText(AppConfigManager.getInstance()
                        .getAuthInstructionHintMessage());
            }
            mTxtPasswordSuggestion.setVisibility(View.VISIBLE);
        } catch (final IllegalStateException e) {
            // A failure to load the user is only logged. The watchers below are still attached.
            Logger.e(e);
        }

        mNewPassword.addTextChangedListener(textWatcher);
        mOldPassword.addTextChangedListener(textWatcher);
    }

    /**
     * Logs out, opens the welcome activity and finishes the host activity, so the fragment does
     * not continue after this.
     */
    private void handleSessionExpire() {
        KSAUtils.logoutUser(getContext());
        KSAUtils.launchWelcomeActivity(getActivity(), true);
        getActivity().finish();
    }

    private void submitPasswordChange(final UserDetails userDetails) {
        // The returned id is kept so that resubscribe and onSaveInstanceState can refer to this
        // request.
        requestId = ProfileUpdateManager.getInstance().updateUserProfile(userDetails,
            1001, "true", updateCallback, true);

        opInProcess = true;
        showProgress(true);
    }

    @Override
    protected String getViewValue(final EditText field) {
        // Empty text is reported as null, so callers and saved state see null rather than "".
        if (field == null || field.getText() == null || TextUtils.isEmpty(field.getText().toString())) {
            return null;
        } else {
            return field.getText().toString();
        }
    }

    @Override
    protected void handleValidationForControls() {
        if(isFormValid()) {
            enableSaveButton(true);
        }else{
            enableSaveButton(false);
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without saved state, the field defaults of 0 and false stay in effect.
        if (savedInstanceState != null) {
            requestId = savedInstanceState.getInt("REQUEST_ID", 0);
            opInProcess = savedInstanceState.getBoolean("OP_IN_PROCESS", false);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
        final Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        unbinder = ButterKnife.bind(this, view);
        progressView = view.findViewById(R.id.login_progress);
        progressView.setOnClickListener(null);

        setupFields();
        // Typed text is restored only on tablets and only into fields whose wrapper is visible,
        // matching the conditions used in onSaveInstanceState.
        if (savedInstanceState != null && UiUtil.isTablet(Objects.requireNonNull(getActivity()))) {
            if (mOldPasswordView.getVisibility() == View.VISIBLE) {
                mOldPassword.setText(savedInstanceState.getString("oldPassword"));
            }
            if (mNewPasswordView.getVisibility() == View.VISIBLE) {
                mNewPassword.setText(savedInstanceState.getString("password"));
            }
            // Applied later, when onResume calls enableSaveButton.
            saveEnabled = savedInstanceState.getBoolean("save", false);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
       super.onDestroyView();
        // Hide Soft Keyboard
        if(getActivity().getCurrentFocus() != null) {
            UiUtil.hideKeyBoard(getActivity(), getActivity().getCurrentFocus());
        }
        if(mOldPasswordView != null) {
            mOldPassword.removeTextChangedListener(null);
            mOldPassword.setOnTouchListener(null);
        }
        if(mNewPasswordView != null) {
            mNewPassword.removeTextChangedListener(null);
            mNewPassword.setOnTouchListener(null);
        }
        // Runs after the listeners are detached, because unbind nulls the bound fields. A second
        // call would throw IllegalStateException.
        unbinder.unbind();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with markValid in onResume and resubscribe.
        updateCallback.markInvalid();
    }

    @Override
    public void onResume() {
        super.onResume();
        hostActivity.hideSL();
        updateCallback.markValid();
        enableSaveButton(saveEnabled);
        // Reinstalled on every resume, along with restoring the save button state.
        saveButton.setOnClickListener(saveClickListener);
        if(!UiUtil.isTablet(getActivity())) {
            hostActivity.showLeftCross(false);
        }
        // Only an outstanding request, whether restored or still running, is reattached.
        if (opInProcess && requestId != 0) {
            resubscribe();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mOldPasswordView != null && mOldPasswordView.getVisibility() == View.VISIBLE) {
            outState.putString("oldPassword", getViewValue(mOldPassword));
        }
        if (mNewPasswordView != null && mNewPasswordView.getVisibility() == View.VISIBLE) {
            outState.putString("password", getViewValue(mNewPassword));
        }

        // Saved unconditionally so onActivityCreated can restore request tracking.
        outState.putBoolean("OP_IN_PROCESS", opInProcess);
        outState.putInt("REQUEST_ID", requestId);
    }

    /**
     * Clears the touched field's error. Touching the new-password field also shows the hint.
     * Returning false leaves the touch unconsumed, so the EditText still receives it.
     */
    @OnTouch({R.id.old_password, R.id.new_password})
    public boolean onTouch(final View view) {
        switch (view.getId()) {
            case R.id.old_password:
                mOldPasswordView.setError(null);
                break;
            case R.id.new_password:
                mNewPasswordView.setError(null);
                mTxtPasswordSuggestion.setVisibility(View.VISIBLE);
                break;
            default:
        }
        return false;
    }
}
