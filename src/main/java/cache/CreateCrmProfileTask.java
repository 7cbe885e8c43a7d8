package cache;

import com.selravik.network.util.ServiceCallback;
import com.mivenix.sqc.model.CrmProfile;

/**
 * Runs the create-profile call on the executor. No request code is set, and the result is never
 * saved for later delivery.
 */
class CreateCrmProfileTask implements Runnable {
    final SqcRequestHandler requestHandler;
    final CrmProfile profile;
    final String accessToken;
    final ServiceCallback callback;

    @Override
    public void run() {
        new CreateCrmProfileRequest(this).setCallback(callback).setAPIName("Sqc-createCrmProfile").setRequestHandler(requestHandler).executeRequest();
    }

    CreateCrmProfileTask(SqcRequestHandler req, CrmProfile p, String token, ServiceCallback c) {
        this.requestHandler = req;
        this.profile = p;
        this.accessToken = token;
        this.callback = c;
    }
}
