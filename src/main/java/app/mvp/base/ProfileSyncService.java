/*
 * Loads a user profile for a store and delivers the result asynchronously.
 */
package app.mvp.base;

import com.selravik.checkout.UserProfileResponse;
import com.selravik.network.util.ServiceCallback;

public interface ProfileSyncService {
    void syncUserProfile(String storeId, ServiceCallback<UserProfileResponse> callback);
}
