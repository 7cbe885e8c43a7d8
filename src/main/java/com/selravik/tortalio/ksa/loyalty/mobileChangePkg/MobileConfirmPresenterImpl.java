/*
 * Each user action goes to one of two paths, chosen once in onViewInitialized from the action
 * type: change mode saves a new number and then requests a code, and OTP mode verifies the typed
 * code. Typed text is stored in newMobileNumber or otpCode, and the continue button is
 * re-evaluated on every change. The view must be bound before onViewInitialized or
 * applyAttachCallbacks runs, because both use it directly. The three callbacks can fire after
 * unbind has set view to null, so each one checks it first.
 */
package com.selravik.tortalio.ksa.loyalty.mobileChangePkg;

import android.text.TextUtils;

import com.selravik.base.util.BaseAppUtil;
import com.selravik.checkout.loyalty.HttpOkResponse;
import com.selravik.network.AppError;
import com.selravik.network.util.BaseResponse;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.model.UserDetails;
import com.selravik.shared.user.service.UserService;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.mivenix.loyalty.services.LoyaltyService;

import java.io.IOException;

import app.loyalty.signup.ProfileUpdateResponse;
import app.mvp.base.BasePresenter;
import app.mvp.base.PresenterView;
import logging.Logger;
import otp.OtpPresenter;
import otp.OtpService;

/**
 * Presenter of the mobile confirmation screen. In OTP mode it asks the server for an SMS code
 * (2011) and verifies the code typed in (2010); in change mode it saves the new number on the
 * profile, sends a code to it and opens OTP mode.
 */
class MobileConfirmPresenterImpl extends BasePresenter implements OtpPresenter {

    private static final String ACTION_TYPE_MOBILE_NUMBER_CHANGE = "ACTION_TYPE_MOBILE_NUMBER_CHANGE";
    private static final String ACTION_TYPE_OTP = "ACTION_TYPE_OTP";
    private static final int REQUEST_VERIFY_OTP = 2010;
    private static final int REQUEST_SEND_OTP = 2011;

    private final OtpService otpService;
    private MobileConfirmView view;
    /**
     * Decides both what continue sends and which field gates the continue button; it is set only
     * in onViewInitialized.
     */
    private boolean changeMode;
    /**
     * True only when the screen opened with the special flag outside change mode; a verified code
     * then shows the congratulation screen instead of smsCodeSubmit.
     */
    private boolean launchedForVerification;
    private boolean viaUpdateFlow;
    /**
     * Both fields start empty, so the continue button starts disabled in either mode until text is
     * typed.
     */
    private String otpCode = "";
    private String newMobileNumber = "";

    private final ServiceCallback<HttpOkResponse> otpCallback = new ServiceCallback<HttpOkResponse>() {
        @Override
        public void done(HttpOkResponse response, AppError error, Exception exception) {
            if (view != null) {
                view.showProgress(false);
                // Clears the in-progress marker that requestOtp set with REQUEST_SEND_OTP, so a
                // recreated view does not re-attach a finished request.
                view.notifyApiHit(false, -1);
                handleResultForApi(REQUEST_SEND_OTP, view, response);
            }
        }
    };

    private final ServiceCallback<HttpOkResponse> verifyCallback = new ServiceCallback<HttpOkResponse>() {
        @Override
        public void done(HttpOkResponse response, AppError error, Exception exception) {
            if (view != null) {
                view.showProgress(false);
                view.notifyApiHit(false, -1);
                handleResultForApi(REQUEST_VERIFY_OTP, view, response);
            }
        }
    };

    private final ServiceCallback<ProfileUpdateResponse> updateCallback = new ServiceCallback<ProfileUpdateResponse>() {
        @Override
        public void done(ProfileUpdateResponse response, AppError error, Exception exception) {
            if (view == null) {
                return;
            }
            // A null response, or a missing nested sign-up response, goes to the failure branch
            // just as an unsuccessful one does.
            if (response != null && response.getSignUpResponse() != null && response.getSignUpResponse().isSuccessful()) {
                // The number is saved on the local user before the code is requested, so the
                // profile matches what the server now holds.
                saveMobileNumber(newMobileNumber);
                // The code goes to the new number; OTP mode then takes it.
                requestOtp();
                view.launchSmsConfirm();
            } else {
                view.showProgress(false);
                view.notifyApiHit(false, -1);
                // The error code falls back to -1 when there is no AppError, as with a response
                // that arrived but reports no success.
                handleApiFailure(1001, error != null ? error.getErrorCode() : -1, view);
            }
        }
    };

    MobileConfirmPresenterImpl() {
        otpService = new MobileOtpRepository();
    }

    @Override
    public void bind(PresenterView view) {
        // The bound view must implement MobileConfirmView; any other PresenterView fails this
        // cast.
        this.view = (MobileConfirmView) view;
    }

    @Override
    public void unbind() {
        view = null;
    }

    @Override
    public void applyAttachCallbacks(boolean isApiInProgress, int apiId) {
        // Only the send and verify requests are re-attached; the profile update is never recorded
        // through notifyApiHit, so it cannot be matched here. For example, apiId 2010 with a
        // request in progress shows progress again and attaches verifyCallback.
        if (isApiInProgress && (apiId == REQUEST_SEND_OTP || apiId == REQUEST_VERIFY_OTP)) {
            view.showProgress(true);
            LoyaltyService.getInstance().attachRequest(apiId, apiId == REQUEST_SEND_OTP ? otpCallback : verifyCallback);
        }
    }

