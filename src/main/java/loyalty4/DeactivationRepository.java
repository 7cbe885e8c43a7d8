/*
 * Implements the data source by delegating straight to shared singletons. Deactivation goes to
 * LoyaltyService, login to UserService, and profile sync to the inherited ProfileSyncServiceImpl;
 * the class holds no state of its own.
 */
package loyalty4;

import com.selravik.checkout.MCommBaseResponse;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.model.AuthResponse;
import com.selravik.shared.user.service.UserService;
import com.mivenix.loyalty.services.LoyaltyService;

import app.mvp.base.ProfileSyncServiceImpl;

public class DeactivationRepository extends ProfileSyncServiceImpl implements DeactivationDataSource {

    @Override
    public void deactivateIkeaFriend(String sessionKey, ServiceCallback<MCommBaseResponse> callback) {
        LoyaltyService.getInstance().deactivateIkeaFriends(sessionKey, callback);
    }

    @Override
    public int validateUser(String email, String password, ServiceCallback<AuthResponse> callback) {
        // Returns the id from loginAsync, which the presenter records so it can later reattach its
        // login callback.
        return UserService.getInstance().loginAsync(email, password, callback);
    }
}
