package cache;

import com.selravik.network.util.ServiceCallback;
import com.mivenix.sqc.model.IncidentRequestBody;

class RaiseIncidentTask implements Runnable {
    final SqcRequestHandler requestHandler;
    final IncidentRequestBody requestBody;
    final String accessToken;
    final String customerId;
    final ServiceCallback callback;

    @Override
    public void run() {
        new RaiseIncidentRequest(this).setCallback(callback).setAPIName("Sqc-raiseIncidents").setRequestCode(3001).setRequestHandler(requestHandler).executeRequest();
    }

    /**
     * The body is held by reference and read only when the task runs.
     */
    RaiseIncidentTask(SqcRequestHandler requestHandler, IncidentRequestBody requestBody, String accessToken, String customerId, ServiceCallback callback) {
        this.requestHandler = requestHandler;
        this.requestBody = requestBody;
        this.accessToken = accessToken;
        this.customerId = customerId;
        this.callback = callback;
    }
}
