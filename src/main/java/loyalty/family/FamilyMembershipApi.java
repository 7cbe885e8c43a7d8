/*
 * Extends the family status contract with four membership actions: cancelling an invite, removing
 * a member, leaving the family and transferring ownership. Each action reports its result
 * asynchronously to a ServiceCallback of HttpOkResponse.
 */
package loyalty.family;

import com.selravik.checkout.loyalty.HttpOkResponse;
import com.selravik.network.util.ServiceCallback;

public interface FamilyMembershipApi extends FamilyStatusApi {
    void runCancelInviteApi(String hash, String invitationId, ServiceCallback<HttpOkResponse> serviceCallback);

    void removeUser(String hash, String memberId, ServiceCallback<HttpOkResponse> serviceCallback);

    void leaveFamily(String hash, int id, ServiceCallback<HttpOkResponse> serviceCallback);

    void transferOwnership(String hash, ServiceCallback<HttpOkResponse> serviceCallback);
}
