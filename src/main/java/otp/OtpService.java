/*
 * Service contract for the mobile OTP flow that also provides ProfileSyncService: it updates the
 * mobile number, requests an OTP and verifies a code, each reporting the result through a
 * ServiceCallback.
 */
package otp;

import app.mvp.base.ProfileSyncService;
import app.loyalty.signup.ProfileUpdateResponse;
import com.selravik.checkout.loyalty.HttpOkResponse;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.model.UserDetails;

public interface OtpService extends ProfileSyncService {
    void updateMobileNumber(UserDetails userDetails, int phoneType, ServiceCallback<ProfileUpdateResponse> callback);

    void verifyOTPCode(String otp, String mobileNumber, ServiceCallback<HttpOkResponse> callback);

    void triggerOTPViaServer(String mobileNumber, ServiceCallback<HttpOkResponse> callback);
}
