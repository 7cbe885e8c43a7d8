/*
 * Implements the family status and invite calls by passing them straight to a LoyaltyService. It
 * extends ProfileSyncServiceImpl for the profile sync part of its contract.
 */
package loyalty.family;

import com.selravik.checkout.loyalty.HttpOkResponse;
import com.selravik.checkout.loyalty.LoyaltyFamilyStatusResponse;
import com.selravik.network.util.ServiceCallback;
import com.mivenix.loyalty.services.LoyaltyService;

import app.mvp.base.ProfileSyncServiceImpl;

public class LoyaltyFamilyApi extends ProfileSyncServiceImpl implements FamilyStatusApi {

    /**
     * Package-private, so FamilyMembershipService can call it. It is taken from getInstance() when
     * the object is constructed.
     */
    LoyaltyService loyaltyService = LoyaltyService.getInstance();

    @Override
    public void runFamilyStatusApi(String hash, ServiceCallback<LoyaltyFamilyStatusResponse> serviceCallback) {
        loyaltyService.getFamilyAccountStatus(hash, serviceCallback);
    }

    @Override
    public void sendLoyaltyFamilyInvite(String hash, String invitationEmail, ServiceCallback<HttpOkResponse> serviceCallback) {
        loyaltyService.sendLoyaltyFamilyInviteAsync(hash, invitationEmail, serviceCallback);
    }
}