    /**
     * The fragment passes its action type, its one-shot "special" flag (opened to verify a pending
     * number, so a code is requested straight away) and whether it came from the profile update.
     */
    @Override
    public void onViewInitialized(String actionType, boolean special, boolean viaUpdateFlow) {
        // Any other action type, null included, means OTP mode.
        this.changeMode = ACTION_TYPE_MOBILE_NUMBER_CHANGE.equals(actionType);
        this.viaUpdateFlow = viaUpdateFlow;
        User user = UserService.getInstance().getUser();
        view.configureViewVisibility(changeMode, user);
        updateContinueState();
        // The special flag is ignored in change mode, so a code is requested straight away only on
        // the OTP screen.
        if (special && !changeMode) {
            launchedForVerification = true;
            requestOtp();
            view.onOtpRequestDone();
        }
    }

    @Override
    public void handleTextChange(String actionType, CharSequence s) {
        // Null is treated as empty and spaces are trimmed, so "  1234 " is stored as "1234".
        String text = s == null ? "" : s.toString().trim();
        // An unknown action type changes neither field but still re-evaluates the button.
        if (ACTION_TYPE_MOBILE_NUMBER_CHANGE.equals(actionType)) {
            newMobileNumber = text;
        } else if (ACTION_TYPE_OTP.equals(actionType)) {
            otpCode = text;
        }
        updateContinueState();
    }

    @Override
    public void onResendClick() {
        requestOtp();
    }

    @Override
    public void onContinueClick() {
        // Connectivity is checked before progress is shown, so a missing connection never leaves a
        // spinner running.
        if (!checkConnectivity()) {
            notifyViewNoConnectivity(view);
            return;
        }
        view.showProgress(true);
        if (changeMode) {
            UserDetails userDetails = new UserDetails();
            User user = UserService.getInstance().getUser();
            userDetails.setFirstName(user.getFirstName());
            userDetails.setLastName(user.getLastName());
            userDetails.setEmailid(user.getEmailID());
            // The same server-format conversion is applied again in saveMobileNumber once the
            // update succeeds.
            userDetails.setMobileNumber(BaseAppUtil.convertNumberToServerFormat(newMobileNumber));
            otpService.updateMobileNumber(userDetails, 1001, updateCallback);
        } else {
            // Records the verify request as in progress, so a recreated view can re-attach
            // verifyCallback through applyAttachCallbacks.
            view.notifyApiHit(true, REQUEST_VERIFY_OTP);
            // LoyaltyService sends the code as the body and this second value as the irwCookie.
            otpService.verifyOTPCode(otpCode, UserService.getInstance().getUser().getSessionKey(), verifyCallback);
        }
    }

    @Override
    public void onMobileChangeClick() {
        view.navigateMobileNumberChange();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the send and verify callbacks are marked; updateCallback is left as it is.
        otpCallback.markInvalid();
        verifyCallback.markInvalid();
    }

    @Override
    public void onResume() {
        super.onResume();
        otpCallback.markValid();
        verifyCallback.markValid();
    }

    @Override
    protected void handleApiSuccess(int apiId, BaseResponse response) {
        // A successful send re-enables the resend button that requestOtp disabled. A successful
        // verify picks the next screen from launchedForVerification.
        if (apiId == REQUEST_SEND_OTP) {
            view.enableResendSms(true);
        } else if (apiId == REQUEST_VERIFY_OTP) {
            if (launchedForVerification) {
                view.showCongratulationScreen();
            } else {
                view.smsCodeSubmit(viaUpdateFlow);
            }
        }
    }

    @Override
    protected void handleApiFailure(int apiId, int errorCode, PresenterView view) {
        // The bound view is used rather than the parameter, so the resend button comes back for a
        // retry even after a failed send. The base class then handles the failure.
        if (apiId == REQUEST_SEND_OTP && this.view != null) {
            this.view.enableResendSms(true);
        }
        super.handleApiFailure(apiId, errorCode, view);
    }

    private void requestOtp() {
        if (!checkConnectivity()) {
            notifyViewNoConnectivity(view);
            return;
        }
        // Resend stays disabled while the request is in flight; only the success or failure
        // handling of REQUEST_SEND_OTP turns it back on.
        view.enableResendSms(false);
        view.showProgress(true);
        view.notifyApiHit(true, REQUEST_SEND_OTP);
        // The server texts the number on the profile of the session this irwCookie names.
        otpService.triggerOTPViaServer(UserService.getInstance().getUser().getSessionKey(), otpCallback);
    }

    private void updateContinueState() {
        // In change mode the button follows KSAUtils.isMobileNumberValid. In OTP mode any
        // non-empty code enables it, even a single digit such as "1".
        view.enableContinueButton(changeMode ? KSAUtils.isMobileNumberValid(newMobileNumber) : !TextUtils.isEmpty(otpCode));
    }

    /**
     * If saveUser throws, the error is only logged, and the new number stays on the user object
     * anyway.
     */
    private static void saveMobileNumber(String mobileNumber) {
        User user = UserService.getInstance().getUser();
        user.setMobileNumber(BaseAppUtil.convertNumberToServerFormat(mobileNumber));
        try {
            UserService.getInstance().saveUser(user);
        } catch (IOException e) {
            Logger.e(e);
        }
    }
}
