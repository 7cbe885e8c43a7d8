/*
 * Service contract for reading a loyalty family's status and sending a family invite by email,
 * layered on ProfileSyncService. Both calls deliver their result to the given ServiceCallback.
 */
package loyalty.family;

import com.selravik.checkout.loyalty.HttpOkResponse;
import com.selravik.checkout.loyalty.LoyaltyFamilyStatusResponse;
import com.selravik.network.util.ServiceCallback;

import app.mvp.base.ProfileSyncService;

public interface FamilyStatusApi extends ProfileSyncService {
    void runFamilyStatusApi(String token, ServiceCallback<LoyaltyFamilyStatusResponse> serviceCallback);

    void sendLoyaltyFamilyInvite(String token, String invitationEmail, ServiceCallback<HttpOkResponse> serviceCallback);
}
