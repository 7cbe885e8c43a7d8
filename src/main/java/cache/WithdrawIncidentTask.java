package cache;

import com.selravik.network.util.ServiceCallback;

/**
 * Runs the withdraw call for one CRM ticket id on the executor. No request code is set.
 */
class WithdrawIncidentTask implements Runnable {
    final SqcRequestHandler requestHandler;
    final String ticketCrmId;
    final String accessToken;
    final ServiceCallback callback;

    @Override
    public void run() {
        new WithdrawIncidentRequest(this).setCallback(callback).setAPIName("Sqc-withdrawIncidents").setRequestHandler(requestHandler).executeRequest();
    }

    WithdrawIncidentTask(SqcRequestHandler requestHandler, String ticketCrmId, String accessToken, ServiceCallback callback) {
        this.requestHandler = requestHandler;
        this.ticketCrmId = ticketCrmId;
        this.accessToken = accessToken;
        this.callback = callback;
    }
}
