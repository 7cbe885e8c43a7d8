package cache;

import com.selravik.network.util.ServiceCallback;

class ReOpenIncidentTask implements Runnable {
    final SqcRequestHandler requestHandler;
    final String ticketCrmId;
    final String accessToken;
    final ServiceCallback callback;

    @Override
    public void run() {
        new ReOpenIncidentRequest(this).setCallback(callback).setAPIName("Sqc-reopenIncidents").setRequestHandler(requestHandler).executeRequest();
    }

    /**
     * All four values come unchanged from SqcRequestHandler.reOpenIncident.
     */
    ReOpenIncidentTask(SqcRequestHandler requestHandler, String ticketCrmId, String accessToken, ServiceCallback callback) {
        this.requestHandler = requestHandler;
        this.ticketCrmId = ticketCrmId;
        this.accessToken = accessToken;
        this.callback = callback;
    }
}
