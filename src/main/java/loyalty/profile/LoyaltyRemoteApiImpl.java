/*
 * Thin adapter that forwards each remote call to one of two injected services, passing the
 * caller's callback straight through so results arrive on it unchanged.
 */
package loyalty.profile;

import android.content.Context;

import app.mvp.base.ProfileSyncServiceImpl;

import com.google.gson.Gson;
import com.selravik.checkout.LocationDataResponse;
import com.selravik.checkout.MCommBaseResponse;
import com.selravik.checkout.loyalty.AttributesResponse;
import com.selravik.tortalio.ksa.loyalty.LoyaltyAccountRequest;
import com.selravik.network.util.ServiceCallback;
import com.mivenix.loyalty.services.LoyaltyService;
import com.mivenix.mcommerce.service.MCommerceService;

public class LoyaltyRemoteApiImpl extends ProfileSyncServiceImpl implements LoyaltyRemoteApi {

    private final LoyaltyService loyaltyService;
    private final MCommerceService mCommerceService;

    /**
     * Package-private, so it is built from within loyalty.profile, as the presenter does.
     */
    LoyaltyRemoteApiImpl(LoyaltyService loyaltyService, MCommerceService mCommerceService) {
        this.loyaltyService = loyaltyService;
        this.mCommerceService = mCommerceService;
    }

    @Override
    public void fetchLocation(Context context, ServiceCallback<LocationDataResponse> callback) {
        mCommerceService.fetchLocationData(callback);
    }

    @Override
    public void getAttributes(ServiceCallback<AttributesResponse> callback) {
        loyaltyService.fetchLoyaltyRegAttributeAsync(callback);
    }

    @Override
    public void updateLoyaltyProfile(LoyaltyAccountRequest loyaltyAccountRequest, String irwId, String isAlreadyMember, ServiceCallback<MCommBaseResponse> callback) {
        // The request is serialised to a JSON string with Gson before sending, so its serialised
        // field names shape the payload.
        loyaltyService.performUpdateProfileOnLoyaltySystem(new Gson().toJson(loyaltyAccountRequest), irwId, isAlreadyMember, callback);
    }

}
