package cache;

import com.selravik.network.util.ServiceCallback;

/**
 * Runs the full incident list fetch on the executor. The callback is null when started through the
 * single-argument getIncidentListAll.
 */
class GetIncidentListAllTask implements Runnable {
    final SqcRequestHandler requestHandler;
    final String accessToken;
    final ServiceCallback callback;

    @Override
    public void run() {
        new GetIncidentListAllRequest(this).setCallback(callback).setAPIName("Sqc-getIncidentsAll").setRequestHandler(requestHandler).executeRequest();
    }

    GetIncidentListAllTask(SqcRequestHandler requestHandler, String accessToken, ServiceCallback callback) {
        this.requestHandler = requestHandler;
        this.accessToken = accessToken;
        this.callback = callback;
    }
}
