package cache;

import com.selravik.network.util.ServiceCallback;

class GetIncidentByIdTask implements Runnable {
    final SqcRequestHandler requestHandler;
    final String incidentId;
    final String accessToken;
    final ServiceCallback callback;

    @Override
    public void run() {
        new GetIncidentByIdRequest(this).setCallback(callback).setAPIName("Sqc-IncidentsById").setRequestHandler(requestHandler).executeRequest();
    }

    /**
     * The ticketId argument is stored as incidentId, the field the request reads.
     */
    GetIncidentByIdTask(SqcRequestHandler requestHandler, String ticketId, String accessToken, ServiceCallback callback) {
        this.requestHandler = requestHandler;
        this.incidentId = ticketId;
        this.accessToken = accessToken;
        this.callback = callback;
    }
}
