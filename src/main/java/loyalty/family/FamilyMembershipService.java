/*
 * Implements each membership action by forwarding the call, with its arguments unchanged, to the
 * LoyaltyService. The status and invite calls are inherited from LoyaltyFamilyApi.
 */
package loyalty.family;

import com.selravik.network.util.ServiceCallback;
import com.mivenix.loyalty.services.LoyaltyService;

import com.selravik.checkout.loyalty.HttpOkResponse;

public class FamilyMembershipService extends LoyaltyFamilyApi implements FamilyMembershipApi {
    @Override
    public void leaveFamily(String hash, int id, ServiceCallback<HttpOkResponse> serviceCallback) {
        loyaltyService.leaveIKEAFriendsFamilyAsync(hash, id, serviceCallback);
    }

    @Override
    public void removeUser(String hash, String id, ServiceCallback<HttpOkResponse> serviceCallback) {
        loyaltyService.removeUserAsync(hash, id, serviceCallback);
    }

    /**
     * Goes through LoyaltyService.getInstance() rather than the inherited loyaltyService field,
     * which LoyaltyFamilyApi also fills from getInstance().
     */
    @Override
    public void runCancelInviteApi(String hash, String id, ServiceCallback<HttpOkResponse> serviceCallback) {
        LoyaltyService.getInstance().requestCancelFamilyInviteAsync(hash, id, serviceCallback);
    }

    @Override
    public void transferOwnership(String hash, ServiceCallback<HttpOkResponse> serviceCallback) {
        loyaltyService.transferIKEAFriendsFamilyHeadOwnershipAsync(hash, serviceCallback);
    }
}
