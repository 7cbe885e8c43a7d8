/*
 * Loyalty data contract on top of ProfileSyncService: one call fetches attributes, the other
 * submits a profile update with user details and card number, and both report through a
 * ServiceCallback.
 */
package app.loyalty;

import com.selravik.checkout.loyalty.AttributesResponse;
import com.selravik.tortalio.ksa.loyalty.LoyaltyAccountRequest;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.model.UserDetails;

import app.loyalty.signup.ProfileUpdateResponse;
import app.mvp.base.ProfileSyncService;

public interface LoyaltyDataSource extends ProfileSyncService {

    void getAttributes(ServiceCallback<AttributesResponse> callback);

    void updateProfile(LoyaltyAccountRequest updateRequest, UserDetails userDetails, String cardNumber,
                       ServiceCallback<ProfileUpdateResponse> serviceCallback);
}
