/*
 * Declares the network calls of the redemption PIN screen (loyalty sign-up, PIN update and profile
 * update), each reporting through a ServiceCallback, beside the profile sync it inherits.
 */
package oc;

import com.selravik.checkout.MCommBaseResponse;
import com.selravik.checkout.loyalty.LoyaltyCodeResponse;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.model.UserDetails;
import com.selravik.tortalio.ksa.loyalty.LoyaltyAccountRequest;

import app.loyalty.signup.ProfileUpdateResponse;
import app.mvp.base.ProfileSyncService;

/**
 * Requests of the redemption PIN screen. syncUserProfile takes the session key.
 */
public interface RedemptionPinModel extends ProfileSyncService {

    void hitLoyaltySignUpApi(LoyaltyAccountRequest request, String sessionKey, ServiceCallback<LoyaltyCodeResponse> callback);

    /**
     * irwEdit goes to the service together with the request and the session key; updateProfile
     * needs no session key.
     */
    void updatePin(LoyaltyAccountRequest request, String sessionKey, String irwEdit, ServiceCallback<MCommBaseResponse> callback);

    void updateProfile(UserDetails userDetails, ServiceCallback<ProfileUpdateResponse> callback);
}
