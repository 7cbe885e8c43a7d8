/*
 * Network operations the profile presenter needs, each answering through a ServiceCallback;
 * syncUserProfile, which the presenter also calls, comes in through ProfileSyncService.
 */
package loyalty.profile;

import android.content.Context;

import app.mvp.base.ProfileSyncService;

import com.selravik.checkout.LocationDataResponse;
import com.selravik.checkout.MCommBaseResponse;
import com.selravik.checkout.loyalty.AttributesResponse;
import com.selravik.tortalio.ksa.loyalty.LoyaltyAccountRequest;
import com.selravik.network.util.ServiceCallback;

public interface LoyaltyRemoteApi extends ProfileSyncService {

    void fetchLocation(Context context, ServiceCallback<LocationDataResponse> callback);

    void getAttributes(ServiceCallback<AttributesResponse> callback);

    /**
     * The presenter passes the user's session key as irwId and "false" as isAlreadyMember.
     */
    void updateLoyaltyProfile(LoyaltyAccountRequest loyaltyAccountRequest, String irwId, String isAlreadyMember, ServiceCallback<MCommBaseResponse> callback);

}
