package cache;

import com.selravik.network.util.ServiceCallback;

class GetIncidentByCaseIdTask implements Runnable {
    final SqcRequestHandler requestHandler;
    final String caseId;
    final String customerId;
    final String accessToken;
    final ServiceCallback callback;

    @Override
    public void run() {
        new GetIncidentByCaseIdRequest(this).setCallback(callback).setAPIName("Sqc-getIncidentsByCaseId").setRequestCode(3003).setRequestHandler(requestHandler).executeRequest();
    }

    /**
     * SqcRequestHandler.getIncidentByCaseId passes its ticketDocId argument here as customerId.
     */
    GetIncidentByCaseIdTask(SqcRequestHandler requestHandler, String caseId, String customerId, String accessToken, ServiceCallback callback) {
        this.requestHandler = requestHandler;
        this.caseId = caseId;
        this.customerId = customerId;
        this.accessToken = accessToken;
        this.callback = callback;
    }
}
