/*
 * Implements LoyaltyDataSource by forwarding attribute fetches to the LoyaltyService singleton and
 * profile updates to the ProfileUpdateManager singleton, and inherits profile sync from
 * ProfileSyncServiceImpl.
 */
package app.loyalty;

import com.selravik.checkout.loyalty.AttributesResponse;
import com.selravik.tortalio.ksa.loyalty.LoyaltyAccountRequest;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.model.UserDetails;
import com.mivenix.loyalty.services.LoyaltyService;

import app.loyalty.signup.ProfileUpdateManager;
import app.loyalty.signup.ProfileUpdateResponse;
import app.mvp.base.ProfileSyncServiceImpl;

public class LoyaltyRepository extends ProfileSyncServiceImpl implements LoyaltyDataSource {


    private final LoyaltyService loyaltyService;

    public LoyaltyRepository() {
        // The service instance is captured once, so every call on this repository uses the same
        // LoyaltyService.
        this.loyaltyService = LoyaltyService.getInstance();
    }

    @Override
    public void getAttributes(ServiceCallback<AttributesResponse> callback) {
        loyaltyService.fetchLoyaltyRegAttributeAsync(callback);
    }

    @Override
    public void updateProfile(LoyaltyAccountRequest updateRequest, UserDetails userDetails, String cardNumber,
                              ServiceCallback<ProfileUpdateResponse> serviceCallback) {
        // Adds the fixed value 1002 to the caller's data; serviceCallback is handed straight to
        // the manager, which calls it.
        ProfileUpdateManager.getInstance().updateUserProfile(userDetails, updateRequest, 1002, cardNumber, serviceCallback);
    }
}
