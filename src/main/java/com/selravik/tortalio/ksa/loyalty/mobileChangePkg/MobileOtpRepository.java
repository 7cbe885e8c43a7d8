/*
 * Implements OtpService for the mobile confirmation flow by delegating each call to a shared
 * service: requesting and verifying a code go to LoyaltyService, and saving the number goes to
 * ProfileUpdateManager. Results come back only through the callbacks passed in.
 */
package com.selravik.tortalio.ksa.loyalty.mobileChangePkg;

import com.selravik.checkout.loyalty.HttpOkResponse;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.model.UserDetails;
import com.mivenix.loyalty.services.LoyaltyService;

import app.loyalty.signup.ProfileUpdateManager;
import app.loyalty.signup.ProfileUpdateResponse;
import app.mvp.base.ProfileSyncServiceImpl;
import otp.OtpService;

class MobileOtpRepository extends ProfileSyncServiceImpl implements OtpService {

    /**
     * Fetched once in the constructor, so each instance uses the same LoyaltyService.
     */
    private final LoyaltyService loyaltyService;

    public MobileOtpRepository() {
        this.loyaltyService = LoyaltyService.getInstance();
    }

    @Override
    public void triggerOTPViaServer(String mobileNumber, ServiceCallback<HttpOkResponse> callback) {
        loyaltyService.requestOtp(mobileNumber, callback);
    }

    @Override
    public void updateMobileNumber(UserDetails userDetails, int signUpOrUpdateFlow, ServiceCallback<ProfileUpdateResponse> callback) {
        // The flow value and callback pass through unchanged; the string "true" and the final
        // false are fixed for every call.
        ProfileUpdateManager.getInstance()
                .updateUserProfile(
                        userDetails,
                        signUpOrUpdateFlow,
                        "true",
                        callback,
                        false);
    }

    @Override
    public void verifyOTPCode(String otpCode, String mobileNumber, ServiceCallback<HttpOkResponse> callback) {
        // Arguments are passed as number then code, the reverse of this method's parameter order.
        loyaltyService.verfiyOtpAsync(mobileNumber, otpCode, callback);
    }
}
