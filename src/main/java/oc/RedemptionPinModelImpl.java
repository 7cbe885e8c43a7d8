package oc;

import com.google.gson.GsonBuilder;
import com.selravik.checkout.MCommBaseResponse;
import com.selravik.checkout.loyalty.LoyaltyCodeResponse;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.model.UserDetails;
import com.selravik.tortalio.ksa.loyalty.LoyaltyAccountRequest;
import com.mivenix.loyalty.services.LoyaltyService;

import app.loyalty.signup.ProfileUpdateManager;
import app.loyalty.signup.ProfileUpdateResponse;
import app.mvp.base.ProfileSyncServiceImpl;

/**
 * RedemptionPinModel on the shared LoyaltyService and ProfileUpdateManager. Requests go as JSON of
 * the fields marked @Expose, as ProfileUpdateManager sends them.
 */
public class RedemptionPinModelImpl extends ProfileSyncServiceImpl implements RedemptionPinModel {

    @Override
    public void hitLoyaltySignUpApi(LoyaltyAccountRequest request, String sessionKey, ServiceCallback<LoyaltyCodeResponse> callback) {
        LoyaltyService.getInstance().runSignupApi(sessionKey, toJson(request), callback);
    }

    @Override
    public void updatePin(LoyaltyAccountRequest request, String sessionKey, String irwEdit, ServiceCallback<MCommBaseResponse> callback) {
        // The service takes the body, then the irwCookie, then the isirwupdate header value.
        LoyaltyService.getInstance().performUpdateProfileOnLoyaltySystem(toJson(request), sessionKey, irwEdit, callback);
    }

    @Override
    public void updateProfile(UserDetails userDetails, ServiceCallback<ProfileUpdateResponse> callback) {
        ProfileUpdateManager.getInstance().updateUserProfileOnIRW(userDetails, callback);
    }

    private static String toJson(LoyaltyAccountRequest request) {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(request);
    }
}
