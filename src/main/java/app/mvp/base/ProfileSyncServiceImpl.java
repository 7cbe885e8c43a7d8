/*
 * Starts the profile load through MCommerceService and relays the result through a single shared
 * responseCallback to whichever callback was stored last. If a second sync starts before the first
 * one answers, pendingCallback is replaced, so both responses reach the second caller.
 */
package app.mvp.base;

import com.selravik.checkout.UserProfileResponse;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;
import com.mivenix.mcommerce.service.MCommerceService;

public class ProfileSyncServiceImpl implements ProfileSyncService {
    private ServiceCallback<UserProfileResponse> pendingCallback;
    /**
     * The result is dropped when no callback is stored or when the stored callback reports isValid
     * as false.
     */
    ServiceCallback<UserProfileResponse> responseCallback = new ServiceCallback<UserProfileResponse>() {
        @Override
        public void done(UserProfileResponse response, AppError error, Exception exception) {
            if (pendingCallback != null && pendingCallback.isValid()) {
                pendingCallback.done(response, error, exception);
            }
        }
    };
    @Override
    public void syncUserProfile(String storeId, ServiceCallback<UserProfileResponse> callback) {
        // The callback must be stored before the load starts so that the relay can find it.
        this.pendingCallback = callback;
        MCommerceService.getInstance().loadUserProfile(storeId, true, responseCallback);
    }
}
