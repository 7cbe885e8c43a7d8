package cache;

import com.selravik.network.util.ServiceCallback;

/**
 * Runs the resolve call for one CRM ticket id on the executor. No request code is set.
 */
class ResolveIncidentTask implements Runnable {
    final SqcRequestHandler requestHandler;
    final String ticketCrmId;
    final String accessToken;
    final ServiceCallback callback;

    @Override
    public void run() {
        new ResolveIncidentRequest(this).setCallback(callback).setAPIName("Sqc-resolveIncidents").setRequestHandler(requestHandler).executeRequest();
    }

    ResolveIncidentTask(SqcRequestHandler requestHandler, String ticketCrmId, String accessToken, ServiceCallback callback) {
        this.requestHandler = requestHandler;
        this.ticketCrmId = ticketCrmId;
        this.accessToken = accessToken;
        this.callback = callback;
    }
}
