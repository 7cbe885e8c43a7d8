/*
 * Data access the deactivation presenter needs: deactivating a membership by session key and an
 * asynchronous login that returns a request id for reattaching; profile sync comes from the parent
 * interface.
 */
package loyalty4;

import com.selravik.checkout.MCommBaseResponse;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.model.AuthResponse;

import app.mvp.base.ProfileSyncService;

public interface DeactivationDataSource extends ProfileSyncService{

    void deactivateIkeaFriend(String sessionKey, ServiceCallback<MCommBaseResponse> callback);

    int validateUser(String email, String password, ServiceCallback<AuthResponse> callback);
}
